package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.model.TheLabelEntity;
import com.tormeria.consulting.server.vo.SaveLabelVo;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * Labels. save takes a SaveLabelVo and returns the entity inside a BaseResponse, but updateById
 * takes the entity itself. getLabelList looks labels up by a String userId.
 */
public interface TheLabelService {

    /**
     * 新增标签
     *
     * @param saveLabelVo
     */
    BaseResponse<TheLabelEntity> save(SaveLabelVo saveLabelVo);

    /**
     * 根据id更新标签
     *
     * @param theLabelEntity
     */
    void updateById(TheLabelEntity theLabelEntity);

    /**
     * 根据id查询标签
     *
     * @param id
     * @return
     */
    TheLabelEntity getById(Long id);

    /**
     * 根据id删除标签
     *
     * @param id
     */
    void deleteById(Long id);

    /**
     * 根据appCode查询标签
     * @param appCode
     * @return
     */
    List<TheLabelEntity> getLabelList(String appCode);
}
