// Stand-in for the maker's IM forwarding client: sessions and IM accounts.
package com.tormeria.imforward.client.feignClient;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginRspVO;
import com.tormeria.imforward.client.vo.IMSaveSessionReqVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "im-client", url = "${imforward.url}")
public interface IMClient {

    @PostMapping("/im/session/save")
    BaseResponse saveIMSession(@RequestBody IMSaveSessionReqVO reqVO);

    @PostMapping("/im/user/queryUserLogin")
    BaseResponse<IMQueryUserLoginRspVO> queryUserLogin(@RequestBody IMQueryUserLoginReqVO reqVO);
}
