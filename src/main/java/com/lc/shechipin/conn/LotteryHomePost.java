/*
 * Fetches a lottery activity and parses it by hand into an Info holding the activity settings, a
 * prize list for a 3x3 draw grid, and recent winners. The message always becomes TOAST, but Info
 * is returned only when code is 0 and a data object exists; otherwise the result is null. Every
 * prize copies the activity-wide fields so each grid cell can be used alone. Prize also carries
 * drawing state (Icon, BgColor, rect) and a hit test for the grid.
 */
package com.lc.shechipin.conn;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.recycler.item.LotteryRecordItem;
import com.fenrilio.helper.adapter.Item;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("lottery_activity/activity_goods_list")
public class LotteryHomePost extends BaseAsyPost<LotteryHomePost.Info> {

    public LotteryHomePost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        super.parser(t);

        Info data = new Info();
        // Set before the code check, so the message is kept even when the method later returns
        // null.
        TOAST = data.message = t.optString("message");

        JSONObject obj = t.optJSONObject("data");

        int code = t.optInt("code");
        if (code == 0 && obj != null) {
            data.update_time = obj.optString("update_time");
            data.activity_id = obj.optString("activity_id");
            data.title = obj.optString("title");
            data.is_open = obj.optString("is_open");
            data.integral = obj.optString("integral");
            data.is_compensation = obj.optString("is_compensation");
            data.compensation_integral = obj.optString("compensation_integral");
            data.copy_writer = obj.optString("copy_writer");
            data.pay_points = obj.optString("pay_points");
            // Read from the top-level object t, not from data like the fields above.
            data.draw_type = t.optString("draw_type");

            JSONArray lottery_prize = obj.optJSONArray("lottery_prize");
            if (lottery_prize != null) {
                for (int i = 0; i < lottery_prize.length(); i++) {
                    JSONObject object = lottery_prize.optJSONObject(i);
                    Prize prize = new Prize();
                    // Only the first prize starts selected.
                    prize.isChoose = i == 0;
                    prize.prize_id = object.optString("prize_id");
                    prize.prize_title = object.optString("prize_title");
                    prize.file = object.optString("file");
                    prize.is_open = object.optString("is_open");
                    prize.integral = data.integral;
                    prize.is_compensation = data.is_compensation;
                    prize.compensation_integral = data.compensation_integral;
                    prize.pay_points = data.pay_points;
                    prize.copy_writer = data.copy_writer;
                    prize.draw_type = data.draw_type;
                    prize.activity_id = data.activity_id;

                    data.lottery_prize.add(prize);
                }
                // This filler cell gets no prize_id, title or file, only the shared activity
                // fields. Inserting it at index 4 needs at least 4 prizes, or add throws
                // IndexOutOfBoundsException out of parser. With 8 prizes the list grows to 9 and
                // the filler sits at index 4, the middle of indices 0-8.
                Prize prize = new Prize();
                prize.integral = data.integral;
                prize.is_compensation = data.is_compensation;
                prize.compensation_integral = data.compensation_integral;
                prize.pay_points = data.pay_points;
                prize.copy_writer = data.copy_writer;
                prize.draw_type = data.draw_type;
                prize.activity_id = data.activity_id;

                // extra entry for the centre cell of the grid
                data.lottery_prize.add(4, prize);
            }

            // Records also come from top-level t. An entry without a member object is skipped, so
            // the list can be shorter than the array.
            JSONArray lottery_record = t.optJSONArray("lottery_record");
            if (lottery_record != null) {
                for (int i = 0; i < lottery_record.length(); i++) {
                    JSONObject object = lottery_record.optJSONObject(i);
                    LotteryRecordItem item = new LotteryRecordItem();
                    item.member_id = object.optString("member_id");
                    item.prize_title = object.optString("prize_title");
                    item.lottery_time = object.optString("lottery_time");

                    JSONObject member = object.optJSONObject("member");
                    if (member != null) {
                        item.nickname = member.optString("nickname");
                        item.phone = member.optString("phone");

                        data.lottery_record.add(item);
                    }
                }
            }
            return data;
        }
        return null;
    }

    /**
     * Inner non-static class, so instances need an enclosing LotteryHomePost, which parser
     * supplies.
     */
    public class Info extends Item {
        public String message;

        public String update_time;
        public String activity_id;
        public String title;
        public String is_open;
        public String integral;
        public String is_compensation;
        public String compensation_integral;
        public String copy_writer;
        public String pay_points;
        public String draw_type;

        public List<Prize> lottery_prize = new ArrayList<>();
        public List<LotteryRecordItem> lottery_record = new ArrayList<>();
    }

    /**
     * One grid cell, combining the parsed prize data with the bitmap, colour and rectangle used to
     * draw it.
     */
    public class Prize extends Item {
        private String name;
        private int id;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Bitmap getIcon() {
            return Icon;
        }

        public void setIcon(Bitmap icon) {
            Icon = icon;
        }

        public Bitmap Icon;
        public int BgColor;
        public Rect rect;

        /**
         * True only when point lies strictly inside the middle third on both axes, with bounds
         * from integer division. Size 10 gives 10/3 = 3 and 3*2 = 6, so x and y must each be 4 or
         * 5. The non-short-circuit & evaluates all four comparisons, which has no effect since
         * none has side effects.
         */
        public boolean isClick(Point point, int size) {
            return point.x < (size / 3 * 2)
                    & point.x > (size / 3)
                    & point.y < (size / 3 * 2)
                    & point.y > (size / 3);
        }

        public boolean isClick(Point point) {
            return false;
        }


        public Rect getRect() {
            return rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }

        public boolean isChoose;
        public String prize_id;
        public String prize_title;
        public String file;
        public String is_open;
        public String integral;
        public String is_compensation;
        public String compensation_integral;
        public String copy_writer;
        public String pay_points;
        public String draw_type;
        public String activity_id;

    }

}
