/*
 * Request body for forwarding a chat-list entry to another manager, with a note and a group label.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>保存转发信息参数vo</p>
 */
@ApiModel(value = "保存转发信息vo")
@Data
public class SaveForwardVo {

    @ApiModelProperty(value = "聊天列表id")
    private Long chatListId;

    @ApiModelProperty(value = "转发管理员id")
    private String manageId;

    /**
     * 1 means the chat record is used and 2 means it is not; this class does not check other
     * values.
     */
    @ApiModelProperty(value = "聊天记录 1：使用 2：不使用")
    private Integer chatRecord;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "分组标签id")
    private String manageLabelId;
}
