/*
 * Connects the consulting service to an external IM system through Feign clients, for sending
 * single-chat messages and reading chat history back. pushSingleMsg resolves a session id to a
 * consultation record and chooses sender and receiver accounts from that record's user and manager
 * ids. It then wraps the message with the session id and pushes it. pushDoctorCard and pushOrder
 * call it once per card. The three history queries each collect session ids from the chat list
 * table for a consulting id and fetch messages for all of them in one IM call. They pass the
 * result through processImsgData, which turns system messages into text and gathers picture
 * references. No state is kept between calls apart from the injected clients and mappers.
 */
package com.tormeria.consulting.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.consulting.server.mapper.ChatListMapper;
import com.tormeria.consulting.server.mapper.ConsultingMapper;
import com.tormeria.consulting.server.model.ChatListEntity;
import com.tormeria.consulting.server.model.ConsultingEntity;
import com.tormeria.consulting.server.service.ConsultingService;
import com.tormeria.consulting.server.service.ImChatService;
import com.tormeria.consulting.server.vo.GetUserInfoResVo;
import com.tormeria.consulting.server.vo.ImChatVo;
import com.tormeria.consulting.server.vo.ImDoctorChatVo;
import com.tormeria.consulting.server.vo.ImDoctorVo;
import com.tormeria.consulting.server.vo.ImMessageVO;
import com.tormeria.consulting.server.vo.ImOrderVo;
import com.tormeria.consulting.server.vo.ImPushVo;
import com.tormeria.consulting.server.vo.ManageMsgResultVO;
import com.tormeria.consulting.server.vo.MsgContentVo;
import com.tormeria.consulting.server.vo.MsgResultVO;
import com.tormeria.consulting.server.vo.NewPushSingleMsgDataVO;
import com.tormeria.consulting.server.vo.QueryImMsgReqVo;
import com.tormeria.consulting.server.vo.TextVo;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.feignClient.IMClient;
import com.tormeria.imforward.client.feignClient.IMPushMsgClient;
import com.tormeria.imforward.client.feignClient.IMSyncMsgClient;
import com.tormeria.imforward.client.vo.AccountVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginRspVO;
import com.tormeria.imforward.client.vo.IMSaveSessionReqVO;
import com.tormeria.imforward.client.vo.IMSingleMsgResultVO;
import com.tormeria.imforward.client.vo.PushSingleMsgDataVO;
import com.tormeria.imforward.client.vo.PushSingleMsgReqVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * IM 聊天业务
 *
 * @className: ImChatServiceImpl
 */
@Service
public class ImChatServiceImpl implements ImChatService {

    private static final Logger log = LoggerFactory.getLogger(ImChatServiceImpl.class);


    @Autowired
    private IMClient imClient;

    @Autowired
    private IMPushMsgClient imPushMsgClient;

    @Autowired
    private ConsultingMapper consultingMapper;

    @Autowired
    private IMSyncMsgClient imSyncMsgClient;

    @Autowired
    private ChatListMapper chatListMapper;

    @Autowired
    protected ConsultingService consultingService;


    /**
     * 功能描述：保存IM会话用于保存IM对话记录
     *
     * @return
     */
    @Override
    public BaseResponse createImChat(IMSaveSessionReqVO reqVO) {
        // Passed straight to the IM client with no checks or logging; its response is returned
        // unchanged.
        return imClient.saveIMSession(reqVO);
    }


    /**
     * 功能描述：查询IM登录信息
     *
     * @return
     */
    @Override
    public BaseResponse<IMQueryUserLoginRspVO> queryUserLogin(IMQueryUserLoginReqVO reqVO) {
        return imClient.queryUserLogin(reqVO);
    }

