/*
 * Response for the evaluated-consultation page: one page of evaluated consultations, label
 * frequency data, and the good, middle and poor counts with their total for a ring chart. The
 * counts are primitive longs, so an unset count serializes as 0.
 */
package com.tormeria.consulting.server.vo;

import com.github.pagehelper.PageInfo;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

@Data
@ApiModel("已评价咨询单和环形图数据")
public class GetEvaluationConsultingBaseRespVo {

    @ApiModelProperty("已评价咨询单分页")
    private PageInfo<GetEvaluationConsultingRespVo> getEvaluationConsultingRespVo;

    @ApiModelProperty("评价标签词频")
    private List<GetDataStatisticsRespVo> getFrequencyDataStatisticsRespVoList;

    @ApiModelProperty("好评数")
    private long goodCount;

    @ApiModelProperty("中评数")
    private long inTheCount;

    @ApiModelProperty("差评数")
    private long poorCount;

    @ApiModelProperty("评价总数")
    private long totalNum;
}
