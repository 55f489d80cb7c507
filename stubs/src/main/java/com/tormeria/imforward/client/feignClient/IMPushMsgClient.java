// Stand-in for the maker's IM forwarding client: single-chat pushes.
package com.tormeria.imforward.client.feignClient;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.PushSingleMsgReqVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "im-push-msg-client", url = "${imforward.url}")
public interface IMPushMsgClient {

    @PostMapping("/im/msg/pushSingleMsg")
    BaseResponse pushSingleMsg(@RequestBody PushSingleMsgReqVO reqVO);
}
