package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.consulting.server.model.ConsultingEvaluationLabelEntity;
import com.tormeria.consulting.server.vo.GetDataStatisticsRespVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 * description: ConsultingEvaluationLabelMapper
 */
@Mapper
public interface ConsultingEvaluationLabelMapper extends BaseMapper<ConsultingEvaluationLabelEntity> {

    /**
     * description: 批量查询服务评价与标签关联表
     *
     * @param consultingIds
     * @param appCode
     * @return
     */
    List<GetDataStatisticsRespVo> selectByConsultingIds(@Param("consultingIds") List<Long> consultingIds, @Param("appCode") String appCode);


}
