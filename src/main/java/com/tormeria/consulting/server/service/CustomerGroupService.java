/*
 * Contract for listing the groups a manager belongs to, each with its leader and members, wrapped
 * in a success response.
 */
package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.vo.CustomerGroupVo;
import com.tormeria.consulting.server.vo.GetCustomerGroupVo;
import com.tormeria.framework.response.BaseResponse;

import java.util.ArrayList;

public interface CustomerGroupService {


    /**
     *获取客户分组信息
     * @param customerGroupVo
     * @return
     */
    BaseResponse<ArrayList<GetCustomerGroupVo>> queryCustomerGroup(CustomerGroupVo customerGroupVo);
}
