// Stand-in for the maker's IM forwarding client: the history query by appointment (session) ids.
package com.tormeria.imforward.client.vo;

import java.util.List;
import lombok.Data;

@Data
public class IMQueryMsgReqVO {
    private List<String> appointmentId;
}
