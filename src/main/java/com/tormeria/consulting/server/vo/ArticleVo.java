/*
 * Holds an article's id and title for the API docs, and validation rejects a null id or a null or
 * empty title.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * 相关文章
 */
@ApiModel(value = "文章信息")
@Data
public class ArticleVo {

    @ApiModelProperty(value = "文章Id")
    @NotNull(message = "文章Id不能为空")
    private Integer articleId;

    /**
     * NotEmpty still accepts a title made only of spaces.
     */
    @ApiModelProperty(value = "文章标题")
    @NotEmpty(message = "文章标题不能为空")
    private String articleTitle;
}
