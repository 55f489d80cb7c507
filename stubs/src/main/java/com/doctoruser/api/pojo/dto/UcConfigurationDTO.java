// Stand-in for the maker's user-centre API: the configuration lookup by app code and type.
package com.doctoruser.api.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UcConfigurationDTO {
    private String appCode;
    private String configType;
}
