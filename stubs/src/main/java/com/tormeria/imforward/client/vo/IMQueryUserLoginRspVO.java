// Stand-in for the maker's IM forwarding client: an IM account and its signature.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class IMQueryUserLoginRspVO {
    private String sdkAccount;
    private String sig;
}
