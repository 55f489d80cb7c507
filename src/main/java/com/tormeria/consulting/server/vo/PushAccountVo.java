/*
 * Holds two nullable strings, a new session id and a new account, with plain getters and setters.
 * equals, hashCode and toString all read the fields through the getters, so a subclass that
 * overrides a getter changes all three.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;

@ApiModel("推送账户vo")
public class PushAccountVo {
    /**
     * 新sessionId
     */
    private String newSessionId;

    /**
     * 新用户账号
     */
    private String newManageSdkAccount;

    public String getNewSessionId() {
        return newSessionId;
    }

    public String getNewManageSdkAccount() {
        return newManageSdkAccount;
    }

    public void setNewSessionId(final String newSessionId) {
        this.newSessionId = newSessionId;
    }

    public void setNewManageSdkAccount(final String newManageSdkAccount) {
        this.newManageSdkAccount = newManageSdkAccount;
    }

    @Override
    public boolean equals(final Object o) {
        // Checks identity first, then type, then calls other.canEqual(this), so a subclass that
        // narrows canEqual refuses equality in both directions. After that each field is compared,
        // and a null matches only another null.
        if (o == this) return true;
        if (!(o instanceof PushAccountVo)) return false;
        final PushAccountVo other = (PushAccountVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$newSessionId = this.getNewSessionId();
        final Object other$newSessionId = other.getNewSessionId();
        if (this$newSessionId == null ? other$newSessionId != null : !this$newSessionId.equals(other$newSessionId))
            return false;
        final Object this$newManageSdkAccount = this.getNewManageSdkAccount();
        final Object other$newManageSdkAccount = other.getNewManageSdkAccount();
        if (this$newManageSdkAccount == null ? other$newManageSdkAccount != null : !this$newManageSdkAccount.equals(other$newManageSdkAccount))
            return false;
        return true;
    }

    /**
     * Hook that equals calls on the other object; any subclass that adds fields to equality should
     * override it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PushAccountVo;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds each field in as result*59 + hash, using 43 for null. With both
        // fields null this gives (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $newSessionId = this.getNewSessionId();
        result = result * PRIME + ($newSessionId == null ? 43 : $newSessionId.hashCode());
        final Object $newManageSdkAccount = this.getNewManageSdkAccount();
        result = result * PRIME + ($newManageSdkAccount == null ? 43 : $newManageSdkAccount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PushAccountVo(newSessionId=" + this.getNewSessionId() + ", newManageSdkAccount=" + this.getNewManageSdkAccount() + ")";
    }
}
