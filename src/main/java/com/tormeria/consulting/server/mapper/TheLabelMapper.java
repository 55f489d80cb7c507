/*
 * Reads and updates labels kept per app_code. getLabelNameByIds and updateCountByIds take ids as
 * one comma-separated string. The script's foreach splits it and binds one parameter per element,
 * so "3,7" becomes in (?,?). updateCountByIds adds one to use_count of each listed label, and
 * getListByUseCount sorts by that count in descending order.
 */
package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.consulting.server.model.TheLabelEntity;
import com.tormeria.consulting.server.vo.SaveLabelVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 标签表 Mapper 接口
 */
@Mapper
public interface TheLabelMapper extends BaseMapper<TheLabelEntity> {

    /**
     * limit 1 means a name repeated within one app returns just one of the rows, and no ORDER BY
     * fixes which one; no match gives null.
     */
    @Select("select * from the_label where label_name=#{vo.labelName} and app_code=#{vo.appCode} limit 1")
    TheLabelEntity getByLabelName(@Param("vo") SaveLabelVo vo);

    /**
     * 根据标签id查询标签名称
     *
     * @param ids
     * @return
     */
    @Select("<script>select label_name from the_label where id in "
            + "<foreach collection='ids.split(\",\")' item='labelId' open='(' separator=',' close=')'>#{labelId}</foreach>"
            + "</script>")
    List<String> getLabelNameByIds(@Param("ids") String ids);

    /**
     * 根据id修改count+1
     *
     * @param ids
     * @return
     */
    @Update("<script>update the_label set use_count=use_count+1 where id in "
            + "<foreach collection='ids.split(\",\")' item='labelId' open='(' separator=',' close=')'>#{labelId}</foreach>"
            + "</script>")
    int updateCountByIds(@Param("ids") String ids);

    /**
     * 根据使用次数倒叙查询
     *
     * @param appCode
     * @return
     */
    @Select("select * from the_label where app_code=#{appCode} order by use_count desc")
    List<TheLabelEntity> getListByUseCount(@Param("appCode") String appCode);

    /**
     * 根据 标签id（多个）查询 标签属性
     *
     * @param ids
     * @return
     */
    List<TheLabelEntity> getLabelListByIds(@Param("ids") String ids);

    /**
     * Looks up a single id and returns null when no label has it.
     */
    @Select("select label_name from the_label where id = #{labelId}")
    String getLabelNameById(@Param("labelId") String labelId);
}
