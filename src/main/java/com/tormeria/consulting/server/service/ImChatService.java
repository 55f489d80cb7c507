package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.vo.ImChatVo;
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
 * module's own VOs. queryImMsg and queryPatientImMsg share one request type and one result shape.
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
    BaseResponse<List<MsgResultVO>> queryImMsg(QueryImMsgReqVo reqVO);

    /**
     * 查询患者端聊天记录
     * @param reqVO
     * @return
     */
    BaseResponse<List<MsgResultVO>> queryPatientImMsg(QueryImMsgReqVo reqVO);
}
