/*
 * Collects the server addresses and the endpoint paths used by the app's request classes as string
 * constants on one interface, along with a few ready-made page URLs. Request classes pick their
 * endpoint by passing one of these constants to the @HttpInlet annotation, which works because
 * every value here is a compile-time constant. The values take three shapes: full URLs with scheme
 * and host, rooted paths starting with "/api/", and bare paths such as "cart/index"; joining the
 * shorter forms to a host is not done here. Some constants hold identical strings, so requests
 * built on either one reach the same endpoint. Nothing here holds mutable state or depends on call
 * order.
 */
package com.lc.shechipin.conn;

/**
 * Fields declared in an interface are implicitly public, static and final, so each constant is
 * fixed at compile time and read as Conn.NAME without creating or implementing anything; the
 * annotations that name these constants depend on that, and turning one into a computed or mutable
 * value would stop it being usable there.
 */
public interface Conn {

    /**
     * As an interface field this flag is a compile-time constant that cannot be flipped while the
     * app runs, so switching it means editing this line and rebuilding; because references to
     * constant variables are resolved at compile time, any class that reads it must also be
     * recompiled after a change.
     */
    boolean isTest = false;

    /**
     * 服务网址
     */
    String HTTP = "https://api.shop.example";

    /**
     * Holds the same host text as HTTP and IMAGE_URL, but the three are separate literals rather
     * than references to one another, so pointing the app at another server means changing each of
     * them and also the full URLs further down that repeat the host.
     */
    String SERVICE = "https://api.shop.example";

    /**
     * Base for image addresses; its text matches HTTP, yet it is an independent constant, so
     * editing it alone changes whatever reads IMAGE_URL without touching the other base constants.
     */
    String IMAGE_URL="https://api.shop.example";

    /**
     * 微信登录提交接口
     */
    String WECHAT_LOGIN_POST = "/api/v1.0/login/app_wx_login";

    /**
     * Unlike most entries this is a complete URL with scheme and host, so it depends on no base
     * address and must be edited by hand if the host changes.
     */
    String INVITE_REGISTER = "https://api.shop.example/api/v1.0/invite/register";

    /**
     * Prefix for server-rendered pages: it ends in "&id=", so appending a number gives the address
     * of the page with that id, as the two constants after it do.
     */
    String HTML = "https://api.shop.example/api/common/html&id=";
    /**
     * String plus int concatenation turns 10 into its decimal text, so the value is HTML followed
     * by "10", ending in "&id=10"; both operands are constants, so the compiler folds the result
     * into one literal and it stays a constant expression.
     */
    String USER_WEBURL = HTML + 10;  //用户协议
    /**
     * Built the same way with 11, giving HTML followed by "11"; editing HTML changes this and the
     * constant above together.
     */
    String USER_PRIVACY_WEBURL = HTML + 11; //隐私政策
    /**
     * The two literals joined with + are folded into one string at compile time; the value ends
     * with "/artice_id/", spelled as given, so an article id appended onto it becomes the last
     * path segment.
     */
    String USER_ARTICLE_WEBURL = "https://api.shop.example" + "/news/getWebShow/artice_id/";
    /**
     * Ends with "?", so any text concatenated onto it becomes the query string of the download
     * page address.
     */
    String DOWNLOAD = "https://api.shop.example" + "/download/index.html?";

    /**
     * 小程序"我的"手机号登录
     */
    String APPLET_MY_PHONE_POST = "/api/v1.0/login/union_login";
    /**
     * 微信绑定手机号
     */
    String BINDING_PHONE_POST = "binding_phone";
    /**
     * 账号密码登录接口
     */
    String ACCOUNT_LOGIN_POST = "/api/v1.0/login/account_login";
    /**
     * 验证码登录接口
     */
    String SMS_LOGIN_POST = "/api/v1.0/login/sms_login";
    /**
     * 获取验证码
     */
    String ACCOUNT_AUTH_POST = "/api/v2.1/my/account_auth";

    /**
     * 忘记登录密码
     */
    String FORGET_LOGIN_PSW = "/api/v1.0/my/forget_first";

