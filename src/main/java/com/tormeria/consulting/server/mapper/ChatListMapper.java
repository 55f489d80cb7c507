/*
 * Reads and updates chat_list rows; BaseMapper supplies the generic insert, select and update.
 * Each row ties a conversation to a consulting record by consulting_id and to a live session by
 * session_id. Annotated methods carry their SQL inline. Each other method is bound by MyBatis to a
 * mapped statement of the same name, and that statement sees the @Param names.
 * updateByConsultingIdAndState only touches rows still in oldState, so a returned 0 tells the
 * caller that no row was still in that state. updateStateByConsultingId uses MySQL's ORDER BY ...
 * LIMIT 1 inside an UPDATE, so only the newest row for a consulting record changes.
 * updateStateById targets exactly one row.
 */
package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.consulting.server.model.ChatListEntity;
import com.tormeria.consulting.server.vo.ClickEventRespVo;
import com.tormeria.consulting.server.vo.GetConsultNumByManageIdVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.consulting.server.vo.SaveMsgVo;
import com.tormeria.consulting.server.vo.UpdateChatListReqVo;
import com.tormeria.consulting.server.vo.UpdateChatTypeReqVo;
import com.tormeria.consulting.server.vo.UpdateStarTagReqVo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 会话列表 Mapper 接口
 */
@Mapper
public interface ChatListMapper extends BaseMapper<ChatListEntity> {

    /**
     * 获取当前服务管理员正在进行中的会话列表
     *
     * @param entity
     * @param labelIdList 新咨询时可见的分组标签id
     * @return
     */
    List<ChatListEntity> getChatList(@Param("entity") ChatListEntity entity, @Param("labelIdList") List<Long> labelIdList);

    /**
     * The subquery gathers every consulting id owned by the user, and the newest chat_list row
     * among them by update_time wins. The column aliases match ClickEventRespVo's property names
     * so MyBatis can map them. limit 1 keeps the single-object return from failing when the user
     * has several conversations, and a user with none gets null. With one unannotated simple
     * parameter, MyBatis binds #{userId} whatever the name.
     */
    @Select("select update_time lastChatTime, last_message lastChatContent from chat_list l where l.consulting_id in(select id from consulting c where c.user_id = #{userId})order by update_time desc limit 1")
    ClickEventRespVo getLastChatByUser(String userId);

    /**
     * 更新 用户名称 根据 会话id
     *
     * @param consultingId
     * @param userName
     */
    @Update("update chat_list set state=#{newState},chat_type=#{chatType},user_name=#{userName} where consulting_id=#{id} and state=#{oldState}")
    int updateByConsultingIdAndState(@Param("id") Long consultingId, @Param("userName") String userName,
                                     @Param("newState") int newState, @Param("oldState") int oldState, @Param("chatType") int chatType);

    /**
     * 服务管理员历史会话
     *
     * @param entity
     * @return
     */
    List<ChatListEntity> getSearchChatList(ChatListEntity entity);

    /**
     * 自动给医生的会话列表写医嘱
     *
     * @param consultingId
     * @param medicalAdvice
     * @return
     */
    int updateByConsultingId(@Param("consultingId") Long consultingId, @Param("medicalAdvice") String medicalAdvice, @Param("state") String state);

    /***
     * 根据sessionId修改最后一次消息
     * @param vo
     * @return
     */
    @Update("update chat_list set last_message=#{vo.msg},chat_type=1 where session_id=#{vo.sessionId}")
    int updateBySessionId(@Param("vo") SaveMsgVo vo);

    /**
     * 帮助查询管理员信息
     *
     * @param consultingId
     * @return
     */
    ManageBaseVo selectManageBaseVo(@Param("consultingId") Long consultingId);

    /**
     * 帮助查询管理员信息
     *
     * @param consultingId
     * @param state
     * @return
     */
    ManageBaseVo selectManageInfoVo(@Param("consultingId") Long consultingId, @Param("state") String state);

    /**
     * (ChatList)表修改数据
     *
     * @param reqVo
     * @return
     */
    int updateChatListStatus(UpdateChatListReqVo reqVo);

    /**
     * 根据咨询id修改咨询的最后一条消息
     *
     * @param sessionId
     * @param message
     * @return
     */
    int updateMessageBySessionId(@Param("sessionId") String sessionId, @Param("message") String message);

    /**
     * 根据咨询id查询
     *
     * @param sessionId
     * @return
     */
    @Select("select * from chat_list where session_id=#{sessionId} limit 1")
    ChatListEntity getBySessionId(@Param("sessionId") String sessionId);

    /**
     * 修改 chatList 会话类型
     *
     * @param reqVo
     * @return
     */
    int updateChatType(UpdateChatTypeReqVo reqVo);

    /**
     * 标星功能
     *
     * @param reqVo
     * @return
     */
    int updateStarTag(UpdateStarTagReqVo reqVo);

    /**
     * 结束咨询的时候，更新这个咨询下的最新一条记录的状态
     *
     * @param endState
     * @param id
     * @return
     */
    @Update("update chat_list set state=#{endState} where consulting_id=#{id} order by create_time desc LIMIT 1")
    int updateStateByConsultingId(@Param("endState") Integer endState, @Param("id") Long id);

    /**
     * 根据ID更新State
     *
     * @param id
     * @param state
     * @return
     */
    @Update("update chat_list set state=#{state} where id=#{id}")
    int updateStateById(@Param("id") Long id, @Param("state") Integer state);

    /**
     * 获取会话历史（用户侧）
     *
     * @param consultingId
     * @return
     */
    @Select("select * from chat_list where consulting_id=#{consultingId}")
    List<ChatListEntity> getByConsultingId(Long consultingId);

    /**
     * 获取病历咨询数量
     *
     * @param manageIds
     * @return
     */
    List<GetConsultNumByManageIdVo> getConsultNumByManageId(@Param("manageIds") String manageIds);


    /**
     * 根据ID获取会话历史
     *
     * @param id
     * @return
     */
    ChatListEntity getChatListById(@Param("id") Long id);

    /**
     * 判断患者当前是否有历史会话记录
     *
     * @param id
     * @return
     */
    List<ChatListEntity> queryPatientChatList(@Param("id") Long id);

    /**
     * Returns void, so the caller cannot see how many rows were affected; both the consulting id
     * and the session id are passed into the mapped statement.
     */
    void updateCustomerMsgCountById(@Param("consultingId") Long consultingId, @Param("sessionId") String sessionId);

    /**
     * Returns the stored update time of one chat_list row, or null when no row has that id, since
     * MyBatis yields null for an empty single-value result.
     */
    Date getUpdateTimeByPrimaryKey(@Param("chatListId") Long chatListId);

    /**
     * Takes the row id together with a Date; the result is void, so a caller cannot tell whether
     * any row matched.
     */
    void clearCusMsgCount(@Param("chatListId") Long chatListId, @Param("updateTime") Date updateTime);

    /**
     * 获取未被接单的新咨询会话
     * @return
     */
    List<ChatListEntity> getNewChatList();
}
