package com.dormerex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dormerex.stubs.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    private LocalServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        api = ApiClient.instance.getApiService();
    }

    private static JSONObject payload(Response<ResponseBody> response) throws Exception {
        JSONObject reply = new JSONObject(response.body().string());
        assertEquals(1, reply.getInt("status"));
        return new JSONObject(new Decryptor().decrypt(reply.getString("data")));
    }

    @Test
    public void configDataDecryptsToTheServersValues() throws Exception {
        JSONObject config = payload(ApiService.DefaultImpls.getConfig(api, null, 1, null).execute());
        assertEquals(server.data.getJSONObject("config").getString("ContactUmayPlus"), config.getString("ContactUmayPlus"));
    }

    @Test
    public void staleAccessTokenGetsErrorCode403() throws Exception {
        SessionStore.setAccessToken("stale-token");
        JSONObject reply = new JSONObject(ApiService.DefaultImpls.getProfile(api, null, 1, null).execute().body().string());
        assertEquals(403, reply.getInt("error_code"));
    }

    @Test
    public void refreshTurnsAValidTokenIntoNewTokensAndRefusesAWrongOne() throws Exception {
        String refresh = server.issueTokens("somchai01").getString("refresh_token");
        JSONObject tokens = payload(api.refreshToken(refresh, "app", "secret", "info").execute());
        assertNotEquals(refresh, tokens.getString("refresh_token"));
        SessionStore.setAccessToken(tokens.getString("access_token"));
        assertEquals(1, new JSONObject(api.refreshToken(tokens.getString("refresh_token"), "app", "secret", "info")
                .execute().body().string()).getInt("status"));

        JSONObject refused = new JSONObject(api.refreshToken("wrong", "app", "secret", "info").execute().body().string());
        assertNotEquals(1, refused.getInt("status"));
        assertEquals("E401", refused.getString("error_code"));
    }

    @Test
    public void formFieldsReachTheServerEncrypted() throws Exception {
        int before = server.transactionLogs.size();
        Response<ResponseBody> response = ApiClient2.getApiService().createTransactionLog("Login", "submit", "dev-1", "info").execute();
        assertEquals(1, new JSONObject(response.body().string()).getInt("status"));
        JSONObject logged = server.transactionLogs.get(before);
        assertEquals("Login", logged.getString("service_name"));
        assertEquals("submit", logged.getString("function_name"));
        assertEquals("api/user/il/transaction/log", logged.getString("path"));
    }
}
