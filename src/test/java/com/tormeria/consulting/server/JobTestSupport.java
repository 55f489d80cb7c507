/*
 * Shared base for these integration tests: boots the full Spring context with MockMvc and points
 * its outbound URLs at one PlatformStubServer, started once per JVM in a static block. Before each
 * test it truncates the listed tables; the stub's recorded messages and requests are not cleared
 * and carry over between tests. Subclasses drive endpoints through call, post and get, which parse
 * the response body as JSON, and build ordered bodies with json(). They seed a manager and tenant
 * with configureManager, open consultations, write messages directly into the stub's IM,
 * temporarily make the IM client refuse sessions, and poll for asynchronous effects with await.
 */
package com.tormeria.consulting.server;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.consulting.server.service.ImChatService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.imforward.client.feignClient.IMClient;
import com.tormeria.platform.stub.PlatformStubServer;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;
import org.mockito.AdditionalAnswers;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Runs the whole service against MariaDB (database consulting_test), Redis and the stand-in
 * platform server started in-process on a free port.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class JobTestSupport {

    /** ManagerIdUtils' manager for the dev profile. */
    protected static final String MANAGER = "290587335869857792";
    /**
     * Default app code for configureManager and openConsultation.
     */
    protected static final String APP = "APP1";
    protected static final PlatformStubServer STUB;

    static {
        try {
            // Port 0 lets the server pick a free port; it must be started here, before Spring
            // evaluates stubProperties, which reads getPort. A failure is rethrown so class
            // initialisation fails and no test runs against a half-started stub.
            STUB = new PlatformStubServer(0);
            STUB.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void stubProperties(DynamicPropertyRegistry registry) {
        // All three service URLs share this base. proj.address gets a trailing slash, and the
        // datasource is a local MariaDB created on demand.
        String base = "http://127.0.0.1:" + STUB.getPort();
        registry.add("imforward.url", () -> base);
        registry.add("proj.address", () -> base + "/");
        registry.add("proj.goeasy-push-calls", () -> base + "/goeasy/push");
        registry.add("spring.datasource.url", () -> "jdbc:mariadb://127.0.0.1:3306/consulting_test?createDatabaseIfNotExist=true");
    }

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    private ImChatService imChatService;

    @BeforeEach
    void cleanTables() {
        // Only these tables are emptied; any other table and all state held by STUB persist
        // between tests.
        for (String table : new String[]{"consulting", "chat_list", "service_manage", "reply_count", "evaluation_label",
                "consulting_evaluation_label", "the_label", "the_phrase", "tenant", "manage_team_member", "qa_base"}) {
            jdbc.execute("truncate table " + table);
        }
    }

    protected JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        MvcResult result = mockMvc.perform(request).andReturn();
        // Parses the body as UTF-8 whatever the HTTP status is, so error responses are read the
        // same way as successes.
        return JSON.parseObject(result.getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    protected JSONObject post(String url, Object body) throws Exception {
        // A String body is sent as-is, which lets tests post raw JSON such as "[]"; any other
        // object is serialised with fastjson.
        return call(MockMvcRequestBuilders.post(url)
                .contentType(MediaType.APPLICATION_JSON).content(body instanceof String ? (String) body : JSON.toJSONString(body)));
    }

    protected JSONObject get(String url, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.get(url);
        // params alternate name and value; an odd count makes params[i + 1] run past the end and
        // throw.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i].toString(), params[i + 1].toString());
        }
        return call(request);
    }

    protected static JSONObject json(Object... pairs) {
        // The ordered JSONObject keeps keys in insertion order; a repeated key overwrites its
        // earlier value.
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            object.put(pairs[i].toString(), pairs[i + 1]);
        }
        return object;
    }

    /** Stores the manager's service configuration and the tenant, as staff set them up. */
    protected void configureManager(String manageId, String name, int isGreetings) throws Exception {
        configureManager(APP, manageId, name, isGreetings);
    }

    protected void configureManager(String appCode, String manageId, String name, int isGreetings) throws Exception {
        // The greeting text is built from the name, for example "您好，我是Alice".
        post("/serviceManage/save", json("manageId", manageId, "appCode", appCode, "serviceType", 1, "isGreetings", isGreetings,
                "greetingsContent", "您好，我是" + name, "isEnd", 1, "manageName", name));
        // insert ignore keeps the first tenant row for an app code, so repeated calls in a test do
        // not fail; this phone number is what the history test looks for in the first message.
        jdbc.update("insert ignore into tenant(app_code, phone) values(?, '400-800-1234')", appCode);
    }

    /** A patient opens a type 1 consultation; returns its data. */
    protected JSONObject openConsultation(long userId) throws Exception {
        // The userName is derived from the id, for example user 21 becomes "患者21".
        return post("/consulting/getPatientChatById", json("appCode", APP, "userId", userId, "type", 1, "userName", "患者" + userId))
                .getJSONObject("data");
    }

    /** A message stored straight at the stand-in IM, as other senders store them. */
    protected static void storeImMessage(String sessionId, String actionType, String message) throws Exception {
        // fromAccount is "other", so the message comes from neither the patient nor the manager of
        // the consultation; the session id is sent as uniqueId.
        JSONObject data = json("actionType", actionType, "message", message, "fromAccount", json("userId", "other"));
        HttpKit.jsonPost("http://127.0.0.1:" + STUB.getPort() + "/im/msg/pushSingleMsg",
                json("uniqueId", sessionId, "busiCode", "zxdz", "msgData", new Object[]{data}).toJSONString());
    }

    /** Runs the action while the IM service answers every session creation with an error. */
    protected void whileImRefusesSessions(Executable action) throws Throwable {
        // Unwraps any Spring proxy so the field is read and replaced on the real bean rather than
        // on the proxy.
        Object target = AopTestUtils.getUltimateTargetObject(imChatService);
        IMClient imClient = (IMClient) ReflectionTestUtils.getField(target, "imClient");
        // The mock delegates every call to the real client, except saveIMSession, which is made to
        // return an error response.
        IMClient refusing = Mockito.mock(IMClient.class, AdditionalAnswers.delegatesTo(imClient));
        Mockito.doReturn(BaseResponse.error("session refused")).when(refusing).saveIMSession(Mockito.any());
        ReflectionTestUtils.setField(target, "imClient", refusing);
        try {
            action.execute();
        } finally {
            ReflectionTestUtils.setField(target, "imClient", imClient);
        }
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times at 100 ms intervals, about ten seconds; the final assert checks
        // the condition again so a late success still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "condition not reached in time");
    }
}
