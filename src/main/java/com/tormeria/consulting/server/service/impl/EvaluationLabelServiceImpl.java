/*
 * Serves evaluation labels by star level and builds the evaluation page for ended consultations.
 * getEvaluationConsultingList sets up four filters: a label id looked up by the fixed name "报告解读",
 * manager ids matched from the search text, a whole-day time window, and a star-level filter. It
 * then runs the same consulting query twice. The first run is paged and star-filtered and gives
 * the rows on display. The second is unpaged and ignores stars, and feeds the label frequencies
 * and the good, middle and poor counts. Both results go back in one response object.
 */
package com.tormeria.consulting.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.tormeria.consulting.server.common.enums.ChatListEnum;
import com.tormeria.consulting.server.common.enums.EvaluationStarLevelEnum;
import com.tormeria.consulting.server.mapper.ConsultingEvaluationLabelMapper;
import com.tormeria.consulting.server.mapper.ConsultingMapper;
import com.tormeria.consulting.server.mapper.EvaluationLabelMapper;
import com.tormeria.consulting.server.mapper.ServiceManageMapper;
import com.tormeria.consulting.server.mapper.TheLabelMapper;
import com.tormeria.consulting.server.model.ConsultingEntity;
import com.tormeria.consulting.server.model.EvaluationLabelEntity;
import com.tormeria.consulting.server.model.ServiceManageEntity;
import com.tormeria.consulting.server.model.TheLabelEntity;
import com.tormeria.consulting.server.service.EvaluationLabelService;
import com.tormeria.consulting.server.vo.GetDataStatisticsRespVo;
import com.tormeria.consulting.server.vo.GetEvaluationConsultingBaseRespVo;
import com.tormeria.consulting.server.vo.GetEvaluationConsultingReqVo;
import com.tormeria.consulting.server.vo.GetEvaluationConsultingRespVo;
import com.tormeria.consulting.server.vo.SaveLabelVo;
import com.tormeria.framework.response.BaseResponse;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 *
 *
 * description: 评价
 */
@Service
public class EvaluationLabelServiceImpl implements EvaluationLabelService {

    @Autowired
    private EvaluationLabelMapper evaluationLabelMapper;

    @Autowired
    private ConsultingEvaluationLabelMapper consultingEvaluationLabelMapper;

    @Autowired
    private ConsultingMapper consultingMapper;

    @Autowired
    private TheLabelMapper  theLabelMapper;

    @Autowired
    private ServiceManageMapper serviceManageMapper;

    @Override
    public BaseResponse getLabelByLevel(Integer level) {
        // Returns the mapper's labels for the level as they are, possibly an empty list.
        List<EvaluationLabelEntity> evaluationLabelEntities = evaluationLabelMapper.selectByLevel(level);
        return BaseResponse.success(evaluationLabelEntities);
    }

