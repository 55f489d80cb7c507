package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 咨询状态数量
 */
@Data
@ApiModel("客服咨询数量")
public class ChatStateVo {
	/**
	 * 新咨询数量
	 */
	@ApiModelProperty("新咨询")
	private  Integer chatStateNew=0;

	/**
	 * 咨询中数量
	 */
	@ApiModelProperty("咨询中")
	private Integer chatStateIng=0;

	/**
	 * 已完成数量
	 */
	@ApiModelProperty("已完成")
	private Integer chatStateDone=0;
}
