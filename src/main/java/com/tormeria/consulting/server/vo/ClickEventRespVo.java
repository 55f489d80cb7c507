/*
 * Response to a tab click, carrying the red-dot flag together with the time and content of the
 * latest chat message.
 */
package com.tormeria.consulting.server.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 描述: 点击tab时应接收标红信息
 */
@Data
public class ClickEventRespVo {

    /**
     * A primitive boolean defaults to false, which by the description means the dot is shown.
     */
    @ApiModelProperty(value = "是否展示红点(false展示,true不展示)")
    private boolean showReddot;

    /**
     * Jackson writes this as formatted text in GMT+8, not as epoch milliseconds.
     */
    @ApiModelProperty(value = "最后一条消息时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
    private Date lastChatTime;

    @ApiModelProperty(value = "最后一条消息内容")
    private String lastChatContent;

}
