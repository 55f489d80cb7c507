/*
 * Serves data-analysis statistics at GET /data/getData. It passes the request criteria to
 * DataAnalysisService and wraps the result in a success response.
 */
package com.tormeria.consulting.server.controller;

import com.tormeria.consulting.server.service.DataAnalysisService;
import com.tormeria.consulting.server.vo.GetDataReqVo;
import com.tormeria.consulting.server.vo.GetDataResVo;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 数据中心 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/data")
@Api(tags = "数据分析接口")
public class DataAnalysisController {
    private static final Logger log = LoggerFactory.getLogger(DataAnalysisController.class);

    @Autowired
    private DataAnalysisService dataAnalysisService;

    @GetMapping("/getData")
    @ApiOperation("查询数据分析统计")
    public BaseResponse<GetDataResVo> getData(GetDataReqVo getDataReqVo) {
        return BaseResponse.success(dataAnalysisService.getData(getDataReqVo));
    }
}
