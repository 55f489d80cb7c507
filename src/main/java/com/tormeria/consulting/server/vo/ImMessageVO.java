/*
 * Gathers history messages and picture strings into two lists that start empty and have no
 * setters, so the getters never return null; callers fill them only through the add methods.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.ToString;

import org.springframework.util.StringUtils;

@Getter
@ToString
@ApiModel(value = "Im历史消息")
public class ImMessageVO {

    @ApiModelProperty(value = "历史消息")
    private List<MsgResultVO> msgResult = new ArrayList<>();

    @ApiModelProperty(value = "图片消息")
    private List<String> pictureList = new ArrayList<>();

    /**
     * Null messages are skipped silently instead of being stored.
     */
    public void addMsgResultVO(MsgResultVO msgResultVO){
        if(Objects.nonNull(msgResultVO)){
            msgResult.add(msgResultVO);
        }
    }

    /**
     * StringUtils.isEmpty drops null and "", but a whitespace-only string like " " is still added.
     */
    public void addPictureList(String picture){
        if(!StringUtils.isEmpty(picture)){
            pictureList.add(picture);
        }
    }
}
