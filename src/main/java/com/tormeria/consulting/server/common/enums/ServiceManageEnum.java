/*
 * Manager service status codes, 1 for online and 2 for offline, read through getValue.
 */
package com.tormeria.consulting.server.common.enums;

/**
 * 管理员服务状态 1:上线 2:下线
 */
public enum ServiceManageEnum {
    ONLINE_STATUS(1),
    OFFLINE_STATUS(2);

    private final Integer value;

    ServiceManageEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
