/*
 * Exposes HTTP endpoints under /serviceManage for a manager's service configuration, passing each
 * request object to ServiceManageService and either wrapping the result in BaseResponse or
 * returning the service's own response. Saves, lookups and status or field updates go to that
 * service. The login check instead builds an IM query and asks ImChatService. The class keeps no
 * state of its own beyond the two injected services.
 */
package com.tormeria.consulting.server.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.service.ImChatService;
import com.tormeria.consulting.server.service.ServiceManageService;
import com.tormeria.consulting.server.vo.GetForwardVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.consulting.server.vo.SaveServiceManageReqVo;
import com.tormeria.consulting.server.vo.UpdateOnlineStatusReqVo;
import com.tormeria.consulting.server.vo.UpdateServiceManageReqVo;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginRspVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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
@RequestMapping("/serviceManage")
@Api(tags = "服务配置接口")
public class ServiceManageController {

    private static final Logger log = LoggerFactory.getLogger(ServiceManageController.class);

    @Autowired
    private ServiceManageService serviceManageService;

    @Autowired
    private ImChatService imChatService;

    @PostMapping("/save")
    @ApiOperation("保存服务配置")
    public BaseResponse<ServiceManageEntity> save(@RequestBody SaveServiceManageReqVo saveServiceManageReqVo) {
        // The entity returned by the service's save becomes the payload of the success response.
        return BaseResponse.success(serviceManageService.save(saveServiceManageReqVo));
    }

    @PostMapping("/updateByManageId")
    @ApiOperation("更新服务配置")
    public BaseResponse<ServiceManageEntity> updateByManageId(@RequestBody UpdateServiceManageReqVo updateServiceManageReqVo) {
        serviceManageService.updateByManageId(updateServiceManageReqVo);
        // Sends back a success response with no payload, because the updated entity is not read
        // back; callers must query again to see the stored values.
        return BaseResponse.success();
    }

    @GetMapping("/getByManageIdAndAppCode")
    @ApiOperation("查询服务配置")
    public BaseResponse<ServiceManageEntity> getByManageIdAndAppCode(ManageBaseVo manageBaseVo) {
        return BaseResponse.success(serviceManageService.getByManageIdAndAppCode(manageBaseVo));
    }

    @PostMapping("/updateOnlineStatusByManageId")
    @ApiOperation("管理员服务状态:上线/下线")
    public BaseResponse<ServiceManageEntity> updateOnlineStatusByManageId(@RequestBody UpdateOnlineStatusReqVo updateOnlineStatusReqVo) {
        serviceManageService.updateOnlineStatusByManageId(updateOnlineStatusReqVo);
        // As with the field update, only success without data is reported once the service call
        // returns; an exception from the service ends the request first.
        return BaseResponse.success();
    }

    @ApiOperation("查询转发同事列表接口")
    @PostMapping("/getByQuery")
    public BaseResponse<IPage<ServiceManageEntity>> getByQuery(@RequestBody GetForwardVo getForwardVo){
        // The service builds the BaseResponse itself, so its status and paged result are passed
        // through unwrapped.
        return serviceManageService.getByQuery(getForwardVo);
    }


    @GetMapping("queryUserLogin")
    @ApiOperation("检查管理员登录")
    public BaseResponse<IMQueryUserLoginRspVO> queryUserLogin(@RequestParam("manageId") String manageId) {
        // The manageId query parameter becomes the IM user id and is paired with a fixed app code;
        // ImChatService's response is returned as it stands.
        IMQueryUserLoginReqVO reqManageVO = new IMQueryUserLoginReqVO();
        reqManageVO.setUserId(manageId);
        reqManageVO.setAppCode("EHOS_MANAGE");
        return imChatService.queryUserLogin(reqManageVO);
    }
}