    /**
     * 绑定邀请人
     */
    String INVITE_INVITE_PEOPLE = "/api/v1.0/invite/invite_people";

    /**
     * 首页信息
     */
    String HOME_INDEX = "getIndexAll";

    //以下是首页

    /**
     * 会员注册
     */
    String INLET_MEMBER_REGISTER = "/api/v1.0/login/register";


    /**
     * 获取验证码
     */
    String INLET_MEMBER_GET_CODE = "/api/common/send_sms";

    /**
     * 申请接口
     */
    String APPLY_QR_CODE_POST = "/api/v2.1/applyQR/apply";

    /**
     * 小程序首页活动
     */
    String ACTIVITY_INDEX = "/api/v1.0/activity/index";

    /**
     * 行业列表
     */
    String BRAND_LIST = "/api/v1.0/brand/list";

    /**
     * 品牌筛选
     */
    String BRAND_FILTRATE = "/api/v1.0/brand/filtrate";

    /**
     * 热门品牌
     */
    String BRAND_HOT = "/api/v1.0/brand/hot";

    /**
     * 获取下一级地址
     */
    String ADDRESS_AREA_LIST = "/api/common/linkage";

    /**
     * 删除地址
     */
    String DELETE_ADDRESS = "/api/v1.0/my/del_address";

    /**
     * 添加地址
     */
    String ADDRESS_ADD = "/api/v1.0/my/add_address";

    /**
     * 地址列表
     */
    String ADDRESS_LIST = "/api/v1.0/my/address";

    /**
     * 修改地址
     */
    String UPDATA_ADDRESS = "/api/v1.0/my/edit_address";

    /**
     * 首页AD广告图
     */
    String SHOPPING_AD = "/api/v1.0/shopping/ad";

    /**
     * 切换展示街区
     */
    String SHOW_SHE_QU = "/api/v1.0/shopping/switch";

    /**
     * 展示精选好货
     */
    String SHOPPING_INDEX = "/api/v1.0/shopping/index";

    /**
     * 获取快速下单信息
     */
    String FAST_GOODS_INDEX = "/api/v1.0/goods/fast_goods_index";

    /**
     * 快速下单修改价格
     */
    String FAST_CHANGE_PRICE = "/api/v1.0/goods/fast_change_price";

    /**
     * 提交订单
     */
    String PRE_ORDER = "/api/v2.1/order/pre_order";

    /**
     * 确认订单
     */
    String ORDER_CONFIRM = "/api/v2.1/order/confirm";

    /**
     * 大家都在搜
     */
    String SEARCH_HOT_LIST = "/api/v1.0/shopping/seach_list";

    /**
     * 搜索删除
     */
    String SEARCH_DEL = "/api/v1.0/shopping/search_del";

    /**
     * 购物车列表(去购物车)
     */
    String CAR_LIST_POST = "cart/index";

    /**
     * 商品详情
     */
    String GOOD_DETAILS = "goods/view";

    /**
     * 商品搜索列表
     */
    String GOOD_LIST_SEARCH = "goods/index";

    /**
     * 加入购物车
     */
    String ADD_CAR = "cart/create";

    /**
     * 删除购物车
     */
    String DELETE_CART = "cart/delete";

    /**
     * 立即下单
     */
    String CONFIRM_ORDER_BUY_NOW = "cart/common_confirm_order";

    /**
     * 购物车结算生成订单
     */
    String CONFIRM_ORDER = "order/confirm";

    /**
     * 购物车确认订单
     */
    String CAR_CONFIRM_ORDER = "cart/confirm_order";


    /**
     * 分类左侧
     */
    String CLASSIFY_LEFT = "/api/v1.0/goods_classify/first";

    /**
     * 分类右侧
     */
    String CLASSIFY_RIGHT = "/api/v1.0/goods_classify/second";

    /**
     * 分类获取价格和图片
     */
    String GOODS_DETAILS_VIEW = "goods/view";

    /**
     * 我的钱包
     */
    String MY_WALLET_GET = "/api/v1.0/my/withdraw";

    /**
     * 我的钱包提现内容
     */
    String WITHDRAW_CONTENT = "/api/v1.0/my/withdraw_content";

