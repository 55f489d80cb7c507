/*
 * Passes a template-message request field by field to WechatPostService.pushTemplate and returns
 * success once that call returns; any exception it throws propagates instead of a response.
 */
package com.tormeria.consulting.server.service.impl;

import com.tormeria.consulting.server.service.WechatPushService;
import com.tormeria.consulting.server.vo.PushTemplateReqVO;
import com.tormeria.consulting.server.wechat.WechatPostService;
import com.tormeria.framework.response.BaseResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 微信模板消息推送
 */
@Service
public class WechatPushServiceImpl implements WechatPushService {

    @Autowired
    private WechatPostService wechatPostService;

    @Override
    public BaseResponse pushTemplateMsg(PushTemplateReqVO reqVO) {
        wechatPostService.pushTemplate(reqVO.getAppCode(), reqVO.getUserId(), reqVO.getTemplateId(), reqVO.getTemplateParam());
        return BaseResponse.success();
    }
}
