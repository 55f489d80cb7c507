/*
 * Manages question-and-answer records through QaBaseMapper: paged search, deletion by a list of
 * ids, single add and edit, and bulk import from an Excel sheet. Add and edit copy request fields
 * onto a QaBaseEntity and write it through the mapper. Each write method except import runs in a
 * transaction that rolls back on any exception. Import parses every row first, then inserts the
 * valid rows one at a time and reports each row's outcome in a QaExcelRespVo.
 */
package com.tormeria.consulting.server.service.impl;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.tormeria.consulting.server.mapper.QaBaseMapper;
import com.tormeria.consulting.server.model.QaBaseEntity;
import com.tormeria.consulting.server.service.QaService;
import com.tormeria.consulting.server.vo.QaExcelRespVo;
import com.tormeria.consulting.server.vo.QaExcelTemplateVo;
import com.tormeria.consulting.server.vo.QaReqVo;
import com.tormeria.consulting.server.vo.QaSearchReqVO;
import com.tormeria.consulting.server.vo.QaSearchRespVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.response.BaseResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class QaServiceImpl implements QaService {

    private static final Logger log = LoggerFactory.getLogger(QaServiceImpl.class);

    @Autowired
    QaBaseMapper qaBaseMapper;
    /**
     * Only importExcel stamps this app code onto rows; add relies on whatever fields
     * copyProperties carries over from the request.
     */
    private static final String APPCODE = "YYHT";

    @Override
    public BaseResponse<IPage<QaSearchRespVO>> search(PageRequest<QaSearchReqVO> pageVo) {
        // The MyBatis-Plus page is built from the request's page number and size, and the mapper
        // runs the paged query with the request's query object as its filter.
        Page<QaSearchRespVO> page = new Page<>(pageVo.getPageNum(), pageVo.getPageSize());
        IPage<QaSearchRespVO> result = qaBaseMapper.pagingList(page,pageVo.getQuery());
        return BaseResponse.success(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse deleteQa(List<Integer> ids) {
        // A null or empty id list returns an error response before any delete is issued, so
        // nothing reaches the database.
        if (CollectionUtils.isEmpty(ids)) {
            return BaseResponse.error("非法参数");
        }
        qaBaseMapper.deleteByPrimaryKeys(ids);
        return BaseResponse.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse add(QaReqVo qaReqVo) {
        QaBaseEntity entity = new QaBaseEntity();
        BeanUtils.copyProperties(qaReqVo, entity);
        qaBaseMapper.insertSelective(entity);
        return BaseResponse.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse edit(QaReqVo qaReqVo) {
        // Only question and answer are changed. The entity is reloaded first and updated
        // selectively, so its other columns keep their stored values.
        if (StringUtils.isEmpty(qaReqVo.getId())) {
            return BaseResponse.error("非法参数");
        }
        QaBaseEntity entity = qaBaseMapper.selectByPrimaryKey(qaReqVo.getId());
        if (Objects.isNull(entity)) {
            return BaseResponse.error("当前QA不存在");
        }
        entity.setQuestion(qaReqVo.getQuestion());
        entity.setAnswer(qaReqVo.getAnswer());
        qaBaseMapper.updateByPrimaryKeySelective(entity);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<QaExcelRespVo> importExcel(MultipartFile excelFile) {
        QaExcelRespVo qaExcelRespVo = new QaExcelRespVo();
        int successCount = 0;
        int errorCount = 0;
        List<QaExcelTemplateVo> list = null;
        try {
            // Reads the default first sheet synchronously, mapping columns by the
            // QaExcelTemplateVo header, so the whole list is in memory before any insert runs.
            list = EasyExcel.read(excelFile.getInputStream()).head(QaExcelTemplateVo.class).sheet().doReadSync();
        } catch (IOException e) {
            log.error("qa导入excel解析异常{}", e);
            return BaseResponse.error("excel解析失败");
        }
        // An empty or null sheet returns success with a result whose counts were never set by this
        // method.
        if (CollectionUtils.isEmpty(list)) {
            return BaseResponse.success(qaExcelRespVo);
        }
        for (QaExcelTemplateVo templateVo : list) {
            // Rows missing a question or an answer are counted as failures and never reach the
            // database.
            if (StringUtils.isEmpty(templateVo.getAnswer()) || StringUtils.isEmpty(templateVo.getQuestion())) {
                errorCount++;
                qaExcelRespVo.getFailList().add(templateVo);
                continue;
            }
            // Each insert is caught on its own and this method is not transactional, so a failing
            // row is recorded while rows inserted earlier stay. Example: with 5 rows, one blank
            // answer and one insert that throws, successCount is 3, errorCount is 2 and failList
            // holds two rows.
            try {
                QaBaseEntity entity = new QaBaseEntity();
                BeanUtils.copyProperties(templateVo, entity);
                entity.setAppCode(APPCODE);
                qaBaseMapper.insertSelective(entity);
                successCount++;
            } catch (Exception e) {
                errorCount++;
                qaExcelRespVo.getFailList().add(templateVo);
            }
        }
        qaExcelRespVo.setErrorCount(errorCount);
        qaExcelRespVo.setSuccessCount(successCount);
        return BaseResponse.success(qaExcelRespVo);
    }
}
