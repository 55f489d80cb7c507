/*
 * Stock reply text stored per manager in the_phrase; manageId is a string, and equality compares
 * only manageId and content, not the inherited columns.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("常用语实体")
@TableName("the_phrase")
public class ThePhraseEntity extends BaseEntity {

    @ApiModelProperty("管理员id")
    private String manageId;

    @ApiModelProperty("常用语内容")
    private String content;
}
