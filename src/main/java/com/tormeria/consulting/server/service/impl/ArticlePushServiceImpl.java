/*
 * Sends each article in the request as its own IM message to one chat target and reports overall
 * success. Matching request fields are copied once into one ImChatVo. Its content is replaced for
 * each article before the push.
 */
package com.tormeria.consulting.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.consulting.server.service.ArticlePushService;
import com.tormeria.consulting.server.service.ImChatService;
import com.tormeria.consulting.server.vo.ArticleVo;
import com.tormeria.consulting.server.vo.ImArticleChatVo;
import com.tormeria.consulting.server.vo.ImChatVo;
import com.tormeria.framework.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ArticlePushServiceImpl implements ArticlePushService {

    private static final Logger log = LoggerFactory.getLogger(ArticlePushServiceImpl.class);

    @Autowired
    private ImChatService imChatService;
    /**
     * 推送文章
     */
    @Override
    public BaseResponse pushArticle(ImArticleChatVo imArticleChat){
        List<ArticleVo> articleList = imArticleChat.getArticleList();
        ImChatVo imChatVo = new ImChatVo();
        BeanUtils.copyProperties(imArticleChat, imChatVo);
        List<ArticleVo> failList = new ArrayList<>();

        // Pushes run one after another on this thread. That is what lets one ImChatVo be reused:
        // each article's content is sent before the next one overwrites it.
        articleList.stream().forEach(articleVo -> {
            Map<String,Object> articleMap = new HashMap<>(16);
            articleMap.put("businessCode","ARTICLE");
            articleMap.put("data", articleVo);
            // Each body is a JSON object of the form {"businessCode":"ARTICLE","data":{article
            // fields}}.
            String content = JSON.toJSONString(articleMap);
            imChatVo.setMsgContent(content);
            BaseResponse baseResponse = imChatService.pushSingleMsg(imChatVo);
            log.info("文章{},推送结果{}", articleVo.getArticleId(), baseResponse.getMsg());
            if (!baseResponse.isSuccess()) {
                failList.add(articleVo);
            }
        });

        // One failed article makes the whole response an error. failList only decides success or
        // error; which articles failed is not returned.
        return failList.isEmpty() ? BaseResponse.success() : BaseResponse.error("文章推送失败");
    }
}
