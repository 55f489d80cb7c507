/*
 * Filter and paging input for evaluated consultations, of which only appCode is validated. rating
 * uses EvaluationStarLevelEnum's codes plus 0 for all, and the dates are yyyy-MM-dd strings.
 * Because rating, pageNum and pageSize are primitive ints, an omitted one arrives as 0.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotEmpty;
import lombok.Data;

@Data
@ApiModel("已评价咨询单查询入参vo")
public class GetEvaluationConsultingReqVo {

    @ApiModelProperty("平台code")
    @NotEmpty(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty("服务 mfzx：免费咨询")
    private String server;

    @ApiModelProperty("客服名字")
    private String search;

    @ApiModelProperty("开始日期 yyyy-MM-dd")
    private String startTime;

    @ApiModelProperty("结束日期 yyyy-MM-dd")
    private String endTime;

    @ApiModelProperty("评价筛选 0：全部 1：好评 2：中评 3：差评")
    private int rating;

    @ApiModelProperty("页码")
    private int pageNum;

    @ApiModelProperty("每页条数")
    private int pageSize;
}
