/*
 * Response body for one chat-list entry: the inherited ChatListEntity fields plus user display
 * data such as avatar, unread count, label and remark. Lombok's callSuper=false makes equals and
 * hashCode compare only the fields declared here, not the inherited ones.
 */
package com.tormeria.consulting.server.vo;

import com.tormeria.consulting.server.model.ChatListEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>聊天关系列表返回值</p>
 */
@ApiModel(value = "聊天列表返回vo")
@Data
@EqualsAndHashCode(callSuper = false)
public class GetChatListResVo extends ChatListEntity {

    @ApiModelProperty(value = "用户咨询头像")
    private String imageUrl;

    @ApiModelProperty(value = "消息未读数量")
    private Integer unReadCount;

    @ApiModelProperty(value = "标签名")
    private String labelName;

    @ApiModelProperty(value = "用户备注")
    private String remark;

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "分组标签id")
    private String manageLabelId;

}
