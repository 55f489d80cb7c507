/*
 * Label row in the_label with its name and a use counter; the counter starts at 0 on save and
 * rises as submitted consultation forms reference the label.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("标签实体")
@TableName("the_label")
public class TheLabelEntity extends BaseEntity {

    @ApiModelProperty("标签名称")
    private String labelName;

    @ApiModelProperty("使用次数")
    private Integer useCount;
}
