package com.tormeria.consulting.server.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.vo.GetForwardVo;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.consulting.server.vo.UpdateOnlineStatusReqVo;
import com.tormeria.consulting.server.vo.UpdateServiceManageReqVo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 客服表 Mapper 接口
 */
@Mapper
public interface ServiceManageMapper extends BaseMapper<ServiceManageEntity> {

    /**
     * 根据 manageId 和 appCode 查询
     *
     * @param vo 条件
     * @return 结果
     */
    ServiceManageEntity getByManageIdAndAppCode(ManageBaseVo vo);

    /***
     * 根据 条件 修改 数据
     * @param reqVo
     * @return
     */
    int updateByManageId(UpdateServiceManageReqVo reqVo);

    /**
     * 显示在线状态的客服
     *
     * @param type
     * @param appCode
     * @param onlineStatus
     * @return
     */
    @Select("select * from service_manage where service_type=#{type} and app_code=#{appCode} and online_status=#{onlineStatus}")
    List<ServiceManageEntity> getByAppCodeAndOnlineState(@Param("type") Integer type, @Param("appCode") String appCode, @Param("onlineStatus") Integer onlineStatus);

    /**
     * 根据 manageId 和 appCode 修改 在线状态
     *
     * @param reqVo
     * @return
     */
    int updateOnlineStatusByManageId(UpdateOnlineStatusReqVo reqVo);

    /**
     * 查找转诊客服信息
     *
     * @param page
     * @param vo
     * @return
     */
    @Select("select * from service_manage where app_code=#{vo.appCode} and manage_name like concat('%',#{vo.name},'%') and service_type=#{vo.serviceType} and manage_id!=#{vo.manageId} and online_status=1")
    IPage<ServiceManageEntity> getByQueryAndName(Page<ServiceManageEntity> page, @Param("vo") GetForwardVo vo);

    /**
     * 获取状态为在线的转诊人
     *
     * @param page
     * @param vo
     * @return
     */
    @Select("select * from service_manage where app_code=#{vo.appCode} and manage_id!=#{vo.manageId} and service_type=#{vo.serviceType} and online_status=1")
    IPage<ServiceManageEntity> getByQuery(Page<ServiceManageEntity> page, @Param("vo") GetForwardVo vo);


    /**
     * 查询所有的在线客服信息
     *
     * @param onlineStatus
     * @return
     */
    List<ServiceManageEntity> getOnlineStatus(@Param("onlineStatus") Integer onlineStatus);

    /**
     * 更新 在线状态
     *
     * @param manageId
     * @param onlineStatus
     * @return
     */
    int updateOnlineStatus(@Param("manageId") String manageId, @Param("onlineStatus") Integer onlineStatus);

    /**
     * The login time is bound under the name updateTime, so the statement must read it as
     * #{updateTime}, not #{loginTime}. Both manageId and appCode are passed. The int result is the
     * number of affected rows, so 0 means the statement changed nothing.
     */
    int updateLoginTime(@Param("manageId") String manageId,@Param("appCode")String appCode,@Param("updateTime") Date loginTime);

    /**
     * 根据管理员名字模糊查询管理员id
     * @param name
     * @return
     */
    List<String> selectByName(@Param("name") String name);
}
