/*
 * Request that adds one label name to BaseVo. Equality, hashing and toString use that name alone.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("保存标签vo")
public class SaveLabelVo extends BaseVo {

    @ApiModelProperty("标签名")
    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(final String labelName) {
        this.labelName = labelName;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SaveLabelVo)) return false;
        final SaveLabelVo other = (SaveLabelVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$labelName = this.getLabelName();
        final Object other$labelName = other.getLabelName();
        // A null name is equal only to another null name. Nothing here trims the name or checks
        // whether it is blank.
        if (this$labelName == null ? other$labelName != null : !this$labelName.equals(other$labelName)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SaveLabelVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $labelName = this.getLabelName();
        // A null name hashes to 1*59+43 = 102.
        result = result * PRIME + ($labelName == null ? 43 : $labelName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SaveLabelVo(labelName=" + this.getLabelName() + ")";
    }
}
