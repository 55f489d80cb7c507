// Stand-in for the maker's IM forwarding client: chat history.
package com.tormeria.imforward.client.feignClient;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryMsgReqVO;
import com.tormeria.imforward.client.vo.IMSingleMsgResultVO;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "im-sync-msg-client", url = "${imforward.url}")
public interface IMSyncMsgClient {

    @PostMapping("/im/msg/queryImMsg")
    BaseResponse<List<IMSingleMsgResultVO>> queryImMsg(@RequestBody IMQueryMsgReqVO reqVO);
}
