// Stand-in for the maker's user-centre library: the WeChat auth lookup request.
package com.tormeria.common.pojo.login;

import lombok.Data;

@Data
public class UcWxAuthReqVo {
    private String userId;
    private Short status;
    private Short userType;
}
