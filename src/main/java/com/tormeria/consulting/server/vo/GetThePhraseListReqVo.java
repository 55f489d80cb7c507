/*
 * Phrase list query with no fields of its own; equality includes the inherited fields.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("查询常用语入参vo")
public class GetThePhraseListReqVo extends ManageBaseVo {
}
