/*
 * Evaluation counterpart of ConsultingCardVo, pairing a consultation id and type code with the
 * evaluation question payload.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 描述: 咨询导诊评价卡片业务类
 */
@Data
public class ConsultingEvaluationCardVo {
	@ApiModelProperty(value = "咨询id")
	private Long consultingId;

	/**
	 * The code is unchecked; diseaseEvaluationLabel is the value the description gives.
	 */
	@ApiModelProperty(value = "咨询导诊评价卡片的类型:diseaseEvaluationLabel")
	private String businessCode;

	@ApiModelProperty(value = "咨询的问题")
	private QueryHistoryAskEvaluationVo queryHistoryAskEvaluationVo;
}
