package com.tormeria.consulting.server.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.tormeria.consulting.server.vo.QaSearchReqVO;
import com.tormeria.consulting.server.vo.QaSearchRespVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.response.BaseResponse;

/**
 * Paged QA search. The PageRequest wraps the filter, and results come back as an IPage.
 */
public interface QaService {

    /**
     * 条件检索QA信息
     * @param searchReq     请求体
     * @return QA信息列表
     */
    BaseResponse<IPage<QaSearchRespVO>> search(PageRequest<QaSearchReqVO> searchReq);

}
