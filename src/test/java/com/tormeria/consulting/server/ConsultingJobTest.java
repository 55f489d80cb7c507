/*
 * End-to-end tests of the consulting HTTP endpoints. Each test drives requests through the
 * inherited post, get and call helpers, then checks the JSON responses, the database rows read
 * through jdbc, and the IM sessions, messages and push requests recorded by STUB. The helpers at
 * the top chain calls: labelId creates a label and returns its id, submitted opens a consultation
 * and posts its form, and imText unwraps the text of an IM message. Tests that open a consultation
 * configure a manager first, because opening without one is refused.
 */
package com.tormeria.consulting.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Several checks select whole tables without a where clause and expect a single row, so each test
 * relies on the tables starting empty.
 */
class ConsultingJobTest extends JobTestSupport {

    private long labelId(String name) throws Exception {
        // Reads data.id from the save response, which carries the id assigned on insert.
        return post("/theLable/save", json("appCode", APP, "labelName", name)).getJSONObject("data").getLongValue("id");
    }

    private static String imText(JSONObject message) {
        // msgContent is itself a JSON string, so it is parsed a second time to reach its message
        // field.
        return JSON.parseObject(message.getString("msgContent")).getString("message");
    }

    /** Opens a consultation and submits its form with the given labels. */
    private JSONObject submitted(long userId, String labelIds) throws Exception {
        // The form is posted against the id that opening returned; labelIds may be null or a comma
        // list such as 4,5.
        long id = openConsultation(userId).getLongValue("id");
        return post("/consulting/saveConsulting", json("id", id, "labelId", labelIds, "age", "30", "gender", 1,
                "question", "头痛三天", "userName", "张三")).getJSONObject("data");
    }

    @Test
    void getPatientChatByIdOpensConsultationOnceWithImSessionAndGreetings() throws Exception {
        configureManager(MANAGER, "Alice", 1);
        // Opening for user 7 with a configured manager assigns that manager and returns chatState
        // 2, while the chat_list row stays at state 0 until the form is submitted.
        JSONObject created = openConsultation(7);
        String session = created.getString("appointmentId");
        assertEquals(MANAGER, created.getString("manageId"));
        assertEquals("ehos_patient_7", created.getString("sdkAccount"));
        assertEquals("ehos_manage_" + MANAGER, created.getString("manageSdkAccount"));
        assertEquals(2, created.getIntValue("chatState"));
        Map<String, Object> chat = jdbc.queryForMap("select * from chat_list");
        assertEquals(0, ((Number) chat.get("state")).intValue());
        assertEquals(session, chat.get("session_id"));
        // The IM session is created with two members, matching the patient and manager accounts
        // returned above.
        assertEquals(2, STUB.session(session).getJSONArray("memberList").size());

        List<JSONObject> messages = STUB.messages(session);
        // Opening sends three messages: a system welcome text carrying the phone number comes
        // first, and the manager's greeting comes last.
        assertEquals(3, messages.size());
        assertTrue(imText(messages.get(0)).contains("400-800-1234"));
        assertEquals("您好，我是Alice", imText(messages.get(2)));
        assertEquals("system", messages.get(0).getString("msgType"));

        // A second open for the same user returns the same consultation, and the table still holds
        // a single row.
        JSONObject again = openConsultation(7);
        assertEquals(created.getLongValue("id"), again.getLongValue("id"));
        assertEquals(1, jdbc.queryForObject("select count(*) from consulting", Integer.class));
    }

    @Test
    void getPatientChatByIdRefusesMissingUserAndMissingConfigurationAndMarksImFailure() throws Throwable {
        // A request without userId is refused first, and a request without a configured manager
        // next; neither creates a consultation row.
        assertEquals("请登录后使用", post("/consulting/getPatientChatById", json("appCode", APP, "type", 1)).getString("msg"));
        assertEquals("请联系管理员配置客服信息",
                post("/consulting/getPatientChatById", json("appCode", APP, "userId", 7, "type", 1)).getString("msg"));
        assertEquals(0, jdbc.queryForObject("select count(*) from consulting", Integer.class));

        configureManager(MANAGER, "Alice", 1);
        // When IM refuses to create the session, the consultation row is kept with chat_state 5,
        // the failed-creation code, and no chat_list row is written.
        whileImRefusesSessions(() -> assertEquals("IM聊天出小差",
                post("/consulting/getPatientChatById", json("appCode", APP, "userId", 7, "type", 1)).getString("msg")));
        assertEquals(5, jdbc.queryForObject("select chat_state from consulting", Integer.class));
        assertEquals(0, jdbc.queryForObject("select count(*) from chat_list", Integer.class));
    }

