/*
 * Pairs the /api/common/upload path with one File and a fieldKey that returns "file" for every
 * field, and maps the JSON reply onto UploadResult.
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

/*=================上传单张图片=====================*/
@HttpInlet("/api/common/upload")
public class UploadPicPost extends BaseAsyPostForm<UploadResult> {

    public File file;

    public UploadPicPost(AsyCallBack<UploadResult> back) {
        super(back);
    }

    @Override
    protected UploadResult parser(JSONObject t) throws Exception {
        // Only JsonUtil is guarded; its failure is printed and null is returned.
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
        // Each call logs the incoming name and position at error level, under the same tag that
        // UploadVideoPost uses.
        Log.e("上传", name + "--pos==" + pos);
        // The key is fixed, whatever name or position arrives, whereas UploadListPicPost keys by
        // position.
        return "file";
    }
}
