/*
 * Sets a consultation's treatment advice by id; the tests show that each call overwrites the
 * previous advice.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("添加诊疗意见入参vo")
public class UpdateMedicalAdviceReqVo {

    @ApiModelProperty("咨询id")
    private Long id;

    @ApiModelProperty("诊疗意见")
    private String medicalAdvice;
}
