/*
 * Tests run the app's request classes against a local ShopServer that is started before each test
 * and stopped after it. A shared callback recorder logs each callback as a string. Each test runs
 * a request, waits until its "end <type>" entry appears, and then checks three things: the order
 * of the callbacks, the parsed result, and what the server received (method, form fields, file
 * part names).
 */
package com.lc.shechipin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrilio.helper.http.AsyCallBack;
import com.lc.shechipin.Await;
import com.lc.shechipin.conn.MemberGetCodePost;
import com.lc.shechipin.conn.ShopShowGet;
import com.lc.shechipin.conn.UploadListPicPost;
import com.lc.shechipin.conn.UploadPicPost;
import com.lc.shechipin.httpresult.ShopShowResult;
import com.lc.shechipin.httpresult.SmsCodeResult;
import com.lc.shechipin.httpresult.UploadResult;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private ShopServer server;
    /**
     * Every callback from record appends here. JUnit 4 builds a new instance per test, so the list
     * starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each entry has the form "success <toast> <type>", "fail <type>" or "end <type>". An empty
     * toast gives two spaces, as in "success  7". Only onSuccess adds the parsed result to the
     * caller's list.
     */
    private <T> AsyCallBack<T> record(final List<T> results) {
        return new AsyCallBack<T>() {
            @Override
            public void onSuccess(String toast, int type, T t) {
                results.add(t);
                calls.add("success " + toast + " " + type);
            }

            @Override
            public void onFail(String toast, int type) {
                calls.add("fail " + type);
            }

            @Override
            public void onEnd(String toast, int type) {
                calls.add("end " + type);
            }
        };
    }

    @Test
    public void getAnswerReachesOnSuccessParsed() {
        List<ShopShowResult> results = new ArrayList<>();
        new ShopShowGet(record(results)).execute(false, 7);
        // The test waits for onEnd, which the tests expect last. Only then is calls.get(0) the
        // first callback.
        Await.until(() -> calls.contains("end 7"));
        assertEquals("success  7", calls.get(0));
        assertTrue(results.get(0).data.show);
        assertEquals("GET", server.requests("/api/v1.0/shopping/switch").get(0).method);
    }

    @Test
    public void formPostSendsPublicFieldsAndServerMessage() {
        List<SmsCodeResult> results = new ArrayList<>();
        MemberGetCodePost post = new MemberGetCodePost(record(results));
        post.phone = "13800000000";
        post.type = "5";
        post.execute(false);
        // Execute was called without a type, and the test waits for "end 0", so the callbacks
        // report type 0 here.
        Await.until(() -> calls.contains("end 0"));
        assertEquals("success 验证码已发送 0", calls.get(0));
        assertEquals(1, results.get(0).code);
        ShopServer.Received r = server.requests("/api/common/send_sms").get(0);
        assertEquals("POST", r.method);
        assertEquals("13800000000", r.params.get("phone"));
        assertEquals("5", r.params.get("type"));
    }

    @Test
    public void uploadsNameTheirFilePartsByFieldKey() throws Exception {
        File a = File.createTempFile("photo", ".jpg");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        List<UploadResult> results = new ArrayList<>();
        UploadPicPost single = new UploadPicPost(record(results));
        single.file = a;
        single.execute(false, 1);
        Await.until(() -> calls.contains("end 1"));
        // Both uploads record into the same results list, so results.get(0) is the single upload's
        // answer.
        UploadListPicPost list = new UploadListPicPost(record(results));
        list.picArr.add(a);
        list.picArr.add(a);
        list.execute(false, 2);
        Await.until(() -> calls.contains("end 2"));
        assertEquals("/uploads/2026/12/a.jpg", results.get(0).data.url);
        List<ShopServer.Received> got = server.requests("/api/common/upload");
        // The single upload sends one part named "file". The list upload names its parts by index,
        // "0" and "1".
        assertEquals("[file]", got.get(0).files.keySet().toString());
        assertEquals("[0, 1]", got.get(1).files.keySet().toString());
        assertEquals(a.getName() + " (3 bytes)", got.get(1).files.get("1"));
    }

    @Test
    public void serverErrorReachesOnFailThenOnEnd() {
        // This points shop.server at a path under the test server that it does not answer. The
        // request then fails, so only onFail and onEnd are recorded and no result is parsed.
        System.setProperty("shop.server", server.url() + "/gone");
        List<ShopShowResult> results = new ArrayList<>();
        new ShopShowGet(record(results)).execute(false, 3);
        Await.until(() -> calls.contains("end 3"));
        assertEquals("fail 3", calls.get(0));
        assertTrue(results.isEmpty());
    }
}
