/*
 * Columns shared by the table entities: an id, platform code, status flag and the create and
 * update times.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

@Data
public class BaseEntity {

    /**
     * IdType.AUTO leaves the id to the database on insert, and MyBatis-Plus writes the generated
     * value back into the entity.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("平台code")
    private String appCode;

    @ApiModelProperty("状态 1：正常 0：删除")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * FieldStrategy.NEVER keeps update_time out of generated update statements, so updateById
     * never changes it.
     */
    @ApiModelProperty("更新时间")
    @TableField(updateStrategy = FieldStrategy.NEVER)
    private Date updateTime;
}
