/*
 * One spreadsheet row for bulk Q&A import, with columns matched by the 问题 and 答案 headers.
 */
package com.tormeria.consulting.server.vo;

import com.alibaba.excel.annotation.ExcelProperty;
import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel("QA导入excel模板")
public class QaExcelTemplateVo {

    @ExcelProperty("问题")
    private String question;

    @ExcelProperty("答案")
    private String answer;
}
