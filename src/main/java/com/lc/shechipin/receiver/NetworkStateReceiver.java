package com.lc.shechipin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lc.shechipin.eventbus.NetWorkEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by BaseApplication for Wi-Fi and connectivity changes. Each change posts a
 * NetWorkEvent, and the open screens refresh their offline banner.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetWorkEvent());
    }
}
