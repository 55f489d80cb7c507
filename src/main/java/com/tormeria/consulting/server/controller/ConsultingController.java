/*
 * Exposes the consulting-order HTTP API under /consulting. Each handler turns one request into a
 * single call on ConsultingService or, for chat-history queries, on ImChatService. The two
 * injected services are the only shared members, and no handler keeps state or needs another to
 * run first. Most handlers return the service's BaseResponse unchanged, while getUserInfoById and
 * updateMedicalAdvice build the success response here. Bodies marked @Validated pass bean
 * validation before the service sees them; the other bodies reach the service unchecked.
 */
package com.tormeria.consulting.server.controller;

import com.tormeria.consulting.server.service.ConsultingService;
import com.tormeria.consulting.server.service.ImChatService;
import com.tormeria.consulting.server.vo.ClickEventReqVo;
import com.tormeria.consulting.server.vo.ClickEventRespVo;
import com.tormeria.consulting.server.vo.ConsultVo;
import com.tormeria.consulting.server.vo.ConsultingVo;
import com.tormeria.consulting.server.vo.GetConsultingVo;
import com.tormeria.consulting.server.vo.GetIsEndConsultingByUserReqVo;
import com.tormeria.consulting.server.vo.GetPatientChatVo;
import com.tormeria.consulting.server.vo.GetUserInfoResVo;
import com.tormeria.consulting.server.vo.ImMessageVO;
import com.tormeria.consulting.server.vo.ManageMsgResultVO;
import com.tormeria.consulting.server.vo.MsgResultVO;
import com.tormeria.consulting.server.vo.QueryHistoryAskVo;
import com.tormeria.consulting.server.vo.QueryImMsgReqVo;
import com.tormeria.consulting.server.vo.QueryIsConsultingVo;
import com.tormeria.consulting.server.vo.UpdateMedicalAdviceReqVo;
import com.tormeria.consulting.server.vo.UserEvaluationConsultingReqVo;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 咨询单表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/consulting")
@Api(tags = "咨询者信息接口")
public class ConsultingController {
    private static final Logger log = LoggerFactory.getLogger(ConsultingController.class);

    @Autowired
    private ConsultingService consultingService;

    @Autowired
    private ImChatService imChatService;

    @PostMapping("/getPatientChatById")
    @ApiOperation("创建咨询者会话信息")
    public BaseResponse<GetConsultingVo> getPatientChatById(@RequestBody GetPatientChatVo getPatientChatVo){
        // The body is not validated here, so the service receives whatever GetPatientChatVo fields
        // the client sent, including nulls.
        return consultingService.getPatientChatById(getPatientChatVo);
    }


    /**
     * The path has no leading slash, but Spring still joins it under /consulting, as it does for
     * endConsulting and queryImMsg.
     */
    @PostMapping("saveConsulting")
    @ApiOperation("完善咨询信息")
    public  BaseResponse<GetConsultingVo> saveConsultingInfo(@RequestBody ConsultingVo consultingVo){
        return consultingService.saveConsultingInfo(consultingVo);
    }


    @GetMapping("/getUserInfoById")
    @ApiOperation("查询用户的信息")
    public BaseResponse<GetUserInfoResVo> getUserInfoById(@RequestParam Long id) {
        // The service returns the bare user info rather than a BaseResponse, so the wrapping into
        // a success response happens here.
        return BaseResponse.success(consultingService.getUserInfoById(id));
    }


    @PostMapping("/updateMedicalAdvice")
    @ApiOperation("添加诊疗意见")
    public BaseResponse updateMedicalAdvice(@RequestBody UpdateMedicalAdviceReqVo updateMedicalAdviceReqVo) {
        // The service call returns nothing, so success is reported only if it completes without
        // throwing, and any failure must surface as an exception.
        consultingService.updateMedicalAdvice(updateMedicalAdviceReqVo);
        return BaseResponse.success();
    }
    @PostMapping("endConsulting")
    @ApiOperation("结束咨询")
    public BaseResponse endConsulting(@RequestParam("id") Long id, @RequestHeader(value = "channelSource", required = false) String channelSource){
        // The id is a required request parameter, not a body field, so a missing id is rejected by
        // Spring before this runs. The optional channelSource header is passed as null when
        // absent.
        return consultingService.endConsulting(id,channelSource);
    }


    @PostMapping("queryImMsg")
    @ApiOperation(value = "查询历史聊天记录")
    public BaseResponse<ManageMsgResultVO> queryImMsg(@RequestBody QueryImMsgReqVo reqVO) {
        // Both chat-history endpoints bind the same QueryImMsgReqVo. This one returns a
        // ManageMsgResultVO, while the next returns a single ImMessageVO for one consulting order.
        return imChatService.queryImMsg(reqVO);
    }

    @PostMapping("queryImMsgToUserByConsulting")
    @ApiOperation(value = "查询患者历史聊天记录(根据订单)")
    public BaseResponse<ImMessageVO> queryImMsgToUserByConsulting(@RequestBody QueryImMsgReqVo reqVO) {
        return imChatService.queryImMsgToUserByConsulting(reqVO);
    }

    @PostMapping("/queryHistoryAsk")
    @ApiOperation("查询历史的咨询记录")
    public BaseResponse<List<QueryHistoryAskVo>> queryHistoryAsk(@RequestBody GetPatientChatVo getPatientChatVo){
        // This handler reuses GetPatientChatVo, the same request type as getPatientChatById and
        // queryIsConsulting, so a change to that class affects all three.
        return consultingService.queryHistoryAsk(getPatientChatVo);
    }

    @PostMapping("/queryIsConsulting")
    @ApiOperation("查询是否有咨询中的订单")
    public BaseResponse<QueryIsConsultingVo> queryIsConsulting(@RequestBody GetPatientChatVo getPatientChatVo){
        return consultingService.queryIsConsulting(getPatientChatVo);
    }

    @PostMapping("/queryPatientImMsg")
    @ApiOperation(value = "查询患者历史聊天记录")
    public BaseResponse<List<MsgResultVO>> queryPatientImMsg(@RequestBody QueryImMsgReqVo vo){return imChatService.queryPatientImMsg(vo);}

    @PostMapping("/clickEvent")
    @ApiOperation(value = "患者聊天页面发消息展示的红点")
    public BaseResponse<ClickEventRespVo> clickEvent(@RequestBody ClickEventReqVo clickEventReqVo){return consultingService.clickEvent(clickEventReqVo);}

    @PostMapping("/remark")
    @ApiOperation(value = "咨询者信息备注")
    public BaseResponse remark(@RequestBody @Validated ConsultVo consultVo){
        return consultingService.remark(consultVo);
    }

    @PostMapping("/getIsEndConsulting")
    @ApiOperation(value = "我的病历获取已完成咨询")
    public BaseResponse getIsEndConsulting(@RequestBody @Validated GetIsEndConsultingByUserReqVo getIsEndConsultingByUserReqVo) {
        // The response is a raw BaseResponse, so its payload type is decided entirely by the
        // service.
        return consultingService.getIsEndConsulting(getIsEndConsultingByUserReqVo);
    }

    @PostMapping("/evaluationConsulting")
    @ApiOperation(value = "患者评价咨询单")
    public BaseResponse evaluationConsulting(@RequestBody @Validated UserEvaluationConsultingReqVo userEvaluationConsultingReqVo) {
        // The evaluation body is bean-validated first, and the service alone decides what the
        // response carries.
        return consultingService.evaluationConsulting(userEvaluationConsultingReqVo);
    }
}
