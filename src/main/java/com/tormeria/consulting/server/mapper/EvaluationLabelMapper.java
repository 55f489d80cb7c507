package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.consulting.server.model.EvaluationLabelEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 服务评价标签（好评 中评 差评） 服务评价标签（好评 中评 差评） Mapper 接口
 * </p>
 *
 */
@Mapper
public interface EvaluationLabelMapper extends BaseMapper<EvaluationLabelEntity> {

    /**
     * description: 根据id,用于查询标签名称
     *
     * @param ids
     * @return
     */
    List<String> selectNameByIds(@Param("ids") List<Long> ids);

    /**
     * description: 根据评价等级查询所有标签
     *
     * @param level
     * @return
     */
    List<EvaluationLabelEntity> selectByLevel(Integer level);

}
