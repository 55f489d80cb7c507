/*
 * Sends a WeChat subscribe message to one user by chaining three JSON POSTs to services under the
 * configured base address. pushTemplate first fetches the app's configuration and reads the
 * clientCode from it, then looks up the user's openId, and only then posts the push request. The
 * two lookup methods catch every exception and signal failure by returning null or an empty
 * string. pushTemplate checks for those values, logs an error and stops before pushing. The only
 * shared state is the injected properties and RestTemplate, which each call reads.
 */
package com.tormeria.consulting.server.wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.dto.UcConfigurationDTO;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.common.pojo.login.UcWxAuthReqVo;
import com.tormeria.common.pojo.login.UcWxAuthRespVo;
import com.tormeria.consulting.server.common.properties.ProjProperties;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.push.pojo.wechat.PushSubscribeMessageReqVO;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class WechatPostService {

    private static final Logger log = LoggerFactory.getLogger(WechatPostService.class);

    @Autowired
    private ProjProperties configuration;

    @Autowired
    private RestTemplate restTemplate;


    public void pushTemplate(String appCode, String userId, String templateId, Map<String, Map<String, Object>> templateParam){
        // The lookup asks for the configuration entry named "weChatApplets" for this app code.
        UcConfigurationDTO clientCodeParam = new UcConfigurationDTO(appCode, "weChatApplets");
        UcConfigurationVO ucConfigurationVO = getClientCode(clientCodeParam);
        if(Objects.isNull(ucConfigurationVO)){
            log.error("微信推送失败,获取clientCode失败");
            return;
        }

        // The VO's clientCode field is itself a JSON object string, and only its "clientCode" key
        // is passed on to the push service.
        String clientCode = JSONObject.parseObject(ucConfigurationVO.getClientCode()).getString("clientCode");
        String openId = getOpenId(appCode, userId);
        // isEmpty covers both the empty default from getOpenId and a null openid in a successful
        // response.
        if(StringUtils.isEmpty(openId)){
            log.error("微信推送失败,获取openId失败");
            return;
        }
        //参数组装
        PushSubscribeMessageReqVO pushParams = new PushSubscribeMessageReqVO();
        pushParams.setClientCode(clientCode);
        pushParams.setTemplateCode(templateId);
        pushParams.setOpenId(openId);
        // templateParam is sent unchanged as the message data, keyed by field name, with each
        // field's own value map inside.
        pushParams.setData(templateParam);
        //推送
        String pushUrl = new StringBuilder(configuration.getAddress()).append("/cloud/push/wechat_message/subscribe_push").toString();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<String> formEntity = new HttpEntity<String>(JSON.toJSONString(pushParams), headers);
        // Unlike the two lookups, this call has no try block, so any RestTemplate exception
        // reaches the caller, and the response body is only logged.
        String postStr = restTemplate.postForObject(pushUrl, formEntity, String.class);
        log.info("微信模板消息推送结果：{}",postStr);
    }

    public UcConfigurationVO getClientCode(UcConfigurationDTO ucConfigurationDTO) {
        UcConfigurationVO ucConfigurationVO = null;
        try {
            String url = new StringBuffer(configuration.getAddress())
                    .append("/cloud/doctoruser/configuration/getdetail").toString();
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
            HttpEntity<String> formEntity = new HttpEntity<String>(JSON.toJSONString(ucConfigurationDTO), headers);
            String result =restTemplate.postForObject(url, formEntity, String.class);
            log.info("获取客户端编码结果：{}",result);
            // A response is used only if its body is non-empty and its BaseResponse success flag
            // is set; otherwise the method returns null.
            if (StringUtils.isNotEmpty(result)) {
                BaseResponse baseResponse = JSONObject.parseObject(result, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    // The data payload is turned back into text and parsed again to get the typed
                    // VO.
                    ucConfigurationVO = JSONObject.parseObject(String.valueOf(baseResponse.getData()), UcConfigurationVO.class);
                }
            }
        } catch (Exception e) {
            // Only the exception message is logged, and the null result tells pushTemplate the
            // lookup failed.
            log.error("获取推送client_code - 获取异常{}", e.getMessage());
        }

        return ucConfigurationVO;
    }
    public String getOpenId(String appCode, String userId){
        // Starts as an empty string, so every failure path returns "" rather than null.
        String weChatOpenId ="";
        try {
            // These status and user-type values are fixed for every lookup.
            short status = 1;
            short userType = 0;
            // The app code sits between the base address and the path, with no separator added, so
            // any slash before it must already be part of the configured address.
            String url = new StringBuffer(configuration.getAddress())
                    .append(appCode)
                    .append("/usercenter/node/account/getWxAuth").toString();
            UcWxAuthReqVo ucWxAuthReqVo = new UcWxAuthReqVo();
            ucWxAuthReqVo.setStatus(status);
            ucWxAuthReqVo.setUserId(userId);
            ucWxAuthReqVo.setUserType(userType);
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
            HttpEntity<String> formEntity = new HttpEntity<String>(JSON.toJSONString(ucWxAuthReqVo), headers);
            String result = restTemplate.postForObject(url, formEntity, String.class);
            log.info("获取用户openId结果：{}",result);
            if (StringUtils.isNotEmpty(result)) {
                BaseResponse baseResponse = JSONObject.parseObject(result, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    UcWxAuthRespVo ucWxAuthRespVo = JSONObject.parseObject(String.valueOf(baseResponse.getData()), UcWxAuthRespVo.class);
                    // The result is the WeChat openid from the auth record, and it may be null if
                    // the response omits it.
                    weChatOpenId = ucWxAuthRespVo.getWxOpenid();
                }
            }
        } catch (Exception e) {
            log.error("=======>获取openId - 获取异常{}", e.getMessage());
        }
        return weChatOpenId;
    }

}
