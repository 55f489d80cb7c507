/*
 * Maps Q&A base records through plain MyBatis. It does not extend BaseMapper, so each method here,
 * including primary-key insert, update and delete, needs its own mapped statement. pagingList
 * takes a MyBatis-Plus Page for paging, and deleteByPrimaryKeys removes several ids in one call.
 */
package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.tormeria.consulting.server.model.QaBaseEntity;
import com.tormeria.consulting.server.vo.QaSearchReqVO;
import com.tormeria.consulting.server.vo.QaSearchRespVO;

import org.apache.ibatis.annotations.Mapper;
import java.util.List;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QaBaseMapper {

    int deleteByPrimaryKey(Integer id);

    int insert(QaBaseEntity record);

    int insertSelective(QaBaseEntity record);

    QaBaseEntity selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(QaBaseEntity record);

    int updateByPrimaryKey(QaBaseEntity record);

    IPage<QaSearchRespVO> pagingList(Page<QaSearchRespVO> page, @Param("param") QaSearchReqVO param);

    int deleteByPrimaryKeys(@Param("ids") List<Integer> ids);
}
