/*
 * User-info response that adds label names to ConsultingEntity; equals and hashCode ignore the
 * inherited fields because callSuper is false.
 */
package com.tormeria.consulting.server.vo;

import com.tormeria.consulting.server.model.ConsultingEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(value = "用户信息返回值vo")
@Data
@EqualsAndHashCode(callSuper = false)
public class GetUserInfoResVo extends ConsultingEntity {

    @ApiModelProperty(value = "标签名称")
    private String lableNames;
}
