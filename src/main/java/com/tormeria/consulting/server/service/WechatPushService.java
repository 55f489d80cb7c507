/*
 * Declares one call that sends a template message built from a PushTemplateReqVO.
 */
package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.vo.PushTemplateReqVO;
import com.tormeria.framework.response.BaseResponse;

public interface WechatPushService {

    BaseResponse pushTemplateMsg(PushTemplateReqVO reqVO);
}
