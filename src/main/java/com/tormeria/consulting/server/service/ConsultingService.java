package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.vo.ClickEventReqVo;
import com.tormeria.consulting.server.vo.ClickEventRespVo;
import com.tormeria.consulting.server.vo.ConsultVo;
import com.tormeria.consulting.server.vo.ConsultingVo;
import com.tormeria.consulting.server.vo.GetConsultingVo;
import com.tormeria.consulting.server.vo.GetIsEndConsultingByUserReqVo;
import com.tormeria.consulting.server.vo.GetPatientChatVo;
import com.tormeria.consulting.server.vo.GetUserInfoResVo;
import com.tormeria.consulting.server.vo.QueryHistoryAskVo;
import com.tormeria.consulting.server.vo.QueryIsConsultingVo;
import com.tormeria.consulting.server.vo.UpdateMedicalAdviceReqVo;
import com.tormeria.consulting.server.vo.UserEvaluationConsultingReqVo;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * Consultation records between a patient and customer service. saveConsultingGender,
 * saveConsultingAge and endConsulting address a consultation by its Long id. getPatientChatById,
 * queryHistoryAsk and queryIsConsulting all take the same GetPatientChatVo request. Gender is
 * passed as an Integer but age as a String, so this contract does not restrict age to a number.
 * getUserInfoById and updateMedicalAdvice return the value or nothing directly, not a
 * BaseResponse.
 */
public interface ConsultingService {

    /**
     * 根据会话id获取获取患者和客服咨询信息
     *
     * @param getPatientChatVo
     * @return
     */
    BaseResponse<GetConsultingVo> getPatientChatById(GetPatientChatVo getPatientChatVo);

    /**
     * 保存会话信息
     *
     * @param consultingVo
     * @return
     */
    BaseResponse<GetConsultingVo> saveConsultingInfo(ConsultingVo consultingVo);

    /**
     * 根据用户id获取咨询记录用户性别和年龄信息
     *
     * @param id
     * @return
     */
    GetUserInfoResVo getUserInfoById(Long id);

    /**
     * 根据用户id修改用户医嘱（处方单）和备注信息
     *
     * @param updateMedicalAdviceReqVo
     */
    void updateMedicalAdvice(UpdateMedicalAdviceReqVo updateMedicalAdviceReqVo);

    /**
     * 保存会话性别
     * @param consId 咨询id
     * @param gender 性别
     * @return BaseResponse
     */
    BaseResponse saveConsultingGender(Long consId,Integer gender);

    /**
     * 保存会话年龄
     * @param consId 咨询id
     * @param age 年龄
     * @return BaseResponse
     */
    BaseResponse saveConsultingAge(Long consId,String age);

    /**
     * 结束会话
     * @param id consId
     * @param channelSource 渠道来源
     * @return BaseResponse
     */
    BaseResponse endConsulting(Long id, String channelSource);

    /**
     * 根据输入框文字获取历史问诊病患
     *
     * @param getPatientChatVo
     * @return
     */
    BaseResponse<List<QueryHistoryAskVo>> queryHistoryAsk(GetPatientChatVo getPatientChatVo);

    /**
     * 获取历史问诊接诊记录
     * @param getPatientChatVo
     * @return
     */
    BaseResponse<QueryIsConsultingVo> queryIsConsulting(GetPatientChatVo getPatientChatVo);

    /**
     * 点击给药按钮接口，返回用药id
     *
     * @param reqVo
     * @return
     */
    BaseResponse<ClickEventRespVo> clickEvent(ClickEventReqVo reqVo);

    /**
     * 格式化备注
     * @param reqVo
     * @return
     */
    BaseResponse remark(ConsultVo reqVo);

    /**
     * 我的病历获取已完成咨询
     * @param reqVo
     * @return
     */
    BaseResponse<List<QueryHistoryAskVo>> getIsEndConsulting(GetIsEndConsultingByUserReqVo reqVo);

    /**
     * 患者评价咨询单
     * @param reqVo
     * @return
     */
    BaseResponse evaluationConsulting(UserEvaluationConsultingReqVo reqVo);
}
