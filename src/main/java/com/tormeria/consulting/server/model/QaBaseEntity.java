/*
 * Q&A library record with an integer id, platform code, question, answer and timestamps; unlike
 * the table entities it neither extends BaseEntity nor names a table.
 */
package com.tormeria.consulting.server.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

@Data
@ApiModel("QA库实体")
public class QaBaseEntity {

    private Integer id;

    @ApiModelProperty("平台code")
    private String appCode;

    @ApiModelProperty("问题")
    private String question;

    @ApiModelProperty("答案")
    private String answer;

    private Date createTime;

    private Date updateTime;
}