    /**
     * 地址库选择(自提地址)
     */
    String TAKE_ADDRESS = "/api/v2.1/order/order_address";

    /**
     * Goods endpoints for create, putaway, detail, recommend and delete, and the circle endpoints
     * after them, are all rooted paths under "/api/".
     */
    String GOODS_CREATE = "/api/v1.0/goods/create";
    /**
     * This one sits under v2.1 while its neighbours use v1.0, so the version segment has to be
     * checked per constant rather than assumed for the whole group.
     */
    String goods_update = "/api/v2.1/goods/update";
    String GOODS_PUTAWAY = "/api/v1.0/goods/putaway";
    /**
     * Distinct from GOOD_DETAILS and GOODS_DETAILS_VIEW, which both hold the bare path
     * "goods/view"; this one is a rooted v1.0 path.
     */
    String GOODS_DETAIL = "/api/v1.0/goods/detail";
    String GOODS_RECOMMEND = "/api/v1.0/goods/recommend";
    String GOODS_DEL = "/api/v1.0/goods/del";
    /**
     * Circle counterparts of the goods delete, putaway and detail endpoints above, with the same
     * v1.0 prefix and the same final segments.
     */
    String CIRCLE_DEL = "/api/v1.0/circle/del";
    String CIRCLE_PUTAWAY = "/api/v1.0/circle/putaway";
    String CIRCLE_DETAIL = "/api/v1.0/circle/detail";

    /**
     * 获取国标code
     */
    String EXPRESS_CODE = "/api/common/express_code";

    /**
     * Rooted v1.0 path in the "/api/v1.0/my/" directory, the same directory as REAL_NAME_VERIFY.
     */
    String IDENTITY = "/api/v1.0/my/identity";

    /**
     * 实名认证
     */
    String REAL_NAME_VERIFY = "/api/v1.0/my/real_name_verify";

    /**
     * 活动主题签约
     */
    String ACTIVITY_THEME_SIGN_POST = "/api/v2.0/bank_card/list";

    /**
     * 我的消息
     */
    String MESSAGE = "/api/v1.0/my/message";

    /**
     * 我的-主页面
     */
    String MY_HOME = "/api/v1.0/my/home";

    /**
     * 我的商品
     */
    String MY_GOODS = "/api/v1.0/my/my_goods";

    /**
     * 我的秒杀商品
     */
    String MY_FAST_GOODS = "/api/v1.0/my/my_fast_goods";

    /**
     * 我的秒杀订单
     */
    String MY_FAST_ORDER = "/api/v1.0/my/my_fast_order";

    /**
     * 我的订单列表
     */
    String ORDER_LIST = "/api/v1.0/my/order_list";

    /**
     * 订单售后列表
     */
    String ORDER_SELL_LIST = "/api/v1.0/my/order_sell_list";

    /**
     * 订单详情
     */
    String ORDER_DETAIL = "/api/v1.0/my/order_detail";

    /**
     * 买家取消订单
     */
    String BUYER_CANCEL = "/api/v1.0/order/buyer_cancel";

    /**
     * 申请售后
     */
    String ORDER_RETURN_REFUND = "order/refundAndReturn";

    /**
     * 订单已完成商品列表
     */
    String ORDER_SUCCESS_GOODLIST = "distribution_goods/goods_list";

    /**
     * 获取售后状态
     * before_order_id  donet_type
     */
    String GET_ORDER_STATUS = "/api/v2.0/order/get_order_status";
    /**
     * 客服连线
     * before_order_id  donet_type
     */
    String ORDER_CANCEL_OPERATE = "/api/v2.0/order/cancel_operate";

    /**
     * 物流详情
     */
    String EXPRESS_DETAILS = "/api/v1.0/order/express_detail";

    /**
     * 取消订单
     */
    String ORDER_CANCEL = "/api/v1.0/order/cancel";

    /**
     * 确认收货
     */
    String CONFIRM_RECEIVE = "/api/v2.0/order/confirm_receive";

    /**
     * 删除订单
     */
    String ORDER_DEL = "/api/v1.0/order/del";

