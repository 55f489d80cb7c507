/*
 * Statistics result holding visitor, reply and medical-advice counts plus RealTimeCountResVo lists
 * for yesterday and today, with Lombok accessors.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * The counts are primitive longs and read 0 when unset, while the two lists stay null until set,
 * so readers should check them before iterating.
 */
@Data
@ApiModel(value = "查询访客数量统计和回复消息统计vo")
public class GetDataResVo {

    /**
     * 今日访客数量
     */
    @ApiModelProperty(value = "今日访客数量")
    private long todayVisitorCount;

    /**
     * 历史访客数量
     */
    @ApiModelProperty(value = "历史访客数量")
    private long historyVisitorCount;

    /**
     * 总访客数量
     */
    @ApiModelProperty(value = "总访客数量")
    private long visitorCount;

    /**
     * 回复消息数量
     */
    @ApiModelProperty(value = "回复消息数量")
    private long replyCount;

    /**
     * 诊疗意见数量
     */
    @ApiModelProperty(value = "诊疗意见数量")
    private long medicalAdviceCount;

    /**
     * 昨天实时访问次数
     */
    @ApiModelProperty(value = "昨天实时访问次数")
    private List<RealTimeCountResVo> yesterdayCountList;

    /**
     * 今天实时访问次数
     */
    @ApiModelProperty(value = "今天实时访问次数")
    private List<RealTimeCountResVo> TodayCountList;

}
