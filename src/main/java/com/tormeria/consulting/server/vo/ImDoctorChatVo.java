/*
 * Holds a request to push doctor cards into an IM session. Validation rejects it if the session id
 * is null or empty, or if any other field is null.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 描述:
 * im 医生推送
 *
 */
@Data
@ApiModel("医生名片推送信息")
public class ImDoctorChatVo {

    @ApiModelProperty("会话id")
    @NotEmpty(message = "会话Id异常")
    private String sessionId;

    @ApiModelProperty("消息类型 1:系统 2：用户")
    @NotNull(message = "消息类型未知")
    private Integer msgType;

    @ApiModelProperty("发送方：1患者 2客服")
    @NotNull(message = "发送方未知")
    private Integer type;

    @Valid
    @ApiModelProperty("医生信息")
    @NotNull(message = "医生信息异常")
    private List<ImDoctorVo> doctorList;

}
