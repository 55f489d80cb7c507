/*
 * Builds dashboard statistics for one platform and manager by running several mapper queries and
 * collecting the results into a GetDataResVo. Visitor totals come back as single-row maps, and
 * count turns a missing row or column into 0. The reply total comes from a reply-count entity. The
 * two per-minute series are copied into response objects by toResVo. The visitor queries receive
 * only the app code, while the others also receive the manager id or the whole request.
 */
package com.tormeria.consulting.server.service.impl;

import com.tormeria.consulting.server.mapper.ConsultingMapper;
import com.tormeria.consulting.server.mapper.ReplyCountMapper;
import com.tormeria.consulting.server.model.ReplyCountEntity;
import com.tormeria.consulting.server.service.DataAnalysisService;
import com.tormeria.consulting.server.vo.GetDataReqVo;
import com.tormeria.consulting.server.vo.GetDataResVo;
import com.tormeria.consulting.server.vo.RealTimeCountResVo;
import com.tormeria.consulting.server.vo.RealTimeCountVo;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据分析统计
 */
@Service
public class DataAnalysisServiceImpl implements DataAnalysisService {

    @Autowired
    private ConsultingMapper consultingMapper;

    @Autowired
    private ReplyCountMapper replyCountMapper;

    @Override
    public GetDataResVo getData(GetDataReqVo reqVo) {
        GetDataResVo resVo = new GetDataResVo();
        long todayVisitorCount = count(consultingMapper.selectTodayVisitorCount(reqVo.getAppCode()), "todayVisitorCount");
        long visitorCount = count(consultingMapper.selectVisitorCount(reqVo.getAppCode()), "visitorCount");
        resVo.setTodayVisitorCount(todayVisitorCount);
        resVo.setVisitorCount(visitorCount);
        // History is derived rather than queried: 120 visitors in total with 15 today reports 105.
        resVo.setHistoryVisitorCount(visitorCount - todayVisitorCount);
        ReplyCountEntity replyCountEntity = replyCountMapper.selectReplyCount(reqVo);
        // When no reply_count row matches, the reply count is 0 instead of null.
        resVo.setReplyCount(null == replyCountEntity ? 0 : replyCountEntity.getReplyCount());
        resVo.setMedicalAdviceCount(count(consultingMapper.selectMedicalAdviceCount(reqVo.getAppCode(), reqVo.getManageId()), "medicalAdviceCount"));
        resVo.setTodayCountList(toResVo(consultingMapper.selectTodayRealTimeCountList(reqVo.getAppCode(), reqVo.getManageId())));
        resVo.setYesterdayCountList(toResVo(consultingMapper.selectYesterdayRealTimeCountList(reqVo.getAppCode(), reqVo.getManageId())));
        return resVo;
    }

    /**
     * The row map is untyped, so the value is cast through Number to accept whatever numeric type
     * the driver returns for a count. A null map or a missing key gives 0.
     */
    private long count(Map map, String key) {
        return null == map || null == map.get(key) ? 0 : ((Number) map.get(key)).longValue();
    }

    /**
     * Copies each row's same-named properties into a new response object and keeps the order; an
     * empty list gives an empty list.
     */
    private List<RealTimeCountResVo> toResVo(List<RealTimeCountVo> list) {
        return list.stream().map(item -> {
            RealTimeCountResVo resVo = new RealTimeCountResVo();
            BeanUtils.copyProperties(item, resVo);
            return resVo;
        }).collect(Collectors.toList());
    }
}
