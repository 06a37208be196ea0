/*
 * Shows HTML content from PublicBenefitGet in a WebView, or a no-data layout when the response
 * code is not 0. The WebView is configured once in onActivityCreated before the first request is
 * sent. The request is sent again each time the fragment becomes visible, and each successful
 * response replaces the page.
 */
package com.lc.shechipin.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import com.lc.shechipin.R
import com.lc.shechipin.conn.PublicBenefitGet
import com.lc.shechipin.httpresult.PublicBenefitResult
import com.fenrilio.helper.fragment.AppV4Fragment
import com.fenrilio.helper.http.AsyCallBack

class HomeGongYiFragment : AppV4Fragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_home_gongyi
    }

    private val publicBenefitGet = PublicBenefitGet(object : AsyCallBack<PublicBenefitResult>() {
        override fun onSuccess(toast: String?, type: Int, result: PublicBenefitResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                // The HTML string is loaded directly as UTF-8 text/html with no base URL, so
                // nothing is fetched for the page itself.
                view?.findViewById<WebView>(R.id.web_webView)?.loadDataWithBaseURL(null, result.data.content, "text/html", "utf-8", null)
                view?.findViewById<WebView>(R.id.web_webView)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.ll_no_date)?.visibility = View.GONE
            } else {
                view?.findViewById<WebView>(R.id.web_webView)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_no_date)?.visibility = View.VISIBLE
            }
        }
    })

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<WebView>(R.id.web_webView).isVerticalScrollBarEnabled = false
        requireView().findViewById<WebView>(R.id.web_webView).isHorizontalScrollBarEnabled = false
        val settings = requireView().findViewById<WebView>(R.id.web_webView).settings
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Together with the app cache being switched off below, resources referenced by the HTML
        // are not served from the WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.displayZoomControls = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.setAppCacheEnabled(false)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        // Text is rendered at 300 percent of its default size.
        settings.setTextZoom(300)
        publicBenefitGet.execute(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // There is no view check here, and a visible hint reloads the content every time,
        // including right after the first load in onActivityCreated.
        if (isVisibleToUser) {
            publicBenefitGet.execute(true)
        }
    }
}
