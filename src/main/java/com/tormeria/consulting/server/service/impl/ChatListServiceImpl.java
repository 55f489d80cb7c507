/*
 * Keeps the chat list rows that link a consultation to the manager handling it, and covers
 * listing, search, state changes, unread counts and transfers. saveForward does a transfer: it
 * marks the old row deleted, opens a new IM session, rewrites the consultation, inserts a new row
 * and posts a ChatForwardEvent. updateChatType calls it when a manager grabs a new consultation,
 * then notifies the label's other team members asynchronously. Both listing methods use
 * dealChatListData to build responses. A scheduled job passes new consultations older than 24
 * hours to the label's team leader through updateChatType.
 */
package com.tormeria.consulting.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.tormeria.consulting.server.common.constant.CommonConstant;
import com.tormeria.consulting.server.common.enums.ChatListEnum;
import com.tormeria.consulting.server.common.enums.ServiceManageEnum;
import com.tormeria.consulting.server.listener.EventManager;
import com.tormeria.consulting.server.listener.event.ChatForwardEvent;
import com.tormeria.consulting.server.mapper.ChatListMapper;
import com.tormeria.consulting.server.mapper.ConsultingMapper;
import com.tormeria.consulting.server.mapper.ServiceManageMapper;
import com.tormeria.consulting.server.mapper.TeamMapper;
import com.tormeria.consulting.server.mapper.TheLabelMapper;
import com.tormeria.consulting.server.model.ChatListEntity;
import com.tormeria.consulting.server.model.ConsultingEntity;
import com.tormeria.consulting.server.model.ManageTeamMemberEntity;
import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.service.ChatListService;
import com.tormeria.consulting.server.service.GoeasyService;
import com.tormeria.consulting.server.service.ImChatService;
import com.tormeria.consulting.server.util.DateUtil;
import com.tormeria.consulting.server.util.ManagerIdUtils;
import com.tormeria.consulting.server.util.SnowflakeIdWorker;
import com.tormeria.consulting.server.vo.ChatStateVo;
import com.tormeria.consulting.server.vo.GetChatListReqVo;
import com.tormeria.consulting.server.vo.GetChatListResVo;
import com.tormeria.consulting.server.vo.GetSearchChatListReqVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.consulting.server.vo.SaveForwardVo;
import com.tormeria.consulting.server.vo.SaveMsgVo;
import com.tormeria.consulting.server.vo.UpdateChatListReqVo;
import com.tormeria.consulting.server.vo.UpdateChatTypeReqVo;
import com.tormeria.consulting.server.vo.UpdateStarTagReqVo;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginRspVO;
import com.tormeria.imforward.client.vo.IMSaveSessionReqVO;
import com.tormeria.imforward.client.vo.IMSessionMemberVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>描述：chat列表接口实现类</p>
 *
 */
@Service
public class ChatListServiceImpl implements ChatListService {
    private static final Logger log = LoggerFactory.getLogger(ChatListServiceImpl.class);

    @Autowired
    private ChatListMapper chatListMapper;
    @Autowired
    private ConsultingMapper consultingMapper;
    @Autowired
    private ImChatService imChatService;
    @Autowired
    private SnowflakeIdWorker snowflakeIdWorker;
    /**
     * Chat type written by getChatList and by both updating branches of updateChatType.
     */
    private static final Integer CHAT_TYPE = 2;
    @Autowired
    private ManagerIdUtils managerIdUtils;
    @Autowired
    private TheLabelMapper theLabelMapper;
    @Autowired
    private EventManager eventManager;
    @Autowired
    private ServiceManageMapper serviceManageMapper;
    @Autowired
    private TeamMapper teamMapper;
    @Autowired
    private TaskExecutor taskExecutor;
    @Autowired
    private GoeasyService goeasyService;
    /**
     * The service's own bean, so the scheduled job reaches updateChatType through the Spring proxy
     * and its transactional annotation applies. A plain this-call would bypass it.
     */
    @Autowired
    private ChatListService chatListService;


