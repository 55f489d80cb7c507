/*
 * Sends IM messages through ImChatService under imChat: plain single-chat messages, doctor cards
 * and order pushes. Each payload is bound from the JSON body, and the service's response is
 * returned unchanged. Only the doctor-card and order bodies are bean-validated first.
 */
package com.tormeria.consulting.server.controller;

import com.tormeria.consulting.server.service.ImChatService;
import com.tormeria.consulting.server.vo.ImChatVo;
import com.tormeria.consulting.server.vo.ImDoctorChatVo;
import com.tormeria.consulting.server.vo.ImOrderVo;
import com.tormeria.consulting.server.vo.ImPushVo;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * im聊天接口
 *
 */
@RestController
@RequestMapping("imChat")
@Api(tags = "im聊天接口")
public class ImChatController {

    private static final Logger log = LoggerFactory.getLogger(ImChatController.class);

    @Autowired
    private ImChatService imChatService;

    @PostMapping("pushSingleMsg")
    @ApiOperation("发送单聊消息")
    public BaseResponse pushSingleMsg( @RequestBody ImChatVo imChatVo) {
        // ImChatVo is not validated here, so any checks on its fields are left to the service.
        return imChatService.pushSingleMsg(imChatVo);
    }

    @PostMapping("/pushDoctorCard")
    @ApiOperation("医生名片推送")
    public BaseResponse pushDoctorCard(@RequestBody @Validated ImDoctorChatVo imDoctorVo) {
        return imChatService.pushDoctorCard(imDoctorVo);
    }

    @PostMapping("/pushOrder")
    @ApiOperation("订单推送")
    public BaseResponse pushOrder(@RequestBody @Validated ImPushVo<ImOrderVo> imPushVo) {
        // Spring reads the body using the declared generic type, so Jackson builds ImPushVo with
        // an ImOrderVo payload rather than a generic map.
        return imChatService.pushOrder(imPushVo);
    }

}
