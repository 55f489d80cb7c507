/*
 * One ring-chart entry: a label id, a display name and a count carried as a string.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;

import lombok.Data;

@ApiModel(value = "免费咨询环形图返回值类")
@Data
public class GetDataStatisticsRespVo {
    private Long labelId;
    private String name;
    private String labelCount;
}
