/*
 * Records a manager's reply to a consulting session. It updates the session's chat message, bumps
 * the manager's reply counter for that app code, and sets a Redis value keyed by the session's
 * user. updateReplyCount runs the message update, then replyCount, then the Redis write and a
 * read-back. replyCount holds the counter logic and can also be called on its own.
 */
package com.tormeria.consulting.server.service.impl;

import com.tormeria.consulting.server.mapper.ChatListMapper;
import com.tormeria.consulting.server.mapper.ConsultingMapper;
import com.tormeria.consulting.server.mapper.ReplyCountMapper;
import com.tormeria.consulting.server.model.ConsultingEntity;
import com.tormeria.consulting.server.model.ReplyCountEntity;
import com.tormeria.consulting.server.service.ReplyCountService;
import com.tormeria.consulting.server.util.RedisUtil;
import com.tormeria.consulting.server.vo.ManageBaseVo;
import com.tormeria.consulting.server.vo.UpdateReplyCountReqVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReplyCountServiceImpl implements ReplyCountService {

    private static final Logger log = LoggerFactory.getLogger(ReplyCountServiceImpl.class);
    @Autowired
    private ReplyCountMapper replyCountMapper;

    @Autowired
    private ChatListMapper chatListMapper;

    @Autowired
    private ConsultingMapper consultingMapper;

    /**
     * 累积值
     */
    static final Long REPLYCOUNT = 1L;

    @Autowired
    private RedisUtil redisUtil;


    @Override
    public void updateReplyCount(UpdateReplyCountReqVo updateReplyCountReqVo) {
        chatListMapper.updateMessageBySessionId(updateReplyCountReqVo.getSessionId(),updateReplyCountReqVo.getMessage());
        ManageBaseVo manageBaseVo = new ManageBaseVo();
        manageBaseVo.setAppCode(updateReplyCountReqVo.getAppCode());
        manageBaseVo.setManageId(updateReplyCountReqVo.getManageId());
        replyCount(manageBaseVo);
        log.info("==========管理员回复执行Redis之前==========");
        ConsultingEntity consultingEntity = consultingMapper.getBySessionId(updateReplyCountReqVo.getSessionId());
        // Stores 1 under a key made from the prefix and the session's user id, passing 1800 as
        // RedisUtil's third argument. The value is read back right after only so it can be logged.
        boolean set = redisUtil.set("zxdz_" + consultingEntity.getUserId(),1,1800L);
        log.info("==========管理员回复执行Redis之后==========:{}",set);
        Integer integer = redisUtil.get("zxdz_" + consultingEntity.getUserId());
        log.info("==========管理员回复执行Redis之后,查询值结果==========:{}",integer);
    }

    @Override
    public void replyCount(ManageBaseVo manageBaseVo) {
        // The counter row is looked up by app code and manager id. If none is found, a row is
        // inserted with count 1. Otherwise the stored count plus one is written back, so 4 becomes
        // 5.
        ReplyCountEntity replyCountEntity = replyCountMapper.selectReplyCount(manageBaseVo);
        if (null == replyCountEntity){ //插入数据
            ReplyCountEntity replyCount = new ReplyCountEntity();
            // Same-named properties such as appCode and manageId are copied from the lookup object
            // onto the new row.
            BeanUtils.copyProperties(manageBaseVo,replyCount);
            replyCount.setReplyCount(REPLYCOUNT);
            replyCountMapper.insert(replyCount);
        }else{//累积值+1
            Long replyCount = replyCountEntity.getReplyCount() + REPLYCOUNT;
            replyCountMapper.updateReplyCount(manageBaseVo.getAppCode(),manageBaseVo.getManageId(),replyCount);
        }
    }
}
