/*
 * Request body for saving a service configuration on top of ManageBaseVo: service type, greeting
 * switch and text, auto-end switch and administrator name. The Integer fields carry codes listed
 * in their annotations (service type 1 or 2; yes is 1 and no is 2). No setter checks these codes,
 * so any value or null passes through. Equality, hashing and toString cover only the five fields
 * declared here.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("保存服务配置vo")
public class SaveServiceManageReqVo extends ManageBaseVo {

    @ApiModelProperty("服务类型 1：咨询导诊  2：在线客服")
    private Integer serviceType;

    @ApiModelProperty("是否自动问候 1：是 2：否")
    private Integer isGreetings;

    @ApiModelProperty("自动问候内容")
    private String greetingsContent;

    @ApiModelProperty("是否自动结束 1：是 2：否")
    private Integer isEnd;

    @ApiModelProperty("管理员名字")
    private String manageName;

    public Integer getServiceType() {
        return serviceType;
    }

    public Integer getIsGreetings() {
        return isGreetings;
    }

    public String getGreetingsContent() {
        return greetingsContent;
    }

    public Integer getIsEnd() {
        return isEnd;
    }

    public String getManageName() {
        return manageName;
    }

    public void setServiceType(final Integer serviceType) {
        this.serviceType = serviceType;
    }

    public void setIsGreetings(final Integer isGreetings) {
        this.isGreetings = isGreetings;
    }

    public void setGreetingsContent(final String greetingsContent) {
        this.greetingsContent = greetingsContent;
    }

    public void setIsEnd(final Integer isEnd) {
        this.isEnd = isEnd;
    }

    public void setManageName(final String manageName) {
        this.manageName = manageName;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SaveServiceManageReqVo)) return false;
        final SaveServiceManageReqVo other = (SaveServiceManageReqVo) o;
        // Calls canEqual on the other object so that ManageBaseVo and other subclasses cannot
        // match in only one direction.
        if (!other.canEqual(this)) return false;
        final Object this$serviceType = this.getServiceType();
        final Object other$serviceType = other.getServiceType();
        if (this$serviceType == null ? other$serviceType != null : !this$serviceType.equals(other$serviceType))
            return false;
        final Object this$isGreetings = this.getIsGreetings();
        final Object other$isGreetings = other.getIsGreetings();
        if (this$isGreetings == null ? other$isGreetings != null : !this$isGreetings.equals(other$isGreetings))
            return false;
        final Object this$greetingsContent = this.getGreetingsContent();
        final Object other$greetingsContent = other.getGreetingsContent();
        if (this$greetingsContent == null ? other$greetingsContent != null : !this$greetingsContent.equals(other$greetingsContent))
            return false;
        final Object this$isEnd = this.getIsEnd();
        final Object other$isEnd = other.getIsEnd();
        // Integer.equals compares values, so two separately boxed 1s are equal; a null matches
        // only another null.
        if (this$isEnd == null ? other$isEnd != null : !this$isEnd.equals(other$isEnd)) return false;
        final Object this$manageName = this.getManageName();
        final Object other$manageName = other.getManageName();
        if (this$manageName == null ? other$manageName != null : !this$manageName.equals(other$manageName))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SaveServiceManageReqVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // With all five fields null the result runs 1 → 102 → 6061 → 357642 → 21100921 →
        // 1244954382, still inside int range. Values that are not null can wrap around, which a
        // hash allows.
        int result = 1;
        final Object $serviceType = this.getServiceType();
        result = result * PRIME + ($serviceType == null ? 43 : $serviceType.hashCode());
        final Object $isGreetings = this.getIsGreetings();
        result = result * PRIME + ($isGreetings == null ? 43 : $isGreetings.hashCode());
        final Object $greetingsContent = this.getGreetingsContent();
        result = result * PRIME + ($greetingsContent == null ? 43 : $greetingsContent.hashCode());
        final Object $isEnd = this.getIsEnd();
        result = result * PRIME + ($isEnd == null ? 43 : $isEnd.hashCode());
        final Object $manageName = this.getManageName();
        result = result * PRIME + ($manageName == null ? 43 : $manageName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints greetingsContent in full, so a long greeting makes a long string.
        return "SaveServiceManageReqVo(serviceType=" + this.getServiceType() + ", isGreetings=" + this.getIsGreetings() + ", greetingsContent=" + this.getGreetingsContent() + ", isEnd=" + this.getIsEnd() + ", manageName=" + this.getManageName() + ")";
    }
}
