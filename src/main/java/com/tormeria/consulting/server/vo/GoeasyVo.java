/*
 * Plain holder for a manager id, an app code and the id of the manager taking over.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>实体类</p>
 */
@Data
public class GoeasyVo {

    /**
     * Kept because declaring the three-argument constructor removes the implicit no-argument one.
     */
    public GoeasyVo(){}

    /**
     * Takes appCode first, unlike the field order, so swapped String arguments still compile.
     */
    public GoeasyVo(String appCode,String manageId,String transferManageId){
        this.manageId = manageId;
        this.appCode = appCode;
        this.transferManageId = transferManageId;
    }

    @ApiModelProperty(value = "管理员id")
    private String manageId;

    @ApiModelProperty(value = "平台code")
    private String appCode;

    @ApiModelProperty(value = "转让管理员id")
    private String transferManageId;
}
