/*
 * Handles chat-forward events by sending a GoEasy notice and IM messages about the transfer. The
 * bean registers itself with EventManager once its dependencies are injected. After that, pushMsg
 * runs on the event bus's executor threads whenever a ChatForwardEvent is posted. Each event
 * carries the consulting record, the original chat list entry and a new entry. The handler looks
 * up a service configuration, builds a notice text and pushes it, then sends two or three IM
 * messages into the original entry's session.
 */
package com.tormeria.consulting.server.listener;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.consulting.server.common.enums.TipsEnum;
import com.tormeria.consulting.server.listener.event.ChatForwardEvent;
import com.tormeria.consulting.server.mapper.ServiceManageMapper;
import com.tormeria.consulting.server.model.ChatListEntity;
import com.tormeria.consulting.server.model.ConsultingEntity;
import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.service.GoeasyService;
import com.tormeria.consulting.server.service.ImChatService;
import com.tormeria.consulting.server.vo.GoeasyVo;
import com.tormeria.consulting.server.vo.ImChatVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.framework.response.BaseResponse;
import com.google.common.eventbus.Subscribe;

import java.text.MessageFormat;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName ChatForwardListener
 **/
@Service
public class ChatForwardListener implements InitializingBean {

    private static final Logger log = LoggerFactory.getLogger(ChatForwardListener.class);

    @Autowired
    private EventManager eventManager;

    @Autowired
    private GoeasyService goeasyService;

    @Autowired
    private ServiceManageMapper serviceManageMapper;

    @Autowired
    private ImChatService imChatService;

    @Subscribe
    public void pushMsg(ChatForwardEvent event){
        ConsultingEntity consultingEntity = event.getConsultingEntity();
        ChatListEntity newChatListEntity = event.getNewChatListEntity();
        GoeasyVo goeasyVo = new GoeasyVo(newChatListEntity.getAppCode(),newChatListEntity.getManageId(),newChatListEntity.getTransferManageId());
        // The lookup key is the new entry's transferManageId with its app code, not its manageId.
        ManageBaseVo manageBaseVo = new ManageBaseVo(goeasyVo.getTransferManageId(),goeasyVo.getAppCode());
        ChatListEntity chatListEntity = event.getChatListEntity();
        // getManageName is called on this result below with no null check, so the lookup must find
        // a row for the event to be handled.
        ServiceManageEntity serviceManageEntity = serviceManageMapper.getByManageIdAndAppCode(manageBaseVo);
        String userName;
        // The consulting remark takes priority as the display name, and a null or empty remark
        // falls back to the chat list's user name; for example, a remark of "" gives the user
        // name.
        if (StringUtils.isEmpty(consultingEntity.getRemark())){
            userName = chatListEntity.getUserName();
        }else {
            userName = consultingEntity.getRemark();
        }
        // MessageFormat fills the tip template's placeholders with the manage name as argument 0
        // and the chosen display name as argument 1.
        String content = MessageFormat.format(TipsEnum.PUSH_FORWARD_INFO.getDisplay(),serviceManageEntity.getManageName(),userName);
        //goeasy 推送通知
        goeasyService.relayGoeasyPush(goeasyVo,serviceManageEntity,content);
        //im 信息推送
        ImChatVo imChatVo = new ImChatVo();
        // One ImChatVo is reused for every IM push below, so the msgType and sessionId set here
        // carry over and only type and content change between sends.
        imChatVo.setMsgType(1);
        imChatVo.setType(2);
        imChatVo.setSessionId(chatListEntity.getSessionId());

        //推送转发记录
        imChatVo.setMsgContent(JSONObject.toJSONString(newChatListEntity));
        // Only this first push's response is logged; the results of the later pushes are
        // discarded.
        BaseResponse imMsgResponse = imChatService.pushSingleMsg(imChatVo);
        log.info("推送IM结果：{}", JSONObject.toJSONString(imMsgResponse));

        //推送转发提示
        imChatVo.setType(1);
        imChatVo.setMsgContent("\""+ serviceManageEntity.getManageName()+"\"给您转诊的咨询");
        imChatService.pushSingleMsg(imChatVo);

        // The remark message is sent only when the new entry has a non-empty transfer remark, so
        // each event produces either two or three IM messages.
        if (StringUtils.isNotEmpty(newChatListEntity.getTransferRemark())){
            imChatVo.setMsgContent("备注："+newChatListEntity.getTransferRemark());
            imChatService.pushSingleMsg(imChatVo);
        }
    }



    @Override
    public void afterPropertiesSet() throws Exception {
        // Registering here guarantees eventManager is already injected; without this call pushMsg
        // would never receive posted events.
        eventManager.register(this);
    }

}
