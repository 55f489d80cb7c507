/*
 * Earlier consultation form as returned in history lists and IM cards: label ids and comma-joined
 * names, gender, age, question, image, and the creation time as text formatted to the minute on a
 * 24-hour clock.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("历史咨询记录")
public class QueryHistoryAskVo {

    @ApiModelProperty("标签id")
    private String labelId;

    @ApiModelProperty("标签名称，逗号拼接")
    private String label;

    @ApiModelProperty("性别 1 男 2 女")
    private Integer gender;

    @ApiModelProperty("年龄")
    private String age;

    @ApiModelProperty("问题")
    private String question;

    @ApiModelProperty("图片")
    private String imageUrl;

    @ApiModelProperty("咨询时间")
    private String createTime;
}
