// Stand-in for the maker's IM forwarding client: one message of a push.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class PushSingleMsgDataVO {
    private String actionType;
    private AccountVO fromAccount;
    private AccountVO toAccount;
    private String message;
    private Long syncFlag;
}