    /**
     * 功能描述：单聊接口
     *
     * @return
     */
    @Override
    public BaseResponse pushSingleMsg(ImChatVo vo) {
        //根据会话id查询咨询记录
        ConsultingEntity bySessionId;

        //如果是接诊前查询普通会话表
        ConsultingEntity consultingEntity = consultingMapper.getBySessionId(vo.getSessionId());
        // The ordinary consultation table is checked first, then the transfer table. The session
        // id must match one of them, or the message is not sent.
        if (null == consultingEntity) {
            //如果是接诊后查询转诊表
            bySessionId = consultingMapper.getByTransferSessionId(vo.getSessionId());
        } else {
            bySessionId = consultingEntity;
        }
        if (null == bySessionId) {
            return BaseResponse.error("消息发送失败");
        }
        //构造消息推送参数
        PushSingleMsgReqVO reqVO = new PushSingleMsgReqVO();
        List<PushSingleMsgDataVO> list = new ArrayList<>();
        PushSingleMsgDataVO dataVO = new PushSingleMsgDataVO();

        //修改MsgType发送类型
        if (vo.getMsgType()==1){
            // A msgType other than 1 or 2 leaves the action type unset, and the message is still
            // built and sent.
            dataVO.setActionType("system");//系统消息
        }else if (vo.getMsgType()==2){
            dataVO.setActionType("user");//用户消息
        }

        //发送方账户和接受方账户
        AccountVO fromAccountVO = new AccountVO();
        AccountVO toAccountVO = new AccountVO();

        //当type为1代表患者->客服，否则代表客服->患者
        if (vo.getType() == 1) {
            // Type 1 means patient to manager; every other value is treated as manager to patient.
            // Both branches call toString on userId and manageId, so the resolved record must
            // carry both ids.
            fromAccountVO.setAppCode("EHOS_PATIENT");
            fromAccountVO.setUserId(bySessionId.getUserId().toString());
            dataVO.setFromAccount(fromAccountVO);
            toAccountVO.setAppCode("EHOS_MANAGE");
            toAccountVO.setUserId(bySessionId.getManageId().toString());
            dataVO.setToAccount(toAccountVO);
        } else {
            fromAccountVO.setAppCode("EHOS_MANAGE");
            fromAccountVO.setUserId(bySessionId.getManageId().toString());
            dataVO.setFromAccount(fromAccountVO);
            toAccountVO.setAppCode("EHOS_PATIENT");
            toAccountVO.setUserId(bySessionId.getUserId().toString());
            dataVO.setToAccount(toAccountVO);
        }
        dataVO.setMessage(vo.getMsgContent());
        // The sync flag is the fixed value 1000 for every single-chat push.
        dataVO.setSyncFlag(1000L);
        // 消息体中带上appointmentId
        NewPushSingleMsgDataVO newDataVo = new NewPushSingleMsgDataVO();
        // Order matters here. The copy takes the fields dataVO holds at this point, and only
        // afterwards is dataVO's message replaced by the serialized wrapper.
        BeanUtils.copyProperties(dataVO, newDataVo);
        newDataVo.setAppointmentId(vo.getSessionId());
        // The message pushed is therefore the JSON form of the extended VO, including
        // appointmentId set to the session id, rather than the bare content.
        dataVO.setMessage(JSONObject.toJSONString(newDataVo));

        list.add(dataVO);
        reqVO.setMsgData(list);
        // The session id is also the unique id of the push request and the appointment id inside
        // the message.
        reqVO.setUniqueId(vo.getSessionId());
        reqVO.setBusiCode("zxdz");
        log.info("=======【单聊】推送IM消息入参=======:{}", JSON.toJSONString(reqVO));
        BaseResponse baseResponse = imPushMsgClient.pushSingleMsg(reqVO);
        log.info("========【单聊】推送IM消息出参======:{}", JSON.toJSONString(baseResponse));
        // Only a response whose code is exactly "1" counts as sent. A null response and every
        // other code both return the same generic error.
        if (null != baseResponse && baseResponse.getCode().equals("1")) {
            log.info("========【单聊】推送IM消息调用成功======:{}", baseResponse);
            return BaseResponse.success();
        }
        log.info("========【单聊】推送IM消息调用失败======:{}", baseResponse);
        return BaseResponse.error("消息发送失败");
    }

