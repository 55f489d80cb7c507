/*
 * Response that splits labels into ordinary and service lists; both start as empty lists and only
 * non-empty input replaces them, so the getters return an empty list rather than null.
 */
package com.tormeria.consulting.server.vo;

import com.tormeria.consulting.server.model.TheLabelEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * @description: 标签信息
 */
@ApiModel(value = "标签信息")
public class LabelRespVo {
    @ApiModelProperty(value = "普通标签")
    private List<TheLabelEntity> normals = new ArrayList<>();
    @ApiModelProperty(value = "服务标签")
    private List<TheLabelEntity> services = new ArrayList<>();

    public List<TheLabelEntity> getNormals() {
        return normals;
    }

    public void setNormals(List<TheLabelEntity> normals) {
        // Null or empty input is ignored: setNormals(null) keeps the current list. A non-empty
        // list is stored by reference, not copied.
        if (!CollectionUtils.isEmpty(normals)) {
            this.normals = normals;
        }
    }

    public List<TheLabelEntity> getServices() {
        return services;
    }

    public void setServices(List<TheLabelEntity> services) {
        // Same rule as setNormals: only a non-empty list replaces the current one.
        if (!CollectionUtils.isEmpty(services)) {
            this.services = services;
        }
    }
}
