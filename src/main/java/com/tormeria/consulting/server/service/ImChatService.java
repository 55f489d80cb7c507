package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.vo.ImChatVo;
import com.tormeria.consulting.server.vo.ImDoctorChatVo;
import com.tormeria.consulting.server.vo.ImMessageVO;
import com.tormeria.consulting.server.vo.ImOrderVo;
import com.tormeria.consulting.server.vo.ImPushVo;
import com.tormeria.consulting.server.vo.ManageMsgResultVO;
import com.tormeria.consulting.server.vo.MsgResultVO;
import com.tormeria.consulting.server.vo.QueryImMsgReqVo;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginRspVO;
import com.tormeria.imforward.client.vo.IMSaveSessionReqVO;

import java.util.List;

/**
 * Single chat over the IM forwarding client. createImChat and queryUserLogin take request types
 * from the imforward client package as they are. pushSingleMsg and both history queries use this
 * module's own VOs. queryImMsg, queryPatientImMsg and queryImMsgToUserByConsulting share one request type.
 */
public interface ImChatService {

    /**
     * 创建单聊会话
     * @param reqVo     请求体
     * @return base response
     */
    BaseResponse createImChat(IMSaveSessionReqVO reqVo);


    /**
     * 查询用户是否登录
     * @param reqVO     请求体
     * @return  im query user login rsp vo
     */
    BaseResponse<IMQueryUserLoginRspVO> queryUserLogin(IMQueryUserLoginReqVO reqVO);


    /**
     * 推送单聊信息
     * @param reqVO     请求体
     * @return  base response
     */
    BaseResponse pushSingleMsg(ImChatVo reqVO);

    /**
     * 查询单聊聊天记录
     * @param reqVO     请求体
     * @return  base response
     */
    BaseResponse<ManageMsgResultVO> queryImMsg(QueryImMsgReqVo reqVO);

    /**
     * 查询患者端聊天记录
     * @param reqVO
     * @return
     */
    BaseResponse<List<MsgResultVO>> queryPatientImMsg(QueryImMsgReqVo reqVO);

    /**
     * 推送医生名片
     * @param imDoctorVo    请求体
     * @return  base response
     */
    BaseResponse pushDoctorCard(ImDoctorChatVo imDoctorVo);

    /**
     * 推送订单
     * @param imPushVo  请求体
     * @return  base response
     */
    BaseResponse pushOrder(ImPushVo<ImOrderVo> imPushVo);

    /**
     * 根据咨询单查询患者聊天记录
     * @param reqVO     请求体
     * @return  im message vo
     */
    BaseResponse<ImMessageVO> queryImMsgToUserByConsulting(QueryImMsgReqVo reqVO);
}
