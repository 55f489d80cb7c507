package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.consulting.server.model.ThePhraseEntity;
import com.tormeria.consulting.server.vo.GetThePhraseListReqVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 短语表 Mapper 接口
 */
@Mapper
public interface ThePhraseMapper extends BaseMapper<ThePhraseEntity> {

    /**
     * 根据 managerId 和 appCode 查询短语
     *
     * @param vo
     * @return
     */
    List<ThePhraseEntity> getThePhraseListByManageIdAndAppCode(GetThePhraseListReqVo vo);

    /**
     * 批量删除
     * @param ids
     * @return
     */
    int deleteByIds(@Param("ids") String ids);
}
