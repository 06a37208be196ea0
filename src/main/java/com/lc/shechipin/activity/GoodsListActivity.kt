/*
 * Shows a two-column grid of goods loaded page by page through listPost, filtered by the keyword,
 * brand, category and is_fast values taken from the launching Intent and refined from sort tabs
 * and a right-side drawer. The filters live as fields on listPost itself: each tab or drawer
 * action sets some of them and reruns the request from page 1. Pull-to-refresh and load-more go
 * through getListData, whose type tells the callback whether to replace the list (0) or append to
 * it. brandFiltrateGet fills both drawer lists once at start, and an OrderDataEvent on the
 * EventBus reloads page 1.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.ShoppingMallActivity
import com.lc.shechipin.adapter.basequick.GoodsListAdapter
import com.lc.shechipin.adapter.basequick.ScreenBrandAdapter
import com.lc.shechipin.adapter.basequick.ScreenBrandCategoryAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.BrandFiltrateGet
import com.lc.shechipin.conn.fastGoodsIndexGet
import com.lc.shechipin.entity.GoodsListEntity
import com.lc.shechipin.entity.ScreenBrandEntity
import com.lc.shechipin.eventbus.OrderDataEvent
import com.lc.shechipin.httpresult.BrandFiltrateResult
import com.lc.shechipin.httpresult.FastGoodsIndexResult
import com.lc.shechipin.utils.ConverUtils
import com.lc.shechipin.utils.PropertyUtils
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.library.flowlayout.FlowLayoutManager
import com.fenrilio.helper.http.AsyCallBack

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_goods_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GoodsListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mListAdapter: GoodsListAdapter
    /**
     * Tapping the price tab cycles this value: "-1" (no price sort) goes to "1", "1" goes to "0",
     * and "0" goes back to "1"; the other two tabs set it back to "-1".
     */
    private var priceType = "-1"  //1 升序  0 降序
    private var title: String? = ""    //title
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null     //空状态图片
    private var emptyView: View? = null


    /**
    传入的搜索关键字
     */
    private var keyword: String? = ""

    private var is_fast: String? = null

    /**
     * Last page the server confirmed; load-more asks for this plus one, so a failed request never
     * skips a page.
     */
    private var loadedPage = 1

    /**
     * Built during construction, but its callbacks use smartRefreshLayout and mListAdapter, so no
     * response may arrive before onCreate has run initView.
     */
    private val listPost = fastGoodsIndexGet(object : AsyCallBack<FastGoodsIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: FastGoodsIndexResult) {
            if (result.code == 0) {
                loadedPage = result.data.current_page

                // More pages exist while the rows already served are fewer than total:
                // current_page 2, per_page 10, total 25 gives 20 < 25, so load-more stays on; page
                // 3 gives 30 ≥ 25 and turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }

                // A type of 0 replaces the rows; any other type appends the new page under the
                // rows already shown.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Both spinners are stopped because the request may have come from either gesture; this
        // runs on success and on failure alike.
        override fun onEnd(toast: String, type: Int) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()

            // With no rows left, the list is cleared and the empty view built in initView is shown
            // in its place.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })

    private lateinit var screenBrandAdapter: ScreenBrandAdapter
    private lateinit var categoryAdapter: ScreenBrandCategoryAdapter
    private var minPrice = ""
    private var maxPrice = ""
    private var source = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_list)
        EventBus.getDefault().register(this)

        // initView must run first: it creates mListAdapter, and initListener attaches the item
        // click listener to it.
        initView()
        initListener()

        // The drawer adapters must exist before brandFiltrateGet returns, because its callback
        // writes into them.
        initRight()
        brandFiltrateGet.execute(false)
        getListData(true, 0)
    }

    private fun initView() {
        ConverUtils.setStatusBarHeight(title_bar_high5, PropertyUtils.getNoticeHeight(context))
        title = intent.getStringExtra("title")
        if (!TextUtil.isNull(title)) {
            setTitleName(title)
        }

        keyword = intent.getStringExtra("keyword")
        // A search keyword hides the search bar and replaces any title with the keyword.
        if (!TextUtil.isNull(keyword)) {
            listPost.keyword = keyword

            val ll_search = findViewById<LinearLayout>(R.id.ll_search);
            ll_search.visibility = View.GONE
            setTitleName(keyword)
        }

        /*品牌id*/
        listPost.brand_id= intent.getStringExtra("brand_id")

        /*分类id*/
        listPost.classify_id= intent.getStringExtra("classify_id")

        // Passed on only when present, so listPost keeps its own value when the extra is missing.
        is_fast = intent.getStringExtra("is_fast")
        if (!TextUtil.isNull(is_fast)) {
            listPost.is_fast = is_fast
        }

        mListAdapter = GoodsListAdapter(ArrayList())
        rv_goods_list.layoutManager = GridLayoutManager(context, 2)
        rv_goods_list.adapter = mListAdapter


        // Keeps the filter drawer closed when the screen opens.
        if (main_drawer_layout.isDrawerOpen(search_result_right)) {
            main_drawer_layout.closeDrawer(search_result_right)
        }

        /*空界面*/
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        // Both lookups use safe calls, so a layout without these ids leaves the fields null and
        // the text and image steps do nothing.
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关商品"
        emptyImg?.setImageResource(R.mipmap.goods_default)
    }

    private fun initListener() {
        search_result_tab_multiple.setOnClickListener(this)
        search_result_tab_price_layout.setOnClickListener(this)
        lately_putaway_layout.setOnClickListener(this)
        tv_screen.setOnClickListener(this)
        search_result_right_reset.setOnClickListener(this)
        search_result_right_confirm.setOnClickListener(this)


        // Load-more starts off and is turned on only by the list callback once it sees that more
        // pages exist.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            getListData(false, 0)
        }

        smartRefreshLayout.setOnLoadMoreListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Asks for the page after loadedPage; the callback then appends it.
            getListData(false, 1)
            var delayMillis = (System.currentTimeMillis() - currentTimeMillis).toInt()
            // Keeps the load-more spinner visible for at least one second: if getListData took 30
            // ms, the spinner finishes after 1000 ms; if it took 1500 ms, after 1500 ms.
            it.finishLoadMore(if (delayMillis <= 1000) 1000 else delayMillis)
        }

        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            var data = mListAdapter.getItem(position)!! as GoodsListEntity
            intent.putExtra("goods_id", data.goods_id.toString())

            // The first matching flag wins, so is_cut beats is_limit, which beats is_fast; an item
            // with none of these flags set opens the details page with no source extra.
            if (data.is_cut == 1) {
                intent.putExtra("source", "bargain")
            } else if (data.is_limit == 1) {
                intent.putExtra("source", "ms")
            } else if (data.is_fast == 1) {
                intent.putExtra("source", "ksm")
            }
            startVerifyActivity(GoodDetailsActivity::class.java, intent)
        }
    }

    private fun initRight() {
        // 1 is DrawerLayout's locked-closed mode, so swiping cannot open the drawer; it opens only
        // through openRightLayout.
        main_drawer_layout.setDrawerLockMode(1)
        screenBrandAdapter = ScreenBrandAdapter(ArrayList())
        rv_brand.layoutManager = FlowLayoutManager()
        rv_brand.adapter = screenBrandAdapter

        screenBrandAdapter.setOnItemClickListener { adapter, view, i ->
            var data = screenBrandAdapter.getItem(i)!! as ScreenBrandEntity
            // Keeps a single selection: the tapped brand is marked and every other brand is
            // unmarked.
            data.isSelect = true
            for (j in 0 until screenBrandAdapter.itemCount) {
                if (j != i) {
                    val data = screenBrandAdapter.getItem(j)!! as ScreenBrandEntity
                    data.isSelect = false
                }
            }
            screenBrandAdapter.notifyDataSetChanged()

            // The last entry is the "more brands" item that brandFiltrateGet appends, so tapping
            // it toggles the drawer and opens the mall screen on tab 3 instead of picking a brand.
            if (i == screenBrandAdapter.itemCount - 1) {
                openRightLayout()

                startVerifyActivity(ShoppingMallActivity::class.java, Intent().putExtra("currentTab", 3))
                return@setOnItemClickListener
            }
            // Picking a brand only stages brand_id and the title; nothing is requested until the
            // confirm button is pressed.
            listPost.brand_id = data.brand_id.toString()
            title = data.brand_name
        }

        categoryAdapter = ScreenBrandCategoryAdapter(ArrayList())
        rv_category.layoutManager = FlowLayoutManager()
        rv_category.adapter = categoryAdapter

        categoryAdapter.setOnItemClickListener { adapter, view, i ->
            var data = categoryAdapter.getItem(i)!! as ScreenBrandEntity
            // Single selection again: only the tapped category stays marked.
            data.isSelect = true
            for (j in 0 until categoryAdapter.itemCount) {
                if (j != i) {
                    val data = categoryAdapter.getItem(j)!! as ScreenBrandEntity
                    data.isSelect = false
                }
            }
            categoryAdapter.notifyDataSetChanged()
            // Only staged here; the confirm button sends the request.
            listPost.classify_id = data.goods_classify_id.toString()
            title = data.title
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_result_tab_multiple -> {
                tv_search_result_all.setTextColor(resources.getColor(R.color.Cr_E72526))
                tv_price.setTextColor(resources.getColor(R.color.black))
                tv_lately_putaway.setTextColor(resources.getColor(R.color.black))
                tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_arrow, 0)

                // Clears the price sort, the newest-first flag and the price range, but keeps the
                // brand, category and keyword filters.
                priceType = "-1"
                listPost.page = 1
                listPost.price_sort = ""
                listPost.lately_putaway = ""
                listPost.min_price = ""
                listPost.max_price = ""
                listPost.execute(true)
            }

            R.id.lately_putaway_layout -> {
                tv_search_result_all.setTextColor(resources.getColor(R.color.black))
                tv_price.setTextColor(resources.getColor(R.color.black))
                tv_lately_putaway.setTextColor(resources.getColor(R.color.Cr_E72526))
                tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_arrow, 0)

                // Turns off the price sort but leaves any price range from the drawer in place.
                priceType = "-1"
                listPost.page = 1
                listPost.price_sort = ""
                listPost.lately_putaway = "1"
                listPost.execute(true)
            }

            R.id.search_result_tab_price_layout -> {
                tv_search_result_all.setTextColor(resources.getColor(R.color.black))
                tv_price.setTextColor(resources.getColor(R.color.Cr_E72526))
                tv_lately_putaway.setTextColor(resources.getColor(R.color.black))

                // Each tap flips the direction and the arrow icon, as traced on priceType; the
                // list then reloads from page 1.
                when (priceType) {
                    "-1" -> {
                        tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_arrow_asc, 0)
                        priceType = "1"
                        listPost.price_sort = priceType
                    }
                    "0" -> {
                        tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_arrow_asc, 0)
                        priceType = "1"
                        listPost.price_sort = priceType
                    }
                    "1" -> {
                        tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_arrow_desc, 0)
                        priceType = "0"
                        listPost.price_sort = priceType
                    }
                }
                listPost.page = 1
                listPost.execute(true)
            }

            R.id.tv_screen -> {
                openRightLayout()
            }

            R.id.search_result_right_reset -> {
                // Reset clears only the inputs and the selection marks; listPost's filter fields
                // stay as they are until the next confirm.
                et_min_price.setText("")
                et_max_price.setText("")

                if (screenBrandAdapter.itemCount > 0) {
                    for (j in 0 until screenBrandAdapter.itemCount) {
                        val data = screenBrandAdapter.getItem(j)!! as ScreenBrandEntity
                        data.isSelect = false
                    }
                    screenBrandAdapter.notifyDataSetChanged()
                }

                if (categoryAdapter.itemCount > 0) {
                    for (j in 0 until categoryAdapter.itemCount) {
                        val data = categoryAdapter.getItem(j)!! as ScreenBrandEntity
                        data.isSelect = false
                    }
                    categoryAdapter.notifyDataSetChanged()
                }
            }

            R.id.search_result_right_confirm -> {
                val min = et_min_price.text.toString()
                val max = et_max_price.text.toString()

                // Goes ahead when min is empty or not above max: min 50 with max 200 sends the
                // request, while min 300 with max 200 shows a toast and sends nothing.
                if (TextUtil.isNull(min) || !(Utils.parseInt(min) > Utils.parseInt(max))) {
                    // Shows the brand or category name picked last in the drawer, or the title
                    // held before any pick.
                    setTitleName(title)
                    openRightLayout()
                    listPost.min_price = min
                    listPost.max_price = max
                    listPost.page = 1
                    listPost.execute(true)
                } else {
                    ToastUtils.showShort("最低价小于等于最高价")
                }
            }
        }
    }

    /*打开或关闭抽屉*/
    private fun openRightLayout() {
        // Toggles the drawer, so the same call both opens it and closes it.
        if (main_drawer_layout.isDrawerOpen(search_result_right)) {
            main_drawer_layout.closeDrawer(search_result_right)
        } else {
            main_drawer_layout.openDrawer(search_result_right)
        }
    }

    /**
     * Type 0 resets to page 1, and any other type requests the page after the last one loaded.
     * The type is passed through so the callback knows whether to replace or append.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // After page 3 has loaded, load-more asks for page 4.
            listPost.page = loadedPage + 1
        }

        listPost.execute(is_show, type)

    }

    /**
     * 品牌筛选条件
     */
    private val brandFiltrateGet = BrandFiltrateGet(object : AsyCallBack<BrandFiltrateResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BrandFiltrateResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                // Brands are appended, then a "more brands" entry goes last; the brand click
                // handler uses its last position to tell it apart.
                screenBrandAdapter.addData(result.data.brand)
                var entity = ScreenBrandEntity()
                entity.brand_name = "更多品牌"
                screenBrandAdapter.addData(entity)

                // Categories replace whatever the category list held before.
                categoryAdapter.setNewData(result.data.classify)
            }
        }
    })


    override fun onBackEvent(): Boolean {
        // Only a keyword search sends event 311 before the default back handling.
        if (!TextUtil.isNull(keyword)) {
            EventBusUtils.sendEvent(Event<Any>(311))
        }
        return super.onBackEvent()
    }

    /**
     * Any order change reloads page 1 with the current filters and no loading indicator.
     */
    @Subscribe
    fun onOrderData(event: OrderDataEvent) {
        getListData(false, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the bus keeps no reference to this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