    /**
     * 赠送订单详情
     */
    String ORDER_GIFT_CARD = "/api/v1.0/order/order_gift_card";

    /**
     * 添加回寄的运单号
     * order_id track_number mobile_phone
     */
    String WRITE_NUMBERS = "/api/v2.1/order/write_numbers";

    /**
     * 是否可以邮寄
     * order_id
     */
    String LIMIT_INTERVAL = "/api/v1.0/limit/interval";

    /**
     * 服务结果
     * sell_order_id  address_id
     */
    String SERVICE_RESULT = "/api/v1.0/order/service_result";

    /**
     * 我的钱包提现
     * amount_money alipay name photo bank_name username bank_num
     */
    String WITHDRAW = "/api/v1.0/my/withdraw";

    /**
     * 提现记录
     */
    String WITHDRAW_RECORD = "/api/v1.0/my/withdraw_record";

    /**
     * 券卡详情
     * card_id phone code
     */
    String RANK_CARD = "rank/card";

    /**
     * 转赠
     * card_id phone
     */
    String GIFT_CARD = "/api/v1.0/my/gift_card";

    /**
     * 修改我的资料
     * user_pic user_name
     */
    String UPDATE_MY_INFO = "/api/v1.0/my/update_my_info";

    /**
     * Rooted path for the member info endpoint; MY_INFO below ends in the same "my/info" but lacks
     * the "/api/v1.0/" prefix, so the two are different strings and not interchangeable.
     */
    String INFO = "/api/v1.0/my/info";

    /**
     * Bare relative form with no leading slash or version, the same shape as "cart/index" and the
     * other entries that omit the "/api/" prefix.
     */
    String MY_INFO = "my/info";

    /**
     * 忘记支付密码
     * code id card user_name pay_password pay_password_again
     */
    String FORGET_SECOND = "/api/v1.0/my/forget_second";

    /**
     * 修改支付密码
     * id_card password password_again
     */
    String CHANGE_PASSWORD = "/api/v1.0/my/change_password";

    /**
     * 设置的安全隐私
     */
    String SECURITY = "setting/safety";

    /**
     * 原手机号码
     */
    String CHANGE_PHONE_FIRST = "/api/v1.0/my/change_phone_first";

    /**
     * 原手机号码
     */
    String CHANGE_PHONE_SECOND = "/api/v1.0/my/change_phone_second";

    /**
     * 绑定微信
     * improved_phone_key code
     */
    String BINDING_WECHART = "/api/v1.0/my/binding_wechart";

    /**
     * 帮助中心
     */
    String HELP_CENTER = "/api/v1.0/my/help_center";

    /**
     * 意见反馈
     */
    String FEEDBACK_POST = "/api/v1.0/my/feedback";

    /**
     * 收藏列表
     */
    String COLLECT_LIST = "/api/v1.0/my/collect_list";

    /**
     * 收藏删除
     */
    String COLLECT_DEL = "/api/v1.0/my/collect_del";

    /**
     * 圈子收藏列表
     */
    String SOCIAL_COLLECT_LIST = "/api/v1.0/my/social_collect_list";

    /**
     * 圈子收藏删除
     */
    String SOCIAL_COLLECT_DEL = "/api/v1.0/my/social_collect_del";

    /**
     * 商品详情点赞
     * goods_id
     */
    String GOODS_COLLECT = "/api/v1.0/goods/collect";


    /**
     * 浏览记录
     */
    String BROWSE_RECORD = "/api/v1.0/my/browse_record";

    /**
     * 浏览记录删除
     */
    String BROWSE_RECORD_DEL = "/api/v1.0/my/browse_record_del";

    /**
     * 版本更新
     */
    String MARK_DOWN_NOTICE = "/api/v1.0/my/mark_down_notice";
    /**
     * 判断是否圈子注册
     */
    String MEMBER_OTHER = "my/other";

    /**
     * 申请退款
     */
    String ORDER_REFUND_MONEY = "order/refundMoney";

    /**
     * 添加购物车数量
     */
    String CAR_ADD_NUMBER = "cart/add_number";

