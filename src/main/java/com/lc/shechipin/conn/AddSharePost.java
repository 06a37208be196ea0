/*
 * Publishes a circle post as a form. The caller sets title, video, goods_id, files and content.
 * parser runs the base parser and then maps the reply to AddShareResult, returning null when
 * mapping throws.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.AddShareResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 圈子 - 发布圈子
 */
@HttpInlet("/api/v1.0/circle/pubilsh")
public class AddSharePost extends BaseAsyPostForm<AddShareResult> {
    /**
     * 发布圈子主题
     */
    public String title;
    /**
     * 视频url字符串（视频url ，视频缩略图url）
     */
    public String video;
    /**
     * 商品
     */
    public String goods_id;
    /**
     * 文件json
     */
    public String files;
    /**
     * 圈子描述
     */
    public String content;


    public AddSharePost(AsyCallBack<AddShareResult> back) {
        super(back);
    }

    @Override
    protected AddShareResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Mapping reads the full response text, so AddShareResult must match the top-level JSON
        // shape.
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), AddShareResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
