package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.vo.GetEvaluationConsultingReqVo;
import com.tormeria.framework.response.BaseResponse;

/**
 *
 * description: 评价
 */
public interface EvaluationLabelService {

    /**
     * description: 根据评价等级，查询所有标签
     *
     * @param level
     * @return
     */
    BaseResponse getLabelByLevel(Integer level);

    /**
     * description: 获取评价列表
     *
     * @return
     */
    BaseResponse getEvaluationConsultingList(GetEvaluationConsultingReqVo getEvaluationConsultingReqVo);

}
