/*
 * Q&A search criteria holding a single keyword; nothing here rejects a null or blank keyword.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("QA检索条件")
public class QaSearchReqVO {

    @ApiModelProperty("关键字，匹配问题与答案")
    private String keyword;
}
