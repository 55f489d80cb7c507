package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 描述:
 * im 医生名片信息
 *
 */
@Data
@ApiModel("医生名片信息")
public class ImDoctorVo {

    /**
     * 医生id
     */
    @ApiModelProperty("医生id")
    private String doctorId;


    /**
     * 头像
     */
    @ApiModelProperty("头像")
    private String headPortrait;

    /**
     * 科室id
     */
    @ApiModelProperty("科室id")
    private String hospitalDeptId;

    /**
     * 科室名称
     */
    @ApiModelProperty("科室名称")
    private String hospitalDeptName;

    /**
     * 医院id
     */
    @ApiModelProperty("医院id")
    private Integer hospitalId;

    /**
     * 医院名
     */
    @ApiModelProperty("医院名")
    private String hospitalName;

    /**
     * 医生名
     */
    @ApiModelProperty("医生名")
    private String name;

    /**
     * 职位code
     */
    @ApiModelProperty("职位code")
    private String professionCode;

    /**
     * 职位名
     */
    @ApiModelProperty("职位名")
    private String profession;

    /**
     * 一级部门id
     */
    @ApiModelProperty("一级部门id")
    private String stdFirstDeptId;

    /**
     * 一级部门名称
     */
    @ApiModelProperty("一级部门名称")
    private String stdFirstDeptName;

    /**
     * 二级部门id
     */
    @ApiModelProperty("二级部门id")
    private String stdSecondDeptId;

    /**
     * 二级部门名称
     */
    @ApiModelProperty("二级部门名称")
    private String stdSecondDeptName;
}