    /**
     * 减少购物车数量
     */
    String CAR_REDUCE_NUMBER = "cart/reduce_number";


    /**
     * 余额支付
     */
    String BALANCE_PAYMENT = "balance/exec";

    /**
     * 秒杀立即下单
     */
    String CONFIRM_INFO = "/api/v1.0/order/confirm_info";

    /**
     * 立即购买获取商品价格和拼团规格
     */
    String ATTR_GET_PRICE_IMAGE = "goods/attr_find";

    /**
     * 商品多规格的编辑修改
     */
    String EDIT_CAR_GOOD_ATTR = "cart/update";

    /**
     * 商品多规格展示
     */
    String CAR_GOOD_ATTR = "cart/attr";

    /**
     * 立即获取我的赚钱的内容
     */
    String GET_MY_MONEY = "user/getMyBackMoney";

    /**
     * 收益说明
     */
    String MY_EARNINGS_EXPLAIN = "news/getIncomeInfo";

    /**
     * 保存提现的内容
     */
    String WITHDARWAL_NOW_POST = "user/withdrawalSave";

    /**
     * 获取绑定银行卡列表
     */
    String GET_MY_BANKLIST = "user/getBankList";


    /**
     * 获取js支付的进行中拼团和帮砍价的附加id
     */
    String PAY_GET_GROUP_ATTACHID = "payInfo/getPayInfo";

    /**
     * 首页
     */
    String LOTTERY_INDEX = "/api/v1.0/lottery/index";

    /**
     * 抽奖结果
     */
    String LOTTERY_DRAW = "/api/v1.0/lottery/draw";

    /**
     * 抽奖活动商品列表
     */
    String LOTTERY_HOME = "lottery_activity/activity_goods_list";

    /**
     * 抽奖活动抽奖
     */
    String LOTTERY_RESULT = "lottery_activity/draw";


    /**
     * 老板新增盲盒子
     */
    String Add_Share = "/api/v1.0/circle/pubilsh";

    /**
     * 添加设置收货地
     */
    String LOTTERY_SET_ADDRESS = "/api/v1.0/lottery/set_address";

    /**
     * 确认收货
     */
    String LOTTERY_CONFIRM_RECEIPT = "/api/v1.0/lottery/confirm_receipt";

    /**
     * 物流详情
     */
    String LOTTERY_EXPRESS_DETAIL = "/api/v1.0/lottery/express_detail";

    /**
     * 抽奖订单列表
     */
    String LOTTERY_ORDER_LIST = "/api/v1.0/lottery/order_list";

    /**
     * 底部蒙娜丽莎
     */
    String MYSTERY_INDEX = "/api/v1.0/mystery/index";

    /**
     * 抽盲盒
     */
    String MYSTERY_BUY_BOX = "/api/v1.0/mystery/buy_box";

    /**
     * 自由拆盒
     */
    String MYSTERY_DRAW = "/api/v1.0/mystery/draw";

    /**
     * 盲盒订单添加收货地址
     */
    String MYSTERY_SET_ADDRESS = "/api/v1.0/mystery/set_address";

    /**
     * 盲盒物流详情
     */
    String MYSTERY_EXPRESS_DETAIL = "/api/v1.0/mystery/express_detail";

    /**
     * 盲盒确认收货
     */
    String MYSTERY_CONFIRM_RECEIPT = "/api/v1.0/mystery/confirm_receipt";

    /**
     * 盲盒大奖
     */
    String MYSTERY_JACKPOT = "/api/v1.0/mystery/jackpot";

    /**
     * 盲盒大奖订单列表
     */
    String MYSTERY_JACKPOT_ORDER_LIST = "/api/v1.0/mystery/jackpot_order_list";

    /**
     * 我的盲盒
     */
    String MYSTERY_MY_BOX = "/api/v1.0/mystery/my_box";

    /**
     * 查看圈子
     */
    String MY_CIRCLE = "/api/v1.0/my/my_circle";

    /**
     * 我赞过的圈子列表
     */
    String MY_LIKE_CIRCLE = "/api/v1.0/my/my_like_circle";

