/*
 * Base activity with a context field, shortcuts for starting another activity, and a typed
 * findViewById.
 */
package com.fenrilio.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 界面基类
 */
public class AppActivity extends AppCompatActivity {

    // 指向界面自身，构造时即可用（子类属性初始化也能读到）
    public Context context = this;

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, new Intent());
    }

    /**
     * 以 intent 携带的参数打开 cls 界面
     */
    public void startVerifyActivity(Class<?> cls, Intent intent) {
        // setClass changes and returns the caller's own intent, so its extras travel with it.
        startActivity(intent.setClass(this, cls));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        // The cast is unchecked; a wrong T fails with a ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }
}
