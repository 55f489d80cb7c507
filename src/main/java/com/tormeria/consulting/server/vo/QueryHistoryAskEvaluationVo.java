/*
 * Holds one evaluation from consultation history: label names, free text and a star level, all
 * nullable. Per its annotation, the label field is a single string with the names joined together,
 * not a list. equals, hashCode and toString cover the three fields in the same order and read them
 * through the getters.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModelProperty;

public class QueryHistoryAskEvaluationVo {

    @ApiModelProperty("评价标签名 ,拼接")
    private String evaluationLabelName;
    @ApiModelProperty("评价内容")
    private String evaluationContent;
    @ApiModelProperty("评价星级")
    private Integer starLevel;

    public String getEvaluationLabelName() {
        return evaluationLabelName;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public Integer getStarLevel() {
        return starLevel;
    }

    public void setEvaluationLabelName(final String evaluationLabelName) {
        this.evaluationLabelName = evaluationLabelName;
    }

    public void setEvaluationContent(final String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public void setStarLevel(final Integer starLevel) {
        this.starLevel = starLevel;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof QueryHistoryAskEvaluationVo)) return false;
        final QueryHistoryAskEvaluationVo other = (QueryHistoryAskEvaluationVo) o;
        // Calls canEqual on the other object, so a subclass that overrides canEqual can refuse
        // equality in either direction.
        if (!other.canEqual(this)) return false;
        final Object this$evaluationLabelName = this.getEvaluationLabelName();
        final Object other$evaluationLabelName = other.getEvaluationLabelName();
        if (this$evaluationLabelName == null ? other$evaluationLabelName != null : !this$evaluationLabelName.equals(other$evaluationLabelName))
            return false;
        final Object this$evaluationContent = this.getEvaluationContent();
        final Object other$evaluationContent = other.getEvaluationContent();
        if (this$evaluationContent == null ? other$evaluationContent != null : !this$evaluationContent.equals(other$evaluationContent))
            return false;
        final Object this$starLevel = this.getStarLevel();
        final Object other$starLevel = other.getStarLevel();
        // Integer.equals compares values, so two separately boxed 5s are equal; a null star level
        // matches only another null.
        if (this$starLevel == null ? other$starLevel != null : !this$starLevel.equals(other$starLevel)) return false;
        return true;
    }

    /**
     * Hook that equals calls on the other object; any subclass that adds fields to equality should
     * override it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof QueryHistoryAskEvaluationVo;
    }

    @Override
    public int hashCode() {
        // With all three fields null the result runs 1 → 102 → 6061 → 6061*59+43 = 357642, because
        // each null adds 43.
        final int PRIME = 59;
        int result = 1;
        final Object $evaluationLabelName = this.getEvaluationLabelName();
        result = result * PRIME + ($evaluationLabelName == null ? 43 : $evaluationLabelName.hashCode());
        final Object $evaluationContent = this.getEvaluationContent();
        result = result * PRIME + ($evaluationContent == null ? 43 : $evaluationContent.hashCode());
        final Object $starLevel = this.getStarLevel();
        result = result * PRIME + ($starLevel == null ? 43 : $starLevel.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "QueryHistoryAskEvaluationVo(evaluationLabelName=" + this.getEvaluationLabelName() + ", evaluationContent=" + this.getEvaluationContent() + ", starLevel=" + this.getStarLevel() + ")";
    }
}
