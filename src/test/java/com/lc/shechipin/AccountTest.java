package com.lc.shechipin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import shopserver.ShopServer;

/** Account and login jobs. */
public class AccountTest extends AppTestCase {

    @Test
    public void logInWithPhoneAndPassword() {
        login();
        assertEquals("1001", prefs().readMemberId());
        ShopServer.Received r = server.requests("/api/v1.0/login/account_login").get(0);
        assertEquals("13800000000", r.params.get("phone"));
        assertEquals("123456", r.params.get("password"));
        assertEquals("登录成功", toast());
    }
}
