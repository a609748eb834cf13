/*
 * Checks that the generic Retrofit service calls an endpoint by relative path with a parameter map
 * and emits the raw reply body as a string, using a logged-in session on the ServerTest stub
 * server.
 */
package cn.ixmetra.driver.retrofit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.client.RetrofitClient;

public class BaseRetrofitServiceTest extends ServerTest {

    @Test
    public void callsByPathReturnTheRawReply() {
        loginAs("13800000000");
        BaseRetrofitService service = RetrofitClient.getInstance(RuntimeEnvironment.getApplication(),
                "https://api.driverapp.example/").create(BaseRetrofitService.class);

        // toBlocking().first() waits for the single reply before the checks.
        String profile = service.executeGet("account/profile", new HashMap<String, String>()).toBlocking().first();
        assertTrue(profile, profile.startsWith("{\"status_code\":200,\"message\":\"success\",\"data\":{"));
        assertTrue(profile.contains("\"name\":\"张伟\""));

        String logout = service.executePost("account/logout", new HashMap<String, String>()).toBlocking().first();
        assertTrue(logout.contains("\"message\":\"退出成功\""));
        // Logout removed from the stub the token it held for this phone.
        assertFalse(store().tokens.containsKey("test-13800000000"));
    }
}
