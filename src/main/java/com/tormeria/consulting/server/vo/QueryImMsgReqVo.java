/*
 * Adds one nullable consulting id to the request fields of IMQueryMsgReqVO.
 */
package com.tormeria.consulting.server.vo;

import com.tormeria.imforward.client.vo.IMQueryMsgReqVO;

import io.swagger.annotations.ApiModelProperty;

public class QueryImMsgReqVo extends IMQueryMsgReqVO {

    @ApiModelProperty("咨询id")
    private Long consutingId;

    public Long getConsutingId() {
        return consutingId;
    }

    public void setConsutingId(final Long consutingId) {
        this.consutingId = consutingId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof QueryImMsgReqVo)) return false;
        final QueryImMsgReqVo other = (QueryImMsgReqVo) o;
        // Only consutingId is compared. equals makes no call to super.equals, so the inherited
        // request fields play no part in equality, hashCode or toString.
        if (!other.canEqual(this)) return false;
        final Object this$consutingId = this.getConsutingId();
        final Object other$consutingId = other.getConsutingId();
        if (this$consutingId == null ? other$consutingId != null : !this$consutingId.equals(other$consutingId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QueryImMsgReqVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $consutingId = this.getConsutingId();
        // A null id hashes to 1*59+43 = 102. An id of 7 gives 59+7 = 66, because Long.hashCode of
        // a small positive value is the value itself.
        result = result * PRIME + ($consutingId == null ? 43 : $consutingId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "QueryImMsgReqVo(consutingId=" + this.getConsutingId() + ")";
    }
}
