/*
 * Serves patient evaluation data under /EvaluationLabel. One endpoint returns the labels for a
 * star level, and the other returns evaluated consulting orders together with ring-chart data.
 * Each request goes to EvaluationLabelService, and its response is returned as is.
 */
package com.tormeria.consulting.server.controller;

import com.tormeria.consulting.server.service.EvaluationLabelService;
import com.tormeria.consulting.server.vo.GetEvaluationConsultingReqVo;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/EvaluationLabel")
@Api(tags = "患者评价标签API")
public class EvaluationLabelController {

    @Autowired
    private EvaluationLabelService evaluationLabelService;

    @GetMapping("/getLabelByLevel")
    @ApiOperation(value = "根据星级获取标签")
    public BaseResponse getLabelByLevel(@RequestParam("level") Integer level){
        return evaluationLabelService.getLabelByLevel(level);
    }

    @PostMapping("/getEvaluationConsultingList")
    @ApiOperation(value = "获取已评价咨询单和环形图数据")
    public BaseResponse getEvaluationConsultingList(@RequestBody @Validated GetEvaluationConsultingReqVo getEvaluationConsultingReqVo){
        return evaluationLabelService.getEvaluationConsultingList(getEvaluationConsultingReqVo);
    }
}
