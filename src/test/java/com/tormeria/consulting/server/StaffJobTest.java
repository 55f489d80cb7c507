/*
 * Checks the staff-side endpoints of the consulting service: team groups, reply counting, labels,
 * common phrases, dashboard figures, evaluation labels and the evaluation list. Each test seeds
 * data either with direct jdbc inserts or through helpers and endpoints such as configureManager
 * and openConsultation. It then calls the endpoint under test over MockMvc and asserts on the JSON
 * reply, on table contents and, for reply counting, on a Redis value. Several tests shift
 * create_time or evaluation_time by SQL after seeding, so that figures bounded by date fall on
 * known days.
 */
package com.tormeria.consulting.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class StaffJobTest extends JobTestSupport {

    /**
     * Used only to read the value that the reply endpoint leaves in Redis.
     */
    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;

    @Test
    void queryCustomerGroupListsCallersGroupsWithLeaderAndMembers() throws Exception {
        // Three rows share label 1 with lead as leader; the fourth row belongs to label 2, so a
        // caller in label 1 must see exactly one group.
        jdbc.update("insert into manage_team_member(app_code, label_id, label_name, manage_id, manage_name, is_leader) values "
                + "(?, 1, '内科', 'lead', '组长', 1), (?, 1, '内科', 'me', '小王', 0), (?, 1, '内科', 'mate', '小李', 0), "
                + "(?, 2, '外科', 'other', '别人', 1)", APP, APP, APP, APP);
        JSONArray groups = post("/customer/queryCustomerGroup", json("appCode", APP, "manageId", "me")).getJSONArray("data");
        assertEquals(1, groups.size());
        JSONObject group = groups.getJSONObject(0);
        assertEquals("内科", group.getString("labelName"));
        assertEquals("组长", group.getString("leaderName"));
        JSONArray members = group.getJSONArray("customerVoList");
        // The caller's own entry comes back with its name replaced by the fixed text 我 and listed
        // first, ahead of the other member.
        assertEquals(List.of("我", "小李"), List.of(members.getJSONObject(0).getString("manageName"), members.getJSONObject(1).getString("manageName")));

        // When the caller is the leader, leaderName also becomes that replacement text.
        assertEquals("我", post("/customer/queryCustomerGroup", json("appCode", APP, "manageId", "lead")).getJSONArray("data")
                .getJSONObject(0).getString("leaderName"));
    }

    @Test
    void updateReplyCountStoresMessageCountsRepliesAndFlagsPatient() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        // The session id of the opened consultation ties both replies to it; after two replies the
        // count is 2 and chat_list holds the latest message.
        String session = openConsultation(31).getString("sessionId");
        JSONObject reply = json("sessionId", session, "message", "您好", "appCode", APP, "manageId", MANAGER);
        post("/replyCount/updateReplyCount", reply);
        assertEquals(1L, jdbc.queryForObject("select reply_count from reply_count", Long.class));
        reply.put("message", "请描述症状");
        post("/replyCount/updateReplyCount", reply);
        assertEquals(2L, jdbc.queryForObject("select reply_count from reply_count", Long.class));
        assertEquals("请描述症状", jdbc.queryForObject("select last_message from chat_list", String.class));
        // The replies also set the Redis key built from the patient's user id, here zxdz_31, to 1.
        assertEquals(1, redisTemplate.opsForValue().get("zxdz_31"));
    }

    @Test
    void labelsAreSavedOncePerNameAndListedByUse() throws Exception {
        // A new label starts with useCount 0.
        JSONObject saved = post("/theLable/save", json("appCode", APP, "labelName", "头痛"));
        assertEquals(0, saved.getJSONObject("data").getIntValue("useCount"));
        post("/theLable/save", json("appCode", APP, "labelName", "发热"));
        // Saving the same name again in the same app fails with code 0, while the same name under
        // another app code succeeds, so names are unique per app.
        assertEquals("0", post("/theLable/save", json("appCode", APP, "labelName", "头痛")).getString("code"));
        assertEquals("1", post("/theLable/save", json("appCode", "APP2", "labelName", "头痛")).getString("code"));
        // Raising the second label's use count to 5 makes it come first, so the list is ordered by
        // use count, highest first; the label saved under APP2 is not listed.
        jdbc.update("update the_label set use_count = 5 where label_name = '发热'");

        JSONArray labels = get("/theLable/getLabelList", "appCode", APP).getJSONArray("data");
        assertEquals(2, labels.size());
        assertEquals("发热", labels.getJSONObject(0).getString("labelName"));
    }

    @Test
    void phrasesAreSavedUpdatedListedAndDeleted() throws Exception {
        long first = post("/thePhrase/save", json("manageId", "m1", "appCode", APP, "content", "您好")).getJSONObject("data").getLongValue("id");
        long second = post("/thePhrase/save", json("manageId", "m1", "appCode", APP, "content", "稍等")).getJSONObject("data").getLongValue("id");
        long third = post("/thePhrase/save", json("manageId", "m1", "appCode", APP, "content", "再见")).getJSONObject("data").getLongValue("id");
        // A phrase of another manager must not show up in m1's list.
        post("/thePhrase/save", json("manageId", "m2", "appCode", APP, "content", "别人的"));
        post("/thePhrase/updateById", json("id", second, "content", "请稍等"));
        assertEquals("请稍等", jdbc.queryForObject("select content from the_phrase where id = ?", String.class, second));

        // deleteByIds takes the ids as one comma-separated form parameter, not as JSON; deleting
        // the first and third leaves only the updated second phrase.
        call(MockMvcRequestBuilders.post("/thePhrase/deleteByIds").param("ids", first + "," + third));
        JSONArray phrases = get("/thePhrase/getThePhraseListByManageIdAndAppCode", "manageId", "m1", "appCode", APP).getJSONArray("data");
        assertEquals(1, phrases.size());
        assertEquals("请稍等", phrases.getJSONObject(0).getString("content"));
    }

    @Test
    void getDataCountsVisitorsRepliesAdviceAndTodaysConsultations() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        long today = openConsultation(32).getLongValue("id");
        openConsultation(33);
        // Consultation 33 is moved three days back and 34 is inserted one day back. Of three
        // visitors, user 32 is today's, so todayVisitorCount is 1, historyVisitorCount is 2 (users
        // 33 and 34) and visitorCount is 3; user 34 alone fills yesterdayCountList.
        jdbc.update("update consulting set create_time = now() - interval 3 day where user_id = 33");
        jdbc.update("insert into consulting(app_code, user_id, manage_id, create_time) values (?, 34, ?, now() - interval 1 day)", APP, MANAGER);
        post("/consulting/saveConsulting", json("id", today, "question", "失眠"));
        // Only the consultation of today gets medical advice, which gives medicalAdviceCount 1.
        post("/consulting/updateMedicalAdvice", json("id", today, "medicalAdvice", "多休息"));

        JSONObject data = get("/data/getData", "appCode", APP, "manageId", MANAGER).getJSONObject("data");
        assertEquals(1, data.getLongValue("todayVisitorCount"));
        assertEquals(3, data.getLongValue("visitorCount"));
        assertEquals(2, data.getLongValue("historyVisitorCount"));
        assertEquals(1, data.getLongValue("replyCount"));
        assertEquals(1, data.getLongValue("medicalAdviceCount"));
        assertEquals(1, data.getJSONArray("todayCountList").getJSONObject(0).getLongValue("total"));
        assertEquals(1, data.getJSONArray("yesterdayCountList").size());
    }

    @Test
    void getLabelByLevelListsActiveLabelsOfThatStarLevel() throws Exception {
        // Of the three labels, only the first has star level 5 and status 1: the second has level
        // 1 and the third is inactive, so the result has one entry.
        jdbc.update("insert into evaluation_label(app_code, label_name, star_level, status) values "
                + "(?, '回复及时', '5', 1), (?, '态度差', '1', 1), (?, '旧标签', '5', 0)", APP, APP, APP);
        JSONArray labels = get("/EvaluationLabel/getLabelByLevel", "level", 5).getJSONArray("data");
        assertEquals(1, labels.size());
        assertEquals("回复及时", labels.getJSONObject(0).getString("labelName"));
    }

    @Test
    void evaluationListPagesRatedConsultationsAndCountsAllRatings() throws Exception {
        configureManager(MANAGER, "Alice", 2);
        // A configuration under app code APP2 for the same manager id lets the test check that the
        // name shown in the APP list comes from the APP configuration.
        configureManager("APP2", MANAGER, "Alice2", 2);
        post("/theLable/save", json("appCode", APP, "labelName", "报告解读"));
        jdbc.update("insert into evaluation_label(app_code, label_name, star_level) values (?, '回复及时', '5'), (?, '态度差', '1')", APP, APP);
        // Stars 5 and 4 count as good, 3 as middle and 1 as poor, which gives the expected counts
        // 2, 1 and 1. Ratings above 3 get label id 1, the others id 2; these are the ids the two
        // inserted evaluation labels are expected to receive. The label with id 1 is therefore
        // chosen twice and heads the frequency list with count 2.
        int[] stars = {5, 4, 3, 1};
        for (int i = 0; i < stars.length; i++) {
            long id = openConsultation(40 + i).getLongValue("id");
            // Each consultation is ended before it is evaluated.
            call(MockMvcRequestBuilders.post("/consulting/endConsulting").param("id", String.valueOf(id)));
            post("/consulting/evaluationConsulting", json("consultingId", id, "starLevel", stars[i],
                    "evaluationLabelIdList", List.of(stars[i] > 3 ? 1 : 2)));
        }
        // Consultation 50 is never evaluated, so it is left out of totalNum 4 and stays the only
        // row with a null evaluation_star.
        openConsultation(50);

        // rating 0 returns all ratings; pageSize 3 cuts the list to 3 while the page total stays
        // 4.
        JSONObject all = post("/EvaluationLabel/getEvaluationConsultingList", json("appCode", APP, "server", "mfzx", "rating", 0,
                "pageNum", 1, "pageSize", 3)).getJSONObject("data");
        assertEquals(4, all.getLongValue("totalNum"));
        assertEquals(List.of(2L, 1L, 1L), List.of(all.getLongValue("goodCount"), all.getLongValue("inTheCount"), all.getLongValue("poorCount")));
        JSONObject page = all.getJSONObject("getEvaluationConsultingRespVo");
        assertEquals(4, page.getIntValue("total"));
        assertEquals(3, page.getJSONArray("list").size());
        assertEquals("Alice", page.getJSONArray("list").getJSONObject(0).getString("manageName"));
        JSONArray frequencies = all.getJSONArray("getFrequencyDataStatisticsRespVoList");
        assertEquals("回复及时", frequencies.getJSONObject(0).getString("name"));
        assertEquals("2", frequencies.getJSONObject(0).getString("labelCount"));

        // rating 1 with a name search keeps only the two ratings of 4 or more, yet totalNum still
        // counts all four, so the summary counts ignore the rating filter and the search.
        JSONObject good = post("/EvaluationLabel/getEvaluationConsultingList", json("appCode", APP, "server", "mfzx", "rating", 1,
                "search", "Ali", "pageNum", 1, "pageSize", 10)).getJSONObject("data");
        JSONArray goodList = good.getJSONObject("getEvaluationConsultingRespVo").getJSONArray("list");
        assertEquals(2, goodList.size());
        assertEquals(4, good.getLongValue("totalNum"));
        for (Object row : goodList) {
            assertEquals(true, ((JSONObject) row).getIntValue("starLevel") >= 4);
        }

        // Service type bgjd has no consultations here, so totalNum is 0.
        JSONObject paid = post("/EvaluationLabel/getEvaluationConsultingList", json("appCode", APP, "server", "bgjd", "rating", 0,
                "pageNum", 1, "pageSize", 10)).getJSONObject("data");
        assertEquals(0, paid.getLongValue("totalNum"));
        Map<String, Object> none = jdbc.queryForMap("select count(*) c from consulting where evaluation_star is null");
        assertEquals(1L, ((Number) none.get("c")).longValue());
        // A search that matches no manager gives an empty list rather than an error.
        assertNull(post("/EvaluationLabel/getEvaluationConsultingList", json("appCode", APP, "server", "mfzx", "rating", 0,
                "search", "nobody", "pageNum", 1, "pageSize", 10)).getJSONObject("data").getJSONObject("getEvaluationConsultingRespVo")
                .getJSONArray("list").stream().findFirst().orElse(null));

        // Moving every evaluation two days back still keeps it after a start date three days ago,
        // so all four are still counted.
        jdbc.update("update consulting set evaluation_time = evaluation_time - interval 2 day");
        assertEquals(4, post("/EvaluationLabel/getEvaluationConsultingList", json("appCode", APP, "server", "mfzx", "rating", 0,
                "startTime", LocalDate.now().minusDays(3).toString(), "pageNum", 1, "pageSize", 10)).getJSONObject("data").getLongValue("totalNum"));
    }
}