    @Override
    public BaseResponse getEvaluationConsultingList(GetEvaluationConsultingReqVo getEvaluationConsultingReqVo) {
        GetEvaluationConsultingBaseRespVo getEvaluationConsultingBaseRespVo = new GetEvaluationConsultingBaseRespVo();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SaveLabelVo saveLabelVo = new SaveLabelVo();
        saveLabelVo.setLabelName("报告解读");
        saveLabelVo.setAppCode(getEvaluationConsultingReqVo.getAppCode());
        // 标签id
        TheLabelEntity byLabelName = theLabelMapper.getByLabelName(saveLabelVo);
        // When the app has no label of that name, the empty string is passed on as the label
        // filter.
        String labelId = byLabelName == null ? "" : byLabelName.getId().toString();
        String isServer = "";
        // isServer stays "" only for server "mfzx"; any other value, including null, sets it to
        // "yes".
        if(!"mfzx".equals(getEvaluationConsultingReqVo.getServer())){
            isServer = "yes";
        }
        //组装manageId
        List<String> manageIdList = null;
        // A blank search leaves manageIdList null, so the query receives no manager id list;
        // otherwise the ids come from matching managers by name.
        if (StringUtils.isNotEmpty(getEvaluationConsultingReqVo.getSearch())) {
            manageIdList = serviceManageMapper.selectByName(getEvaluationConsultingReqVo.getSearch());
        }
        //查询状态(聊天列表已结束）
        int chatState = ChatListEnum.END_CONSULT.getValue();
        //时间
        String startTime = "";
        String endTime = "";
        // When both dates are blank, the range defaults to today, from 00:00:00 to 23:59:59. Given
        // dates in yyyy-MM-dd form are padded the same way, so both end days are included in full;
        // a single blank side also defaults to today.
        if (StringUtils.isEmpty(getEvaluationConsultingReqVo.getStartTime()) && StringUtils.isEmpty(getEvaluationConsultingReqVo.getEndTime())) {
            startTime = sdf.format(new Date()) + " 00:00:00";
            endTime = sdf.format(new Date()) + " 23:59:59";
        } else {
            startTime = (StringUtils.isEmpty(getEvaluationConsultingReqVo.getStartTime()) ? sdf.format(new Date()) : getEvaluationConsultingReqVo.getStartTime()) + " 00:00:00";
            endTime = (StringUtils.isEmpty(getEvaluationConsultingReqVo.getEndTime()) ? sdf.format(new Date()) : getEvaluationConsultingReqVo.getEndTime()) + " 23:59:59";
        }
        //处理评价
        List<Integer> starLevelList = null;
        // A rating of 0 means no star filter; any other rating is expanded into its list of star
        // levels by the enum.
        if (0 != getEvaluationConsultingReqVo.getRating()) {
            starLevelList = EvaluationStarLevelEnum.getStarLevelList(getEvaluationConsultingReqVo.getRating());
        }
        //获取该客服的咨询数据(分页)
        //开启mybatis分页
        PageHelper.startPage(getEvaluationConsultingReqVo.getPageNum(), getEvaluationConsultingReqVo.getPageSize());
        // PageHelper.startPage applies only to the next query, so this call is paged and the later
        // statistics query is not. Any query inserted between the two would take the paging
        // instead.
        List<ConsultingEntity> consultingEntityList = consultingMapper.getConsultingByChatStateAndTimeAndManageIds(getEvaluationConsultingReqVo.getAppCode(), manageIdList, chatState, startTime, endTime, starLevelList,isServer,labelId);
        //组装pagehelper类PageInfo
        PageInfo<ConsultingEntity> pageInfo = new PageInfo<>(consultingEntityList);
        PageInfo<GetEvaluationConsultingRespVo> pageInfoDb = new PageInfo<>();
        // Copies the page metadata (page number, size, total, page count) into the response page;
        // its list is replaced with the converted rows further down.
        BeanUtils.copyProperties(pageInfo, pageInfoDb);
        List<GetEvaluationConsultingRespVo> getEvaluationConsultingRespVoList = new ArrayList<>();

        //循环输出页面所需的数据
        for (ConsultingEntity entity : consultingEntityList) {
            GetEvaluationConsultingRespVo getEvaluationConsultingRespVo = new GetEvaluationConsultingRespVo();
            getEvaluationConsultingRespVo.setConsultingId(entity.getId());
            getEvaluationConsultingRespVo.setUserName(entity.getUserName());

            //客服数据
            ServiceManageEntity serviceManageEntity = serviceManageMapper.selectOne(new QueryWrapper<ServiceManageEntity>().eq("manage_id", entity.getManageId()).eq("app_code", entity.getAppCode()));
            // One lookup per displayed row, matching manager id and app code. MyBatis-Plus
            // selectOne throws if more than one row matches.
            getEvaluationConsultingRespVo.setManageName(serviceManageEntity.getManageName());
            //评价星级、名称、评价内容、评价时间
            getEvaluationConsultingRespVo.setStarLevel(entity.getEvaluationStar());
            getEvaluationConsultingRespVo.setEvaluationLabelName(entity.getEvaluationLabelName());
            getEvaluationConsultingRespVo.setEvaluationContent(entity.getEvaluationContent());
            getEvaluationConsultingRespVo.setEvaluationTime(entity.getEvaluationTime());
            getEvaluationConsultingRespVoList.add(getEvaluationConsultingRespVo);
        }

        pageInfoDb.setList(getEvaluationConsultingRespVoList);
        getEvaluationConsultingBaseRespVo.setGetEvaluationConsultingRespVo(pageInfoDb);

        //获取该客服的所有咨询数据(未分页)
        List<ConsultingEntity> consultingEntityListDb = consultingMapper.getConsultingByChatStateAndTimeAndManageIds(getEvaluationConsultingReqVo.getAppCode(), manageIdList, chatState, startTime, endTime, null,isServer,labelId);
        //查询该客服所有的评价词频
        List<Long> consultingIdList = new ArrayList<>();
        // Ids cover every consultation in the window, not just the current page or the chosen star
        // level.
        for (ConsultingEntity entity : consultingEntityListDb) {
            consultingIdList.add(entity.getId());
        }
        List<GetDataStatisticsRespVo> getDataStatisticsRespVoList = new ArrayList<>();
        // With no consultations, the label query is skipped and the frequency list stays empty.
        if (!CollectionUtils.isEmpty(consultingEntityListDb)) {
            getDataStatisticsRespVoList = consultingEvaluationLabelMapper.selectByConsultingIds(consultingIdList, getEvaluationConsultingReqVo.getAppCode());
            for (GetDataStatisticsRespVo getDataStatisticsRespVo : getDataStatisticsRespVoList) {
                //查询标签名称
                EvaluationLabelEntity evaluationLabelEntity = evaluationLabelMapper.selectById(getDataStatisticsRespVo.getLabelId());
                // Each frequency row gets its display name from the evaluation label table by its
                // label id.
                getDataStatisticsRespVo.setName(evaluationLabelEntity.getLabelName());
            }
        }

        /**
         * 评价人数各级别筛选项
         */
        getEvaluationConsultingBaseRespVo.setGetFrequencyDataStatisticsRespVoList(getDataStatisticsRespVoList);
        //1、2星
        long poorCount = consultingEntityListDb.stream().filter(consultingEntity -> 1 == consultingEntity.getEvaluationStar() || 2 == consultingEntity.getEvaluationStar()).count();

        //3星
        long inTheCount = consultingEntityListDb.stream().filter(consultingEntity -> 3 == consultingEntity.getEvaluationStar()).count();
        //4、5星
        long goodCount = consultingEntityListDb.stream().filter(consultingEntity -> 4 == consultingEntity.getEvaluationStar() || 5 == consultingEntity.getEvaluationStar()).count();

        // Counts are taken from the unpaged, unfiltered list: stars 1–2 count as poor, 3 as
        // middle, and 4–5 as good. For stars [5, 4, 3, 1, 0] this gives good 2, middle 1 and poor
        // 1.
        getEvaluationConsultingBaseRespVo.setGoodCount(goodCount);
        getEvaluationConsultingBaseRespVo.setInTheCount(inTheCount);
        getEvaluationConsultingBaseRespVo.setPoorCount(poorCount);
        // The total includes rows whose star value is in none of the three buckets (the 0 above
        // makes it 5). It is also independent of the page size.
        getEvaluationConsultingBaseRespVo.setTotalNum(consultingEntityListDb.size());

        return BaseResponse.success(getEvaluationConsultingBaseRespVo);
    }
}
