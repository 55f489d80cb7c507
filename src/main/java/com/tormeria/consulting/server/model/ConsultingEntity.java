/*
 * Holds one consulting session's record, which MyBatis-Plus maps to the consulting table. Lombok's
 * @Data generates the getters, setters, toString, equals and hashCode. The generated equals and
 * hashCode compare only the fields declared here, not those inherited from BaseEntity. The Swagger
 * annotations describe each field for the API documentation.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * @Description 咨询者信息实体
 */
@ApiModel("咨询者信息实体")
@TableName("consulting")
@Data
public class ConsultingEntity extends BaseEntity {

    /**
     * No field has its own column annotation, so column names follow the MyBatis-Plus naming
     * settings.
     */
    @ApiModelProperty("管理员id")
    private String manageId;

    @ApiModelProperty("咨询头像")
    private String imageUrl;

    @ApiModelProperty("年龄")
    private String age;

    @ApiModelProperty("性别 1 男 2 女")
    private Integer gender;

    @ApiModelProperty("标签id ，拼接")
    private String labelId;

    @ApiModelProperty("来源")
    private String source;

    @ApiModelProperty("问题")
    private String question;

    @ApiModelProperty("诊疗建议")
    private String medicalAdvice;

    @ApiModelProperty("会话id")
    private String sessionId;

    @ApiModelProperty("转让 1：未 2：已转")
    private Integer transfer;

    @ApiModelProperty("转让者会话id'")
    private String transferSessionId;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("用户账号")
    private String userAccount;

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("聊天状态0：未提交咨询 1：新咨询 2:聊天中 3：已结束")
    private Integer chatState;

    @ApiModelProperty("聊天类型 1:咨询 2：客服")
    private Integer type;

    @ApiModelProperty("im账户")
    private String sdkAccount;

    @ApiModelProperty("加密")
    private String sig;

    /**
     * This date is kept as a String, unlike evaluationTime, so the class never parses or formats
     * it.
     */
    @ApiModelProperty("咨询日期")
    private String consultingDate;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("分配的分组标签id")
    private String manageLabelId;

    @ApiModelProperty("评价星级")
    private Integer evaluationStar;

    @ApiModelProperty("评价标签名称，拼接")
    private String evaluationLabelName;

    @ApiModelProperty("评价内容")
    private String evaluationContent;

    /**
     * The date is a mutable java.util.Date, and the Lombok getter hands back the stored instance
     * itself.
     */
    @ApiModelProperty("评价时间")
    private Date evaluationTime;

}
