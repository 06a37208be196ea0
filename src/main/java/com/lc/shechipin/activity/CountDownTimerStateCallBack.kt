package com.lc.shechipin.activity

import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.service.CountDownService

// When the payment countdown stops, refresh the order list and the order detail
object CountDownTimerStateCallBack : CountDownService.OnTimerStateCallBack {
    override fun onTimerState(run: Boolean) {
        if (!run) {
            EventBusUtils.sendEvent(Event(318))
            EventBusUtils.sendEvent(Event(319))
        }
    }
}
