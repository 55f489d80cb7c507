// Stand-in for the maker's user-centre API: a configuration; clientCode holds JSON.
package com.doctoruser.api.pojo.vo;

import lombok.Data;

@Data
public class UcConfigurationVO {
    private String clientCode;
}
