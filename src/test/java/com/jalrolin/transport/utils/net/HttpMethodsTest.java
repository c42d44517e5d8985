/*
 * Sends a login through HttpMethods to the local server that ServerRule provides. It then checks
 * both the reply and the token the server recorded for that member.
 */
package com.jalrolin.transport.utils.net;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.bean.base.LoginBean;
import com.jalrolin.utils.PassWordUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpMethodsTest {
    /**
     * Gives each test its own server; server.tokens maps issued tokens to member ids.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void loginComesBackWithToken() throws Exception {
        ServerRule.Reply<BaseResponse<LoginBean>> reply = new ServerRule.Reply<>();
        // The password goes through PassWordUtil.myEncrypt first, and "jpush-1" is passed as the
        // push registration id.
        HttpMethods.getInstance().login("13800000001", PassWordUtil.myEncrypt("123456"), "jpush-1", reply);

        BaseResponse<LoginBean> response = reply.get();
        // The server's msg becomes the failure message.
        assertTrue(response.getMsg(), response.isOk());
        assertEquals("M1001", response.getData().getMemberId());
        // The returned token must be registered on the server for the same member.
        assertEquals("M1001", rule.server.tokens.get(response.getData().getToken()));
    }
}
