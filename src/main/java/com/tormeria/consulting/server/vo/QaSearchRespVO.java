/*
 * One Q&A search hit with id, platform code, question, answer and creation time. It matches
 * QaBaseEntity's properties apart from updateTime, so a result can be copied property by property.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

@Data
@ApiModel("QA检索结果")
public class QaSearchRespVO {

    @ApiModelProperty("QA id")
    private Integer id;

    @ApiModelProperty("平台code")
    private String appCode;

    @ApiModelProperty("问题")
    private String question;

    @ApiModelProperty("答案")
    private String answer;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
