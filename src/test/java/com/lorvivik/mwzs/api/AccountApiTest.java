/*
 * Drives the app's account calls through its API client against the stub server, and tests two of
 * its OkHttp interceptors on their own. Each test starts from a fresh stub server, a device with
 * its Android id and no signed-in user. The helper refusal turns a call the server refuses into
 * the ApiException the app's converter throws. The helper signIn stores the user with its token
 * the way the login screen does, so that later calls go out authenticated.
 */
package com.lorvivik.mwzs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.BuildConfig;
import com.lorvivik.mwzs.api.error.ApiException;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.entity.DataResp;
import com.lorvivik.mwzs.entity.MemberEntity;
import com.lorvivik.mwzs.entity.UserInfo;
import com.lorvivik.mwzs.net.interceptor.DecryptInterceptor;
import com.lorvivik.mwzs.net.interceptor.TokenOverdueInterceptor;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** Accounts through the app's API client against the stub server: sign-in, its token, registration, refusals. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
        // Drops any user an earlier test signed in, because UserManager is a singleton; without it
        // getUserAttr would not get the 401 that the refusal test expects.
        UserManager.getInstance().clearUser();
    }

    /** What the app's converter throws for an answer whose status is not 200. */
    static ApiException refusal(Observable<?> call) {
        // Only an ApiException counts as a refusal; any other error propagates and fails the test.
        try {
            call.blockingFirst();
        } catch (ApiException e) {
            return e;
        }
        fail("the server accepted the call");
        // Never reached, because fail throws; the return only satisfies the compiler.
        return null;
    }

    /** Signs in through the app's login call and keeps the user and token as the login screen does. */
    static void signIn(String username, String password) {
        signIn(ApiManager.Companion.getInstance().getAuthService().loginByUsername(username, password, "app")
                .blockingFirst().getData());
    }

    static void signIn(MemberEntity<UserInfo> m) {
        // The login answer carries the token beside the member, not in it, so the token is copied
        // onto the member before UserManager keeps it.
        m.getMember().setAccess_token(m.getAccess_token());
        UserManager.getInstance().login(m.getMember());
    }

    @Test
    public void loginTokenIsAcceptedByAnAuthedCall() {
        MemberEntity<UserInfo> m = ApiManager.Companion.getInstance().getAuthService()
                .loginByUsername("player01", "123456", "app").blockingFirst().getData();
        assertFalse(m.getAccess_token().isEmpty());
        signIn(m);
        assertEquals("player01", ApiManager.Companion.getInstance().getAuthService().getUserAttr().blockingFirst()
                .getData().getMember().getUsername());
    }

    @Test
    public void wrongPasswordUnknownAccountAndMissingTokenAreRefused() {
        // The stub answers a wrong password with 500, an unknown account with 501 and a call
        // without a token with 401.
        assertEquals("500", refusal(ApiManager.Companion.getInstance().getAuthService().loginByUsername("player01", "654321", "app")).getCode());
        assertEquals("501", refusal(ApiManager.Companion.getInstance().getAuthService().loginByUsername("nobody99", "123456", "app")).getCode());
        assertEquals("401", refusal(ApiManager.Companion.getInstance().getAuthService().getUserAttr()).getCode());
    }

    @Test
    public void registeredAccountLogsInWithItsNewPassword() {
        String mobile = "13912345678";
        ApiManager.Companion.getInstance().getAuthService().sendSmsCode(mobile, "register").blockingFirst();
        // The code is read from the stub server, which stands in for the SMS the person would
        // receive.
        String code = AppHarness.server().smsCode(mobile);
        assertNotNull(code);
        signIn(ApiManager.Companion.getInstance().getAuthService().register(mobile, code, "app").blockingFirst().getData());
        // Runs as the newly registered user, which is why signIn comes first; the logout after it
        // makes the next login start with no user.
        ApiManager.Companion.getInstance().getAuthService().setPassword("pass5678", "pass5678").blockingFirst();
        UserManager.getInstance().logout();

        // The mobile number serves as the username, together with the password just set.
        DataResp<MemberEntity<UserInfo>> again = ApiManager.Companion.getInstance().getAuthService()
                .loginByUsername(mobile, "pass5678", "app").blockingFirst();
        assertEquals(mobile, again.getData().getMember().getMobile());
    }

    /** A server answering "token overdue" (signed in elsewhere) signs the user out and the call is sent once more. */
    @Test
    public void tokenOverdueAnswerSignsOutAndResendsTheCall() throws Exception {
        signIn("player01", "123456");
        AtomicInteger calls = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // Only the first answer carries the overdue header, so a count of exactly two shows
            // one resend and not a loop.
            if (calls.incrementAndGet() == 1) {
                exchange.getResponseHeaders().add("X-token-overdue", "0");
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // A bare client with only this interceptor, so the test sees its behaviour alone and
            // not that of the app's other interceptors.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenOverdueInterceptor()).build();
            Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/user").build();
            try (Response response = client.newCall(request).execute()) {
                assertEquals(200, response.code());
            }
            assertEquals(2, calls.get());
            assertFalse(UserManager.getInstance().isLogin());
        } finally {
            server.stop(0);
        }
    }

    /** An answer of the API host that is not JSON (here its agreement page) passes the decrypting interceptor unchanged. */
    @Test
    public void answerThatIsNotJsonPassesTheDecryptInterceptor() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DecryptInterceptor()).build();
        // The stub server serves the agreement page under the API base, so the request needs no
        // other host.
        Request request = new Request.Builder().url(BuildConfig.API_URL + "xieyi/?type=xieyi").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("用户注册协议"));
        }
    }
}
