/*
 * Manages the QA library under /qa/v1: paged search over questions and answers, deletion by ids,
 * add, edit and Excel import. Each call is delegated to QaService, whose BaseResponse is returned
 * as is. Add and edit share QaReqVo, so the service decides whether a record is inserted or
 * updated. Search, add and edit bodies are bean-validated first, while delete and import are not.
 */
package com.tormeria.consulting.server.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.tormeria.consulting.server.service.QaService;
import com.tormeria.consulting.server.vo.QaExcelRespVo;
import com.tormeria.consulting.server.vo.QaReqVo;
import com.tormeria.consulting.server.vo.QaSearchReqVO;
import com.tormeria.consulting.server.vo.QaSearchRespVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * QA库接口
 *
 */
@RestController
@RequestMapping("/qa")
@Api(tags = "QA库 API")
public class QaController {
    private static final Logger log = LoggerFactory.getLogger(QaController.class);
    @Autowired
    QaService qaService;

    @PostMapping("/v1/search")
    @ApiOperation(value = "QA库列表", notes = "支持搜索问题与答案")
    public BaseResponse<IPage<QaSearchRespVO>> search(@RequestBody @Validated PageRequest<QaSearchReqVO> pageVo) {
        // PageRequest carries both the paging settings and the QaSearchReqVO criteria. The
        // MyBatis-Plus IPage in the result holds one page of records along with the totals.
        return qaService.search(pageVo);
    }

    @PostMapping("/v1/del")
    @ApiOperation(value = "QA库删除", notes = "QA库删除")
    public BaseResponse deleteQa(@RequestBody List<Integer> ids) {
        // The body is a bare JSON array of ids, for example [3, 7]. An empty array still reaches
        // the service.
        return qaService.deleteQa(ids);
    }

    @PostMapping("/v1/add")
    @ApiOperation(value = "QA库新增", notes = "QA库新增")
    public BaseResponse add(@RequestBody @Validated QaReqVo qaReqVo) {
        return qaService.add(qaReqVo);
    }

    @PostMapping("/v1/edit")
    @ApiOperation(value = "QA库修改", notes = "QA库修改")
    public BaseResponse edit(@RequestBody @Validated QaReqVo qaReqVo) {
        return qaService.edit(qaReqVo);
    }

    @PostMapping("/v1/import")
    @ApiOperation(value = "QA库导入", notes = "QA库导入")
    public BaseResponse<QaExcelRespVo> importExcel(@RequestParam("excelFile") MultipartFile excelFile) {
        // The file must arrive as a multipart part named excelFile, and Spring rejects the request
        // before this runs if that part is missing.
        return qaService.importExcel(excelFile);
    }
}
