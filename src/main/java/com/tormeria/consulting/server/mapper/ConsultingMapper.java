/*
 * Queries the consulting table, where each row is one consultation scoped by app_code, user_id and
 * type and tracked through chat_state. getByDateAndState treats states 0, 1 and 2 as the ones
 * still of interest for a date. A consultation can be reached from either its own session_id or a
 * transfer_session_id. The statistics methods return counts as raw Maps or VO lists. BaseMapper
 * supplies generic CRUD, and unannotated methods run mapped statements of the same name with the
 * @Param names shown.
 */
package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.consulting.server.model.ConsultingEntity;
import com.tormeria.consulting.server.vo.ChatStateVo;
import com.tormeria.consulting.server.vo.GetPatientChatVo;
import com.tormeria.consulting.server.vo.RealTimeCountVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 咨询表 Mapper 接口
 */
@Mapper
public interface ConsultingMapper extends BaseMapper<ConsultingEntity> {

    /**
     * Only a consultation in chat_state 2 for this user, app and type matches. There is no limit,
     * so if two such rows exist the single-object return makes MyBatis throw
     * TooManyResultsException rather than pick one; with none it returns null.
     * getPatientChatAllState below drops the state filter and instead orders by update_time with
     * limit 1, so it picks the latest row in any state, or null when there is none.
     */
    @Select("select * from consulting where app_code=#{vo.appCode} and user_id=#{vo.userId} and chat_state=2 and type=#{vo.type}")
    ConsultingEntity getPatientChat(@Param("vo") GetPatientChatVo vo);

    @Select("select * from consulting where app_code=#{vo.appCode} and user_id=#{vo.userId} and type=#{vo.type} order by update_time desc limit 1")
    ConsultingEntity getPatientChatAllState(@Param("vo") GetPatientChatVo vo);

    /**
     * 获取指定日期以及状态下的所有会话
     * @param date
     * @return
     */
    @Select("select * from consulting where consulting_date=#{date} and chat_state in (0,1,2)")
    List<ConsultingEntity> getByDateAndState(String date);

    /**
     * 查询今日访客（今日接诊量）
     *
     * @param appCode
     * @return
     */
    Map selectTodayVisitorCount(@Param("appCode") String appCode);

    /**
     * 查询累计访客（总接诊量）
     *
     * @param appCode
     * @return
     */
    Map selectVisitorCount(@Param("appCode") String appCode);

    /**
     * 查询累计接诊量
     *
     * @param appCode
     * @param manageId
     * @return
     */
    Map selectMedicalAdviceCount(@Param("appCode") String appCode, @Param("manageId") String manageId);

    /**
     * 获取实时接诊量数据
     *
     * @param appCode
     * @param manageId
     * @return
     */
    List<RealTimeCountVo> selectTodayRealTimeCountList(@Param("appCode") String appCode, @Param("manageId") String manageId);

    /**
     * 获取实时昨日接诊量数据
     *
     * @param appCode
     * @param manageId
     * @return
     */
    List<RealTimeCountVo> selectYesterdayRealTimeCountList(@Param("appCode") String appCode, @Param("manageId") String manageId);

    /**
     * Resolves a session that was handed over to the consultation it now belongs to, by matching
     * transfer_session_id rather than session_id. Like getBySessionId, it expects at most one row:
     * more make MyBatis throw, and none gives null.
     */
    @Select("select * from consulting where transfer_session_id=#{sessionId}")
    ConsultingEntity getByTransferSessionId(@Param("sessionId") String sessionId);

    /**
     * 根据sessionID查询咨询
     * @param sessionId
     * @return
     */
    @Select("select * from consulting where session_id=#{sessionId}")
    ConsultingEntity getBySessionId(@Param("sessionId") String sessionId);

    /**
     * 自动给医生的会话列表写医嘱
     *
     * @param id
     * @param medicalAdvice
     * @return
     */
    int UpdateMedicalById(@Param("id") Long id, @Param("medicalAdvice") String medicalAdvice);

    /**
     * 根据 条件查询最后一次图文、视频咨询
     * @param appCode
     * @param userId
     * @return
     */
    List<ConsultingEntity> queryHistoryAsk(@Param("appCode") String appCode,@Param("userId") String userId);

    /**
     * 查询各状态数量
     * @param appCode
     * @param managerId
     * @return
     */
    ChatStateVo countConsultingState(@Param("managerId") String managerId,@Param("appCode") String appCode);

    /**
     * 按用户分组，每个用户保留一个咨询id
     * @param consultingIds
     * @return
     */
    List<Long> selectByIdsGroupByUserId(@Param("consultingIds") List<Long> consultingIds);

    /**
     * 查询已回复(进诊状态下)的咨询
     * @param managerId
     * @param appCode
     * @return
     */
    List<ConsultingEntity> countConsultingChatStateDone(@Param("managerId") String managerId, @Param("appCode") String appCode);

    /**
     * 查询分组下未分配的新咨询
     * @param appCode
     * @param labelIdList
     * @return
     */
    List<ConsultingEntity> countConsultingChatStateNew(@Param("appCode") String appCode, @Param("labelIdList") List<Long> labelIdList);

    /**
     * 按状态、评价时间、客服、星级查询已评价咨询
     * @return
     */
    List<ConsultingEntity> getConsultingByChatStateAndTimeAndManageIds(@Param("appCode") String appCode, @Param("manageIdList") List<String> manageIdList,
                                                                       @Param("chatState") int chatState, @Param("startTime") String startTime,
                                                                       @Param("endTime") String endTime, @Param("starLevelList") List<Integer> starLevelList,
                                                                       @Param("isServer") String isServer, @Param("labelId") String labelId);
}