    /**
     * 保存
     *
     * @param chatListEntity
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(ChatListEntity chatListEntity) {
        log.info("聊天列表保存:{}", chatListEntity.toString());
        chatListMapper.insert(chatListEntity);
    }

    /**
     * ID更新
     *
     * @param chatListEntity
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateById(ChatListEntity chatListEntity) {
        chatListMapper.updateById(chatListEntity);
    }

    /**
     * ID查询
     *
     * @param id
     */
    @Override
    public ChatListEntity getById(Long id) {
        return chatListMapper.selectById(id);
    }


    /**
     * 删除
     *
     * @param id
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteById(Long id) {
        log.info("真删除id:{}", id);
        chatListMapper.deleteById(id);
    }


    /**
     * 聊天列表查询
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public List<GetChatListResVo> getChatList(GetChatListReqVo getChatListReqVo) {
        log.info("getChatListReqVo入参:{}", getChatListReqVo);
        // 1.修改列表状态
        if (null != getChatListReqVo.getConsultingId()) {
            UpdateChatTypeReqVo updateChatTypeReqVo = new UpdateChatTypeReqVo();
            updateChatTypeReqVo.setConsultingId(getChatListReqVo.getConsultingId());
            updateChatTypeReqVo.setChatType(CHAT_TYPE);
            chatListMapper.updateChatType(updateChatTypeReqVo);
        }
        // 2.查询
        List<GetChatListResVo> getChatListResVoList = new ArrayList<>();
        ChatListEntity chatListEntity = new ChatListEntity();
        // Matching request fields become the query filter. Status is then forced to 1, so only
        // rows with that status are listed.
        BeanUtils.copyProperties(getChatListReqVo, chatListEntity);
        chatListEntity.setStatus(1);
        log.info("聊天列表入参chatListEntity:{}", chatListEntity.toString());
        List<Long> labelIdList = null;
        // For new consultations the manager id filter is cleared. Rows are matched instead by the
        // label ids of every team the manager belongs to.
        if (ChatListEnum.NEW_CONSULT.getValue() == getChatListReqVo.getState().intValue()) {
            chatListEntity.setManageId(null);
            List<ManageTeamMemberEntity> manageTeamMemberEntities = teamMapper.queryByManageId(getChatListReqVo.getManageId());
            if (!CollectionUtils.isEmpty(manageTeamMemberEntities)) {
                labelIdList = manageTeamMemberEntities.stream().map(m -> m.getLabelId()).collect(Collectors.toList());
            } else {
                // A manager in no team gets a single label id 0 instead of an empty list, so the
                // mapper always receives at least one id.
                labelIdList = new ArrayList<>();
                labelIdList.add(0L);
            }
        }

        log.info("查询管理员下用户参数为:{},标签为:{}", chatListEntity, labelIdList);
        List<ChatListEntity> chatList = chatListMapper.getChatList(chatListEntity, labelIdList);
        if (CollectionUtils.isEmpty(chatList)) {
            return getChatListResVoList;
        }
        dealChatListData(chatList, getChatListResVoList);
        return getChatListResVoList;
    }

    /**
     * 聊天列表搜索
     */
    @Override
    public List<GetChatListResVo> getSearchChatList(GetSearchChatListReqVo getSearchChatListReqVo) {

        List<GetChatListResVo> getChatListResVoList = new ArrayList<>();
        ChatListEntity chatListEntity = new ChatListEntity();
        BeanUtils.copyProperties(getSearchChatListReqVo, chatListEntity);
        chatListEntity.setStatus(1);
        List<ChatListEntity> chatList = chatListMapper.getSearchChatList(chatListEntity);
        if (CollectionUtils.isEmpty(chatList)) {
            return getChatListResVoList;
        }
        dealChatListData(chatList, getChatListResVoList);
        return getChatListResVoList;
    }

