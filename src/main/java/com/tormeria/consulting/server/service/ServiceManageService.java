/*
 * Declares the contract for customer-service agent records. Creating an agent from a
 * SaveServiceManageReqVo returns the resulting ServiceManageEntity. Plain lookup and delete are
 * keyed by the numeric id, while the profile update, the online-status update and the single-agent
 * lookup go by manageId, with appCode as a second key for the lookup. Two listing calls, each
 * wrapped in a BaseResponse, support forwarding: a paged agent search returning an IPage, and a
 * list of agent groups a chat can be forwarded to.
 */
package com.tormeria.consulting.server.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.vo.ForwardCustomerVo;
import com.tormeria.consulting.server.vo.GetCustomerListVo;
import com.tormeria.consulting.server.vo.GetForwardVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.consulting.server.vo.SaveServiceManageReqVo;
import com.tormeria.consulting.server.vo.UpdateOnlineStatusReqVo;
import com.tormeria.consulting.server.vo.UpdateServiceManageReqVo;
import com.tormeria.framework.response.BaseResponse;
import java.util.List;

/**
 * Callers must pass the key each method expects, because id and manageId are separate identifiers
 * here and are not interchangeable between methods.
 */
public interface ServiceManageService {

    /**
     * 新增客服
     *
     * @param saveReqVo
     */
    ServiceManageEntity save(SaveServiceManageReqVo saveReqVo);

    /**
     * 根据manageId修改客服信息
     *
     * @param updateReqVo
     */
    void updateByManageId(UpdateServiceManageReqVo updateReqVo);

    /**
     * 根据id查询客服信息
     *
     * @param id
     * @return
     */
    ServiceManageEntity getById(Long id);

    /**
     * 根据id删除客服信息
     *
     * @param id
     */
    void deleteById(Long id);

    /**
     * 根据manageId、appCode查询客服信息
     *
     * @param reqVo
     * @return
     */
    ServiceManageEntity getByManageIdAndAppCode(ManageBaseVo reqVo);

    /**
     * 根据manageId和是否在线修改客服在线信息
     *
     * @param reqVo
     */
    void updateOnlineStatusByManageId(UpdateOnlineStatusReqVo reqVo);


    /**
     * 获取搜索后客服列表
     * @param reqVo
     * @return
     */
    BaseResponse<IPage<ServiceManageEntity>> getByQuery(GetForwardVo reqVo);

    /**
     * 获取可转发的客服分组列表
     * @param reqVo
     * @return
     */
    BaseResponse<List<ForwardCustomerVo>> getCustomerList(GetCustomerListVo reqVo);
}
