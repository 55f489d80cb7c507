/*
 * Pairs a consultation count with an agent id; the hand-written constructor takes the count first,
 * then the id, beside Lombok's no-argument one.
 */
package com.tormeria.consulting.server.vo;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
public class GetConsultNumByManageIdVo {

    private int num;

    private String manageId;

    public GetConsultNumByManageIdVo(int num, String manageId) {
        this.num = num;
        this.manageId = manageId;
    }
}