    /**
     * 保存最后一条消息
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse setLastMsg(SaveMsgVo vo) {

        ChatListEntity chatListEntity = chatListMapper.getBySessionId(vo.getSessionId());
        // Rows whose state value is above GOING_CONSULT are left unchanged, yet the caller still
        // gets success.
        if (chatListEntity.getState().intValue() > ChatListEnum.GOING_CONSULT.getValue()) {
            return BaseResponse.success();
        }
        chatListMapper.updateBySessionId(vo);
        return BaseResponse.success();
    }

    /**
     * 更新聊天列表状态
     *
     * @param updateChatListReqVo
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateChatList(UpdateChatListReqVo updateChatListReqVo) {
        // 1.更新状态
        chatListMapper.updateChatListStatus(updateChatListReqVo);
    }

    /**
     * 更新聊天列表展示状态
     *
     * @param updateChatTypeReqVo
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public String updateChatType(UpdateChatTypeReqVo updateChatTypeReqVo) {


        // The consultation is loaded first because its app code, together with the manager id,
        // selects the manager's service record.
        ConsultingEntity consultingEntity = consultingMapper.selectById(updateChatTypeReqVo.getConsultingId());
        //查询客服接单状态
        ServiceManageEntity serviceManageEntity = serviceManageMapper.selectOne(new QueryWrapper<ServiceManageEntity>().eq("manage_id",updateChatTypeReqVo.getManageId()).eq("app_code", consultingEntity.getAppCode()));
        // NEW_CONSULT is the grab path: the request's manager takes the consultation and its list
        // moves to GOING_CONSULT.
        if (ChatListEnum.NEW_CONSULT.getValue().equals(updateChatTypeReqVo.getState())) {
            //判断咨询单是否还是自己的
            if (!managerIdUtils.getManagerId().equals(consultingEntity.getManageId())) {
                return "该咨询已被其他客服接手,请选择其他咨询抢单";
            }
            if (Objects.isNull(serviceManageEntity) || serviceManageEntity.getOnlineStatus().intValue() == ServiceManageEnum.OFFLINE_STATUS.getValue()) {
                return "当前客服不可进行抢单";
            }
            // MyBatis-Plus selectOne expects at most one chat list row per consultation.
            ChatListEntity chatListEntity = chatListMapper.selectOne(new QueryWrapper<ChatListEntity>().eq("consulting_id", consultingEntity.getId()));

            SaveForwardVo saveForwardVo = new SaveForwardVo();
            saveForwardVo.setManageId(updateChatTypeReqVo.getManageId());
            saveForwardVo.setChatListId(chatListEntity.getId());
            saveForwardVo.setChatRecord(1);
            saveForwardVo.setManageLabelId(consultingEntity.getManageLabelId());
            // Called on this instance, so saveForward runs inside this transaction. A
            // session-creation failure there rolls back the whole grab.
            this.saveForward(saveForwardVo);
            updateChatTypeReqVo.setState(ChatListEnum.GOING_CONSULT.getValue());
            updateChatTypeReqVo.setChatType(CHAT_TYPE);
            // The request object is rewritten to GOING_CONSULT and CHAT_TYPE before the update, so
            // the caller's object changes too.
            chatListMapper.updateChatType(updateChatTypeReqVo);
            // Every other member of the consultation's label team gets a push. Each push is queued
            // on taskExecutor, so it may run after this method returns and outside its
            // transaction.
            List<ManageTeamMemberEntity> manageTeamMemberEntityList = teamMapper.queryByLabelId(consultingEntity.getLabelId());
            List<ManageTeamMemberEntity> manageTeamMemberEntities = manageTeamMemberEntityList.stream()
                    .filter(m -> !m.getManageId().equals(updateChatTypeReqVo.getManageId()))
                    .collect(Collectors.toList());
            for (ManageTeamMemberEntity manageTeamMemberEntity : manageTeamMemberEntities) {
                taskExecutor.execute(() -> {
                    ManageBaseVo manageBaseVo = new ManageBaseVo();
                    manageBaseVo.setManageId(manageTeamMemberEntity.getManageId());
                    goeasyService.grabGoeasyPush(manageBaseVo);
                });
            }
            return "抢单成功";
        } else if (ChatListEnum.GOING_CONSULT.getValue().equals(updateChatTypeReqVo.getState()) || ChatListEnum.END_CONSULT.getValue().equals(updateChatTypeReqVo.getState())) {
            updateChatTypeReqVo.setChatType(CHAT_TYPE);
            chatListMapper.updateChatType(updateChatTypeReqVo);
        }

        return "";
    }

    /**
     * 更新加星标记
     *
     * @param updateStarTagReqVo
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateStarTag(UpdateStarTagReqVo updateStarTagReqVo) {
        chatListMapper.updateStarTag(updateStarTagReqVo);
    }

    /**
     * 转发
     *
     * @param saveForwardVo
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResponse saveForward(SaveForwardVo saveForwardVo) {
        // The old row is read before it is marked deleted. Its manager, chat type, last message
        // and time, and user name are copied into the new row.
        ChatListEntity chatListEntity = chatListMapper.selectById(saveForwardVo.getChatListId());
        // 1.原聊天列表置为删除状态
        chatListMapper.updateStateById(saveForwardVo.getChatListId(), ChatListEnum.DEL_CONSULT.getValue());
        // 2.查询咨询
        ConsultingEntity consultingEntity=consultingMapper.selectById(chatListEntity.getConsultingId());
        // The current session id is saved as the transfer session id before it is replaced by the
        // new session below.
        consultingEntity.setTransferSessionId(consultingEntity.getSessionId());
        //改成中转状态
        if (!chatListEntity.getManageId().equals(managerIdUtils.getManagerId())){
            consultingEntity.setTransfer(CommonConstant.TRANSFER);
        }
        consultingEntity.setManageId(saveForwardVo.getManageId());
        //3.对接im服务查询用户登录信息
        IMQueryUserLoginReqVO reqManageVO = new IMQueryUserLoginReqVO();
        reqManageVO.setUserId(saveForwardVo.getManageId());
        reqManageVO.setAppCode("EHOS_MANAGE");
        // The receiving manager's IM login supplies the sig and SDK account stored on the new row.
        BaseResponse<IMQueryUserLoginRspVO> manage = imChatService.queryUserLogin(reqManageVO);
        log.info("管理人员登录信息：{}",JSON.toJSONString(manage));
        //管理人员和用户创建会话
        IMSaveSessionReqVO sessionReqVO = creatSession(saveForwardVo.getManageId(), String.valueOf(consultingEntity.getUserId()));
        consultingEntity.setSessionId(sessionReqVO.getTreatmentId());
        consultingEntity.setManageLabelId(saveForwardVo.getManageLabelId());
        // 4.更新咨询信息
        consultingMapper.updateById(consultingEntity);

        ChatListEntity newChatListEntity = new ChatListEntity();
        newChatListEntity.setState(ChatListEnum.GOING_CONSULT.getValue());
        newChatListEntity.setAppCode(consultingEntity.getAppCode());
        newChatListEntity.setType(consultingEntity.getType());
        newChatListEntity.setSig(manage.getData().getSig());
        newChatListEntity.setSdkAccount(manage.getData().getSdkAccount());
        newChatListEntity.setManageId(saveForwardVo.getManageId());
        newChatListEntity.setConsultingId(consultingEntity.getId());
        newChatListEntity.setSessionId(sessionReqVO.getTreatmentId());
        newChatListEntity.setTransferSessionId(consultingEntity.getTransferSessionId());
        newChatListEntity.setTransfer(consultingEntity.getTransfer());
        newChatListEntity.setChatRecord(saveForwardVo.getChatRecord());
        newChatListEntity.setChatType(chatListEntity.getChatType());
        // The previous manager is kept as transferManageId, recording where the row came from.
        newChatListEntity.setTransferManageId(chatListEntity.getManageId());
        newChatListEntity.setLastMessage(chatListEntity.getLastMessage());
        newChatListEntity.setLastMsgTime(chatListEntity.getLastMsgTime());
        newChatListEntity.setUserName(chatListEntity.getUserName());
        newChatListEntity.setTransferRemark(saveForwardVo.getRemark());
        // 5.保存新聊天列表
        chatListMapper.insert(newChatListEntity);

        // Posted only after the insert, carrying the consultation, the new row and the old row.
        ChatForwardEvent forwardEvent = new ChatForwardEvent(consultingEntity, newChatListEntity,chatListEntity);
        eventManager.post(forwardEvent);
        return BaseResponse.success();
    }


    @Override
    public BaseResponse<ChatStateVo> listChatState(String appCode, String managerId) {
        // A blank app code or manager id returns an error before any query runs.
        if (StringUtils.isEmpty(appCode) || StringUtils.isEmpty(managerId)) {
            return BaseResponse.error("参数校验失败");
        }
        ChatStateVo stateVo = consultingMapper.countConsultingState(managerId, appCode);

        // When the count query finds nothing, an empty ChatStateVo is used so the two counts below
        // can still be set.
        if (Objects.isNull(stateVo)) {
            stateVo = new ChatStateVo();
        }

        //查询已回复(进诊状态下)
        List<ConsultingEntity> consultingEntityList = consultingMapper.countConsultingChatStateDone(managerId, appCode) ;
        // Counts are list sizes, so every matching consultation is loaded just to be counted.
        stateVo.setChatStateDone(consultingEntityList.size());
        List<Long> labelIdList = null;
        //查询管理员 对应科室
        List<ManageTeamMemberEntity> manageTeamMemberEntities = teamMapper.queryByManageId(managerId);
        if (!CollectionUtils.isEmpty(manageTeamMemberEntities)) {
            labelIdList = manageTeamMemberEntities.stream().map(m -> m.getLabelId()).collect(Collectors.toList());
        } else {
            // Same fallback as getChatList: a manager in no team is given the single label id 0.
            labelIdList = new ArrayList<>();
            labelIdList.add(0L);
        }
        //查询未满足条件自动分配的
        List<ConsultingEntity> consultingEntities = consultingMapper.countConsultingChatStateNew(appCode, labelIdList);
        stateVo.setChatStateNew(consultingEntities.size());
        log.info("当前管理员id{},咨询状态{}", managerId, stateVo);
        return BaseResponse.success(stateVo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.READ_COMMITTED)
    public BaseResponse updateCusMsgCount(Long consultingId, String sessionId) {
        // 1.更新状态
        chatListMapper.updateCustomerMsgCountById(consultingId,sessionId);
        return BaseResponse.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.READ_COMMITTED)
    public BaseResponse clearCusMsgCount(Long chatListId) {
        Date updateTime =  chatListMapper.getUpdateTimeByPrimaryKey(chatListId);
        //先取更新时间，再按该时间清空对应ID的未读消息数
        chatListMapper.clearCusMsgCount(chatListId,updateTime);
        return BaseResponse.success();
    }


    /**
     * Turns chat rows into response objects and appends them to the given list. A row is kept only
     * if its consultation id is in the mapper's grouped-by-user id list.
     */
    private void dealChatListData(List<ChatListEntity> chatList, List<GetChatListResVo> getChatListResVoList) {

        if (CollectionUtils.isEmpty(chatList)) {
            return;
        }
        // 查询去重id
        List<Long> consultingIdList = chatList.stream().map(c -> c.getConsultingId()).collect(Collectors.toList());
        List<Long> selectByIdsGroupByUserId = consultingMapper.selectByIdsGroupByUserId(consultingIdList);

        Set<String> userIdSet = new HashSet<>();
        for (ChatListEntity entity : chatList) {
            GetChatListResVo getChatListResVo = new GetChatListResVo();
            BeanUtils.copyProperties(entity, getChatListResVo);
            // One consultation query and one label-name query run per row, so cost grows with list
            // length.
            ConsultingEntity consultingEntity = consultingMapper.selectById(entity.getConsultingId());
            //验证是否为分组后的数据
            boolean isConsulting = true;
            // isConsulting ends true only if the id is found. For example, grouped ids [12] with a
            // row for consultation 11 set it false and skip that row. An empty grouped list never
            // enters the loop, so every row is kept.
            for (Long consultingId : selectByIdsGroupByUserId) {
                if (consultingId.longValue() == consultingEntity.getId().longValue()) {
                    isConsulting = true;
                    break;
                }
                isConsulting = false;
            }
            if (!isConsulting) {
                continue;
            }
            // 设置头像
            if (StringUtils.isNotEmpty(consultingEntity.getImageUrl())) {
                getChatListResVo.setImageUrl(consultingEntity.getImageUrl());
            }
            // 设置病种名
            String labelName = theLabelMapper.getLabelNameById(consultingEntity.getLabelId());
            getChatListResVo.setLabelName(labelName);
            // 设置未读消息数
            getChatListResVo.setUnReadCount(entity.getCustomerMsgCount());
            // 设置备注
            getChatListResVo.setRemark(consultingEntity.getRemark());
            getChatListResVo.setUserId(String.valueOf(consultingEntity.getUserId()));
            getChatListResVo.setManageLabelId(consultingEntity.getManageLabelId());

            getChatListResVoList.add(getChatListResVo);
        }
    }


