/*
 * Request body for a tab click, naming the patient, the sending side and whether the click should
 * trigger an event.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 描述: 点击tab交应触发事件请求参数
 */
@Data
public class ClickEventReqVo {

	@ApiModelProperty(value = "患者的userId")
	private String userId;

	@ApiModelProperty(value = "发送消息方：1 manage管理员 2 user用户")
	private Integer sendPort;

	/**
	 * Left as null, no event is triggered.
	 */
	@ApiModelProperty(value = "患者端点击触发状态:2触发，不传值不触发")
	private Integer click;

}
