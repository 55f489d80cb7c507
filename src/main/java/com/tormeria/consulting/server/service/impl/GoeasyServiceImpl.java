/*
 * Sends a real-time push notification to one manager by posting JSON to the push endpoint
 * configured in ProjProperties. Each public method builds a GoeasyPushMsgWithUserIdReqVo with the
 * recipient manager id, an outer busiCode constant, and a body. The body is itself a JSON string
 * of a three-entry map: busiCode, content and type. pushGoeasyMsgByUserId performs the HTTP call
 * and parses the reply, returning null on any exception. Callers treat null and a non-success
 * reply the same way: they only log it, so nothing is thrown back to them or retried.
 */
package com.tormeria.consulting.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.consulting.server.common.properties.ProjProperties;
import com.tormeria.consulting.server.mapper.ServiceManageMapper;
import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.service.GoeasyService;
import com.tormeria.consulting.server.vo.GoeasyPushMsgWithUserIdReqVo;
import com.tormeria.consulting.server.vo.GoeasyVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoeasyServiceImpl implements GoeasyService {

    private static final Logger log = LoggerFactory.getLogger(GoeasyServiceImpl.class);

    /**
     * Supplies the push endpoint URL, read again on every send.
     */
    @Autowired
    private ProjProperties projProperties;

    @Autowired
    private ServiceManageMapper serviceManageMapper;

    /**
     * 【转发】接口推送 goeasy 消息
     */
    public static final String RELAY_GOEASY_PUSH = "consulting_service_relay";

    /**
     * 【隐藏】接口推送 goeasy 消息
     */
    public static final String HIDE_GOEASY_PUSH = "consulting_service_hide";

    /**
     * 推送Goeasy消息，失败时返回null
     */
    private BaseResponse<?> pushGoeasyMsgByUserId(GoeasyPushMsgWithUserIdReqVo goeasyPushMsgWithUserIdReqVo) {
        // Any failure lands in the catch and yields null: connection errors, an unparsable reply
        // body, or a failed conversion. Null therefore means the outcome is unknown, not only that
        // the server refused the push.
        try {
            String body = HttpKit.jsonPost(projProperties.getGoeasyPushCalls(), JSON.toJSONString(goeasyPushMsgWithUserIdReqVo));
            // The reply is parsed to a JSONObject first and then bound to the raw BaseResponse
            // class, so its data payload stays untyped.
            BaseResponse<?> baseResponse = JSONObject.toJavaObject(JSONObject.parseObject(body), BaseResponse.class);
            log.info("=====goeasy推送返回值baseResponse======:{} " + JSON.toJSONString(baseResponse));
            return baseResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * goeasy 消息推送专用接口：给转发管理员推送消息
     *
     * @param goeasyVo
     * @param serviceManageEntity
     * @param msgContent
     */
    @Override
    public void relayGoeasyPush(GoeasyVo goeasyVo, ServiceManageEntity serviceManageEntity, String msgContent) {
        GoeasyPushMsgWithUserIdReqVo goeasyPushMsgWithUserIdReqVo = new GoeasyPushMsgWithUserIdReqVo();
        // The manage id from GoeasyVo is used as the recipient id directly; the other two pushes
        // convert their id with String.valueOf.
        goeasyPushMsgWithUserIdReqVo.setUserId(goeasyVo.getManageId());
        goeasyPushMsgWithUserIdReqVo.setBusiCode(RELAY_GOEASY_PUSH);
        // The map is serialized and stored as a string field, so the request carries JSON nested
        // inside JSON. Its inner busiCode zf is separate from the outer RELAY_GOEASY_PUSH code.
        Map<String, String> map = new HashMap<>();
        map.put("busiCode", "zf");
        map.put("content", msgContent);
        map.put("type", "zxdz");
        String body = JSON.toJSONString(map);
        goeasyPushMsgWithUserIdReqVo.setBody(body);
        log.info("转发给管理员推送入参goeasyPushMsgWithUserIdReqVo:" + goeasyPushMsgWithUserIdReqVo.toString());
        BaseResponse<?> baseResponse = pushGoeasyMsgByUserId(goeasyPushMsgWithUserIdReqVo);
        log.info("========转发goeasy推送返回值baseResponse====== :{}", JSON.toJSONString(baseResponse));
        // Null covers every exception from the helper, so a failed push is logged but never
        // interrupts the caller.
        if (baseResponse == null || !baseResponse.isSuccess()) {
            log.info("转发给管理员推送goeasy推送失败:" + baseResponse);
        }
    }

    /**
     * goeasy 消息推送专用接口：给随机分配用户的管理员推送消息
     *
     * @param manageBaseVo
     */
    @Override
    public void hideGoeasyPush(ManageBaseVo manageBaseVo) {
        GoeasyPushMsgWithUserIdReqVo goeasyPushMsgWithUserIdReqVo = new GoeasyPushMsgWithUserIdReqVo();
        goeasyPushMsgWithUserIdReqVo.setUserId(String.valueOf(manageBaseVo.getManageId()));
        // The outer busiCode is shared with grabGoeasyPush, so receivers tell the two apart only
        // by the inner busiCode.
        goeasyPushMsgWithUserIdReqVo.setBusiCode(HIDE_GOEASY_PUSH);
        Map<String, String> map = new HashMap<>();
        // Fixed notice text telling the manager that a new consulting user has sent a message.
        String content = "收到新咨询用户消息";
        // Inner busiCode xzz marks this notice, while type zxdz is the same value used by all
        // three pushes.
        map.put("busiCode", "xzz");
        map.put("content", content);
        map.put("type", "zxdz");
        String body = JSON.toJSONString(map);
        goeasyPushMsgWithUserIdReqVo.setBody(body);
        log.info("随机分配用户给管理员推送入参goeasyPushMsgWithUserIdReqVo:" + goeasyPushMsgWithUserIdReqVo.toString());
        BaseResponse<?> baseResponse = pushGoeasyMsgByUserId(goeasyPushMsgWithUserIdReqVo);
        log.info("baseResponse :{}", baseResponse);
        if (baseResponse == null || !baseResponse.isSuccess()) {
            log.info("随机分配用户给管理员goeasy推送失败:" + baseResponse);
        }
    }

    /**
     * goeasy 消息推送专用接口：给抢单管理者推送消息
     *
     * @param manageBaseVo
     */
    @Override
    public void grabGoeasyPush(ManageBaseVo manageBaseVo) {
        GoeasyPushMsgWithUserIdReqVo goeasyPushMsgWithUserIdReqVo = new GoeasyPushMsgWithUserIdReqVo();
        goeasyPushMsgWithUserIdReqVo.setUserId(String.valueOf(manageBaseVo.getManageId()));
        // Same outer constant as hideGoeasyPush; the inner busiCode qd below is what identifies a
        // grab notice.
        goeasyPushMsgWithUserIdReqVo.setBusiCode(HIDE_GOEASY_PUSH);
        Map<String, String> map = new HashMap<>();
        // No text is sent; the notice is recognised by its inner busiCode alone.
        String content = "";
        map.put("busiCode", "qd");
        map.put("content", content);
        map.put("type", "zxdz");
        String body = JSON.toJSONString(map);
        goeasyPushMsgWithUserIdReqVo.setBody(body);
        log.info("随机分配用户给管理员推送入参goeasyPushMsgWithUserIdReqVo:" + goeasyPushMsgWithUserIdReqVo.toString());
        BaseResponse<?> baseResponse = pushGoeasyMsgByUserId(goeasyPushMsgWithUserIdReqVo);
        log.info("baseResponse :{}", baseResponse);
        if (baseResponse == null || !baseResponse.isSuccess()) {
            log.info("随机分配用户给管理员goeasy推送失败:" + baseResponse);
        }
    }



}
