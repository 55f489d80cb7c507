package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.vo.GoeasyVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;

/**
 * Pushes through goeasy. relayGoeasyPush takes manageId separately from the ServiceManageEntity.
 * Both methods return void.
 */
public interface GoeasyService {

    /**
     * goeasy中转推送消息
     *
     * @param goeasyVo
     * @param serviceManageEntity
     * @param msgContent
     */
    void relayGoeasyPush(GoeasyVo goeasyVo, ServiceManageEntity serviceManageEntity, String msgContent);

    /**
     * goeasy; code:702,隐藏转接点，在转接成功调用
     *
     * @param vo
     */
    void hideGoeasyPush(ManageBaseVo vo);

    /**
     * goeasy; 抢单成功后通知同组其他客服
     *
     * @param vo
     */
    void grabGoeasyPush(ManageBaseVo vo);
}
