/*
 * Keeps per-manager service records keyed by manager id and app code, and builds the list of staff
 * a consulting session can be forwarded to. save and updateOnlineStatusByManageId both look up the
 * row through getByManageIdAndAppCode. save uses the lookup to avoid inserting a second row; the
 * status update uses it to read back the status it just wrote. getCustomerList reads the active
 * session, the team under its label and other leaders' teams through TeamMapper, then uses
 * addCustomerGroup to turn member lists into groups. Whether the caller leads the session's label
 * decides how far forwarding may reach.
 */
package com.tormeria.consulting.server.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.tormeria.consulting.server.common.enums.ChatListEnum;
import com.tormeria.consulting.server.common.enums.ServiceManageEnum;
import com.tormeria.consulting.server.mapper.ConsultingMapper;
import com.tormeria.consulting.server.mapper.ServiceManageMapper;
import com.tormeria.consulting.server.mapper.TeamMapper;
import com.tormeria.consulting.server.model.BaseEntity;
import com.tormeria.consulting.server.model.ConsultingEntity;
import com.tormeria.consulting.server.model.ManageTeamMemberEntity;
import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.service.ServiceManageService;
import com.tormeria.consulting.server.vo.CustomerVo;
import com.tormeria.consulting.server.vo.ForwardCustomerVo;
import com.tormeria.consulting.server.vo.GetCustomerListVo;
import com.tormeria.consulting.server.vo.GetForwardVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.consulting.server.vo.SaveServiceManageReqVo;
import com.tormeria.consulting.server.vo.UpdateOnlineStatusReqVo;
import com.tormeria.consulting.server.vo.UpdateServiceManageReqVo;
import com.tormeria.framework.response.BaseResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceManageServiceImpl implements ServiceManageService {

    private static final Logger log = LoggerFactory.getLogger(ServiceManageServiceImpl.class);

    @Autowired
    private ServiceManageMapper serviceManageMapper;

    @Autowired
    ConsultingMapper consultingMapper;

    @Autowired
    TeamMapper teamMapper;

    /**
     * If a row already matches the manager id and app code, it is returned unchanged; only a
     * missing pair leads to an insert of a new row.
     */
    @Override
    public ServiceManageEntity save(SaveServiceManageReqVo saveServiceManageReqVo) {
        log.info("服务管理保存:{}",saveServiceManageReqVo.toString());
        ManageBaseVo manageBaseVo = new ManageBaseVo();
        manageBaseVo.setAppCode(saveServiceManageReqVo.getAppCode());
        manageBaseVo.setManageId(saveServiceManageReqVo.getManageId());
        ServiceManageEntity byManageIdAndAppCode = serviceManageMapper.getByManageIdAndAppCode(manageBaseVo);
        ServiceManageEntity serviceManageEntity = new ServiceManageEntity();
        if (null == byManageIdAndAppCode){
            // Offline status is set before copyProperties, so any same-named property on the
            // request would replace it, null included.
            serviceManageEntity.setOnlineStatus(ServiceManageEnum.OFFLINE_STATUS.getValue());
            BeanUtils.copyProperties(saveServiceManageReqVo,serviceManageEntity);
            serviceManageMapper.insert(serviceManageEntity);
            return serviceManageEntity;
        }
        return byManageIdAndAppCode;
    }

    @Override
    public void updateByManageId(UpdateServiceManageReqVo updateServiceManageReqVo) {
        log.info("服务管理修改:{}",updateServiceManageReqVo.toString());
        serviceManageMapper.updateByManageId(updateServiceManageReqVo);
    }

    @Override
    public ServiceManageEntity getById(Long id) {
        return serviceManageMapper.selectById(id);
    }

    @Override
    public void deleteById(Long id) {
        // Removes the row by primary key rather than marking it.
        log.info("真删除id：{}",id);
        serviceManageMapper.deleteById(id);
    }

    @Override
    public ServiceManageEntity getByManageIdAndAppCode(ManageBaseVo manageBaseVo) {
        return serviceManageMapper.getByManageIdAndAppCode(manageBaseVo);
    }

    @Override
    public void updateOnlineStatusByManageId(UpdateOnlineStatusReqVo updateOnlineStatusReqVo) {
        // The update runs before the reload, so the lookup below sees the status just written.
        serviceManageMapper.updateOnlineStatusByManageId(updateOnlineStatusReqVo);
        ManageBaseVo manageBaseVo = new ManageBaseVo();
        manageBaseVo.setManageId(updateOnlineStatusReqVo.getManageId());
        manageBaseVo.setAppCode(updateOnlineStatusReqVo.getAppCode());
        ServiceManageEntity byManageIdAndAppCode = serviceManageMapper.getByManageIdAndAppCode(manageBaseVo);
        //修改上线时间
        if(ServiceManageEnum.ONLINE_STATUS.getValue().equals(byManageIdAndAppCode.getOnlineStatus())){
            // Login time is written only when the reloaded status is online, using the row's own
            // update time as the value.
            serviceManageMapper.updateLoginTime(byManageIdAndAppCode.getManageId(),byManageIdAndAppCode.getAppCode(),byManageIdAndAppCode.getUpdateTime());
        }
    }

    @Override
    public BaseResponse<IPage<ServiceManageEntity>> getByQuery(GetForwardVo vo) {
        Page<ServiceManageEntity> page = new Page<>(vo.getPageNum(), vo.getPageSize());
        // A null name uses the plain query. Any non-null name, even an empty one, uses the
        // name-filtered query.
        if(null == vo.getName()){
            IPage<ServiceManageEntity> iPage = serviceManageMapper.getByQuery(page, vo);
            return BaseResponse.success(iPage);
        }
        IPage<ServiceManageEntity> iPage = serviceManageMapper.getByQueryAndName(page, vo);
        return BaseResponse.success(iPage);
    }

    /**
     * Returns forwarding targets for one consulting session, grouped by label. If the caller leads
     * the session's label, they get three things: their own team minus themselves, the non-leader
     * members of other labels they lead, and every other active leader as a one-person group.
     * Anyone else gets only their teammates. No matching session, or an empty team, yields success
     * with no data.
     */
    @Override
    public BaseResponse<List<ForwardCustomerVo>> getCustomerList(GetCustomerListVo getCustomerListVo) {
        //当前咨询管理员
        String manageId = getCustomerListVo.getManageId();

        //医院编码
        String appCode = getCustomerListVo.getAppCode();

        //在咨询-标签
        ConsultingEntity consultingEntity = consultingMapper.selectOne(
                Wrappers.<ConsultingEntity>lambdaQuery()
                        .eq(ConsultingEntity::getId, getCustomerListVo.getConsultingid())
                        .eq(BaseEntity::getAppCode, appCode)
                        .in(ConsultingEntity::getChatState, ChatListEnum.NEW_CONSULT.getValue(), ChatListEnum.GOING_CONSULT.getValue())
                        .eq(ConsultingEntity::getStatus, 1)
        );
        // The session must match the id and app code, be in the new or ongoing chat state and have
        // status 1. Otherwise nothing is listed.
        if (Objects.nonNull(consultingEntity) ) {
            //组别id
            String labelId = consultingEntity.getManageLabelId();

            //1. 查找该标签所有组员
            List<ManageTeamMemberEntity> manageTeamMemberEntityList = teamMapper.selectList(Wrappers.<ManageTeamMemberEntity>lambdaQuery()
                    .eq(ManageTeamMemberEntity::getLabelId, labelId)
                    .eq(ManageTeamMemberEntity::getAppCode, appCode)
                    .eq(ManageTeamMemberEntity::getStatus, 1)
                    .orderByDesc(ManageTeamMemberEntity::getIsLeader));

            // Members are ordered by isLeader descending, so index 0 is a leader whenever the
            // label has one; the leader check below relies on this order.
            if (!manageTeamMemberEntityList.isEmpty()) {
                List<ForwardCustomerVo> forwardCustomerVos = new ArrayList<>();
                //2. 判断自己在不在组员列表的第一项(主任)
                ManageTeamMemberEntity manageTeamMemberEntity = manageTeamMemberEntityList.get(0);
                // 在咨询管理员为主任
                if (manageId.equals(manageTeamMemberEntity.getManageId()) && 1 == manageTeamMemberEntity.getIsLeader()) {
                    //  2.1 获取当前标签id下，所有非主任的组员
                    int size = manageTeamMemberEntityList.size();
                    ManageTeamMemberEntity newManageTeamMemberEntity = null;
                    CustomerVo customerVo = null;
                    ArrayList<CustomerVo> customerVos = new ArrayList<>();
                    // The loop starts at 1 to skip the leader at index 0, who is the caller, and
                    // the group takes that leader entry's label. Example: team [A leader, B, C]
                    // with caller A gives one group holding B and C.
                    for (int i = 1; i < size; i++) {
                        newManageTeamMemberEntity = manageTeamMemberEntityList.get(i);
                        customerVo = CustomerVo.builder().manageId(newManageTeamMemberEntity.getManageId())
                                .manageName(newManageTeamMemberEntity.getManageName())
                                .isLeader(newManageTeamMemberEntity.getIsLeader()).build();
                        customerVos.add(customerVo);
                    }
                    ForwardCustomerVo forwardCustomerVo = ForwardCustomerVo.builder().labelId(manageTeamMemberEntity.getLabelId())
                            .labelName(manageTeamMemberEntity.getLabelName()).customerVoList(customerVos).build();
                    forwardCustomerVos.add(forwardCustomerVo);

                    // 2.2 查询拥有其他组的主任身份
                    List<ManageTeamMemberEntity> otherGroupLabels = teamMapper.selectList(Wrappers.<ManageTeamMemberEntity>lambdaQuery()
                            .ne(ManageTeamMemberEntity::getLabelId, labelId)
                            .eq(ManageTeamMemberEntity::getAppCode, appCode)
                            .eq(ManageTeamMemberEntity::getStatus, 1)
                            .eq(ManageTeamMemberEntity::getManageId, manageId)
                            .eq(ManageTeamMemberEntity::getIsLeader, 1));

                    // These are labels the caller also leads besides the session's label. Their
                    // non-leader members are fetched in one query and split by label below.
                    if (!otherGroupLabels.isEmpty()) {
                        List<Long> labelIds = otherGroupLabels.stream().map(ManageTeamMemberEntity::getLabelId).collect(Collectors.toList());
                        // 2.3 查找所有组的主任标签id对应的组员
                        List<ManageTeamMemberEntity> otherGroupMembers = teamMapper.selectList(Wrappers.<ManageTeamMemberEntity>lambdaQuery()
                                .in(ManageTeamMemberEntity::getLabelId, labelIds)
                                .eq(ManageTeamMemberEntity::getAppCode, appCode)
                                .eq(ManageTeamMemberEntity::getStatus, 1)
                                .eq(ManageTeamMemberEntity::getIsLeader, 0));
                        if(!otherGroupMembers.isEmpty()){
                            // groupingBy splits the members into one list per label id. Each list
                            // becomes its own group via addCustomerGroup, and the map's iteration
                            // order sets the group order.
                            Collection<List<ManageTeamMemberEntity>> otherGroupMembersList = otherGroupMembers.stream()
                                    .collect(Collectors.groupingBy(ManageTeamMemberEntity::getLabelId)).values();
                            for(List<ManageTeamMemberEntity> manageTeamMemberEntities : otherGroupMembersList){
                                addCustomerGroup(forwardCustomerVos, manageTeamMemberEntities);
                            }
                        }
                    }
                    // 2.5 查找所有组主任
                    List<ManageTeamMemberEntity> otherGroupsLabel = teamMapper.selectList(Wrappers.<ManageTeamMemberEntity>lambdaQuery()
                            .eq(ManageTeamMemberEntity::getAppCode, appCode)
                            .eq(ManageTeamMemberEntity::getStatus, 1)
                            .eq(ManageTeamMemberEntity::getIsLeader, 1)
                            .ne(ManageTeamMemberEntity::getManageId, manageId));

                    // Every active leader in the app other than the caller, under any label,
                    // becomes a single-member group. A person leading several labels appears once
                    // per label row.
                    if(!otherGroupsLabel.isEmpty()){

                        for(ManageTeamMemberEntity teamMemberEntity : otherGroupsLabel){
                            ForwardCustomerVo newForwardCustomerVo = new ForwardCustomerVo();
                            ArrayList<CustomerVo> newCustomerVos = new ArrayList<>();
                            newForwardCustomerVo.setLabelId(teamMemberEntity.getLabelId());
                            newForwardCustomerVo.setLabelName(teamMemberEntity.getLabelName());
                            CustomerVo newCustomerVo = CustomerVo.builder().manageId(teamMemberEntity.getManageId())
                                    .manageName(teamMemberEntity.getManageName())
                                    .isLeader(teamMemberEntity.getIsLeader()).build();
                            newCustomerVos.add(newCustomerVo);
                            newForwardCustomerVo.setCustomerVoList(newCustomerVos);
                            forwardCustomerVos.add(newForwardCustomerVo);
                        }
                    }

                } else {
                    // 非主任，无法转诊其他组
                    List<ManageTeamMemberEntity> manageTeamMemberEntities = manageTeamMemberEntityList.stream().filter(s -> !s.getManageId().equals(manageId)).collect(Collectors.toList());
                    // A non-leader sees every teammate except themselves, leaders included, in one
                    // group under the session's label. A caller who is alone in the team gets a
                    // group with no label and no members.
                    addCustomerGroup(forwardCustomerVos, manageTeamMemberEntities);
                }
                return BaseResponse.success(forwardCustomerVos);
            }
            return BaseResponse.success();
        }
        return BaseResponse.success();
    }

    /**
     * Builds one ForwardCustomerVo from members of a single label, which is what both callers
     * pass. The label id and name come from the last member iterated, each member becomes a
     * CustomerVo, and the group is appended to the given list. An empty member list still appends
     * a group, with null label fields and an empty customer list.
     */
    private void addCustomerGroup(List<ForwardCustomerVo> forwardCustomerVos, List<ManageTeamMemberEntity> manageTeamMemberEntities) {
        ForwardCustomerVo newForwardCustomerVo = new ForwardCustomerVo();
        ArrayList<CustomerVo> newCustomerVos = new ArrayList<>();
        for (ManageTeamMemberEntity teamMemberEntity : manageTeamMemberEntities) {
            newForwardCustomerVo.setLabelId(teamMemberEntity.getLabelId());
            newForwardCustomerVo.setLabelName(teamMemberEntity.getLabelName());
            CustomerVo newCustomerVo = CustomerVo.builder().manageId(teamMemberEntity.getManageId())
                    .manageName(teamMemberEntity.getManageName())
                    .isLeader(teamMemberEntity.getIsLeader()).build();
            newCustomerVos.add(newCustomerVo);
        }
        newForwardCustomerVo.setCustomerVoList(newCustomerVos);
        forwardCustomerVos.add(newForwardCustomerVo);
    }
}