    /**
     * 圈子公益点赞
     */
    String PUBLIC_BENEFIT = "/api/v1.0/circle/public_benefit";

    /**
     * 圈子
     */
    String CIRCLE_RECOMMEND = "/api/v1.0/circle/recommend";

    /**
     * 关注列表
     */
    String ATTENTION_LIST = "/api/v1.0/circle/attention_list";

    /**
     * 关注
     */
    String CIRCLE_ATTENTION = "/api/v1.0/circle/attention";

    /**
     * 点赞 签到
     */
    String CIRCLE_LIKE = "/api/v1.0/circle/like";

    /**
     * 收藏
     */
    String CIRCLE_COLLECT = "/api/v1.0/circle/collect";

    /**
     * 评论
     */
    String CIRCLE_COMMENT = "/api/v1.0/circle/comment";

    /**
     * 创客充值首页数据
     */
    String RECHARGE_LIST = "recharge/index";

    /**
     * 创客比例设置
     */
    String SERVICE_PRICE = "/api/common/service_price";

    /**
     * 创客充值方式
     */
    String RECHARGE_TYPE = "pay/recharge";

    /**
     * 盲盒点确认抽盒
     */
    String MYSTERY_PRE_ORDER = "/api/v2.0/order/box_pre_order";

    /**
     * 查询订单信息
     */
    String GET_ORDER_STATE = "order/getOrderState";

    /**
     * 盲盒余额支付（分期支付）
     */
    String PRE_ORDER_BY_STORE_BALANCE = "/api/v2.1/order/pre_order_by_store_balance";

    /**
     * 我的-商家分类获取的账户资产
     */
    String GET_MY_EARNINGS_INFO = "user/getUserMoney";

    /**
     * 创客提现页
     */
    String WITHDRAWAL_NOW_CROP_POST = "/api/v2.0/storeStore/withdraw";

    /**
     * 我的资产-账户充值(分期)
     */
    String STORE_RECHARGE = "/api/v2.0/storeStore/recharge";

    /**
     * 获取商家我的创客团队列表
     */
    String TOTAL_MEMBER_LIST = "/api/v2.0/storeStore/totalMemberList";

    /**
     * 申请创客
     */
    String STORE_APPLY_POST = "/api/v2.0/storeStore/register";

    /**
     * 创客检测
     */
    String STORESTORE_CHECK = "/api/v2.0/storeStore/check";

    /**
     * 我的资产-账户充值
     */
    String CHECK_RECHARGE_ORDER_POST = "/api/v2.0/storeStore/checkRechargeOrder";

    /**
     * 创客银行卡查询
     */
    String BANK_CARD_LIST_GET = "/api/v2.0/bank_card/list";

    /**
     * 商家银行卡详情
     */
    String STORE_BANK_CARD = "/api/v2.0/storeBank/detail";

    /**
     * 获取邀请有礼
     */
    String INVITE_GIFT = "/api/v1.0/invite/invite_gift";

    /**
     * 获取邀请有礼当面邀请
     */
    String INVITE_FACE_TO_FACE = "/api/v1.0/invite/face_to_face";

    /**
     * 入账明细
     */
    String MY_INCOME_RECORD = "/api/v2.0/my/capital_details";

    /**
     * 创客入账一级二级
     */
    String STOREORDER_LIST = "/api/v2.0/storeOrder/list";

    /**
     * 资产明细
     */
    String BALANCE_LIST = "/api/v2.1/my/balance_list";

    /**
     * 申请流水
     */
    String EMPLOYEE_APPLICATION_GET = "/api/v2.0/storeStore/balanceLog";

    /**
     * 申请流水
     */
    String STORE_RECORDS_GET = "/api/v2.0/storeStore/balanceLog";

    /**
     * 创客审核订单接口
     */
    String STORE_ORDER_AUDIT = "/api/v2.0/storeOrder/audit";

    /**
     * 创客管理详情接口
     */
    String STORE_MANAGE_DETAIL_GET = "/api/v2.0/storeStore/detail";

    /**
     * 商家创客列表
     */
    String BIND_CLERK_LIST_GET = "/api/v2.0/storeMember/index";

