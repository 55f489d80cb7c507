/*
 * Response shape for one consulting record: it inherits everything from ConsultingEntity and adds
 * an admin SDK account, two 1/2 flag fields, a list of label names and a session id. Fields are
 * filled one by one through the setters and read back through the getters. equals, hashCode and
 * toString also read through those getters, so a field added here must be added to all three to
 * take part in comparison and output.
 */
package com.tormeria.consulting.server.vo;

import com.tormeria.consulting.server.model.ConsultingEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "返回咨询者信息")
public class GetConsultingVo extends ConsultingEntity {
    /**
     * 管理员账号
     */
    @ApiModelProperty(value = "管理员sdk账号")
    private String manageSdkAccount;

    /**
     * 是否自动结束 1：是 2：否
     */
    @ApiModelProperty(value = "是否自动结束 1：是 2：否")
    private Integer isEnd;

    /**
     * 标签名
     */
    @ApiModelProperty(value = "标签名列表")
    private List<String> labelName;

    /**
     * 是否自动问候 1：是 2：否
     */
    @ApiModelProperty(value = "是否自动问候 1：是 2：否")
    private Integer isGreetings;

    /**
     * 会话id
     */
    @ApiModelProperty(value = "会话id")
    private String appointmentId;


    public String getManageSdkAccount() {
        return manageSdkAccount;
    }

    public Integer getIsEnd() {
        return isEnd;
    }

    public List<String> getLabelName() {
        return labelName;
    }

    public Integer getIsGreetings() {
        return isGreetings;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setManageSdkAccount(final String manageSdkAccount) {
        this.manageSdkAccount = manageSdkAccount;
    }

    /**
     * Per the field comment 1 means yes and 2 means no, but any Integer, including null, is
     * accepted; the same holds for setIsGreetings.
     */
    public void setIsEnd(final Integer isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object and change its hash code.
     */
    public void setLabelName(final List<String> labelName) {
        this.labelName = labelName;
    }

    public void setIsGreetings(final Integer isGreetings) {
        this.isGreetings = isGreetings;
    }

    public void setAppointmentId(final String appointmentId) {
        this.appointmentId = appointmentId;
    }

    /**
     * Two objects are equal only when the other is a GetConsultingVo whose canEqual accepts this
     * one and all five fields declared here match, with two nulls counting as equal; fields
     * inherited from ConsultingEntity are not compared.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetConsultingVo)) return false;
        final GetConsultingVo other = (GetConsultingVo) o;
        // Asking the other side lets a subclass that overrides canEqual refuse equality, which
        // keeps the check symmetric in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$manageSdkAccount = this.getManageSdkAccount();
        final Object other$manageSdkAccount = other.getManageSdkAccount();
        if (this$manageSdkAccount == null ? other$manageSdkAccount != null : !this$manageSdkAccount.equals(other$manageSdkAccount))
            return false;
        final Object this$isEnd = this.getIsEnd();
        final Object other$isEnd = other.getIsEnd();
        if (this$isEnd == null ? other$isEnd != null : !this$isEnd.equals(other$isEnd)) return false;
        final Object this$labelName = this.getLabelName();
        final Object other$labelName = other.getLabelName();
        if (this$labelName == null ? other$labelName != null : !this$labelName.equals(other$labelName)) return false;
        final Object this$isGreetings = this.getIsGreetings();
        final Object other$isGreetings = other.getIsGreetings();
        if (this$isGreetings == null ? other$isGreetings != null : !this$isGreetings.equals(other$isGreetings))
            return false;
        final Object this$appointmentId = this.getAppointmentId();
        final Object other$appointmentId = other.getAppointmentId();
        if (this$appointmentId == null ? other$appointmentId != null : !this$appointmentId.equals(other$appointmentId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof GetConsultingVo;
    }

    /**
     * Folds the same five fields as equals, using multiplier 59 and 43 for null, so equal objects
     * hash alike; with every field null the running result goes 102, 6061, 357642, 21100921,
     * 1244954382.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $manageSdkAccount = this.getManageSdkAccount();
        result = result * PRIME + ($manageSdkAccount == null ? 43 : $manageSdkAccount.hashCode());
        final Object $isEnd = this.getIsEnd();
        result = result * PRIME + ($isEnd == null ? 43 : $isEnd.hashCode());
        final Object $labelName = this.getLabelName();
        result = result * PRIME + ($labelName == null ? 43 : $labelName.hashCode());
        final Object $isGreetings = this.getIsGreetings();
        result = result * PRIME + ($isGreetings == null ? 43 : $isGreetings.hashCode());
        final Object $appointmentId = this.getAppointmentId();
        result = result * PRIME + ($appointmentId == null ? 43 : $appointmentId.hashCode());
        return result;
    }

    /**
     * Prints only the five fields declared here, not the inherited ones.
     */
    public String toString() {
        return "GetConsultingVo(manageSdkAccount=" + this.getManageSdkAccount() + ", isEnd=" + this.getIsEnd() + ", labelName=" + this.getLabelName() + ", isGreetings=" + this.getIsGreetings() + ", appointmentId=" + this.getAppointmentId() + ")";
    }
}
