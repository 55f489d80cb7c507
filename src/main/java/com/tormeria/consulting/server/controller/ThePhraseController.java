/*
 * Serves common-phrase endpoints under /thePhrase and gives create, update, delete and query each
 * to ThePhraseService. Save and query wrap the service result as a success payload. Update and
 * delete report success without data once the service call has returned.
 */
package com.tormeria.consulting.server.controller;

import com.tormeria.consulting.server.model.ThePhraseEntity;
import com.tormeria.consulting.server.service.ThePhraseService;
import com.tormeria.consulting.server.vo.GetThePhraseListReqVo;
import com.tormeria.consulting.server.vo.SaveThePhraseReqVo;
import com.tormeria.consulting.server.vo.UpdateThePhraseReqVo;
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

/**
 * @ClassName ThePhraseController
 **/
@RestController
@RequestMapping("/thePhrase")
@Api(tags = "常用语接口")
public class ThePhraseController {

    private static final Logger log = LoggerFactory.getLogger(ThePhraseController.class);

    @Autowired
    private ThePhraseService thePhraseService;

    @PostMapping("/save")
    @ApiOperation("保存常用语")
    public BaseResponse<ThePhraseEntity> save(@RequestBody SaveThePhraseReqVo saveThePhraseReqVo){
        return BaseResponse.success(thePhraseService.save(saveThePhraseReqVo));
    }

    @PostMapping("/updateById")
    @ApiOperation("更新常用语")
    public BaseResponse<ThePhraseEntity> updateById(@RequestBody UpdateThePhraseReqVo updateThePhraseReqVo){
        thePhraseService.updateById(updateThePhraseReqVo);
        // No payload is returned; an exception thrown by the service ends the request before this
        // success response is built.
        return BaseResponse.success();
    }

    @PostMapping("/deleteByIds")
    @ApiOperation("删除常用语")
    public BaseResponse<ThePhraseEntity> deleteByIds(@RequestParam String ids){
        thePhraseService.deleteByIds(ids);
        return BaseResponse.success();
    }

    @GetMapping("/getThePhraseListByManageIdAndAppCode")
    @ApiOperation("查询常用语")
    public BaseResponse<List<ThePhraseEntity>> getThePhraseListByManageIdAndAppCode(GetThePhraseListReqVo getThePhraseListReqVo){
        return BaseResponse.success(thePhraseService.getThePhraseListByManageIdAndAppCode(getThePhraseListReqVo));
    }



}
