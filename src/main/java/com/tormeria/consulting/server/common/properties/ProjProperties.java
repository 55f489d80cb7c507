/*
 * Holds the settings under the proj prefix, address and goeasyPushCalls, which Spring Boot binds
 * at startup into an injectable component.
 */
package com.tormeria.consulting.server.common.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 项目配置：平台网关地址、goeasy 推送地址
 */
@Data
@Component
@ConfigurationProperties(prefix = "proj")
public class ProjProperties {

    private String address;

    private String goeasyPushCalls;
}
