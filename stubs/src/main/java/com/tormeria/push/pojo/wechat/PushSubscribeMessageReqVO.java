// Stand-in for the maker's push library: a WeChat subscribe message.
package com.tormeria.push.pojo.wechat;

import java.util.Map;
import lombok.Data;

@Data
public class PushSubscribeMessageReqVO {
    private String clientCode;
    private String templateCode;
    private String openId;
    private Map<String, Map<String, Object>> data;
}
