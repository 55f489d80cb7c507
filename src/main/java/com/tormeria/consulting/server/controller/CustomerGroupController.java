/*
 * Serves the customer-service group lookup under /customer. It validates the CustomerGroupVo body
 * and hands it to CustomerGroupService, whose response is returned unchanged.
 */
package com.tormeria.consulting.server.controller;

import com.tormeria.consulting.server.service.CustomerGroupService;
import com.tormeria.consulting.server.vo.CustomerGroupVo;
import com.tormeria.consulting.server.vo.GetCustomerGroupVo;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "客服模块")
@RestController
@RequestMapping(value = "/customer")
public class CustomerGroupController {

    @Autowired
    CustomerGroupService customerGroupService;

    @ApiOperation(value = "查询客服分组信息")
    @PostMapping("/queryCustomerGroup")
    public BaseResponse<ArrayList<GetCustomerGroupVo>> queryCustomerGroup(@Validated @RequestBody CustomerGroupVo customerGroupVo){

        // The declared type is ArrayList rather than List, so the service has to build that
        // concrete list type for the signature to hold.
        return customerGroupService.queryCustomerGroup(customerGroupVo);
    }

}
