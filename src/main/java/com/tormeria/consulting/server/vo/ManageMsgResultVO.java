/*
 * Response for customer-service chat history, bundling message records, user info entries and
 * picture message strings as three lists.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@Data
@ApiModel(value = "客服聊天记录返回值类")
public class ManageMsgResultVO {
    @ApiModelProperty(value = "聊天记录返回值集合")
    List<MsgResultVO> msgResultVOList;
    @ApiModelProperty(value = "用户信息返回值集合")
    List<GetUserInfoResVo> getUserInfoResVoList;
    @ApiModelProperty(value = "图片消息")
    private List<String> pictureList;
}
