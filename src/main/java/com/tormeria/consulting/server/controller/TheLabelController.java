/*
 * Serves label endpoints under /theLable for saving a label and listing the labels for an app
 * code, and hands both to TheLabelService.
 */
package com.tormeria.consulting.server.controller;

import com.tormeria.consulting.server.model.TheLabelEntity;
import com.tormeria.consulting.server.service.TheLabelService;
import com.tormeria.consulting.server.vo.SaveLabelVo;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/theLable")
@Api(tags = "标签接口")
public class TheLabelController {

    private static final Logger log = LoggerFactory.getLogger(TheLabelController.class);

    @Autowired
    private TheLabelService theLabelService;


    @PostMapping("/save")
    @ApiOperation("保存标签")
    public BaseResponse<TheLabelEntity> save(@RequestBody SaveLabelVo saveLabelVo){
        // The service returns a complete BaseResponse, so its outcome passes through unwrapped,
        // unlike the list call below, which is wrapped here.
        return theLabelService.save(saveLabelVo);
    }


    @GetMapping("/getLabelList")
    @ApiOperation("获取推荐标签")
    public BaseResponse<List<TheLabelEntity>> getLabelList(@RequestParam("appCode") String appCode){
        // appCode is a required query parameter, so Spring rejects a request without it before the
        // service runs; the list found is wrapped as a success payload.
        return BaseResponse.success(theLabelService.getLabelList(appCode));
    }



}
