/*
 * Row of the tenant table: the common columns plus a contact phone; equals and hashCode ignore the
 * inherited columns.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("租户实体")
@TableName("tenant")
public class TenantEntity extends BaseEntity {

    @ApiModelProperty("联系电话")
    private String phone;
}