    /**
     * 商家管理的创客详情
     */
    String BIND_CLERK_INFO_DETAIL_GET = "/api/v2.0/storeMember/inviteInfo";

    /**
     * 检测店长或店员是否绑定创客
     */
    String BIND_CLERK_ADD = "/api/v2.0/storeMember/invite";

    /**
     * 创客同意绑定
     */
    String BIND_CLERK_INFO = "/api/v2.0/storeMember/agreeInvite";

    /**
     * 创客删除审核
     */
    String EMPLOYEE_EXAMINE_POST = "/api/v2.0/bank_card/list";

    /**
     * 创客删除拒绝
     */
    String EMPLOYEE_REJECT_POST = "/api/v2.0/bank_card/list";

    /**
     * 获取银行code列表
     */
    String BANK_CODE_LIST_GET = "/api/v2.0/bank_card/bank_code_list";

    /**
     * 绑定银行卡设置支付密码
     */
    String BANK_SMS_POST = "/api/v2.0/bank_card/add_confirm";
    /**
     * 绑定银行卡列表获取
     */
    String BANK_IS_BIND_GET = "/api/v2.0/bank_card/isBind";

    /**
     * 创客银行卡删除绑定接口
     */
    String BANK_UNBIND_POST = "/api/v2.0/bank_card/unbind";

    /**
     * 商家绑定对公账户和商家对私账户
     */
    String BIND_CORP_CARD = "/api/v2.0/storeBank/bindCorpCard";

    /**
     * 创客绑定银行卡接口
     */
    String BANK_ADD_POST = "/api/v2.0/bank_card/add";

    /**
     * 商家绑定对私账户和商家对私账户
     */
    String BIND_MEMBER_CARD = "/api/v2.0/storeBank/bindMemberCard";

    /**
     * 地区选择
     */
    String ADDRESS_AREA_BANK_LIST = "/api/v2.0/storeBank/districts";

    /**
     * 设置默认提现账户
     */
    String ADDRESS_SET_DEFAULT = "address/set_default";

    /**
     * 商家对私账户解绑
     */
    String STOREBANK_UNBIND = "/api/v2.0/storeBank/unbind";

    /**
     * 修改支付密码
     * password password_again
     */
    String UPDATE_PAY_PASSWORD = "setting/update_pay_password";

    /**
     * 忘记支付密码
     * password password_again
     */
    String FORGET_PAY_PASSWORD = "setting/forget_pay_password";

    /**
     * 上传图片
     */
    String UPLOAD_PIC = "/api/common/upload";


    /**
     * 设置支付密码
     */
    String SET_PAY_PASSWORD = "setting/set_pay_password";

    /**
     * 绑定手机
     */
    String UPDATE_BINDING_PHONE_POST = "setting/update_phone";

    /**
     * 上传视频
     */
    String UPLOAD_VIDEO = "/api/common/uploadVideo";

    /**
     * 帮砍商品详情
     */
    String BARGAIN_INDEX="/api/v1.0/bargain/index";
    /**
     * 加入商品详情
     */
    String BARGAIN_IMMEDIATELY="/api/v1.0/bargain/immediately";
    /**
     * 帮助商品详情
     */
    String BARGAIN_HELP_CUT="/api/v1.0/bargain/help_cut";

    /**
     * Rooted path in the same "/api/v1.0/bargain/" directory as the index, immediately and
     * help_cut entries above.
     */
    String BARGAIN_VIEW="/api/v1.0/bargain/view";

    /**
     * Also under "/api/v1.0/bargain/", ending in "my_cut".
     */
    String BARGAIN_MY_CUT="/api/v1.0/bargain/my_cut";
    /**
     * 限时抢购
     */
    String LIMIT_INDEX = "/api/v1.0/limit/index";
    /**
     * 获取盲盒订单状态
     */
    String GET_BOX_ORDER_STATUS="/api/v2.0/order/get_box_order_status";

    /**
     * 创客的收藏夹
     */
    String COLLECT_GOOD_LIST ="user/collectList";

    /**
     * 创客取消收藏的商品
     */
    String COLLECT_GOOD_DELETE ="user/cancelCollect";

}
