/*
 * Triage card payload that ties a consultation id and a card type code to its question details.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 描述: 咨询导诊卡片业务类
 */
@Data
public class ConsultingCardVo {
	@ApiModelProperty(value = "咨询id")
	private Long consultingId;

	/**
	 * The code is a plain, unchecked string.
	 */
	@ApiModelProperty(value = "咨询导诊卡片的类型:diseaseLabel")
	private String businessCode;

	@ApiModelProperty(value = "咨询的问题")
	private QueryHistoryAskVo queryHistoryAskVo;
}
