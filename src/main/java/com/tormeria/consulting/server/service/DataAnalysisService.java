/*
 * Declares one query turning a GetDataReqVo into a GetDataResVo that carries line-chart and table
 * data.
 */
package com.tormeria.consulting.server.service;

import com.tormeria.consulting.server.vo.GetDataReqVo;
import com.tormeria.consulting.server.vo.GetDataResVo;

public interface DataAnalysisService {

    /**
     * 获取数据折线图、表
     * @param reqVo
     * @return
     */
    GetDataResVo getData(GetDataReqVo reqVo);

}
