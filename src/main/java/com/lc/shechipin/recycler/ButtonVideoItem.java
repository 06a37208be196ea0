package com.lc.shechipin.recycler;

import android.graphics.Bitmap;

import java.io.Serializable;

//自定义view所需要的参数
public class ButtonVideoItem implements Serializable {
    /**
     * No defaults here: strings and thumb start null, type starts at 0.
     */
    public String path;// 当前文件路径
    public String urr;// 当前文件路径
    public int type;// 0 图片 1视频
    public transient Bitmap thumb;// 视频缩略图


}