    private IMSaveSessionReqVO creatSession(String managerId, String patientId) {

        IMSaveSessionReqVO sessionReqVO = new IMSaveSessionReqVO();
        sessionReqVO.setBusiCode("zxdz");
        // A fresh snowflake id becomes the treatment id, which saveForward stores as the new
        // session id.
        sessionReqVO.setTreatmentId(String.valueOf(snowflakeIdWorker.nextId()));
        sessionReqVO.setSaveType(true);
        // The session has two members: the manager under EHOS_MANAGE with patientId "0", and the
        // patient under EHOS_PATIENT with patientId "1".
        IMSessionMemberVO imSessionMemberVO = new IMSessionMemberVO();
        imSessionMemberVO.setAppCode("EHOS_MANAGE");
        imSessionMemberVO.setDoctorId("0");
        imSessionMemberVO.setPatientId("0");
        imSessionMemberVO.setUserId(managerId);
        IMSessionMemberVO patientSessionMemberVO = new IMSessionMemberVO();
        patientSessionMemberVO.setAppCode("EHOS_PATIENT");
        patientSessionMemberVO.setPatientId("1");
        patientSessionMemberVO.setDoctorId("0");
        patientSessionMemberVO.setUserId(patientId);
        List<IMSessionMemberVO> imlist = Arrays.asList(imSessionMemberVO,patientSessionMemberVO);
        sessionReqVO.setMemberList(imlist);
        BaseResponse baseResponse = imChatService.createImChat(sessionReqVO);
        log.info("创建会话结果{}",JSONObject.toJSONString(baseResponse));
        // A failed creation throws IllegalStateException carrying the service message, so a
        // calling transaction rolls back.
        if (!baseResponse.isSuccess()) {
            throw new IllegalStateException("创建会话失败" + baseResponse.getMsg());
        }
        // The request is returned because it holds the generated treatment id.
        return sessionReqVO;
    }

