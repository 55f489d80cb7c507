/*
 * System message content holding one TextVo, with constructors for an empty instance and for
 * wrapping a text directly.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("系统消息内容")
public class MsgContentVo {

    @ApiModelProperty("文本消息")
    private TextVo text;
}
