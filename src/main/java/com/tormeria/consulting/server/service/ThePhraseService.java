/*
 * Declares storage of canned phrases: save returns the stored ThePhraseEntity, updates go by id,
 * listing filters by manageId and appCode, and deletion takes several ids packed into one String.
 */
package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.model.ThePhraseEntity;
import com.tormeria.consulting.server.vo.GetThePhraseListReqVo;
import com.tormeria.consulting.server.vo.SaveThePhraseReqVo;
import com.tormeria.consulting.server.vo.UpdateThePhraseReqVo;

import java.util.List;

/**
 * updateById returns nothing and there is no lookup by id, so the listing is the only way to read
 * a phrase back.
 */
public interface ThePhraseService {

    /**
     * 保存常用语
     *
     * @param reqVo
     */
    ThePhraseEntity save(SaveThePhraseReqVo reqVo);

    /**
     * 根据id修改常用语
     *
     * @param updateThePhraseReqVo
     */
    void updateById(UpdateThePhraseReqVo updateThePhraseReqVo);

    /**
     * 根据manageId、appCode获取常用语
     *
     * @return
     */
    List<ThePhraseEntity> getThePhraseListByManageIdAndAppCode(GetThePhraseListReqVo reqVo);

    /**
     * 根据ids清除常用语
     *
     * @param ids
     */
    void deleteByIds(String ids);
}
