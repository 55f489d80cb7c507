/*
 * MyBatis-Plus mapper over team member rows; besides the inherited CRUD methods it declares
 * lookups by manage id, by label id, and for the leader of a label.
 */
package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.consulting.server.model.ManageTeamMemberEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 管理小组组员信息 管理小组组员信息 Mapper 接口
 * </p>
 *
 *
 **/
@Mapper
public interface TeamMapper extends BaseMapper<ManageTeamMemberEntity> {

    List<ManageTeamMemberEntity> queryByManageId(String manageId);

    /**
     * Called by CustomerGroupServiceImpl, which groups these rows by label id.
     */
    List<ManageTeamMemberEntity> queryCustomerGroup(@Param("appCode")String appCode, @Param("manageId")String manageId);

    ManageTeamMemberEntity queryLeaderByLabelId(@Param("labelId")String labelId);

    List<ManageTeamMemberEntity> queryByLabelId(@Param("labelId")String labelId);
}
