/*
 * Extends GetConsultingVo with two flags: whether an order is currently in consultation and
 * whether an administrator is online. Both are primitive booleans, so they default to false and
 * are never null.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModelProperty;

public class QueryIsConsultingVo extends GetConsultingVo {
    /**
     * 是否存在处于咨询中的订单
     */
    @ApiModelProperty("是否有正在咨询中的订单")
    private boolean existConsulting;

    /**
     * 是否存在在线的管理员
     */
    @ApiModelProperty("是否存在在线的管理员")
    private boolean existManager;

    public boolean isExistConsulting() {
        return existConsulting;
    }

    public boolean isExistManager() {
        return existManager;
    }

    public void setExistConsulting(final boolean existConsulting) {
        this.existConsulting = existConsulting;
    }

    public void setExistManager(final boolean existManager) {
        this.existManager = existManager;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof QueryIsConsultingVo)) return false;
        final QueryIsConsultingVo other = (QueryIsConsultingVo) o;
        if (!other.canEqual(this)) return false;
        // Only these two flags decide equality. super.equals is not called, so inherited state is
        // ignored here and in hashCode.
        if (this.isExistConsulting() != other.isExistConsulting()) return false;
        if (this.isExistManager() != other.isExistManager()) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof QueryIsConsultingVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // A true flag adds 79 and a false flag adds 97. Both true gives 138*59+79 = 8221; both
        // false gives 156*59+97 = 9301.
        result = result * PRIME + (this.isExistConsulting() ? 79 : 97);
        result = result * PRIME + (this.isExistManager() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        return "QueryIsConsultingVo(existConsulting=" + this.isExistConsulting() + ", existManager=" + this.isExistManager() + ")";
    }
}
