/*
 * Runs the life cycle of a patient consultation with an assigned service manager: it creates the
 * consultation row, the IM session and the chat-list row, stores the patient's answers, pushes IM
 * prompts and cards into the session, ends and rates consultations, and answers read queries. The
 * consulting table and the chat-list table are linked by session id and consulting id, and manager
 * settings are looked up per manager id and app code. getPatientChatById, saveConsultingInfo and
 * queryIsConsulting build their GetConsultingVo the same way, from the chat-list row, the manager
 * settings and, when present, the transfer manager's settings. Every IM push goes to the session
 * id stored on the consulting row, which getPatientChatById writes when it creates a consultation.
 */
package com.tormeria.consulting.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.consulting.server.common.enums.ChatListEnum;
import com.tormeria.consulting.server.common.enums.ServiceManageEnum;
import com.tormeria.consulting.server.common.enums.TipsEnum;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.tormeria.consulting.server.mapper.ChatListMapper;
import com.tormeria.consulting.server.mapper.ConsultingEvaluationLabelMapper;
import com.tormeria.consulting.server.mapper.ConsultingMapper;
import com.tormeria.consulting.server.mapper.EvaluationLabelMapper;
import com.tormeria.consulting.server.mapper.ReplyCountMapper;
import com.tormeria.consulting.server.mapper.ServiceManageMapper;
import com.tormeria.consulting.server.mapper.TenantMapper;
import com.tormeria.consulting.server.mapper.TheLabelMapper;
import com.tormeria.consulting.server.model.ChatListEntity;
import com.tormeria.consulting.server.model.ConsultingEntity;
import com.tormeria.consulting.server.model.ConsultingEvaluationLabelEntity;
import com.tormeria.consulting.server.model.ReplyCountEntity;
import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.model.TenantEntity;
import com.tormeria.consulting.server.model.TheLabelEntity;
import com.tormeria.consulting.server.service.ConsultingService;
import com.tormeria.consulting.server.service.GoeasyService;
import com.tormeria.consulting.server.service.ImChatService;
import com.tormeria.consulting.server.service.ReplyCountService;
import com.tormeria.consulting.server.util.DateUtil;
import com.tormeria.consulting.server.util.ManagerIdUtils;
import com.tormeria.consulting.server.util.RedisUtil;
import com.tormeria.consulting.server.util.SnowflakeIdWorker;
import com.tormeria.consulting.server.vo.ClickEventReqVo;
import com.tormeria.consulting.server.vo.ClickEventRespVo;
import com.tormeria.consulting.server.vo.ConsultVo;
import com.tormeria.consulting.server.vo.ConsultingCardVo;
import com.tormeria.consulting.server.vo.ConsultingEvaluationCardVo;
import com.tormeria.consulting.server.vo.ConsultingVo;
import com.tormeria.consulting.server.vo.GetConsultingVo;
import com.tormeria.consulting.server.vo.GetIsEndConsultingByUserReqVo;
import com.tormeria.consulting.server.vo.GetPatientChatVo;
import com.tormeria.consulting.server.vo.GetUserInfoResVo;
import com.tormeria.consulting.server.vo.ImChatVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.consulting.server.vo.QueryHistoryAskEvaluationVo;
import com.tormeria.consulting.server.vo.QueryHistoryAskVo;
import com.tormeria.consulting.server.vo.QueryIsConsultingVo;
import com.tormeria.consulting.server.vo.UpdateMedicalAdviceReqVo;
import com.tormeria.consulting.server.vo.UserEvaluationConsultingReqVo;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginRspVO;
import com.tormeria.imforward.client.vo.IMSaveSessionReqVO;
import com.tormeria.imforward.client.vo.IMSessionMemberVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class ConsultingServiceImpl implements ConsultingService {

    private static final Logger log = LoggerFactory.getLogger(ConsultingServiceImpl.class);

    @Autowired
    private ConsultingMapper consultingMapper;

    @Autowired
    private ImChatService imChatService;

    @Autowired
    private ServiceManageMapper serviceManageMapper;

    @Autowired
    private SnowflakeIdWorker snowflakeIdWorker;

    @Autowired
    private ChatListMapper chatListMapper;

    @Autowired
    private ReplyCountMapper replyCountMapper;

    @Autowired
    private TenantMapper tenantMapper;

    @Autowired
    private TheLabelMapper theLabelMapper;

    @Autowired
    private ReplyCountService replyCountService;

    @Autowired
    private EvaluationLabelMapper evaluationLabelMapper;

    @Autowired
    private ConsultingEvaluationLabelMapper consultingEvaluationLabelMapper;
    //每次保存医嘱时医嘱数的增量
    static final int ADVICE_COUNT = 1;
    static final int CHAT_STATE = 3;

    /**
     * Holds the per-user Integer flag under key "zxdz_" plus user id, which clickEvent reads and
     * rewrites.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Runs the goeasy push in saveConsultingInfo off the request thread.
     */
    @Autowired
    private TaskExecutor taskExecutor;

    @Autowired
    private GoeasyService goeasyService;

    /**
     * Supplies the manager id that getPatientChatById looks up, instead of one taken from the
     * request.
     */
    @Autowired
    private ManagerIdUtils managerIdUtils;
    /**
     * 获取分配到的具体管理员信息，不存在咨询时创建咨询及IM会话
     * @param getPatientChatVo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.READ_COMMITTED)
    public BaseResponse<GetConsultingVo> getPatientChatById (GetPatientChatVo getPatientChatVo) {
        // A missing user id returns before any lookup or insert; later steps call toString on it
        // for the IM account and session member.
        if(null == getPatientChatVo.getUserId()){
            return BaseResponse.error("请登录后使用");
        }

         //获取分配的管理人员ID
        ManageBaseVo baseVo  = new ManageBaseVo();
        baseVo.setAppCode(getPatientChatVo.getAppCode());
        // The manager id comes from ManagerIdUtils and is paired with the request's app code. If
        // that pair has no service settings row, an error is returned and nothing is written.
        baseVo.setManageId(managerIdUtils.getManagerId());
        ServiceManageEntity serviceManageEntity = serviceManageMapper.getByManageIdAndAppCode(baseVo);
         if (serviceManageEntity == null) {
             return BaseResponse.error("请联系管理员配置客服信息");
         }
        log.info("========订单所分配的管理员信息===========:{}",JSON.toJSONString(serviceManageEntity));

        //查询该订单是否已经存在具体哪个管理员分配信息， 以appointmentId为索引，查询是否已经具体管理员分配
        ConsultingEntity consultingEntity = consultingMapper.getPatientChat(getPatientChatVo);

        GetConsultingVo getConsultingVo = new GetConsultingVo();


        //存在的话，就去聊天列表里面查询该appointmentId的关系与对应的manageId,复制管理员信息
        if(null != consultingEntity){
            // The chat-list row for the session supplies the manager's SDK account. IsEnd comes
            // from the settings of the manager stored on the consultation, which can differ from
            // the one ManagerIdUtils gives now.
            ChatListEntity chatListEntity = chatListMapper.getBySessionId(consultingEntity.getSessionId());
            ManageBaseVo manageBaseVo = new ManageBaseVo();
            manageBaseVo.setAppCode(getPatientChatVo.getAppCode());
            manageBaseVo.setManageId(consultingEntity.getManageId());
            ServiceManageEntity consultingManageEntity = serviceManageMapper.getByManageIdAndAppCode(manageBaseVo);

            BeanUtils.copyProperties(consultingEntity, getConsultingVo);
            //赋值
            getConsultingVo.setManageSdkAccount(chatListEntity.getSdkAccount());
            getConsultingVo.setIsEnd(consultingManageEntity.getIsEnd());
            getConsultingVo.setAppointmentId(consultingEntity.getSessionId());
            // A chat row with a transfer session id takes its greeting flag from the transfer
            // manager's settings rather than from the original manager's.
            if(null != chatListEntity.getTransferSessionId()){
                ManageBaseVo transferManageBaseVo = new ManageBaseVo();
                transferManageBaseVo.setAppCode(getPatientChatVo.getAppCode());
                transferManageBaseVo.setManageId(chatListEntity.getTransferManageId());
                ServiceManageEntity transferManageEntity = serviceManageMapper.getByManageIdAndAppCode(transferManageBaseVo);
                getConsultingVo.setIsGreetings(transferManageEntity.getIsGreetings());
            }else {
                getConsultingVo.setIsGreetings(consultingManageEntity.getIsGreetings());
            }
            if(null != consultingEntity.getLabelId()){
                getConsultingVo.setLabelName(theLabelMapper.getLabelNameByIds(consultingEntity.getLabelId()));
            }

            return BaseResponse.success(getConsultingVo);
        }

        //不存在，就应该是新的订单，要把consult表与chat表都生成一条
        ConsultingEntity entity = new ConsultingEntity();
        // chatState is set after the bean copy, so the GOING_CONSULT value is the one inserted
        // even if the request carries a same-named property.
        entity.setConsultingDate(DateUtil.getNowDay());
        BeanUtils.copyProperties(getPatientChatVo,entity);
        entity.setChatState(ChatListEnum.GOING_CONSULT.getValue());

        // The row is inserted before any IM call so the catch block can mark it as failed by id.
        // Because that block returns instead of rethrowing, the transaction commits both the
        // insert and the error state.
        consultingMapper.insert(entity);

        //调用IM查询创建IM账号接口
        BaseResponse<IMQueryUserLoginRspVO> manage = null;
        BaseResponse<IMQueryUserLoginRspVO> user = null;
        IMSaveSessionReqVO vo = null;
        try {
            //查询创建管理员在IM的账号
            IMQueryUserLoginReqVO reqManageVO = new IMQueryUserLoginReqVO();
            // The manager's IM account is fetched under app code "EHOS_MANAGE" and the patient's
            // under "EHOS_PATIENT". Both responses are used after the try: the patient's
            // credentials go on the consulting row and the manager's go on the chat-list row.
            reqManageVO.setUserId(serviceManageEntity.getManageId().toString());
            reqManageVO.setAppCode("EHOS_MANAGE");
            manage = imChatService.queryUserLogin(reqManageVO);
            log.info("管理人员登录信息：{}", JSONObject.toJSONString(manage));
            //查询创建用户在IM中的账号
            IMQueryUserLoginReqVO reqVO = new IMQueryUserLoginReqVO();
            reqVO.setUserId(getPatientChatVo.getUserId().toString());
            reqVO.setAppCode("EHOS_PATIENT");
            user = imChatService.queryUserLogin(reqVO);
            log.info("用户登录信息：{}", JSONObject.toJSONString(user));
            //给咨询订单创建单聊会话
            vo = new IMSaveSessionReqVO();
            vo.setBusiCode("zxdz");
            // This snowflake id becomes the session id on both rows and the appointmentId in the
            // response. All IM pushes for the consultation are addressed to it.
            vo.setTreatmentId(snowflakeIdWorker.nextId()+"");
            vo.setSaveType(true);
            IMSessionMemberVO imSessionMemberVO = new IMSessionMemberVO();
            imSessionMemberVO.setAppCode("EHOS_MANAGE");
            // The two members differ only in app code, user id and the patientId value: "0" for
            // the manager and "1" for the patient.
            imSessionMemberVO.setDoctorId("0");
            imSessionMemberVO.setPatientId("0");
            imSessionMemberVO.setUserId(serviceManageEntity.getManageId().toString());
            List<IMSessionMemberVO> imlist = new ArrayList<>();
            imlist.add(imSessionMemberVO);
            IMSessionMemberVO patientSessionMemberVO = new IMSessionMemberVO();
            patientSessionMemberVO.setAppCode("EHOS_PATIENT");
            patientSessionMemberVO.setPatientId("1");
            patientSessionMemberVO.setDoctorId("0");
            patientSessionMemberVO.setUserId(getPatientChatVo.getUserId().toString());
            imlist.add(patientSessionMemberVO);
            vo.setMemberList(imlist);
            log.info("调用IM创建单聊会话属性vo:{}", JSON.toJSONString(vo));
            // An unsuccessful response is turned into an exception so it takes the same catch path
            // as a thrown IM error.
            if (!imChatService.createImChat(vo).isSuccess()) {
                throw new IllegalStateException("创建会话失败");
            }
        } catch (Exception e) {
            // On any failure the row stays with the ERROR_CONSULT state, and the caller gets an
            // error with no chat-list row created.
            entity.setChatState(ChatListEnum.ERROR_CONSULT.getValue());
            consultingMapper.updateById(entity);
            log.error("创建聊天异常{}",e.getMessage());
            return BaseResponse.error("IM聊天出小差");
        }

        //查询租户信息
       TenantEntity tenantEntity =  tenantMapper.getByAppCode(getPatientChatVo.getAppCode());
        //把IM账号信息更新到consult表当中
        entity.setSdkAccount(user.getData().getSdkAccount());
        entity.setSig(user.getData().getSig());
        entity.setManageId(serviceManageEntity.getManageId());
        entity.setSessionId(vo.getTreatmentId());
        consultingMapper.updateById(entity);


        //创建chat表
        ChatListEntity chatListEntity = new ChatListEntity();
        // State 0 is the value endConsulting checks when it decides to mark the chat row as
        // DEL_CONSULT instead of END_CONSULT.
        chatListEntity.setState(0);
        chatListEntity.setAppCode(getPatientChatVo.getAppCode());
        chatListEntity.setType(getPatientChatVo.getType());
        chatListEntity.setSig(manage.getData().getSig());
        chatListEntity.setSdkAccount(manage.getData().getSdkAccount());
        chatListEntity.setManageId(serviceManageEntity.getManageId());
        chatListEntity.setConsultingId(entity.getId());
        chatListEntity.setSessionId(vo.getTreatmentId());
        chatListMapper.insert(chatListEntity);
        // For type 1 the same ImChatVo is pushed twice. First MessageFormat places the tenant
        // phone into argument 0 of the welcome text, then the content is replaced with the
        // basic-info prompt.
        if(getPatientChatVo.getType() == 1){
            //图文消息
            ImChatVo imChatVo = new ImChatVo();
            imChatVo.setMsgType(1);
            imChatVo.setType(2);
            imChatVo.setSessionId(vo.getTreatmentId());
            String content = MessageFormat.format(TipsEnum.WELCOME_TO_USE.getDisplay(),
                    tenantEntity.getPhone());
            imChatVo.setMsgContent(content);
            imChatService.pushSingleMsg(imChatVo);
            imChatVo.setMsgContent(TipsEnum.ASK_BASIC_INFO.getDisplay());
            imChatService.pushSingleMsg(imChatVo);
        }

        // The manager's configured greeting is pushed only when their isGreetings flag equals 1,
        // and this check does not depend on the type check above.
        if(serviceManageEntity.getIsGreetings() == 1){
            //图文消息
            ImChatVo imChatVo = new ImChatVo();
            imChatVo.setMsgType(1);
            imChatVo.setType(2);
            imChatVo.setSessionId(vo.getTreatmentId());
            imChatVo.setMsgContent(serviceManageEntity.getGreetingsContent());
            imChatService.pushSingleMsg(imChatVo);
        }


        //返回前端不能只返回TB里面的 内嵌一个chat实体
        BeanUtils.copyProperties(entity, getConsultingVo);
        getConsultingVo.setManageSdkAccount(chatListEntity.getSdkAccount());
        getConsultingVo.setIsEnd(serviceManageEntity.getIsEnd());
        getConsultingVo.setIsGreetings(serviceManageEntity.getIsGreetings());
        getConsultingVo.setAppointmentId(vo.getTreatmentId());

        return BaseResponse.success(getConsultingVo);
    }

    /**
     * 存取用户咨询的基本信息
     *
     * @param consultingVo
     * @return
     */
    @Override
    public BaseResponse<GetConsultingVo> saveConsultingInfo(ConsultingVo consultingVo) {
        //根据id查询入参
        ConsultingEntity entity = consultingMapper.selectById(consultingVo.getId());

        //个数+1
        if(null != consultingVo.getLabelId()){
            // Label counters are updated for the request's label ids before the row is saved, on
            // every call that carries labels.
            theLabelMapper.updateCountByIds(consultingVo.getLabelId());
        }

        //判断是否存在
        if(Objects.isNull(entity)){
            // With no existing row a new entity is used, so the update below relies on the id
            // copied from the request.
            entity = new ConsultingEntity();
        }

        // Spring's BeanUtils copies null values too, so any property left null in the request
        // overwrites the stored value.
        BeanUtils.copyProperties(consultingVo,entity);
        consultingMapper.updateById(entity);

        //更新该咨询对应的聊天列表记录
        chatListMapper.updateByConsultingIdAndState(consultingVo.getId(), entity.getUserName(),
                ChatListEnum.NEW_CONSULT.getValue(), 0, 1);
        // The executor runs the lookup and the goeasy push on another thread, so they can finish
        // after this method returns, and their failures do not change the response.
        taskExecutor.execute(()-> {
            ManageBaseVo consultingManageBaseVo = chatListMapper.selectManageBaseVo(consultingVo.getId());
            goeasyService.hideGoeasyPush(consultingManageBaseVo);
        });

        // The row is read again after the update so the response reflects what was stored.
        ConsultingEntity consultingEntity = consultingMapper.selectById(consultingVo.getId());

        //返回前端不能只返回TB里面的 内嵌一个chat实体
        GetConsultingVo getConsultingVo = new GetConsultingVo();
        ChatListEntity chatListEntity = chatListMapper.getBySessionId(consultingEntity.getSessionId());
        ManageBaseVo manageBaseVo = new ManageBaseVo();
        manageBaseVo.setAppCode(consultingEntity.getAppCode());
        manageBaseVo.setManageId(consultingEntity.getManageId());
        ServiceManageEntity consultingManageEntity = serviceManageMapper.getByManageIdAndAppCode(manageBaseVo);

        BeanUtils.copyProperties(consultingEntity, getConsultingVo);
        //赋值
        getConsultingVo.setManageSdkAccount(chatListEntity.getSdkAccount());
        getConsultingVo.setIsEnd(consultingManageEntity.getIsEnd());
        getConsultingVo.setAppointmentId(consultingEntity.getSessionId());
        if(null != chatListEntity.getTransferSessionId()){
            ManageBaseVo transferManageBaseVo = new ManageBaseVo();
            transferManageBaseVo.setAppCode(consultingEntity.getAppCode());
            transferManageBaseVo.setManageId(chatListEntity.getTransferManageId());
            ServiceManageEntity transferManageEntity = serviceManageMapper.getByManageIdAndAppCode(transferManageBaseVo);
            getConsultingVo.setIsGreetings(transferManageEntity.getIsGreetings());
        }else {
            getConsultingVo.setIsGreetings(consultingManageEntity.getIsGreetings());
        }
        if(null != consultingEntity.getLabelId()){
            getConsultingVo.setLabelName(theLabelMapper.getLabelNameByIds(consultingEntity.getLabelId()));
        }

        //向IM发送消息，创建并发送一个卡片消息给管理人员。
        ConsultingCardVo consultingCardVo = new ConsultingCardVo();
        consultingCardVo.setConsultingId(entity.getId());
        consultingCardVo.setBusinessCode("diseaseLabel");
        QueryHistoryAskVo queryHistoryAskVo = new QueryHistoryAskVo();
        queryHistoryAskVo.setLabelId(entity.getLabelId());
        queryHistoryAskVo.setGender(entity.getGender());
        queryHistoryAskVo.setAge(entity.getAge());
        if(StringUtils.isNotEmpty(entity.getLabelId())){
            List<String> labelNameByIds = theLabelMapper.getLabelNameByIds(entity.getLabelId());
            queryHistoryAskVo.setLabel(CollectionUtils.isEmpty(labelNameByIds) ?
                    null :StringUtils.join(labelNameByIds, ","));
        }
        queryHistoryAskVo.setQuestion(entity.getQuestion());
        queryHistoryAskVo.setImageUrl(entity.getImageUrl());
        consultingCardVo.setQueryHistoryAskVo(queryHistoryAskVo);

        log.info("=========咨询导诊IM保存卡片信息msgContent的参数==========:{}",JSON.toJSONString(consultingCardVo));
        ImChatVo imChatVo = new ImChatVo();
        imChatVo.setMsgType(1);
        imChatVo.setType(2);
        imChatVo.setSessionId(entity.getSessionId());
        //组装 consultingCardVo 进 msgContent 通过fastjson转为JSON字符串
        imChatVo.setMsgContent(JSON.toJSONString(consultingCardVo));
        log.info("=========咨询导诊IM保存患者卡片信息=========:{}",JSON.toJSONString(imChatVo));
        // The card is sent as message type 1 into the consultation's session, after the response
        // view is already built.
        imChatService.pushSingleMsg(imChatVo);

       return BaseResponse.success(getConsultingVo);
    }

    /**
     * 返回 [0, i) 范围内的随机下标
     * @param i
     * @return
     */
    public static int getIndex(Integer i){
        // Math.random is in [0,1), so for i = 5 a draw of 0.73 gives 3.65, which is floored to 3.
        // The result is always between 0 and i-1 for positive i, and 0 when i is 0.
        double num = Math.floor(Math.random() * i);
        return (int) num;
    }

    @Override
    public GetUserInfoResVo getUserInfoById(Long id) {
        GetUserInfoResVo getUserInfoResVo = new GetUserInfoResVo();
        ConsultingEntity consultingEntity = consultingMapper.selectById(id);
        // The row is copied into the response first. A missing id would fail at this copy, since
        // selectById's result is used directly.
        BeanUtils.copyProperties(consultingEntity,getUserInfoResVo);
        log.info("查询咨询者信息表consultingEntity:{}",consultingEntity.toString());
        // Label names are looked up and joined with commas only when the row has a labelId;
        // otherwise lableNames keeps its default.
        if(null != consultingEntity.getLabelId()){
            List<TheLabelEntity> labelListByIds = theLabelMapper.getLabelListByIds(consultingEntity.getLabelId());
            List<String> labelNameList = labelListByIds.stream().map(e -> e.getLabelName()).collect(Collectors.toList());
            String labelNames = String.join(",", labelNameList);
            getUserInfoResVo.setLableNames(labelNames);
        }
        return  getUserInfoResVo;
    }

    /**
     * 存入相应医生的医嘱
     *
     * @param updateMedicalAdviceReqVo
     */
    @Override
    public void updateMedicalAdvice(UpdateMedicalAdviceReqVo updateMedicalAdviceReqVo) {
        //首先修改关于医嘱的咨询信息
        consultingMapper.UpdateMedicalById(updateMedicalAdviceReqVo.getId(),
                updateMedicalAdviceReqVo.getMedicalAdvice());

        //在修改聊天管理的的医嘱
        String state = ChatListEnum.NEW_CONSULT.getValue().toString()+","+
                ChatListEnum.GOING_CONSULT.getValue().toString();
        // Both chat-list calls get the NEW_CONSULT and GOING_CONSULT values as one comma-joined
        // string, and the second call uses it to find the manager to credit.
        chatListMapper.updateByConsultingId(updateMedicalAdviceReqVo.getId(),
                updateMedicalAdviceReqVo.getMedicalAdvice(),state);
        //需要修改当前的管理人员参数 首先修改统计表
        ManageBaseVo manageBaseVo = chatListMapper.selectManageInfoVo(updateMedicalAdviceReqVo.getId() ,state);
        // replyCount runs before the count row is read. The stored advice count is a string, so it
        // is parsed, incremented by ADVICE_COUNT and written back; for example "4" becomes "5".
        replyCountService.replyCount(manageBaseVo);
        ReplyCountEntity replyCountEntity = replyCountMapper.selectReplyCount(manageBaseVo);
        Integer medicalAdviceCount = Integer.parseInt(replyCountEntity.getAdviceCount()) + ADVICE_COUNT;
        String  adviceCount = medicalAdviceCount .toString();
        replyCountMapper.updateAdviceCount(manageBaseVo.getAppCode(),manageBaseVo.getManageId(),adviceCount);
    }

    /**
     * 保存咨询者的性别
     *
     * @param id
     * @param gender
     * @return
     */
    @Override
    public BaseResponse saveConsultingGender(Long id, Integer gender) {
        //修改数据
        ConsultingEntity entity = consultingMapper.selectById(id);
        // Writes the gender and then pushes the next prompt, which asks the patient to describe
        // the question. Age and gender prompts chain the intake: saving age asks for gender, and
        // saving gender asks for the description.
        entity.setGender(gender);
        consultingMapper.updateById(entity);

        ImChatVo imChatVo = new ImChatVo();
        imChatVo.setMsgType(2);
        imChatVo.setType(2);
        imChatVo.setSessionId(entity.getSessionId());
        imChatVo.setMsgContent("现在您可以通过点击下方的问题描述入口对您咨询的问题进行详细描述，您也可以通过输入框直接输入您的问题。");
        imChatService.pushSingleMsg(imChatVo);
        return  BaseResponse.success();
    }

    /**
     * 保存咨询者的年龄
     *
     * @param id
     * @param age
     * @return
     */
    @Override
    public BaseResponse saveConsultingAge(Long id, String age) {
        //修改数据
        ConsultingEntity entity = consultingMapper.selectById(id);
        // Writes the age and then pushes a prompt asking for the patient's gender as a type 2
        // message.
        entity.setAge(age);
        consultingMapper.updateById(entity);

        ImChatVo imChatVo = new ImChatVo();
        imChatVo.setMsgType(2);
        imChatVo.setType(2);
        imChatVo.setSessionId(entity.getSessionId());
        imChatVo.setMsgContent("好的，那您的性别是？");
        imChatService.pushSingleMsg(imChatVo);
        return BaseResponse.success();
    }

    /**
     * 结束当前的咨询订单
     *
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse endConsulting(Long id, String channelSource) {
        //传入id 直接结束问诊订单即可，直接查询TB，改变chatList表当中的状态
        ConsultingEntity entity = consultingMapper.selectById(id);
        // The END state is set in memory but only written after the IM push. Because the method is
        // transactional, an exception from the push also rolls back the chat-list update below.
        entity.setChatState(ChatListEnum.END_CONSULT.getValue());
        //查询chatList表,新进（删除），  或者看情况修改 ，未开始 直接删除掉历史咨询记录，已经接受了的就不管
        ChatListEntity chatListById = chatListMapper.getChatListById(id);
        // A chat row still in state 0 is marked DEL_CONSULT, and one in GOING_CONSULT or
        // NEW_CONSULT is marked END_CONSULT. Rows in any other state are left unchanged, while the
        // consultation itself is ended in every case.
        if(chatListById.getState() == 0){
            chatListMapper.updateStateByConsultingId(ChatListEnum.DEL_CONSULT.getValue(),id);
        }else if(ChatListEnum.GOING_CONSULT.getValue().equals(chatListById.getState()) || ChatListEnum.NEW_CONSULT.getValue().equals(chatListById.getState())){
            //未开始，未结束
            chatListMapper.updateStateByConsultingId(ChatListEnum.END_CONSULT.getValue(),id);
        }

        //IM发送信息给患者告知结束了
        ImChatVo imChatVo = buildEndconsultMsg(entity.getSessionId(), TipsEnum.END_CONSULT.getDisplay());
        // The end notice goes to the consultation's session as a JSON text message built by
        // buildEndconsultMsg.
        imChatService.pushSingleMsg(imChatVo);

        consultingMapper.updateById(entity);

        return BaseResponse.success();
    }

    /**
     * Wraps plain text as a JSON object with businessCode "TEXT" and the text under "data", and
     * sends it as message type 2.
     */
    private ImChatVo buildEndconsultMsg(String sessionId, String text) {
        ImChatVo imChatVo = new ImChatVo();
        imChatVo.setSessionId(sessionId);
        imChatVo.setType(2);
        imChatVo.setMsgType(2);
        Map<String, Object> contentMap = new HashMap<>(16);
        contentMap.put("businessCode","TEXT");
        contentMap.put("data",text);
        String content = JSON.toJSONString(contentMap);
        imChatVo.setMsgContent(content);
        return imChatVo;
    }

    /**
     * 查询历史的咨询信息
     *
     * @param
     * @return
     */
    @Override
    public BaseResponse<List<QueryHistoryAskVo>> queryHistoryAsk(GetPatientChatVo getPatientChatVo) {
        List<QueryHistoryAskVo> queryHistoryAskVoList  = new ArrayList<>();

       log.info("查询历史的咨询记录:{}", JSON.toJSONString(getPatientChatVo));
       // The user id goes through String.valueOf, so a null id is passed to the mapper as the text
       // "null" rather than as null.
       List<ConsultingEntity> consultingEntityList  =  consultingMapper.queryHistoryAsk(getPatientChatVo.getAppCode(),
                String.valueOf(getPatientChatVo.getUserId()));

       // Each row is mapped by buildHistoryAskVo, and rows keep the order the mapper returns.
       consultingEntityList.stream().forEach(item -> queryHistoryAskVoList.add(buildHistoryAskVo(item)));
        return BaseResponse.success(queryHistoryAskVoList);
    }

    /**
     * Shared by queryHistoryAsk and getIsEndConsulting. The label stays null when the row has no
     * labelId or the lookup returns nothing, and createTime is formatted as "yyyy-MM-dd HH:mm" or
     * left null.
     */
    private QueryHistoryAskVo buildHistoryAskVo(ConsultingEntity item) {
           QueryHistoryAskVo queryHistoryAskVo = new QueryHistoryAskVo();
           List<String> labelNameByIds = new ArrayList<>();
           if(null != item.getLabelId()){
               labelNameByIds  = theLabelMapper.getLabelNameByIds(item.getLabelId());
           }
           queryHistoryAskVo.setLabelId(item.getLabelId());
           queryHistoryAskVo.setGender(item.getGender());
           queryHistoryAskVo.setAge(item.getAge());
           queryHistoryAskVo.setLabel(CollectionUtils.isEmpty(labelNameByIds) ?
                   null :StringUtils.join(labelNameByIds, ","));
           queryHistoryAskVo.setQuestion(item.getQuestion());
           queryHistoryAskVo.setImageUrl(item.getImageUrl());
           String stringDate = null;
           if(null != item.getCreateTime()){
               stringDate = DateUtil.getStringDate("yyyy-MM-dd HH:mm", item.getCreateTime());
           }
           queryHistoryAskVo.setCreateTime(stringDate);
           return queryHistoryAskVo;
    }

    /**
     * 我的病历：查询用户已结束的咨询
     *
     * @param reqVo
     * @return
     */
    @Override
    public BaseResponse<List<QueryHistoryAskVo>> getIsEndConsulting(GetIsEndConsultingByUserReqVo reqVo) {
        // Selects rows for this app and user that are in the END_CONSULT chat state with status
        // equal to 1, newest first, then maps them the same way as the history list.
        List<ConsultingEntity> consultingEntityList = consultingMapper.selectList(Wrappers.<ConsultingEntity>lambdaQuery()
                .eq(ConsultingEntity::getAppCode, reqVo.getAppCode())
                .eq(ConsultingEntity::getUserId, reqVo.getUserId())
                .eq(ConsultingEntity::getChatState, ChatListEnum.END_CONSULT.getValue())
                .eq(ConsultingEntity::getStatus, 1)
                .orderByDesc(ConsultingEntity::getCreateTime));
        return BaseResponse.success(consultingEntityList.stream().map(this::buildHistoryAskVo).collect(Collectors.toList()));
    }

    /**
     * 患者评价咨询单：保存评价并向聊天推送评价卡片
     *
     * @param reqVo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse evaluationConsulting(UserEvaluationConsultingReqVo reqVo) {
        // A missing consultation returns an error before anything is written.
        ConsultingEntity entity = consultingMapper.selectById(reqVo.getConsultingId());
        if (Objects.isNull(entity)) {
            return BaseResponse.error("当前咨询不存在");
        }
        List<Long> labelIdList = reqVo.getEvaluationLabelIdList();
        // Label names are joined with commas, or left null when no label ids are sent. The same
        // string is stored on the row and shown on the card.
        String labelNames = CollectionUtils.isEmpty(labelIdList) ? null
                : StringUtils.join(evaluationLabelMapper.selectNameByIds(labelIdList), ",");
        entity.setEvaluationStar(reqVo.getStarLevel());
        entity.setEvaluationContent(reqVo.getEvaluationContent());
        entity.setEvaluationLabelName(labelNames);
        entity.setEvaluationTime(new Date());
        consultingMapper.updateById(entity);
        // One join row is inserted per id in the list, so a repeated id yields repeated rows.
        // Earlier join rows for the consultation are not removed here.
        if (!CollectionUtils.isEmpty(labelIdList)) {
            for (Long labelId : labelIdList) {
                ConsultingEvaluationLabelEntity labelEntity = new ConsultingEvaluationLabelEntity();
                labelEntity.setConsultingId(entity.getId());
                labelEntity.setLabelId(labelId);
                labelEntity.setAppCode(entity.getAppCode());
                consultingEvaluationLabelMapper.insert(labelEntity);
            }
        }

        //向IM推送评价卡片
        QueryHistoryAskEvaluationVo evaluationVo = new QueryHistoryAskEvaluationVo();
        evaluationVo.setEvaluationLabelName(labelNames);
        evaluationVo.setEvaluationContent(reqVo.getEvaluationContent());
        evaluationVo.setStarLevel(reqVo.getStarLevel());
        ConsultingEvaluationCardVo cardVo = new ConsultingEvaluationCardVo();
        cardVo.setConsultingId(entity.getId());
        cardVo.setBusinessCode("diseaseEvaluationLabel");
        cardVo.setQueryHistoryAskEvaluationVo(evaluationVo);
        ImChatVo imChatVo = new ImChatVo();
        imChatVo.setMsgType(1);
        imChatVo.setType(1);
        imChatVo.setSessionId(entity.getSessionId());
        imChatVo.setMsgContent(JSON.toJSONString(cardVo));
        imChatService.pushSingleMsg(imChatVo);
        return BaseResponse.success();
    }

    /**
     * 查询当前用户是否完善咨询并获取咨询列表
     *
     * @param getPatientChatVo
     * @return
     */
    @Override
    public BaseResponse<QueryIsConsultingVo> queryIsConsulting(GetPatientChatVo getPatientChatVo) {
        //1.当前有没有管理人员在线
        List<ServiceManageEntity> list = serviceManageMapper.getByAppCodeAndOnlineState(getPatientChatVo.getType(), getPatientChatVo.getAppCode(), ServiceManageEnum.ONLINE_STATUS.getValue());
        QueryIsConsultingVo queryIsConsultingVo  =  new QueryIsConsultingVo();
        if(null == list || list.size() == 0){
            //如果没有直接返回数据
            return BaseResponse.success(queryIsConsultingVo);
        }
        queryIsConsultingVo.setExistManager(true);
        //2.查询是否有进行中的咨询
        ConsultingEntity consultingEntity = consultingMapper.getPatientChat(getPatientChatVo);

        //3.没有进行中的咨询时查询用户历史记录
        GetConsultingVo getConsultingVo = new GetConsultingVo();
        if(null != consultingEntity){
            queryIsConsultingVo.setExistConsulting(true);
        }else {
            consultingEntity =   consultingMapper.getPatientChatAllState(getPatientChatVo);
        }

        if(null != consultingEntity){
            ChatListEntity chatListEntity = chatListMapper.getBySessionId(consultingEntity.getSessionId());
            ManageBaseVo manageBaseVo = new ManageBaseVo();
            manageBaseVo.setAppCode(getPatientChatVo.getAppCode());
            manageBaseVo.setManageId(consultingEntity.getManageId());
            ServiceManageEntity consultingManageEntity = serviceManageMapper.getByManageIdAndAppCode(manageBaseVo);

            // Builds the same view as getPatientChatById's existing-consultation path. It is then
            // merged into the response by Spring's copyProperties, which copies only properties
            // both classes share.
            BeanUtils.copyProperties(consultingEntity, getConsultingVo);
            //赋值
            getConsultingVo.setManageSdkAccount(chatListEntity.getSdkAccount());
            getConsultingVo.setIsEnd(consultingManageEntity.getIsEnd());
            getConsultingVo.setAppointmentId(consultingEntity.getSessionId());
            if(null != chatListEntity.getTransferSessionId()){
                ManageBaseVo transferManageBaseVo = new ManageBaseVo();
                transferManageBaseVo.setAppCode(getPatientChatVo.getAppCode());
                transferManageBaseVo.setManageId(chatListEntity.getTransferManageId());
                ServiceManageEntity transferManageEntity = serviceManageMapper.getByManageIdAndAppCode(transferManageBaseVo);
                getConsultingVo.setIsGreetings(transferManageEntity.getIsGreetings());
            }else {
                getConsultingVo.setIsGreetings(consultingManageEntity.getIsGreetings());
            }
            if(null != consultingEntity.getLabelId()){
                getConsultingVo.setLabelName(theLabelMapper.getLabelNameByIds(consultingEntity.getLabelId()));
            }

            //进行诊疗信息合并
            BeanUtils.copyProperties(getConsultingVo, queryIsConsultingVo);
        }

       return BaseResponse.success(queryIsConsultingVo);
    }

    /**
     * 点击进入导诊页面之后调用的事件
     *
     * @param clickEventReqVo
     * @return
     */
    @Override
    public BaseResponse<ClickEventRespVo> clickEvent(ClickEventReqVo clickEventReqVo) {
        boolean showReddot = true;
        // The Redis value decides showReddot, and the flag logic below only applies when sendPort
        // equals 2.
        Integer val = redisUtil.get("zxdz_" + clickEventReqVo.getUserId());
        log.info("==============显示红点的redis的值============:{}",JSON.toJSONString(val));

        // showReddot is false only when the stored value is 1, click is null and sendPort is 2.
        if (null != val &&1== val && null == clickEventReqVo.getClick()&& clickEventReqVo.getSendPort().equals(2)){
            log.info("============如果是用户,没触发,展示红点==============");
            showReddot = false;
        }else if(null !=val && 1==val && Integer.valueOf(2).equals(clickEventReqVo.getClick())&& clickEventReqVo.getSendPort().equals(2)){
            // When the value is 1 and click is 2, the key is rewritten to 2 with an expiry
            // argument of 30*60 = 1800, so later calls fall through to the else branch.
            redisUtil.set("zxdz_" + clickEventReqVo.getUserId(),2,30*60);
            Integer integer = redisUtil.get("zxdz_" + clickEventReqVo.getUserId());
            log.info("=============如果是用户触发,不展示红点==============:{}",integer);
            showReddot = true;
        }else {
            log.info("=============redis失效或者患者已读，不展示任何东西==============");
            showReddot = true;
        }

        //返回用户最后一条聊天记录
        ClickEventRespVo resp = chatListMapper.getLastChatByUser(clickEventReqVo.getUserId());
        if(Objects.isNull(resp)){
            resp = new ClickEventRespVo();
        }
        resp.setShowReddot(showReddot);
        return BaseResponse.success(resp);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse remark(ConsultVo consultVo) {
        ConsultingEntity entity = consultingMapper.selectById(consultVo.getConsultId());
        // A missing row or a status other than 1 is reported as a nonexistent consultation, and
        // the remark is not written.
        if(Objects.isNull(entity)||1 != entity.getStatus()){
            //为空或者状态不对
            return BaseResponse.error("当前咨询不存在");
        }
        entity.setRemark(consultVo.getRemark());
        consultingMapper.updateById(entity);
        return BaseResponse.success();
    }
}
