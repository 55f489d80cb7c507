/*
 * Input for creating or editing a Q&A entry: question and answer must be non-empty, while id is
 * not validated and may be null.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotEmpty;
import lombok.Data;

@Data
@ApiModel("QA新增/修改入参vo")
public class QaReqVo {

    @ApiModelProperty("QA id")
    private Integer id;

    @ApiModelProperty("问题")
    @NotEmpty(message = "问题不能为空")
    private String question;

    @ApiModelProperty("答案")
    @NotEmpty(message = "答案不能为空")
    private String answer;
}
