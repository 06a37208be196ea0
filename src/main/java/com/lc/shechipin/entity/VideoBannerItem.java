/*
 * Serializable banner entry with image, video and snapshot URLs, each empty rather than null by
 * default.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class VideoBannerItem implements Serializable {
    public String img_url = "";
    public String video_url = "";
    public String video_snapshot = "";
}
