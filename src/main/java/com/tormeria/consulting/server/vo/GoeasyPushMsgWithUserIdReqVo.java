/*
 * Request body for pushing a message to one user through GoEasy, carrying a business code, the
 * text body and the target user id.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: Goeasy 消息推送实体
 */
@ApiModel(value = "Goeasy推送入参vo")
@Data
public class GoeasyPushMsgWithUserIdReqVo {

    /**
     * required=true only marks the field in the Swagger docs; nothing in this class validates it.
     */
    @ApiModelProperty(value = "【必填】，业务编码，也可理解为业务作用", required = true, example = "【必填】例：dz_authcode")
    private String busiCode;

    @ApiModelProperty(value = "【必填】，通知的主体内容", required = true, example = "【必填】例：这是内容正文")
    private String body;

    @ApiModelProperty(value = "【个推，必填】，这是用户的ID", required = true, example = "【个推，必填】例：用户系统的用户唯一识别码")
    private String userId;
}
