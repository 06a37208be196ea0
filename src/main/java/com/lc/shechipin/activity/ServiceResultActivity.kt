/*
 * Shows a server-supplied HTML result for one order inside a WebView. onCreate sets the title from
 * the intent, then calls initView. initView configures the WebView first and only then sends the
 * request with the intent's order id, so the response is always rendered into an already
 * configured view.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.ServiceResultGet
import com.lc.shechipin.httpresult.ServiceResult
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.http.AsyCallBack

class ServiceResultActivity : BaseActivity() {

    /**
     * Holds the "title" intent extra; it is null when the extra is missing.
     */
    private var title: String? = ""
    private val serviceResultGet = ServiceResultGet(object : AsyCallBack<ServiceResult>() {
        override fun onSuccess(toast: String?, type: Int, result: ServiceResult) {
            super.onSuccess(toast, type, result)
            // Only code 0 renders anything; any other code leaves the WebView as it was.
            if (result.code == 0) {
                // The response data is raw HTML rather than a URL, so it is loaded as data with no
                // base URL and no history URL.
                findViewById<WebView>(R.id.service_webView).loadDataWithBaseURL(
                    null,
                    result.data,
                    "text/html",
                    "utf-8",
                    null
                );
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_result)
        title = intent.getStringExtra("title")
        // Falls back to a fixed title when the extra is missing or when TextUtil.isNull treats it
        // as empty.
        if (!TextUtil.isNull(title)) {
            setTitleName(title)
        } else {
            setTitleName("鉴定结果")
        }
        initView()
    }

    fun initView() {
        findViewById<WebView>(R.id.service_webView).isVerticalScrollBarEnabled = false
        findViewById<WebView>(R.id.service_webView).isHorizontalScrollBarEnabled = false
        val webSettings: WebSettings = findViewById<WebView>(R.id.service_webView).settings
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.displayZoomControls = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.setAppCacheEnabled(false)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // The order id must be set before execute; a missing extra leaves it null in the request.
        serviceResultGet.order_id = intent.getStringExtra("order_id")
        serviceResultGet.execute(true)
    }
}
