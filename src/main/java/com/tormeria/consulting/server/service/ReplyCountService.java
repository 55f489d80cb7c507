/*
 * Declares two operations on a reply count: updateReplyCount raises it by one, and replyCount
 * resets it to zero for the agent in a ManageBaseVo.
 */
package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.consulting.server.vo.UpdateReplyCountReqVo;

public interface ReplyCountService {

    /**
     * 回复数量+1
     * @param reqVo
     */
    void updateReplyCount(UpdateReplyCountReqVo reqVo);

    /**
     * 重置回复数量为0
     *
     * @param reqVo
     */
    void replyCount(ManageBaseVo reqVo);
}
