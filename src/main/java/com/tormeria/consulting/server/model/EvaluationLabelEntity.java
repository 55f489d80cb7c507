/*
 * Maps a row of the evaluation_label table to a label name and star level for each app code;
 * equals and hashCode compare only these fields, not inherited ones.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("评价标签实体")
@TableName("evaluation_label")
public class EvaluationLabelEntity extends BaseEntity {

    @ApiModelProperty("平台code")
    private String appCode;

    @ApiModelProperty("评价标签名称")
    private String labelName;

    @ApiModelProperty("标签星级")
    private String starLevel;
}
