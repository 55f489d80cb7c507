// Stand-in for the maker's IM forwarding client: one stored message of the history.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class IMSingleMsgResultVO {
    private String appointmentId;
    private String msgId;
    private String sender;
    private String receiver;
    private String sendTime;
    private Long timeStamp;
    private String msgType;
    private String msgContent;
}
