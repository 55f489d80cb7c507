/*
 * Maps a reply_count row holding a manager's reply total as a Long and advice count as a String;
 * equality uses only these fields, not inherited ones.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("回复计数表实体")
@TableName("reply_count")
public class ReplyCountEntity extends BaseEntity {

    @ApiModelProperty("管理员id")
    private String manageId;

    @ApiModelProperty("回复次数")
    private Long replyCount;

    @ApiModelProperty("诊疗建议次数")
    private String adviceCount;


}
