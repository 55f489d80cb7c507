package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.consulting.server.model.ReplyCountEntity;
import com.tormeria.consulting.server.vo.ManageBaseVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ReplyCountMapper extends BaseMapper<ReplyCountEntity> {

    /**
     * 根据appCode,manageId,获取回复信息
     *
     * @param manageBaseVo
     * @return
     */
    ReplyCountEntity selectReplyCount(ManageBaseVo manageBaseVo);

    /**
     * 更新回复医嘱信息
     *
     * @param appCode
     * @param manageId
     * @param adviceCount
     * @return
     */
    int updateAdviceCount(@Param("appCode") String appCode, @Param("manageId") String manageId, @Param("adviceCount") String adviceCount);

    /**
     * 更新回复信息
     *
     * @param appCode
     * @param manageId
     * @param replyCount
     * @return
     */
    int updateReplyCount(@Param("appCode") String appCode, @Param("manageId") String manageId, @Param("replyCount") Long replyCount);
}
