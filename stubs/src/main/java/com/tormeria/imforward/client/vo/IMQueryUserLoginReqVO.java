// Stand-in for the maker's IM forwarding client: the IM account lookup request.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class IMQueryUserLoginReqVO {
    private String userId;
    private String appCode;
}
