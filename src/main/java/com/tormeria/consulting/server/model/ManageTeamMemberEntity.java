/*
 * Maps one manage_team_member row, linking a member to a group id and group name within an app
 * code; Lombok supplies a builder and both constructors. Fields marked serialize = false are still
 * read from and written to their columns but are left out when fastjson writes the object as JSON.
 */
package com.tormeria.consulting.server.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Primitive long and int fields default to 0 when the builder or the no-arg constructor leaves
 * them unset.
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("客服分组详情实体")
@TableName("manage_team_member")
public class ManageTeamMemberEntity {

    /**
     * 表id
     */
    @TableId("id")
    private long id;


    @TableField("app_code")
    @JSONField(serialize = false)
    private String appCode;

    /**
     * 分组id
     */
    @TableField("label_id")
    private long labelId;

    @TableField("label_name")
    private String labelName;

    /**
     * 成员id
     */
    @TableField("manage_id")
    private String manageId;

    /**
     * 成员昵称
     */
    @TableField("manage_name")
    private String manageName;

    /**
     * 是否为组长
     */
    @TableField("is_leader")
    private int isLeader;

    /**
     * 状态
     */
    @JSONField(serialize = false)
    @TableField("status")
    private int status;


}
