// Stand-in for the maker's IM forwarding client: one member of a session.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class IMSessionMemberVO {
    private String appCode;
    private String userId;
    private String doctorId;
    private String patientId;
}
