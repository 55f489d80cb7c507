/*
 * One evaluated consultation as listed: patient, manager, star level, label names, text and time.
 * evaluationTime is rendered in GMT+8 as yyyy-MM-dd HH:mm:ss, so an instant at 06:30 UTC appears
 * as 14:30:00.
 */
package com.tormeria.consulting.server.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

@Data
@ApiModel("已评价咨询单")
public class GetEvaluationConsultingRespVo {

    @ApiModelProperty("咨询id")
    private Long consultingId;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("客服名字")
    private String manageName;

    @ApiModelProperty("评价星级")
    private Integer starLevel;

    @ApiModelProperty("评价标签")
    private String evaluationLabelName;

    @ApiModelProperty("评价内容")
    private String evaluationContent;

    @ApiModelProperty("评价时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date evaluationTime;
}
