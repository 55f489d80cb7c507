package com.tormeria.consulting.server.common.constant;

/**
 * 公共常量
 */
public class CommonConstant {

    /**
     * 转让 1：未 2：已转
     */
    public static final Integer TRANSFER = 2;
}
