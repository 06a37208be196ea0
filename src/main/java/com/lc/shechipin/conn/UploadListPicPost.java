/*
 * Pairs the /api/common/upload path with a list of picture files and a single file on a
 * BaseAsyPostForm, keys each form field by its position through fieldKey, and maps the JSON reply
 * onto UploadResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.UploadResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*=================上传图片=====================*/
@HttpInlet("/api/common/upload")
public class UploadListPicPost extends BaseAsyPostForm<UploadResult> {

    /**
     * picArr starts as an empty list rather than null, so files can be added at once; file stays
     * null until set.
     */
    public List<File> picArr = new ArrayList<>();
    public File file;

    public UploadListPicPost(AsyCallBack<UploadResult> back) {
        super(back);
    }

    @Override
    protected UploadResult parser(JSONObject t) throws Exception {
        // A mapping failure is printed and yields null.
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
        // The name argument is ignored and the position becomes the key, so pos 0 gives "0" and
        // pos 3 gives "3".
        return  pos + "";
    }
}
