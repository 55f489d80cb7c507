/*
 * Declares one operation that pushes an article, described by an ImArticleChatVo, into a patient
 * chat and answers with a BaseResponse.
 */
package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.vo.ImArticleChatVo;
import com.tormeria.framework.response.BaseResponse;

public interface ArticlePushService {

    /**
     * 推送文章给患者聊天
     *
     * @param reqVo
     * @return
     */
    BaseResponse pushArticle(ImArticleChatVo reqVo);

}
