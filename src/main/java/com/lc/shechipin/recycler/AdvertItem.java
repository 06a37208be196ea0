/*
 * Adapter item holding three lists of PicItem entries. PicItem is a non-static inner class, so
 * each one needs an enclosing AdvertItem, and its URL fields start empty rather than null.
 */
package com.lc.shechipin.recycler;

import com.fenrilio.helper.adapter.Item;

import java.util.ArrayList;
import java.util.List;

public class AdvertItem extends Item {
    public ArrayList<PicItem> list = new ArrayList<>();
    public ArrayList<PicItem> videos = new ArrayList<>();//视频地址集合
    public List<PicItem> pics = new ArrayList<>(); //图片地址集合

    public class PicItem extends Item {
        public String id;
        public int position;
        public String picUrl ="";
        public String videoUrl ="";//网络视频
        public String video_snapshot ="";//网络图片
    }
}
