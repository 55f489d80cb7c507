// Stand-in for the maker's IM forwarding client: the request that creates a single-chat session.
package com.tormeria.imforward.client.vo;

import java.util.List;
import lombok.Data;

@Data
public class IMSaveSessionReqVO {
    private String busiCode;
    private String treatmentId;
    private Boolean saveType;
    private List<IMSessionMemberVO> memberList;
}