    /**
     * 功能描述：查询IM消息记录
     *
     * @return
     */
    @Override
    public BaseResponse<ManageMsgResultVO> queryImMsg(QueryImMsgReqVo reqVO) {
        ManageMsgResultVO manageMsgResultVO = new ManageMsgResultVO();
        List<MsgResultVO> result = new ArrayList<>();
        List<GetUserInfoResVo> getUserInfoResVoList = new ArrayList<>();
        // Session ids come from chat list rows for the consulting id; one IM query then asks for
        // messages under all of them at once.
        List<ChatListEntity> chatListEntityList = chatListMapper.queryPatientChatList(reqVO.getConsutingId());
        List<String> sessionIdList = chatListEntityList.stream().map(ChatListEntity::getSessionId).collect(Collectors.toList());
        // The caller's request object is modified: its appointment id list is replaced with these
        // session ids.
        reqVO.setAppointmentId(sessionIdList);
        log.info("==========查询历史聊天记录,调用IM入参===========:{}", JSON.toJSONString(reqVO));
        BaseResponse<List<IMSingleMsgResultVO>> baseResponse = imSyncMsgClient.queryImMsg(reqVO);
        // If the IM call fails or returns no messages, an empty ManageMsgResultVO is still
        // returned as success, with no user info attached.
        if (baseResponse.isSuccess() && !CollectionUtils.isEmpty(baseResponse.getData())) {
            List<IMSingleMsgResultVO> singleMsgList = baseResponse.getData();
            ImMessageVO imMessage = processImsgData(singleMsgList);
            result = imMessage.getMsgResult();
            manageMsgResultVO.setMsgResultVOList(result);
            manageMsgResultVO.setPictureList(imMessage.getPictureList());

            // The 0 start value, together with the skip, collapses only consecutive rows that
            // share a consulting id. For example, ids 5, 5, 7, 5 load user info for 5, 7 and then
            // 5 again. The row order from queryPatientChatList therefore decides whether
            // duplicates appear.
            Long consultingId = 0L;
            for (ChatListEntity chatListEntity : chatListEntityList) {
                if (chatListEntity.getConsultingId().longValue() == consultingId.longValue()) {
                    continue;
                } else {
                    consultingId = chatListEntity.getConsultingId();
                    GetUserInfoResVo getUserInfoResVo = consultingService.getUserInfoById(consultingId);
                    getUserInfoResVoList.add(getUserInfoResVo);
                }
            }
            manageMsgResultVO.setGetUserInfoResVoList(getUserInfoResVoList);
            return BaseResponse.success(manageMsgResultVO);
        }
        return BaseResponse.success(manageMsgResultVO);

    }

    /**
     * 功能描述：查询IM消息记录
     *
     * @return
     */
    @Override
    public BaseResponse<List<MsgResultVO>> queryPatientImMsg(QueryImMsgReqVo reqVO) {
        // Uses the same lookup as queryImMsg but returns only the processed messages, without
        // pictures or user info. An empty list is returned as success when nothing comes back.
        List<MsgResultVO> result = new ArrayList<>();
        List<ChatListEntity> chatListEntityList = chatListMapper.queryPatientChatList(reqVO.getConsutingId());
        List<String> sessionIdList = chatListEntityList.stream().map(ChatListEntity::getSessionId).collect(Collectors.toList());
        reqVO.setAppointmentId(sessionIdList);
        log.info("==========查询历史聊天记录,调用IM入参===========:{}", JSON.toJSONString(reqVO));
        BaseResponse<List<IMSingleMsgResultVO>> baseResponse = imSyncMsgClient.queryImMsg(reqVO);
        if (baseResponse.isSuccess() && !CollectionUtils.isEmpty(baseResponse.getData())) {
            List<IMSingleMsgResultVO> singleMsgList = baseResponse.getData();
            ImMessageVO imMessage = processImsgData(singleMsgList);
            result = imMessage.getMsgResult();
            return BaseResponse.success(result);
        }
        return BaseResponse.success(result);

    }

