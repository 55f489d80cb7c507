/*
 * Management-side chat list query that adds state, star, advice and consulting id filters to the
 * ManageBaseVo fields.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @className GetChatListReqVo
 **/
@Data
@ApiModel("管理端查询聊天列表入参vo")
public class GetChatListReqVo extends ManageBaseVo {

    @ApiModelProperty("会话状态 1:新咨询 2:咨询中 3:已结束")
    private Integer state;

    @ApiModelProperty("是否星标 1:是 2:否")
    private Integer starTag;

    /**
     * Kept as a String, where the documented value 1 asks for non-empty advice.
     */
    @ApiModelProperty("诊疗建议 1:不为空")
    private String medicalAdvice;

    @ApiModelProperty("咨询id")
    private Long consultingId;

}
