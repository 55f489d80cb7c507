/*
 * Manages a manager's stock phrases by copying request objects onto ThePhraseEntity and handing
 * the entity to the mapper. save returns the inserted entity with its generated id, and updateById
 * writes only what the update request carries. Listing filters by manager and app code, and
 * deletion passes a single ids string on to the mapper unchanged.
 */
package com.tormeria.consulting.server.service.impl;

import com.tormeria.consulting.server.mapper.ThePhraseMapper;
import com.tormeria.consulting.server.model.ThePhraseEntity;
import com.tormeria.consulting.server.service.ThePhraseService;
import com.tormeria.consulting.server.vo.GetThePhraseListReqVo;
import com.tormeria.consulting.server.vo.SaveThePhraseReqVo;
import com.tormeria.consulting.server.vo.UpdateThePhraseReqVo;
import java.util.List;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 常用语
 */
@Service
public class ThePhraseServiceImpl implements ThePhraseService {

    @Autowired
    private ThePhraseMapper thePhraseMapper;

    @Override
    public ThePhraseEntity save(SaveThePhraseReqVo reqVo) {
        ThePhraseEntity entity = new ThePhraseEntity();
        // copyProperties copies every readable request property that has a same-named writable
        // property on the entity, so content and any matching inherited request fields land on the
        // entity.
        BeanUtils.copyProperties(reqVo, entity);
        thePhraseMapper.insert(entity);
        return entity;
    }

    @Override
    public void updateById(UpdateThePhraseReqVo reqVo) {
        ThePhraseEntity entity = new ThePhraseEntity();
        // The update request has only id and content, so every other entity field stays null, and
        // MyBatis-Plus updateById by default leaves null fields out of the statement.
        BeanUtils.copyProperties(reqVo, entity);
        thePhraseMapper.updateById(entity);
    }

    @Override
    public List<ThePhraseEntity> getThePhraseListByManageIdAndAppCode(GetThePhraseListReqVo reqVo) {
        return thePhraseMapper.getThePhraseListByManageIdAndAppCode(reqVo);
    }

    @Override
    public void deleteByIds(String ids) {
        thePhraseMapper.deleteByIds(ids);
    }
}
