/*
 * Covers the QA library's CRUD and Excel import, the WeChat subscribe-message push, and the
 * scheduled reassignment of overdue consultations, all against the shared database and platform
 * stub server. The QA tests go through the /qa/v1 endpoints and check qa_base directly. The push
 * test counts requests the stub recorded, relative to a baseline, since those requests persist
 * across tests. The last test seeds managers, a team label and two consultations, then calls
 * ChatListServiceImpl.automaticallyAssignedConsulting directly, first while the IM refuses new
 * sessions and then normally, and checks consulting, chat_list and the stub's messages and pushes.
 */
package com.tormeria.consulting.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.consulting.server.service.impl.ChatListServiceImpl;
import com.tormeria.consulting.server.vo.QaExcelTemplateVo;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class QaWechatScheduleJobTest extends JobTestSupport {

    @Autowired
    private ChatListServiceImpl chatListService;

    /**
     * Builds one template row; a null answer models an incomplete row for the import test.
     */
    private static QaExcelTemplateVo row(String question, String answer) {
        QaExcelTemplateVo row = new QaExcelTemplateVo();
        row.setQuestion(question);
        row.setAnswer(answer);
        return row;
    }

    @Test
    void qaLibraryAddsSearchesEditsAndDeletes() throws Exception {
        post("/qa/v1/add", json("question", "挂号怎么取消", "answer", "在订单页取消"));
        post("/qa/v1/add", json("question", "停车", "answer", "医院有地下停车场"));
        post("/qa/v1/add", json("question", "报告多久出", "answer", "一般两天"));

        JSONObject found = post("/qa/v1/search", json("pageNum", 1, "pageSize", 10, "query", json("keyword", "停车"))).getJSONObject("data");
        assertEquals(1, found.getIntValue("total"));
        // Page 2 of size 2 over three rows holds a single record, while total still counts all
        // three; the empty query object applies no filter.
        JSONObject page = post("/qa/v1/search", json("pageNum", 2, "pageSize", 2, "query", json())).getJSONObject("data");
        assertEquals(3, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("records").size());

        int id = found.getJSONArray("records").getJSONObject(0).getIntValue("id");
        post("/qa/v1/edit", json("id", id, "question", "停车在哪", "answer", "地下一层"));
        assertEquals("地下一层", jdbc.queryForObject("select answer from qa_base where id = ?", String.class, id));
        // An id that does not exist and a missing id are expected to give different messages.
        assertEquals("当前QA不存在", post("/qa/v1/edit", json("id", 999, "question", "q", "answer", "a")).getString("msg"));
        assertEquals("非法参数", post("/qa/v1/edit", json("question", "q", "answer", "a")).getString("msg"));

        // The raw "[]" body is an empty id array, which is rejected; the next call deletes one id,
        // leaving two of the three rows.
        assertEquals("非法参数", post("/qa/v1/del", "[]").getString("msg"));
        post("/qa/v1/del", "[" + id + "]");
        assertEquals(2, jdbc.queryForObject("select count(*) from qa_base", Integer.class));
    }

    @Test
    void qaImportStoresCompleteRowsAndReturnsIncompleteOnes() throws Exception {
        ByteArrayOutputStream excel = new ByteArrayOutputStream();
        // Three rows, with the middle one lacking an answer, so the expected result is two stored
        // and one returned in failList.
        EasyExcel.write(excel, QaExcelTemplateVo.class).sheet().doWrite(List.of(row("门诊时间", "8点到17点"), row("没有答案", null),
                row("急诊", "24小时")));
        JSONObject result = call(MockMvcRequestBuilders.multipart("/qa/v1/import")
                .file(new MockMultipartFile("excelFile", "qa.xlsx", null, excel.toByteArray()))).getJSONObject("data");
        assertEquals(2, result.getIntValue("successCount"));
        assertEquals(1, result.getIntValue("errorCount"));
        assertEquals("没有答案", result.getJSONArray("failList").getJSONObject(0).getString("question"));
        // Both stored rows are expected to carry app code YYHT, not APP.
        assertEquals(List.of("YYHT", "YYHT"), jdbc.queryForList("select app_code from qa_base", String.class));
    }

    @Test
    void pushTemplateSendsSubscribeMessageThroughGateway() throws Exception {
        // Baseline count, because requests recorded by the stub persist across tests.
        int before = STUB.requests("/subscribe_push").size();
        JSONObject data = json("thing1", json("value", "您的咨询已回复"));
        assertEquals("1", post("/wechat/pushTemplate", json("appCode", APP, "userId", "u1", "templateId", "tpl-1", "templateParam", data))
                .getString("code"));
        List<JSONObject> pushes = STUB.requests("/cloud/push/wechat_message/subscribe_push");
        assertEquals(before + 1, pushes.size());
        JSONObject pushed = pushes.get(pushes.size() - 1).getJSONObject("body");
        // Worked values for APP1 and user u1: clientCode "weChatApplets_APP1" and openId
        // "openid_APP1_u1".
        assertEquals("weChatApplets_" + APP, pushed.getString("clientCode"));
        assertEquals("openid_" + APP + "_u1", pushed.getString("openId"));
        assertEquals("tpl-1", pushed.getString("templateCode"));
        assertEquals(data, pushed.getJSONObject("data"));

        // Without templateId and templateParam the request is expected to be rejected with 400,
        // and no further push may reach the stub.
        assertEquals(400, mockMvc.perform(MockMvcRequestBuilders.post("/wechat/pushTemplate").contentType("application/json")
                .content(json("appCode", APP, "userId", "u1").toJSONString())).andReturn().getResponse().getStatus());
        assertEquals(before + 1, STUB.requests("/subscribe_push").size());
    }

    @Test
    void overdueNewConsultationIsHandedToItsGroupLeaderUnlessTheImRefusesTheSession() throws Throwable {
        configureManager(MANAGER, "Alice", 2);
        configureManager("leader", "组长", 2);
        // leader is configured in APP and also in APP2, but is set online only in APP.
        configureManager("APP2", "leader", "组长", 2);
        post("/serviceManage/updateOnlineStatusByManageId", json("manageId", "leader", "appCode", APP, "onlineStatus", 1));
        long label = post("/theLable/save", json("appCode", APP, "labelName", "内科")).getJSONObject("data").getLongValue("id");
        // The label's team has leader (is_leader 1) and member (is_leader 0); the overdue
        // consultation is expected to go to the leader.
        jdbc.update("insert into manage_team_member(app_code, label_id, label_name, manage_id, manage_name, is_leader) values "
                + "(?, ?, '内科', 'leader', '组长', 1), (?, ?, '内科', 'member', '组员', 0)", APP, label, APP, label);
        JSONObject overdue = openConsultation(61);
        post("/consulting/saveConsulting", json("id", overdue.getLongValue("id"), "labelId", String.valueOf(label), "question", "胸闷", "userName", "赵六"));
        // Moves creation 25 hours back so only this consultation is overdue; the fresh one must
        // keep chat_list state 1 after both runs.
        jdbc.update("update consulting set create_time = now() - interval 25 hour where id = ?", overdue.getLongValue("id"));
        long fresh = openConsultation(62).getLongValue("id");
        post("/consulting/saveConsulting", json("id", fresh, "labelId", String.valueOf(label), "question", "发热"));

        // While the IM refuses new sessions, the run must leave the overdue consultation with
        // MANAGER and its chat_list row at state 1.
        whileImRefusesSessions(chatListService::automaticallyAssignedConsulting);
        assertEquals(MANAGER, jdbc.queryForObject("select manage_id from consulting where id = ?", String.class, overdue.getLongValue("id")));
        assertEquals(1, jdbc.queryForObject("select state from chat_list where consulting_id = ?", Integer.class, overdue.getLongValue("id")));

        chatListService.automaticallyAssignedConsulting();

        Map<String, Object> consulting = jdbc.queryForMap("select * from consulting where id = ?", overdue.getLongValue("id"));
        assertEquals("leader", consulting.get("manage_id"));
        // After handover, transfer_session_id keeps the old session id, and session_id holds a new
        // one that the new chat_list row shares.
        assertEquals(overdue.getString("sessionId"), consulting.get("transfer_session_id"));
        List<Map<String, Object>> rows = jdbc.queryForList("select * from chat_list where consulting_id = ? order by id", overdue.getLongValue("id"));
        assertEquals(2, rows.size());
        // The original chat_list row is expected at state 4, and the new row at state 2 for
        // leader, with MANAGER recorded as transfer_manage_id.
        assertEquals(4, ((Number) rows.get(0).get("state")).intValue());
        assertEquals(2, ((Number) rows.get(1).get("state")).intValue());
        assertEquals("leader", rows.get(1).get("manage_id"));
        assertEquals(MANAGER, rows.get(1).get("transfer_manage_id"));
        assertEquals(consulting.get("session_id"), rows.get(1).get("session_id"));
        assertEquals(1, jdbc.queryForObject("select state from chat_list where consulting_id = ?", Integer.class, fresh));

        // The notifications arrive asynchronously, so they are polled: a transfer message in the
        // old session, a push to leader naming the patient 赵六, and a push to member containing
        // "qd".
        await(() -> STUB.messages(overdue.getString("sessionId")).stream()
                .anyMatch(m -> JSON.parseObject(m.getString("msgContent")).getString("message").contains("给您转诊的咨询")));
        await(() -> STUB.requests("/goeasy/push").stream().anyMatch(r -> "leader".equals(r.getJSONObject("body").getString("userId"))
                && r.getJSONObject("body").getString("body").contains("赵六")));
        await(() -> STUB.requests("/goeasy/push").stream().anyMatch(r -> "member".equals(r.getJSONObject("body").getString("userId"))
                && r.getJSONObject("body").getString("body").contains("qd")));
        // The new IM session's member list is expected to include leader.
        assertTrue(STUB.session(consulting.get("session_id").toString()).getJSONArray("memberList").toJSONString().contains("leader"));
    }
}
