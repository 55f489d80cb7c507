/*
 * Fetches one tenant by app_code with inline SQL; a duplicate app_code makes the single-object
 * result throw, and no match returns null.
 */
package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.consulting.server.model.TenantEntity;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface TenantMapper extends BaseMapper<TenantEntity> {
    @Select("select * from tenant where app_code=#{appCode}")
    TenantEntity getByAppCode(@Param("appCode") String appCode);
}
