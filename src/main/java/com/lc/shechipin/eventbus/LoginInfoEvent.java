/*
 * Event carrying a login state code, with an optional token and avatar.
 */
package com.lc.shechipin.eventbus;

public class LoginInfoEvent {
    public LoginInfoEvent(int state, String token) {
        this.state = state;
        this.token = token;
    }

    /**
     * This constructor leaves token and avatar null, while the no-arg one also leaves state at 0.
     */
    public LoginInfoEvent(int state) {
        this.state = state;
    }

    public LoginInfoEvent() {
    }

    //1登录成功
    public int state = 0;//0退出 -1 登录失败
    public String avatar;
    public String token;
}
