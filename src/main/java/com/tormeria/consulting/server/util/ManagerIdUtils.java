/*
 * Spring bean that picks the manager id for the running environment from the profile the config
 * client is set to, falling back to the production id.
 */
package com.tormeria.consulting.server.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.config.client.ConfigClientProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * @name ManagerIdUtils
 * @descripion 用于获取管理员id
 */
@Component
public class ManagerIdUtils implements ApplicationContextAware {

    private final static Logger log = LoggerFactory.getLogger(ManagerIdUtils.class);

    private ApplicationContext applicationContext;

    @Autowired
    private ConfigClientProperties configClientProperties;

    /**
     * 正式环境id
     */
    private final String MANAGE_ID_PRO = "279617286346637312";
    /**
     * 开发环境id
     */
    private final String MANAGE_ID_DEV = "290587335869857792";
    /**
     * 测试环境id
     */
    private final String MANAGE_ID_TEST = "288319431963049984";

    /**
     * 正式环境
     */
    private final String PRO_ENV = "pro";
    /**
     * 测试环境
     */
    private final String PRO_TEST = "test";
    /**
     * 开发环境
     */
    private final String PRO_DEV = "dev";

    /**
     * @return
     * @descripion 根据环境获取管理员id
     */
    public String getManagerId() {
        log.info("当前环境{}", getSpringActive());
        // Production is matched by substring, so a profile list such as dev,pro picks production,
        // while test and dev must match exactly. The profile is read again for each check and must
        // be non-null, or contains throws.
        if (getSpringActive().contains(PRO_ENV)) {
            return MANAGE_ID_PRO;
        } else if (getSpringActive().equals(PRO_TEST)) {
            return MANAGE_ID_TEST;
        } else if (getSpringActive().equals(PRO_DEV)) {
            return MANAGE_ID_DEV;
        }
        // Any other profile falls back to the production id, including test or dev written with
        // different case.
        return MANAGE_ID_PRO;
    }

    public String getSpringActive() {
        return configClientProperties.getProfile();
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
