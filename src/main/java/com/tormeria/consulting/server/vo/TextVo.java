/*
 * Plain text body of a system message, wrapped by MsgContentVo.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("文本消息")
public class TextVo {

    @ApiModelProperty("文本")
    private String text;
}
