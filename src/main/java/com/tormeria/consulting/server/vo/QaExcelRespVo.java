/*
 * Reports the outcome of an Excel import: two counters that start at zero and a list of failed
 * rows that starts empty. Nothing here ties errorCount to the size of failList, so callers set
 * each one themselves.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel("excel导入结果")
public class QaExcelRespVo {

    @ApiModelProperty("导入成功条数")
    private int successCount = 0;
    @ApiModelProperty("导入失败条数")
    private int errorCount = 0;
    @ApiModelProperty("导入失败数据")
    private List<QaExcelTemplateVo> failList = new ArrayList<>();

    public int getSuccessCount() {
        return successCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public List<QaExcelTemplateVo> getFailList() {
        return failList;
    }

    public void setSuccessCount(final int successCount) {
        this.successCount = successCount;
    }

    public void setErrorCount(final int errorCount) {
        this.errorCount = errorCount;
    }

    public void setFailList(final List<QaExcelTemplateVo> failList) {
        this.failList = failList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof QaExcelRespVo)) return false;
        final QaExcelRespVo other = (QaExcelRespVo) o;
        if (!other.canEqual(this)) return false;
        // The two counts are compared first as primitives. The lists are then compared with
        // List.equals, which checks the elements one by one in order.
        if (this.getSuccessCount() != other.getSuccessCount()) return false;
        if (this.getErrorCount() != other.getErrorCount()) return false;
        final Object this$failList = this.getFailList();
        final Object other$failList = other.getFailList();
        if (this$failList == null ? other$failList != null : !this$failList.equals(other$failList)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QaExcelRespVo;
    }

    @Override
    public int hashCode() {
        // For a fresh instance: 1*59+0 = 59, then 59*59+0 = 3481, then 3481*59 plus the empty
        // list's hash of 1 gives 205380.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getSuccessCount();
        result = result * PRIME + this.getErrorCount();
        final Object $failList = this.getFailList();
        result = result * PRIME + ($failList == null ? 43 : $failList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the whole fail list through its own toString, so a large failed import makes a
        // long string.
        return "QaExcelRespVo(successCount=" + this.getSuccessCount() + ", errorCount=" + this.getErrorCount() + ", failList=" + this.getFailList() + ")";
    }
}
