// Stand-in for the maker's IM forwarding client: the single-chat push request.
package com.tormeria.imforward.client.vo;

import java.util.List;
import lombok.Data;

@Data
public class PushSingleMsgReqVO {
    private String uniqueId;
    private String busiCode;
    private List<PushSingleMsgDataVO> msgData;
}
