/*
 * Exposes one endpoint, /wechat/pushTemplate, which forwards a WeChat template message request to
 * WechatPushService and returns that service's response unchanged.
 */
package com.tormeria.consulting.server.controller;

import com.tormeria.consulting.server.service.WechatPushService;
import com.tormeria.consulting.server.vo.PushTemplateReqVO;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName WechatPushController
 **/
@Api(tags = "微信消息推送")
@RestController
@RequestMapping("/wechat")
public class WechatPushController {

    @Autowired
    private WechatPushService wechatPushService;

    @PostMapping("/pushTemplate")
    @ApiOperation("微信消息模板推送")
    public BaseResponse pushTemplateMsg(@RequestBody @Validated PushTemplateReqVO template){
        return wechatPushService.pushTemplateMsg(template);
    }
}
