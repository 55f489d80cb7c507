/*
 * One row of consulting_evaluation_label linking a consultation to one evaluation label; the
 * evaluation test expects two rows for two chosen labels.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("咨询评价标签实体")
@TableName("consulting_evaluation_label")
public class ConsultingEvaluationLabelEntity extends BaseEntity {

    @ApiModelProperty("咨询id")
    private Long consultingId;

    @ApiModelProperty("评价标签id")
    private Long labelId;
}
