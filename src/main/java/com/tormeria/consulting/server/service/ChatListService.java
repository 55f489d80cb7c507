package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.model.ChatListEntity;
import com.tormeria.consulting.server.vo.ChatStateVo;
import com.tormeria.consulting.server.vo.GetChatListReqVo;
import com.tormeria.consulting.server.vo.GetChatListResVo;
import com.tormeria.consulting.server.vo.GetSearchChatListReqVo;
import com.tormeria.consulting.server.vo.SaveForwardVo;
import com.tormeria.consulting.server.vo.SaveMsgVo;
import com.tormeria.consulting.server.vo.UpdateChatListReqVo;
import com.tormeria.consulting.server.vo.UpdateChatTypeReqVo;
import com.tormeria.consulting.server.vo.UpdateStarTagReqVo;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * Chat list sessions. The plain record methods (save, updateById, getById, deleteById) return void
 * or the entity itself, with no BaseResponse. setLastMsg, saveForward, listChatState,
 * updateCusMsgCount and clearCusMsgCount do return a BaseResponse. getChatList and
 * getSearchChatList return the same GetChatListResVo list shape. listChatState is looked up by the
 * serviceId and appCode pair. updateCusMsgCount and clearCusMsgCount both address a chat by its
 * Long id.
 */
public interface ChatListService {

    /**
     * 新增会话
     *
     * @param chatListEntity
     */
    void save(ChatListEntity chatListEntity);

    /**
     * 根据id修改会话
     *
     * @param chatListEntity
     */
    void updateById(ChatListEntity chatListEntity);

    /**
     * 根据id查询会话
     *
     * @param id
     * @return
     */
    ChatListEntity getById(Long id);

    /**
     * 根据id删除会话
     *
     * @param id
     */
    void deleteById(Long id);

    /**
     * 获取会话列表
     *
     * @return
     */
    List<GetChatListResVo> getChatList(GetChatListReqVo reqVo);

    /**
     * 系统消息-会话列表
     *
     * @param vo
     * @return
     */
    List<GetChatListResVo> getSearchChatList(GetSearchChatListReqVo vo);

    /**
     * 设置最后一次时间
     *
     * @param saveMsgVo
     */
    BaseResponse setLastMsg(SaveMsgVo saveMsgVo);


    /**
     * 修改会话列表
     *
     * @param updateChatListReqVo
     */
    void updateChatList(UpdateChatListReqVo updateChatListReqVo);


    /**
     * 修改会话列表 传参为list<chatListId>
     *
     * @param updateChatTypeReqVo
     */
    String updateChatType(UpdateChatTypeReqVo updateChatTypeReqVo);


    /**
     * 修改已解决会话列表
     *
     * @param updateStarTagReqVo
     */
    void updateStarTag(UpdateStarTagReqVo updateStarTagReqVo);


    /**
     * 转发会话
     *
     * @param reqVo
     */
    BaseResponse saveForward(SaveForwardVo reqVo);


    /**
     * 会话状态通知
     *
     * @param serviceId
     * @param appCode
     * @return
     */
    BaseResponse<ChatStateVo> listChatState(String serviceId,String appCode);


    /**
     * 患者发送消息时修改用户id和消息数量
     *
     * @param consultingId
     * @param sessionId
     */
    BaseResponse updateCusMsgCount(Long consultingId, String sessionId);

    /**
     * 清除聊天列表红点未读红点提示
     * @param id
     * @return
     */
    BaseResponse clearCusMsgCount(Long id);

}
