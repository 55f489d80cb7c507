/*
 * Label management for a platform. save refuses a name that the mapper lookup already finds;
 * otherwise it inserts a new label with a zero use count and returns it with its generated id. The
 * other methods pass straight to the mapper, and the list's ordering by use count is left to the
 * mapper query.
 */
package com.tormeria.consulting.server.service.impl;

import com.tormeria.consulting.server.mapper.TheLabelMapper;
import com.tormeria.consulting.server.model.TheLabelEntity;
import com.tormeria.consulting.server.service.TheLabelService;
import com.tormeria.consulting.server.vo.SaveLabelVo;
import com.tormeria.framework.response.BaseResponse;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 标签
 */
@Service
public class TheLabelServiceImpl implements TheLabelService {

    @Autowired
    private TheLabelMapper theLabelMapper;

    @Override
    public BaseResponse<TheLabelEntity> save(SaveLabelVo saveLabelVo) {
        // The lookup receives the whole request, so the mapper query decides which fields make a
        // label a duplicate; any row found yields an error response, and nothing is inserted.
        if (null != theLabelMapper.getByLabelName(saveLabelVo)) {
            return BaseResponse.error("标签已存在");
        }
        TheLabelEntity entity = new TheLabelEntity();
        entity.setLabelName(saveLabelVo.getLabelName());
        entity.setAppCode(saveLabelVo.getAppCode());
        // New labels start unused; the tests show the count rising when a submitted form
        // references the label.
        entity.setUseCount(0);
        // insert fills in the generated id, so the success response carries it; the tests read
        // data.id from this response.
        theLabelMapper.insert(entity);
        return BaseResponse.success(entity);
    }

    @Override
    public void updateById(TheLabelEntity theLabelEntity) {
        theLabelMapper.updateById(theLabelEntity);
    }

    @Override
    public TheLabelEntity getById(Long id) {
        return theLabelMapper.selectById(id);
    }

    @Override
    public void deleteById(Long id) {
        theLabelMapper.deleteById(id);
    }

    @Override
    public List<TheLabelEntity> getLabelList(String appCode) {
        return theLabelMapper.getListByUseCount(appCode);
    }
}
