/*
 * Records reply-count statistics through POST /replyCount/updateReplyCount. It hands the body to
 * ReplyCountService and answers with a plain success response.
 */
package com.tormeria.consulting.server.controller;

import com.tormeria.consulting.server.service.ReplyCountService;
import com.tormeria.consulting.server.vo.UpdateReplyCountReqVo;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/replyCount")
@Api(tags = "回复计数表接口")
public class ReplyCountController {

    private static final Logger log = LoggerFactory.getLogger(ReplyCountController.class);

    @Autowired
    private ReplyCountService replyCountService;

    @PostMapping("/updateReplyCount")
    @ApiOperation("回复次数统计")
    public BaseResponse updateReplyCount(@RequestBody UpdateReplyCountReqVo updateReplyCountReqVo) {
        // The service returns nothing, so the following success is sent only after it returns
        // normally. If it throws, the request fails with that exception instead.
        replyCountService.updateReplyCount(updateReplyCountReqVo);
        return BaseResponse.success();
    }
}
