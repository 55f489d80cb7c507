/*
 * Input for a customer-group lookup; validation rejects a null or empty app code or agent id.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotEmpty;

@ApiModel("查询客户分组信息vo")
@Data
public class CustomerGroupVo {

	/**
	 * Swagger only documents the field as required; the NotEmpty check applies when the object is
	 * validated.
	 */
	@ApiModelProperty(value = "appCode",required = true,dataType = "String")
	@NotEmpty(message = "appCode不能为空")
	private String appCode;

	@ApiModelProperty(value = "客服ID",required = true,dataType = "string")
	@NotEmpty(message = "客服ID不能为空")
	private String manageId;

}
