/*
 * Request body for a patient rating a consulting record; only id and star level are required.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 *
 *   患者评价咨询单
 */
@Data
@ApiModel(value="患者评价咨询单入参类")
public class UserEvaluationConsultingReqVo {

    @ApiModelProperty(value = "咨询单ID")
    @NotNull(message = "咨询单ID不能为空")
    private Long consultingId;

    @ApiModelProperty(value = "评价星级")
    @NotNull(message = "评价星级不能为空")
    private Integer starLevel;

    @ApiModelProperty(value = "评价内容 不填传空串")
    private String evaluationContent;

    @ApiModelProperty(value = "评价标签ID集合")
    private List<Long> evaluationLabelIdList;
}
