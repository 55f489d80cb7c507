/*
 * Request to send a WeChat template message to one user. appCode, userId and templateId must be
 * non-empty, while templateParam maps each template key to a nested attribute map and may be null.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Map;
import javax.validation.constraints.NotEmpty;
import lombok.Data;

@Data
@ApiModel("微信模板消息推送入参vo")
public class PushTemplateReqVO {

    @ApiModelProperty("平台code")
    @NotEmpty(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty("用户id")
    @NotEmpty(message = "用户id不能为空")
    private String userId;

    @ApiModelProperty("模板id")
    @NotEmpty(message = "模板id不能为空")
    private String templateId;

    @ApiModelProperty("模板参数")
    private Map<String, Map<String, Object>> templateParam;
}
