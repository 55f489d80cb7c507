/*
 * Maps a service_manage row with one manager's service settings: service type, auto-greeting text,
 * auto-end flag, online status and login time.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("服务配置")
@TableName("service_manage")
public class ServiceManageEntity extends BaseEntity {

    @ApiModelProperty("管理员id")
    private String manageId;

    @ApiModelProperty("服务类型 1：咨询  2：客服")
    private Integer serviceType;

    /**
     * As the descriptions state, these flags use 1 for yes and 2 for no rather than 0 and 1, and
     * onlineStatus follows the same 1/2 scheme.
     */
    @ApiModelProperty("是否自动问候 1：是 2：否")
    private Integer isGreetings;

    @ApiModelProperty("自动问候内容")
    private String greetingsContent;

    @ApiModelProperty("是否自动结束 1：是 2：否")
    private Integer isEnd;

    @ApiModelProperty("管理员服务状态 1:上线 2:下线")
    private Integer onlineStatus;

    @ApiModelProperty("管理员名字")
    private String manageName;

    @ApiModelProperty("管理员登录时间")
    private Date loginTime;


}
