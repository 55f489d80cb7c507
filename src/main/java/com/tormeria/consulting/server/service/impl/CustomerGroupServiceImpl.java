/*
 * Lists the groups a manager belongs to. TeamMapper.queryCustomerGroup supplies team rows for the
 * app code and manager id. The rows are grouped by label id, and each group becomes a
 * GetCustomerGroupVo. Rows flagged as leader fill the group's label and leader fields, and the
 * other rows become its member list. The requesting manager's own name is shown as "我" in either
 * role. A null or empty query result still returns success with an empty list.
 */
package com.tormeria.consulting.server.service.impl;

import com.tormeria.consulting.server.mapper.TeamMapper;
import com.tormeria.consulting.server.model.ManageTeamMemberEntity;
import com.tormeria.consulting.server.service.CustomerGroupService;
import com.tormeria.consulting.server.vo.CustomerGroupVo;
import com.tormeria.consulting.server.vo.CustomerVo;
import com.tormeria.consulting.server.vo.GetCustomerGroupVo;
import com.tormeria.framework.response.BaseResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerGroupServiceImpl implements CustomerGroupService {

    private static final Logger log = LoggerFactory.getLogger(CustomerGroupServiceImpl.class);

    @Autowired
    TeamMapper teamMapper;


    @Override
    public BaseResponse<ArrayList<GetCustomerGroupVo>> queryCustomerGroup(CustomerGroupVo customerGroupVo) {
        // Collects one entry per label group; it is returned unchanged when the query finds
        // nothing.
        ArrayList<GetCustomerGroupVo> getCustomerGroupVos = new ArrayList<>();
        //获取用户id
        String manageId = customerGroupVo.getManageId();
        //查询改用户所在小组所有信息
        List<ManageTeamMemberEntity> manageTeamMemberEntities = teamMapper.queryCustomerGroup(customerGroupVo.getAppCode(),customerGroupVo.getManageId());

        //若有数据
        if (manageTeamMemberEntities!=null&&!manageTeamMemberEntities.isEmpty()){
            //按分组分类
            Collection<List<ManageTeamMemberEntity>> values = manageTeamMemberEntities.stream()
                    .collect(Collectors.groupingBy(ManageTeamMemberEntity::getLabelId)).values();

            // Collectors.groupingBy rejects a null key, so every row needs a non-null label id.
            // The map is a HashMap, so group order is not fixed.
            for (List<ManageTeamMemberEntity> value : values) {
                GetCustomerGroupVo getCustomerGroupVo = new GetCustomerGroupVo();
                ArrayList<CustomerVo> customerVos = new ArrayList<>();
                for (ManageTeamMemberEntity manageTeamMemberEntity : value) {
                    // 0 marks a plain member and any other value a leader; if a group has several
                    // leader rows, the last one's fields win.
                    int isLeader = manageTeamMemberEntity.getIsLeader();
                    String newManageId = manageTeamMemberEntity.getManageId();
                    if (isLeader == 0){
                        CustomerVo customerVo = new CustomerVo();
                        customerVo.setManageId(manageTeamMemberEntity.getManageId());
                        customerVo.setManageName(manageTeamMemberEntity.getManageName());
                        // The row's manage id must be non-null here. With request manageId "m1", a
                        // member row with manageId "m1" is shown as "我".
                        if (newManageId.equals(manageId)){
                            customerVo.setManageName("我");
                        }
                        customerVo.setIsLeader(isLeader);
                        customerVos.add(customerVo);
                    }else {
                        getCustomerGroupVo.setLabelId(manageTeamMemberEntity.getLabelId());
                        getCustomerGroupVo.setLabelName(manageTeamMemberEntity.getLabelName());
                        getCustomerGroupVo.setLeaderId(manageTeamMemberEntity.getManageId());
                        getCustomerGroupVo.setLeaderName(manageTeamMemberEntity.getManageName());
                        if (newManageId.equals(manageId)){
                            getCustomerGroupVo.setLeaderName("我");
                        }
                    }
                    getCustomerGroupVo.setCustomerVoList(customerVos);
                }
                // A group with no leader row is still added, with its members but null label and
                // leader fields.
                getCustomerGroupVo.setCustomerVoList(customerVos);
                getCustomerGroupVos.add(getCustomerGroupVo);
            }

            return BaseResponse.success(getCustomerGroupVos);
        }

        return BaseResponse.success(getCustomerGroupVos);
    }
}
