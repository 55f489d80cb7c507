package com.tormeria.consulting.server.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.tormeria.consulting.server.vo.QaExcelRespVo;
import com.tormeria.consulting.server.vo.QaReqVo;
import com.tormeria.consulting.server.vo.QaSearchReqVO;
import com.tormeria.consulting.server.vo.QaSearchRespVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.response.BaseResponse;
import java.util.List;
import org.springframework.web.multipart.MultipartFile;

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

    /**
     * 删除QA
     * @param ids   QA id列表
     * @return base response
     */
    BaseResponse deleteQa(List<Integer> ids);

    /**
     * 新增QA
     * @param qaReqVo   请求体
     * @return base response
     */
    BaseResponse add(QaReqVo qaReqVo);

    /**
     * 修改QA
     * @param qaReqVo   请求体
     * @return base response
     */
    BaseResponse edit(QaReqVo qaReqVo);

    /**
     * excel导入QA
     * @param excelFile excel文件
     * @return 导入结果
     */
    BaseResponse<QaExcelRespVo> importExcel(MultipartFile excelFile);
}