    @Test
    void saveConsultingStoresFormCountsLabelsNotifiesManagerAndPushesCard() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        long head = labelId("头痛");
        long fever = labelId("发热");
        // Two labels are submitted, so their use counts sum to 2 and the response lists both
        // names, compared as a set because the order may vary.
        JSONObject saved = submitted(8, head + "," + fever);
        assertEquals(Set.of("头痛", "发热"), Set.copyOf(saved.getJSONArray("labelName").toJavaList(String.class)));
        assertEquals("头痛三天", saved.getString("question"));
        assertEquals(2, jdbc.queryForObject("select sum(use_count) from the_label", Integer.class));
        Map<String, Object> chat = jdbc.queryForMap("select * from chat_list");
        // Submitting moves the chat_list row from state 0 to 1 and copies the patient name from
        // the form.
        assertEquals(1, ((Number) chat.get("state")).intValue());
        assertEquals("张三", chat.get("user_name"));
        // The manager notification is pushed asynchronously, so the test polls the recorded goeasy
        // requests until one body contains the expected marker.
        await(() -> STUB.requests("/goeasy/push").stream()
                .anyMatch(r -> r.getJSONObject("body").getString("body").contains("xzz")));

        List<JSONObject> messages = STUB.messages(saved.getString("sessionId"));
        // The session's last IM message is a card whose businessCode and comma-joined label names
        // are checked against the submitted labels.
        JSONObject card = JSON.parseObject(imText(messages.get(messages.size() - 1)));
        assertEquals("diseaseLabel", card.getString("businessCode"));
        assertEquals(Set.of("头痛", "发热"), Set.of(card.getJSONObject("queryHistoryAskVo").getString("label").split(",")));
    }

    @Test
    void getUserInfoByIdReturnsPatientWithLabelNames() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        JSONObject saved = submitted(9, String.valueOf(labelId("咳嗽")));
        JSONObject info = get("/consulting/getUserInfoById", "id", saved.getLongValue("id")).getJSONObject("data");
        // With one label submitted, lableNames holds just that label's name, and age comes back as
        // the submitted string 30.
        assertEquals("咳嗽", info.getString("lableNames"));
        assertEquals("30", info.getString("age"));
    }

    @Test
    void updateMedicalAdviceStoresAdviceAndCountsReplyAndAdvice() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        long id = submitted(10, null).getLongValue("id");
        // The two advice calls overwrite the advice on both consulting and chat_list, but each
        // adds to the manager's reply count, giving 2; advice_count is compared as the string 2.
        post("/consulting/updateMedicalAdvice", json("id", id, "medicalAdvice", "多喝水"));
        post("/consulting/updateMedicalAdvice", json("id", id, "medicalAdvice", "按时吃药"));
        assertEquals("按时吃药", jdbc.queryForObject("select medical_advice from consulting", String.class));
        assertEquals("按时吃药", jdbc.queryForObject("select medical_advice from chat_list", String.class));
        Map<String, Object> counts = jdbc.queryForMap("select * from reply_count");
        assertEquals(MANAGER, counts.get("manage_id"));
        assertEquals(2L, ((Number) counts.get("reply_count")).longValue());
        assertEquals("2", counts.get("advice_count"));
    }

    @Test
    void remarkStoresNoteAndRefusesUnknownConsultation() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        long id = openConsultation(11).getLongValue("id");
        // Backdating update_time by a day lets the test show that remark refreshes it to within
        // the last hour.
        jdbc.update("update consulting set update_time = now() - interval 1 day");
        assertEquals("1", post("/consulting/remark", json("consultId", id, "remark", "老病号")).getString("code"));
        assertEquals("老病号", jdbc.queryForObject("select remark from consulting", String.class));
        assertEquals(1, jdbc.queryForObject("select count(*) from consulting where update_time > now() - interval 1 hour", Integer.class));
        // An unknown consultation id is answered with the not-found message.
        assertEquals("当前咨询不存在", post("/consulting/remark", json("consultId", 999, "remark", "x")).getString("msg"));
    }

    @Test
    void endConsultingEndsChatOrHidesUnsubmittedOneAndPushesEndMessage() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        JSONObject submittedOne = submitted(12, null);
        // A submitted consultation ended from the wechat channel gets state 3 in both tables, and
        // a user-type TEXT message becomes the session's last message.
        JSONObject ended = call(MockMvcRequestBuilders.post("/consulting/endConsulting")
                .param("id", submittedOne.getString("id")).header("channelSource", "wechat"));
        assertEquals("1", ended.getString("code"));
        assertEquals(3, jdbc.queryForObject("select chat_state from consulting where id = ?", Integer.class, submittedOne.getLongValue("id")));
        assertEquals(3, jdbc.queryForObject("select state from chat_list where consulting_id = ?", Integer.class, submittedOne.getLongValue("id")));
        List<JSONObject> messages = STUB.messages(submittedOne.getString("sessionId"));
        JSONObject end = JSON.parseObject(imText(messages.get(messages.size() - 1)));
        assertEquals("TEXT", end.getString("businessCode"));
        assertEquals("user", messages.get(messages.size() - 1).getString("msgType"));

        // Ending a consultation whose form was never submitted marks its chat_list row 4 instead.
        long unsubmitted = openConsultation(13).getLongValue("id");
        call(MockMvcRequestBuilders.post("/consulting/endConsulting").param("id", String.valueOf(unsubmitted)));
        assertEquals(4, jdbc.queryForObject("select state from chat_list where consulting_id = ?", Integer.class, unsubmitted));
    }

    @Test
    void queryHistoryAskListsEarlierFormsWithTwentyFourHourTime() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        JSONObject saved = submitted(14, String.valueOf(labelId("胃痛")));
        // A fixed afternoon creation time shows that history formats createTime on a 24-hour clock
        // without seconds.
        jdbc.update("update consulting set create_time = '2026-03-04 14:30:00'");
        JSONArray history = post("/consulting/queryHistoryAsk", json("appCode", APP, "userId", 14, "type", 1)).getJSONArray("data");
        assertEquals(1, history.size());
        JSONObject item = history.getJSONObject(0);
        assertEquals("2026-03-04 14:30", item.getString("createTime"));
        assertEquals("胃痛", item.getString("label"));
        assertEquals(saved.getString("question"), item.getString("question"));
    }

    @Test
    void queryIsConsultingTellsWhetherManagerIsOnlineAndConsultationIsOpen() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        JSONObject request = json("appCode", APP, "userId", 15, "type", 1);
        // With the manager configured but not online, existManager is false; setting the manager
        // online flips it even before any consultation exists.
        assertFalse(post("/consulting/queryIsConsulting", request).getJSONObject("data").getBooleanValue("existManager"));

        post("/serviceManage/updateOnlineStatusByManageId", json("manageId", MANAGER, "appCode", APP, "onlineStatus", 1));
        JSONObject none = post("/consulting/queryIsConsulting", request).getJSONObject("data");
        assertTrue(none.getBooleanValue("existManager"));
        assertFalse(none.getBooleanValue("existConsulting"));

        // Once a consultation is open, existConsulting is true and the session id comes back as
        // appointmentId.
        String session = openConsultation(15).getString("sessionId");
        JSONObject open = post("/consulting/queryIsConsulting", request).getJSONObject("data");
        assertTrue(open.getBooleanValue("existConsulting"));
        assertEquals(session, open.getString("appointmentId"));
    }

    @Test
    void clickEventShowsRedDotUntilPatientClicksAndReturnsLastChat() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        String session = openConsultation(16).getString("sessionId");
        // The manager's reply in the session becomes the last chat content returned to the
        // patient.
        post("/replyCount/updateReplyCount", json("sessionId", session, "message", "请问哪里不舒服", "appCode", APP, "manageId", MANAGER));

        // Without a click value showReddot is first false; a call with click 2 sets it to true,
        // and a later call without click still returns true.
        JSONObject unseen = post("/consulting/clickEvent", json("userId", "16", "sendPort", 2)).getJSONObject("data");
        assertFalse(unseen.getBooleanValue("showReddot"));
        assertEquals("请问哪里不舒服", unseen.getString("lastChatContent"));
        assertNotNull(unseen.getString("lastChatTime"));

        assertTrue(post("/consulting/clickEvent", json("userId", "16", "sendPort", 2, "click", 2)).getJSONObject("data").getBooleanValue("showReddot"));
        assertTrue(post("/consulting/clickEvent", json("userId", "16", "sendPort", 2)).getJSONObject("data").getBooleanValue("showReddot"));
    }

    @Test
    void getIsEndConsultingListsOnlyFinishedConsultationsOfThePatient() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        long finished = submitted(17, String.valueOf(labelId("皮疹"))).getLongValue("id");
        // Only user 17's ended consultation is listed; the user's second, still-open consultation
        // and user 18's are left out.
        call(MockMvcRequestBuilders.post("/consulting/endConsulting").param("id", String.valueOf(finished)));
        submitted(17, null);
        submitted(18, null);

        JSONArray list = post("/consulting/getIsEndConsulting", json("appCode", APP, "userId", 17)).getJSONArray("data");
        assertEquals(1, list.size());
        assertEquals("皮疹", list.getJSONObject(0).getString("label"));
        // Posting without userId fails bean validation and is answered with HTTP 400.
        assertEquals(400, mockMvc.perform(MockMvcRequestBuilders.post("/consulting/getIsEndConsulting")
                .contentType("application/json").content("{\"appCode\":\"" + APP + "\"}")).andReturn().getResponse().getStatus());
    }

    @Test
    void evaluationConsultingStoresRatingLabelsAndPushesCard() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        JSONObject saved = submitted(19, null);
        // The two evaluation labels are inserted directly and then referred to as ids 1 and 2,
        // which relies on a fresh auto-increment sequence.
        jdbc.update("insert into evaluation_label(app_code, label_name, star_level) values (?, '回复及时', '5'), (?, '很专业', '5')", APP, APP);
        JSONObject response = post("/consulting/evaluationConsulting", json("consultingId", saved.getLongValue("id"), "starLevel", 5,
                "evaluationContent", "谢谢", "evaluationLabelIdList", List.of(1, 2)));
        assertEquals("1", response.getString("code"));
        Map<String, Object> row = jdbc.queryForMap("select * from consulting");
        assertEquals(5, ((Number) row.get("evaluation_star")).intValue());
        // The selected label names are joined by commas on the consultation row, and one link row
        // per label is written with the consultation id and app code.
        assertEquals("回复及时,很专业", row.get("evaluation_label_name"));
        assertEquals("谢谢", row.get("evaluation_content"));
        assertNotNull(row.get("evaluation_time"));
        assertEquals(2, jdbc.queryForObject("select count(*) from consulting_evaluation_label where consulting_id = ? and app_code = ?",
                Integer.class, saved.getLongValue("id"), APP));
        List<JSONObject> messages = STUB.messages(saved.getString("sessionId"));
        JSONObject card = JSON.parseObject(imText(messages.get(messages.size() - 1)));
        assertEquals("diseaseEvaluationLabel", card.getString("businessCode"));
        assertEquals(5, card.getJSONObject("queryHistoryAskEvaluationVo").getIntValue("starLevel"));

        // An unknown consultation id returns the not-found message and leaves no evaluation on any
        // row.
        assertEquals("当前咨询不存在", post("/consulting/evaluationConsulting", json("consultingId", 999, "starLevel", 3)).getString("msg"));
        assertNull(jdbc.queryForObject("select max(evaluation_star) from consulting where id = 999", Integer.class));
    }
}
