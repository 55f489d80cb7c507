/*
 * One point of the per-minute visit series, a time-of-day label and its count, copied into
 * RealTimeCountResVo by the analysis service.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("实时访问次数统计")
public class RealTimeCountVo {

    @ApiModelProperty("时间")
    private String hourMinute;

    @ApiModelProperty("次数")
    private long total;
}
