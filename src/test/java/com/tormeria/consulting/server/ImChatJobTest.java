/*
 * Exercises the IM chat push endpoints and the consultation history queries end to end through
 * MockMvc, checking what lands in the platform stub server's message log for each session id. Each
 * test first opens a consultation through consultation(), which seeds MANAGER and the tenant and
 * returns the opened consultation's data, then posts messages and reads STUB.messages for that
 * session. The history tests compare that log, or messages written straight into it, with the
 * shapes the /consulting query endpoints return. Opening a consultation already stores messages,
 * so some counts are taken relative to a size read first.
 */
package com.tormeria.consulting.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class ImChatJobTest extends JobTestSupport {

    /**
     * Must run before the first openConsultation in a test, because cleanTables empties
     * service_manage and tenant before each test; later openings in the same test reuse that
     * setup, as the queryImMsg test does for its second and third consultations.
     */
    private JSONObject consultation(long userId) throws Exception {
        configureManager(MANAGER, "Alice", 2);
        return openConsultation(userId);
    }

    /**
     * Returns the newest entry of the session's log. An empty log makes the index -1, so the call
     * fails rather than returning null.
     */
    private static JSONObject lastMessage(String session) {
        List<JSONObject> messages = STUB.messages(session);
        return messages.get(messages.size() - 1);
    }

    @Test
    void pushSingleMsgSendsBetweenPatientAndManagerWithAppointmentId() throws Exception {
        String session = consultation(21).getString("sessionId");
        // With type 1 the patient (user 21) is expected as sender and MANAGER as receiver, and
        // msgType 2 is expected to come out as "user". The text is wrapped in a JSON msgContent
        // that also carries the session id as appointmentId.
        assertEquals("1", post("/imChat/pushSingleMsg", json("sessionId", session, "msgType", 2, "type", 1, "msgContent", "医生你好"))
                .getString("code"));
        JSONObject fromPatient = lastMessage(session);
        assertEquals("user", fromPatient.getString("msgType"));
        assertEquals("21", fromPatient.getString("sender"));
        assertEquals(MANAGER, fromPatient.getString("receiver"));
        JSONObject content = JSON.parseObject(fromPatient.getString("msgContent"));
        assertEquals("医生你好", content.getString("message"));
        assertEquals(session, content.getString("appointmentId"));

        // Type 2 reverses the direction so MANAGER sends to the patient, and msgType 1 is expected
        // to come out as "system".
        post("/imChat/pushSingleMsg", json("sessionId", session, "msgType", 1, "type", 2, "msgContent", "系统提示"));
        JSONObject fromManager = lastMessage(session);
        assertEquals("system", fromManager.getString("msgType"));
        assertEquals(MANAGER, fromManager.getString("sender"));
        assertEquals("21", fromManager.getString("receiver"));
    }

    @Test
    void pushSingleMsgFindsTransferSessionAndReportsImFailure() throws Exception {
        String session = consultation(22).getString("sessionId");
        // Moves session_id away and leaves the old id only in transfer_session_id, so the endpoint
        // can only find the consultation through the transfer column; the message still lands in
        // the old session's log.
        jdbc.update("update consulting set session_id = 'moved', transfer_session_id = ?", session);
        assertEquals("1", post("/imChat/pushSingleMsg", json("sessionId", session, "msgType", 2, "type", 2, "msgContent", "转诊后"))
                .getString("code"));
        assertEquals("22", lastMessage(session).getString("receiver"));

        // The row now matches "unknown-to-im", but the IM side has no session under that id, so
        // the send is expected to fail with the 消息发送失败 message instead of code "1".
        jdbc.update("update consulting set session_id = 'unknown-to-im'");
        assertEquals("消息发送失败", post("/imChat/pushSingleMsg", json("sessionId", "unknown-to-im", "msgType", 2, "type", 2,
                "msgContent", "x")).getString("msg"));
    }

    @Test
    void pushDoctorCardSendsOneDoctorMessagePerDoctorAndValidatesSession() throws Exception {
        String session = consultation(23).getString("sessionId");
        // Baseline taken after opening, since opening already logged messages for this session.
        int before = STUB.messages(session).size();
        // One message per doctor in list order, so two doctors add two messages and the second one
        // (index before + 1) is 李医生's card.
        assertEquals("1", post("/imChat/pushDoctorCard", json("sessionId", session, "msgType", 2, "type", 2,
                "doctorList", List.of(json("doctorId", "d1", "name", "王医生"), json("doctorId", "d2", "name", "李医生")))).getString("code"));
        List<JSONObject> messages = STUB.messages(session);
        assertEquals(before + 2, messages.size());
        // The card is nested twice: msgContent is JSON whose "message" field is itself a JSON
        // string holding businessCode and data.
        JSONObject card = JSON.parseObject(JSON.parseObject(messages.get(before + 1).getString("msgContent")).getString("message"));
        assertEquals("DOCTOR", card.getString("businessCode"));
        assertEquals("李医生", card.getJSONObject("data").getString("name"));

        // Uses mockMvc directly rather than post(), because the check needs the HTTP status and
        // the resolved exception, both of which call() drops after parsing the body.
        MvcResult rejected = mockMvc.perform(MockMvcRequestBuilders.post("/imChat/pushDoctorCard").contentType("application/json")
                .content(json("sessionId", "", "msgType", 2, "type", 2, "doctorList", List.of()).toJSONString())).andReturn();
        assertEquals(400, rejected.getResponse().getStatus());
        assertTrue(rejected.getResolvedException().getMessage().contains("会话Id异常"));
    }

    @Test
    void pushOrderSendsOneOrderMessagePerItemAndValidatesList() throws Exception {
        String session = consultation(24).getString("sessionId");
        int before = STUB.messages(session).size();
        // A one-item pushList is expected to add exactly one ORDER message, nested the same way as
        // the doctor card.
        post("/imChat/pushOrder", json("sessionId", session, "msgType", 2, "type", 2,
                "pushList", List.of(json("projectId", 5, "projectName", "体检套餐"))));
        assertEquals(before + 1, STUB.messages(session).size());
        JSONObject order = JSON.parseObject(JSON.parseObject(lastMessage(session).getString("msgContent")).getString("message"));
        assertEquals("ORDER", order.getString("businessCode"));
        assertEquals("体检套餐", order.getJSONObject("data").getString("projectName"));

        // pushList is left out entirely, which is expected to be rejected with the 推送信息不能为空
        // message.
        MvcResult rejected = mockMvc.perform(MockMvcRequestBuilders.post("/imChat/pushOrder").contentType("application/json")
                .content(json("sessionId", session, "msgType", 2, "type", 2).toJSONString())).andReturn();
        assertTrue(rejected.getResolvedException().getMessage().contains("推送信息不能为空"));
    }

    @Test
    void queryImMsgReturnsHistoryOfAllPatientChatsWithUserInfo() throws Exception {
        JSONObject first = consultation(25);
        call(MockMvcRequestBuilders.post("/consulting/endConsulting").param("id", first.getString("id")));
        // Sets chat_state 3 on the only row present before user 25 opens again, leaving that
        // patient with an earlier closed consultation and a new one; user 26's consultation is
        // opened only as data that must stay out of the history.
        jdbc.update("update consulting set chat_state = 3");
        JSONObject second = openConsultation(25);
        openConsultation(26);
        post("/imChat/pushSingleMsg", json("sessionId", second.getString("sessionId"), "msgType", 2, "type", 1, "msgContent", "又来了"));

        JSONObject data = post("/consulting/queryImMsg", json("consutingId", second.getLongValue("id"))).getJSONObject("data");
        JSONArray messages = data.getJSONArray("msgResultVOList");
        // Expected size is the sum of both of user 25's session logs; user 26's messages must not
        // be counted.
        assertEquals(STUB.messages(first.getString("sessionId")).size() + STUB.messages(second.getString("sessionId")).size(), messages.size());
        assertEquals("又来了", JSON.parseObject(messages.getJSONObject(messages.size() - 1).getString("MsgContent")).getString("message"));
        JSONArray users = data.getJSONArray("getUserInfoResVoList");
        // One user-info entry per consultation of user 25, with the earlier consultation first.
        assertEquals(2, users.size());
        assertEquals(first.getLongValue("id"), users.getJSONObject(0).getLongValue("id"));
    }

    @Test
    void queryPatientImMsgAndQueryByConsultingReturnTheSameHistoryInTheirShapes() throws Exception {
        JSONObject opened = consultation(27);
        JSONObject request = json("consutingId", opened.getLongValue("id"));
        JSONArray patient = post("/consulting/queryPatientImMsg", request).getJSONArray("data");
        JSONObject byConsulting = post("/consulting/queryImMsgToUserByConsulting", request).getJSONObject("data");
        // Right after opening, the history is expected to hold two entries, and both endpoints
        // must return the same list.
        assertEquals(2, patient.size());
        assertEquals(patient, byConsulting.getJSONArray("msgResult"));
        // The first entry's text is expected to include the tenant phone that configureManager
        // inserts.
        assertTrue(patient.getJSONObject(0).getJSONObject("MsgContent").getJSONObject("text").getString("text").contains("400-800-1234"));
        // An unknown consulting id gives an empty array rather than an error.
        assertEquals(0, post("/consulting/queryPatientImMsg", json("consutingId", 999)).getJSONArray("data").size());
    }

    @Test
    void historyDecodesEachKindOfStoredMessage() throws Exception {
        JSONObject opened = consultation(28);
        String session = opened.getString("sessionId");
        post("/consulting/saveConsulting", json("id", opened.getLongValue("id"), "question", "咳嗽"));
        post("/imChat/pushSingleMsg", json("sessionId", session, "msgType", 1, "type", 2,
                "msgContent", json("id", 9, "sessionId", session).toJSONString()));
        // storeImMessage writes straight into the IM log, bypassing the service, so the history
        // must decode formats that other senders produce.
        storeImMessage(session, "system", json("data", json("text", "来自data的文本")).toJSONString());
        storeImMessage(session, "PICTURE", "http://img/a.png");
        // reportAttache holds a JSON array encoded as a string inside data; its URL is expected to
        // join pictureList after the PICTURE message's URL.
        JSONObject report = json("businessCode", "REPORTEXPLAIN_IMG", "data", json("reportAttache", "[\"http://img/b.png\"]"));
        storeImMessage(session, "TEXT", json("message", report.toJSONString()).toJSONString());
        storeImMessage(session, "TEXT", "plain words");

        JSONObject history = post("/consulting/queryImMsgToUserByConsulting", json("consutingId", opened.getLongValue("id"))).getJSONObject("data");
        JSONArray messages = history.getJSONArray("msgResult");
        assertEquals(List.of("http://img/a.png", "http://img/b.png"), history.getJSONArray("pictureList").toJavaList(String.class));
        JSONObject card = messages.getJSONObject(2);
        assertEquals("diseaseLabel", card.getString("businessCode"));
        // Index 3 is expected to decode to a text object whose text is null, while index 4 takes
        // its text from data.text of the system message.
        assertNull(messages.getJSONObject(3).getJSONObject("MsgContent").getJSONObject("text").getString("text"));
        assertEquals("来自data的文本", messages.getJSONObject(4).getJSONObject("MsgContent").getJSONObject("text").getString("text"));
        assertEquals("http://img/a.png", messages.getJSONObject(5).getString("MsgContent"));
        assertEquals("plain words", messages.getJSONObject(7).getString("MsgContent"));
    }
}