    /**
     * 功能描述：外部调用推送医生接口
     *
     * @return
     */
    @Override
    public BaseResponse pushDoctorCard(ImDoctorChatVo imDoctorVo) {
        List<ImDoctorVo> doctorList = imDoctorVo.getDoctorList();
        ImChatVo imChatVo = new ImChatVo();
        // One ImChatVo, filled with the properties it shares with the request, is reused for every
        // doctor; only its content changes on each pass.
        BeanUtils.copyProperties(imDoctorVo, imChatVo);
        doctorList.stream().forEach(doctorVo -> {
            Map<String, Object> doctorMapVo = new HashMap<>(16);
            doctorMapVo.put("businessCode", "DOCTOR");
            doctorMapVo.put("data", doctorVo);
            // Each card is sent as JSON of the form {businessCode: DOCTOR, data: doctor}, with one
            // push per doctor.
            String content = JSON.toJSONString(doctorMapVo);
            imChatVo.setMsgContent(content);
            // A failed push is only logged; the loop goes on, and the method returns success
            // whatever the individual results.
            BaseResponse baseResponse = pushSingleMsg(imChatVo);
            log.info("医生{},推送结果{}", doctorVo.getName(), baseResponse.getMsg());
        });
        return BaseResponse.success();
    }

    /**
     * 功能描述：外部调用推送订单接口
     *
     * @return
     */
    @Override
    public BaseResponse pushOrder(ImPushVo<ImOrderVo> imPushVo) {
        List<ImOrderVo> orderList = imPushVo.getPushList();
        ImChatVo imChatVo = new ImChatVo();
        BeanUtils.copyProperties(imPushVo, imChatVo);
        orderList.stream().forEach(order -> {
            Map<String, Object> doctorMapVo = new HashMap<>(16);
            // Built the same way as the doctor card, but businessCode is ORDER and data is the
            // order.
            doctorMapVo.put("businessCode", "ORDER");
            doctorMapVo.put("data", order);
            String content = JSON.toJSONString(doctorMapVo);
            imChatVo.setMsgContent(content);
            BaseResponse baseResponse = pushSingleMsg(imChatVo);
            log.info("项目{},推送结果{}", order.getProjectName(), baseResponse.getMsg());
        });
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<ImMessageVO> queryImMsgToUserByConsulting(QueryImMsgReqVo reqVO) {
        // Unlike the two queries above, session ids come from getByConsultingId. The full
        // ImMessageVO, pictures included, is returned, and an empty one is returned when nothing
        // is found.
        List<ChatListEntity> chatListEntityList = chatListMapper.getByConsultingId(reqVO.getConsutingId());
        List<String> sessionIdList = chatListEntityList.stream().map(ChatListEntity::getSessionId).collect(Collectors.toList());
        reqVO.setAppointmentId(sessionIdList);
        log.info("==========查询历史聊天记录,调用IM入参===========:{}", JSON.toJSONString(reqVO));
        BaseResponse<List<IMSingleMsgResultVO>> baseResponse = imSyncMsgClient.queryImMsg(reqVO);
        if (baseResponse.isSuccess() && !CollectionUtils.isEmpty(baseResponse.getData())) {
            List<IMSingleMsgResultVO> singleMsgList = baseResponse.getData();
            ImMessageVO imMessage = processImsgData(singleMsgList);
            return BaseResponse.success(imMessage);
        }
        return BaseResponse.success(new ImMessageVO());
    }

    /**
     * 功能描述：处理IM查询返回的图片及会话记录数据
     *
     * @return
     */
    private ImMessageVO processImsgData(List<IMSingleMsgResultVO> singleMsgList) {
        // Results are appended through getMsgResult and getPictureList, so ImMessageVO must create
        // both lists itself.
        ImMessageVO imMessage = new ImMessageVO();
        singleMsgList.forEach(singleMsg -> {
            log.info("当前消息{}", JSON.toJSONString(singleMsg));
            //判断是否为系统消息，系统消息需特殊处理
            if (singleMsg.getMsgType().equals("system")) {
                MsgResultVO<MsgContentVo> msgResultVO = new MsgResultVO<>();
                BeanUtils.copyProperties(singleMsg, msgResultVO);

                TextVo textVo = new TextVo();
                // System content must be a JSON object. From it, the message field and the data
                // object are read.
                JSONObject messageJsonObj = JSONObject.parseObject(singleMsg.getMsgContent());
                String message = messageJsonObj.getString("message");
                JSONObject dataObj = messageJsonObj.getJSONObject("data");
                // data.text is used only when message is empty and data exists. Otherwise message
                // becomes the text, unless it parses as a ChatListEntity with an id, in which case
                // the text stays unset. Example: {"message":"","data":{"text":"hello"}} yields
                // hello.
                if (StringUtils.isEmpty(message) && dataObj != null) {
                    String content = dataObj.getString("text");
                    textVo.setText(content);
                } else {
                    if (!isChatListEntity(message)) {
                        textVo.setText(message);
                        // A text containing diseaseLabel is also tagged with businessCode
                        // diseaseLabel, so the caller can render it as a card.
                        if (message != null && message.contains("diseaseLabel")){
                            log.info("包含卡片则businessCode返回diseaseLabel:{}",message);
                            msgResultVO.setBusinessCode("diseaseLabel");
                        }
                    }
                }
                MsgContentVo msgContentVo = new MsgContentVo(textVo);
                msgResultVO.setMsgContent(msgContentVo);
                imMessage.getMsgResult().add(msgResultVO);

            } else {
                MsgResultVO<String> msgResultVO = new MsgResultVO<>();
                BeanUtils.copyProperties(singleMsg, msgResultVO);
                // Non-system messages keep their content as a plain string, typed
                // MsgResultVO<String>.
                msgResultVO.setMsgContent(singleMsg.getMsgContent());
                imMessage.getMsgResult().add(msgResultVO);
                //如果是图片，加入图片列表中
                if ("PICTURE".equals(singleMsg.getMsgType())) {
                    // PICTURE content is itself the image reference; TEXT content is searched for
                    // an embedded report image card.
                    dealPicture(singleMsg.getMsgContent(), imMessage.getPictureList());
                } else if ("TEXT".equals(singleMsg.getMsgType())) {
                    //如果是富文本，则获取富文本中的图片内容，判断REPORTEXPLAIN_IMG标识
                    dealReportPicture(singleMsg.getMsgContent(), imMessage.getPictureList());
                }
            }
        });
        return imMessage;
    }

    /**
     * 功能描述：处理内容
     */
    private void dealReportPicture(String msgContentStr, List<String> result) {
        log.info("内容解析结果{}", msgContentStr);
        // Content is parsed in two layers: an outer JSON object whose message field is itself a
        // JSON object. If either layer is not a JSON object, the search ends quietly.
        if (!isJsonObject(msgContentStr)) {
            return;
        }
        //内容转成json
        JSONObject msgContentJsonObj = JSONObject.parseObject(msgContentStr);
        String messageStr = msgContentJsonObj.getString("message");
        //判断内容是否为空或为json
        if (!isJsonObject(messageStr)) {
            return;
        }
        JSONObject messageJsonObj = JSONObject.parseObject(messageStr);
        // Only REPORTEXPLAIN_IMG cards contribute. Their reportAttache is a JSON string array, so
        // ["a.png","b.png"] adds both entries to the picture list.
        if ("REPORTEXPLAIN_IMG".equals(messageJsonObj.getString("businessCode"))) {
            JSONObject dataObj = messageJsonObj.getJSONObject("data");
            String reportAttache = dataObj.getString("reportAttache");
            List<String> imageList = JSONArray.parseArray(reportAttache, String.class);
            if (!CollectionUtils.isEmpty(imageList)) {
                result.addAll(imageList);
            }
        }
    }

    /**
     * 功能描述：处理图片
     */
    private void dealPicture(String msgContentStr, List<String> result) {
        // Null or empty content is skipped, so each entry added to the picture list is non-empty.
        if (!StringUtils.isEmpty(msgContentStr)) {
            result.add(msgContentStr);
        }
    }


    /**
     * 功能描述：判断字符串是否为json，空内容视为非json
     *
     * @return
     */
    private boolean isJsonObject(String content) {
        // A null parse result and a parse exception both mean false, so callers can pass any
        // string without a try block.
        try {
            if (JSONObject.parseObject(content) == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 功能描述：判断字符串是否为IM消息类
     *
     * @return
     */
    private boolean isChatListEntity(String message) {
        try {
            // A message counts as a chat list record only when it binds to ChatListEntity with a
            // non-null id. processImsgData gives such messages no text.
            ChatListEntity entity = JSONObject.parseObject(message, ChatListEntity.class);
            if (null == entity || null == entity.getId()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }



}
