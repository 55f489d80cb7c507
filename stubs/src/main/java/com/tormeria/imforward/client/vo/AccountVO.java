// Stand-in for the maker's IM forwarding client: a sender or receiver account.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class AccountVO {
    private String appCode;
    private String userId;
}
