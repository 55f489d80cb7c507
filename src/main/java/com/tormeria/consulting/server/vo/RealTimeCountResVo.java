/*
 * Holds one point of a real-time visit count: a time label string and a long total. equals
 * compares the label and then the total, and hashCode folds the long down to an int.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("返回的实施访问次数统计")
public class RealTimeCountResVo {

    @ApiModelProperty("时间")
    private String hourMinute;

    @ApiModelProperty("访问次数")
    private long total;


    public String getHourMinute() {
        return hourMinute;
    }

    public long getTotal() {
        return total;
    }

    public void setHourMinute(final String hourMinute) {
        this.hourMinute = hourMinute;
    }

    public void setTotal(final long total) {
        this.total = total;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RealTimeCountResVo)) return false;
        final RealTimeCountResVo other = (RealTimeCountResVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$hourMinute = this.getHourMinute();
        final Object other$hourMinute = other.getHourMinute();
        if (this$hourMinute == null ? other$hourMinute != null : !this$hourMinute.equals(other$hourMinute))
            return false;
        // Compared with != after the label check, because total is a primitive long.
        if (this.getTotal() != other.getTotal()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RealTimeCountResVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $hourMinute = this.getHourMinute();
        result = result * PRIME + ($hourMinute == null ? 43 : $hourMinute.hashCode());
        final long $total = this.getTotal();
        // Folds the 64-bit total into 32 bits by XORing its high half into its low half before the
        // int cast. A total of 4294967296 (2^32) therefore folds to 1, the same as a total of 1.
        result = result * PRIME + (int) ($total >>> 32 ^ $total);
        return result;
    }

    @Override
    public String toString() {
        return "RealTimeCountResVo(hourMinute=" + this.getHourMinute() + ", total=" + this.getTotal() + ")";
    }
}
