// Stand-in for the maker's user-centre library: the WeChat auth of a user.
package com.tormeria.common.pojo.login;

import lombok.Data;

@Data
public class UcWxAuthRespVo {
    private String wxOpenid;
}
