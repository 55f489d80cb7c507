/*
 * Form a patient submits to complete an opened consultation, identified by its id. labelId holds
 * label ids joined by commas, such as 3,5, and the tests also submit it as null.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("完善咨询信息入参vo")
public class ConsultingVo {

    @ApiModelProperty("咨询id")
    private Long id;

    @ApiModelProperty("标签id，逗号拼接")
    private String labelId;

    @ApiModelProperty("年龄")
    private String age;

    @ApiModelProperty("性别 1 男 2 女")
    private Integer gender;

    @ApiModelProperty("问题")
    private String question;

    @ApiModelProperty("图片")
    private String imageUrl;

    @ApiModelProperty("用户名")
    private String userName;
}
