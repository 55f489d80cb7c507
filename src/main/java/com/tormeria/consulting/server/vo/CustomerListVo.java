/*
 * Forward-to-colleague list, split into three lists of team member entities; Lombok supplies the
 * accessors, the builder and both constructors.
 */
package com.tormeria.consulting.server.vo;

import com.tormeria.consulting.server.model.ManageTeamMemberEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @className CustomerListVo
 **/
@Data
@Builder
@ApiModel("转发同事列表vo")
@NoArgsConstructor
@AllArgsConstructor
public class CustomerListVo {

    @ApiModelProperty("客服组长")
    private List<ManageTeamMemberEntity> groupLeaderList;

    @ApiModelProperty("客服成员")
    private List<ManageTeamMemberEntity> groupMembersList;

    /**
     * Leaders of other groups, kept apart from the own group's leaders held in groupLeaderList.
     */
    @ApiModelProperty("其他客服组长")
    private List<ManageTeamMemberEntity> otherGroupLeaderList;

}
