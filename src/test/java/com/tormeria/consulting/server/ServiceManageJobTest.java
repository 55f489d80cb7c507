/*
 * Drives the service-manage HTTP endpoints through the shared test support and checks the results
 * both in the JSON replies and in the service_manage table read through jdbc. Each test first
 * creates a manager configuration with configureManager. It then calls the save, update,
 * online-status, paging or IM-login endpoint and compares the reply with the stored rows. The
 * online-status test rewrites timestamps by SQL between its calls, so its steps must run in the
 * order shown.
 */
package com.tormeria.consulting.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.sql.Timestamp;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ServiceManageJobTest extends JobTestSupport {

    @Test
    void saveStoresConfigurationAndReadsItBack() throws Exception {
        configureManager(MANAGER, "Alice", 1);
        JSONObject stored = get("/serviceManage/getByManageIdAndAppCode", "manageId", MANAGER, "appCode", APP).getJSONObject("data");
        assertEquals("Alice", stored.getString("manageName"));
        // Right after configuration, before any online-status call, onlineStatus is expected to
        // read back as 2.
        assertEquals(2, stored.getIntValue("onlineStatus"));
        assertEquals(1, stored.getIntValue("status"));
    }

    @Test
    void saveOfExistingConfigurationReturnsStoredRowUnchanged() throws Exception {
        configureManager(MANAGER, "Alice", 1);
        // A second save for the same manager and app, with a different name, must return the row
        // stored first and leave a single row in the table, so save only inserts when no row
        // exists.
        JSONObject again = post("/serviceManage/save", json("manageId", MANAGER, "appCode", APP, "manageName", "Other"));
        assertEquals("Alice", again.getJSONObject("data").getString("manageName"));
        assertEquals(1, jdbc.queryForObject("select count(*) from service_manage", Integer.class));
    }

    @Test
    void updateByManageIdChangesOnlyGivenFields() throws Exception {
        configureManager(MANAGER, "Alice", 1);
        // Only isGreetings and greetingsContent are sent, and the stored name must survive, so
        // fields missing from the request are not overwritten.
        assertEquals("1", post("/serviceManage/updateByManageId", json("manageId", MANAGER, "appCode", APP, "isGreetings", 2,
                "greetingsContent", "新问候")).getString("code"));
        Map<String, Object> row = jdbc.queryForMap("select * from service_manage");
        assertEquals(2, ((Number) row.get("is_greetings")).intValue());
        assertEquals("新问候", row.get("greetings_content"));
        assertEquals("Alice", row.get("manage_name"));
    }

    @Test
    void goingOnlineSetsLoginTimeFromUpdateTimeAndOfflineKeepsIt() throws Exception {
        configureManager(MANAGER, "Alice", 1);
        // Backdating update_time first gives the next check its meaning: after going online,
        // login_time must equal the update_time written by that call, which is later than the
        // checked threshold, not the old backdated value.
        jdbc.update("update service_manage set update_time = '2020-01-01 00:00:00'");
        post("/serviceManage/updateOnlineStatusByManageId", json("manageId", MANAGER, "appCode", APP, "onlineStatus", 1));
        Map<String, Object> row = jdbc.queryForMap("select * from service_manage");
        assertEquals(1, ((Number) row.get("online_status")).intValue());
        Timestamp loginTime = (Timestamp) row.get("login_time");
        assertEquals(row.get("update_time"), loginTime);
        assertEquals(true, loginTime.getTime() > Timestamp.valueOf("2021-01-01 00:00:00").getTime());

        // login_time is pinned to a known value so the offline call (onlineStatus 2) can be shown
        // to leave it as it was.
        jdbc.update("update service_manage set login_time = '2020-02-02 00:00:00'");
        post("/serviceManage/updateOnlineStatusByManageId", json("manageId", MANAGER, "appCode", APP, "onlineStatus", 2));
        assertEquals(Timestamp.valueOf("2020-02-02 00:00:00"), jdbc.queryForObject("select login_time from service_manage", Timestamp.class));
    }

    @Test
    void getByQueryPagesOnlineColleaguesWithAndWithoutName() throws Exception {
        configureManager(MANAGER, "Alice", 1);
        // Three colleagues go online, then the caller; the query leaves the caller out, so total
        // is 3 rather than 4, and pageSize 2 caps the records at 2.
        for (String name : new String[]{"Bob", "Bobby", "Carol"}) {
            configureManager("m-" + name, name, 1);
            post("/serviceManage/updateOnlineStatusByManageId", json("manageId", "m-" + name, "appCode", APP, "onlineStatus", 1));
        }
        post("/serviceManage/updateOnlineStatusByManageId", json("manageId", MANAGER, "appCode", APP, "onlineStatus", 1));

        JSONObject all = post("/serviceManage/getByQuery", json("pageNum", 1, "pageSize", 2, "appCode", APP, "manageId", MANAGER,
                "serviceType", 1)).getJSONObject("data");
        assertEquals(3, all.getIntValue("total"));
        assertEquals(2, all.getJSONArray("records").size());

        // The name filter matches two of the three colleague names, which share a prefix, and the
        // caller's own row does not appear among them.
        JSONArray named = post("/serviceManage/getByQuery", json("pageNum", 1, "pageSize", 10, "appCode", APP, "manageId", MANAGER,
                "serviceType", 1, "name", "Bob")).getJSONObject("data").getJSONArray("records");
        assertEquals(2, named.size());
        assertEquals(0, named.stream().filter(r -> MANAGER.equals(((JSONObject) r).getString("manageId"))).count());
    }

    @Test
    void queryUserLoginReturnsTheSameImAccountEachTime() throws Exception {
        // Two lookups for a manager with no configuration must return equal objects, so the same
        // IM account and signature come back each time.
        JSONObject first = get("/serviceManage/queryUserLogin", "manageId", "m-9").getJSONObject("data");
        JSONObject second = get("/serviceManage/queryUserLogin", "manageId", "m-9").getJSONObject("data");
        assertEquals("ehos_manage_m-9", first.getString("sdkAccount"));
        assertNotNull(first.getString("sig"));
        assertEquals(first, second);
        // The login lookup creates no service_manage row, so the configuration read for that
        // manager stays null.
        assertNull(get("/serviceManage/getByManageIdAndAppCode", "manageId", "m-9", "appCode", APP).getJSONObject("data"));
    }
}