    //超过24小时未接单的咨询分配给科室负责人
    @Scheduled(fixedDelay = 1000 * 60 , initialDelay = 1000 * 20)
    public void automaticallyAssignedConsulting(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<ChatListEntity> newChatList = chatListMapper.getNewChatList();
        for (ChatListEntity chatListEntity : newChatList) {
            ConsultingEntity consultingEntity = consultingMapper.selectById(chatListEntity.getConsultingId());
            // A consultation qualifies once its creation time plus 24 hours has passed. One
            // created at 09:00 is picked up by the first run after 09:00 the next day. The round
            // trip through the pattern drops milliseconds.
            String afterHours = DateUtil.getAfterHours(sdf.format(consultingEntity.getCreateTime()), 24);
            try {
                if (sdf.parse(afterHours).getTime() < System.currentTimeMillis()) {
                    // The label's team leader becomes the manage id, and the request takes
                    // updateChatType's NEW_CONSULT branch. Its checks and the transfer therefore
                    // apply here too.
                    ManageTeamMemberEntity manageTeamMemberEntity = teamMapper.queryLeaderByLabelId(consultingEntity.getLabelId());
                    UpdateChatTypeReqVo updateChatTypeReqVo = new UpdateChatTypeReqVo();
                    updateChatTypeReqVo.setChatType(1);
                    updateChatTypeReqVo.setConsultingId(consultingEntity.getId());
                    updateChatTypeReqVo.setState(ChatListEnum.NEW_CONSULT.getValue());
                    updateChatTypeReqVo.setManageId(manageTeamMemberEntity.getManageId());
                    chatListService.updateChatType(updateChatTypeReqVo);
                }
            }catch (Exception e){
                log.error("自动分配咨询失败{}", e.getMessage());

            }
        }

    }
}
