/*
 * Reads JSON left on the clipboard and routes the user by its jump_type: to a goods detail, to the
 * blind box screen, or into a bargain help flow. The bargain path chains two requests.
 * bargainViewGet loads the bargain and shows a share dialog, the dialog's confirm runs
 * helpCutPost, and its success opens the bargain detail. The static mContext and cut_id are shared
 * by all three steps and are set by ClipBoardIntent before any request runs, so a later call
 * overwrites them for callbacks still pending.
 */
package com.lc.shechipin.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lc.shechipin.activity.BargainingListActivity;
import com.lc.shechipin.activity.BargainingNowDetailActivity;
import com.lc.shechipin.activity.BlindBoxActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.conn.BargainViewGet;
import com.lc.shechipin.conn.GoodsBargainHelpCutPost;
import com.lc.shechipin.dialog.BargainingShareDialog;
import com.lc.shechipin.entity.ClipBoardEntity;
import com.lc.shechipin.httpresult.BargainViewResult;
import com.lc.shechipin.httpresult.GoodsBargainImmediatelyResult;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 根据黏贴板，是否跳转
 */

public class ClipBoardIntentUtil {
    /**
     * Held statically so the request callbacks can start activities; it keeps whatever context was
     * passed in last.
     */
    public static Context mContext;
    public static String cut_id;
    private static BargainViewGet bargainViewGet = new BargainViewGet(new AsyCallBack<BargainViewResult>() {
        @Override
        public void onSuccess(String toast, int type, BargainViewResult result) throws Exception {
            super.onSuccess(toast, type, result);
            if (result.code == 0) {

                // The dialog shows the nickname and avatar of the last entry in
                // result.data.record, so that list must not be empty when code is 0.
                new BargainingShareDialog(mContext, result.data.record.get(result.data.record.size() - 1).nickname,
                        result.data.record.get(result.data.record.size() - 1).avatar,
                        result.data.info.cover, "我正在拿 【"+result.data.info.goods_name+"】") {

                    @Override
                    public void onJoin() {
                        mContext.startActivity(new Intent(mContext, BargainingListActivity.class));
                    }

                    @Override
                    public void onAffirm() {
                        // These ids come from the loaded bargain, not from the clipboard;
                        // appending an empty string turns them into strings.
                        helpCutPost.cut_id = result.data.info.cut_id + "";
                        helpCutPost.goods_id = result.data.info.goods_id + "";
                        helpCutPost.execute();
                    }
                }.show();
            }
        }
    });


    private static GoodsBargainHelpCutPost helpCutPost = new GoodsBargainHelpCutPost(new AsyCallBack<GoodsBargainImmediatelyResult>() {
        @Override
        public void onSuccess(String toast, int type, GoodsBargainImmediatelyResult result) throws Exception {
            super.onSuccess(toast, type, result);
            if (result.code == 0) {
                // Passes the static cut_id saved from the clipboard, not the id sent in the help
                // request.
                mContext.startActivity(new Intent(mContext, BargainingNowDetailActivity.class)
                        .putExtra("source", "ClipBoardIntent")
                        .putExtra("cut_id", cut_id));
            } else {
                // Any non-zero code only shows the server message.
                ToastUtils.showShort(result.msg);
            }
        }
    });

    /**
     * @param mContext         当前activity context
     */
    public static void ClipBoardIntent(boolean IfCheckClipBoard, Context mContext) {
        ClipBoardIntentUtil.mContext = mContext;
        String txt = ClipBoardUtil.paste(mContext);
        Log.e("我的剪切板", "ClipBoardIntent: " + txt);
        //粘贴板判断不是空,并且字符串包含jump_type这个属性
        if (txt != null && txt.contains("jump_type") ){
            try{
                ClipBoardEntity data = new Gson().fromJson(txt, ClipBoardEntity.class);
                // The clipboard is cleared for any non-empty jump_type, unknown values included,
                // so the same text is not acted on again. When parsing throws, the exception is
                // ignored and the clipboard is left as is.
                if (!TextUtil.isNull(data.jump_type)) {
                    if (data.jump_type.equals("goods")) {
                        //跳商品详情
                        mContext.startActivity(new Intent(mContext, GoodDetailsActivity.class)
                                .putExtra("goods_id", data.jump_id));
                    } else if (data.jump_type.equals("pool")) {
                        mContext.startActivity(new Intent(mContext, BlindBoxActivity.class));
                    } else if (data.jump_type.equals("cut")) {
                        // Saved before the request so the helpCutPost callback can pass it on.
                        cut_id = data.jump_id;
                        //跳砍价详情
                        bargainViewGet.cut_id = data.jump_id;
                        bargainViewGet.execute();

                    }
                    //清除剪切板文字
                    ClipBoardUtil.clear(mContext);
                }
            }catch (Exception e){

            }
        }
    }
}
