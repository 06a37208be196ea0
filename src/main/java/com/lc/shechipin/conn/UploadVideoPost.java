/*
 * Pairs the /api/common/uploadVideo path with one video File and a fieldKey that returns "video"
 * for every field, and maps the JSON reply onto UploadResult.
 */
package com.lc.shechipin.conn;

import android.util.Log;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.UploadResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

// 上传视频
@HttpInlet("/api/common/uploadVideo")
public class UploadVideoPost extends BaseAsyPostForm<UploadResult> {

    public File video;

    public UploadVideoPost(AsyCallBack<UploadResult> back) {
        super(back);
    }

    @Override
    protected UploadResult parser(JSONObject t) throws Exception {
        // super.parser runs unguarded; a mapping failure is printed and yields null.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), UploadResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String fieldKey(String name, int pos) {
        Log.e("上传", name + "--pos==" + pos);
        // Every name and position maps to "video", so each field goes out under that one key.
        return "video";
    }
}
