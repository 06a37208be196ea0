/*
 * Builds a 3x3 grid of equal cells in three weighted rows, with the start button in the centre
 * cell and prize cells elsewhere, each stored by ring position so that a prize index is also its
 * highlight position. One Runnable posted on the view drives the highlight: each run lights the
 * next used cell and reposts itself, with a delay that grows over the last moves, until stepsLeft
 * reaches zero. While running is set, new draws and new animations are refused; detaching cancels
 * the run without reporting onEnd.
 */
package com.lc.shechipin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.fenrilio.helper.glide.GlideLoader;
import com.lc.shechipin.R;

import java.util.List;

/**
 * Nine-square lottery: up to eight prizes around a start button in the middle, numbered clockwise
 * from the top-left cell. A tap on the button reports OnStartListener.onStart (the page then asks
 * the server for the prize). startAnim runs a highlight round the prizes, slowing down, until it
 * stops on the cell set with setEndPosition, and then reports OnEndListener.onEnd.
 */
public class LotteryView extends LinearLayout {

    // Grid cell (row * 3 + column) of each prize position, clockwise from the top-left.
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    /**
     * Grid index of the start button, the one cell that RING leaves out.
     */
    private static final int CENTER = 4;
    private static final int LAPS = 3;
    private static final long FAST_DELAY = 60;
    private static final long SLOW_STEP = 40;
    // The last SLOW_STEPS moves get longer one by one.
    private static final int SLOW_STEPS = 6;

    private final LinearLayout[] prizeCells = new LinearLayout[RING.length];
    private final ImageView[] prizeImages = new ImageView[RING.length];
    private final TextView[] prizeTexts = new TextView[RING.length];
    private final int normalColor;
    private final int lightColor;

    private int count;
    /**
     * Ring position currently lit; -1 means none, as after setData.
     */
    private int current = -1;
    private int endPosition;
    private int stepsLeft;
    private boolean running;
    private OnStartListener onStartListener;
    private OnEndListener onEndListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Wraps over count rather than RING.length, so unused cells are never lit; from -1 the
            // first move lights position 0.
            light((current + 1) % count);
            stepsLeft--;
            if (stepsLeft > 0) {
                // Example: while stepsLeft goes from 10 down to 6 the delay is 60 ms; then 5 gives
                // 100, 4 gives 140, and so on, until 1 gives 260 ms before the last move.
                long delay = FAST_DELAY + SLOW_STEP * Math.max(0, SLOW_STEPS - stepsLeft);
                postDelayed(this, delay);
            } else {
                finish();
            }
        }
    };

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        normalColor = Color.WHITE;
        lightColor = ContextCompat.getColor(context, R.color.Cr_E72526);
        int gap = SizeUtils.dp2px(4);
        int cellHeight = SizeUtils.dp2px(100);
        LinearLayout row = null;
        // Cells 0 to 8 are filled row by row, with a new row at 0, 3 and 6.
        for (int cell = 0; cell < 9; cell++) {
            if (cell % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(gap, gap, gap, gap);
            if (cell == CENTER) {
                row.addView(startButton(context), params);
            } else {
                // Maps the grid cell back to its prize index, e.g. cell 5 is position 3 and cell 3
                // is position 7.
                int position = ringPosition(cell);
                row.addView(prizeCell(context, position), params);
            }
        }
    }

    private static int ringPosition(int cell) {
        for (int i = 0; i < RING.length; i++) {
            if (RING[i] == cell) {
                return i;
            }
        }
        // Not reached from the constructor, which handles cell 4 itself.
        return -1;
    }

    private View startButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(lightColor);
        button.setText("抽奖");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new draw while the highlight is still running.
                if (!running && onStartListener != null) {
                    onStartListener.onStart();
                }
            }
        });
        return button;
    }

    private View prizeCell(Context context, int position) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundColor(normalColor);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int imageSize = SizeUtils.dp2px(50);
        cell.addView(image, new LayoutParams(imageSize, imageSize));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        text.setMaxLines(2);
        cell.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        prizeCells[position] = cell;
        prizeImages[position] = image;
        prizeTexts[position] = text;
        return cell;
    }

    /**
     * Prize images and names in prize-index order; "0" stands for a missing image or name. Cells
     * without a prize stay empty and are skipped by the highlight.
     */
    public void setData(List<String> images, List<String> texts) {
        // Example: 10 images and 6 names give 6 prizes, so positions 6 and 7 are hidden but keep
        // their space.
        count = Math.min(RING.length, Math.min(images.size(), texts.size()));
        for (int i = 0; i < RING.length; i++) {
            boolean used = i < count;
            prizeCells[i].setVisibility(used ? VISIBLE : INVISIBLE);
            // Old images are cleared first, so a reused cell or a "0" image shows nothing rather
            // than a previous prize.
            prizeImages[i].setImageDrawable(null);
            prizeTexts[i].setText(used && !"0".equals(texts.get(i)) ? texts.get(i) : "");
            if (used && !"0".equals(images.get(i))) {
                GlideLoader.getInstance().load(getContext(), images.get(i), prizeImages[i]);
            }
        }
        // Clears any highlight and resets current to -1, so the next startAnim counts from before
        // position 0.
        light(-1);
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void startAnim() {
        if (running) {
            return;
        }
        if (count == 0) {
            // With no prizes, onEnd is reported right away and nothing is lit.
            finish();
            return;
        }
        running = true;
        // Brings any endPosition, even a negative one, into 0..count-1, e.g. -1 with 8 prizes
        // gives 7 and 10 gives 2.
        int end = ((endPosition % count) + count) % count;
        // Whole laps first, then on from the lit cell (-1: none yet) to the end cell.
        stepsLeft = LAPS * count + ((end - current) % count + count) % count;
        removeCallbacks(step);
        // The first move runs on the next main-thread pass; the delays come only between later
        // moves.
        post(step);
    }

    private void light(int position) {
        current = position;
        for (int i = 0; i < RING.length; i++) {
            boolean lit = i == position;
            prizeCells[i].setBackgroundColor(lit ? lightColor : normalColor);
            // Text colour is looked up each time, so unlit names go back to the text_black colour.
            prizeTexts[i].setTextColor(lit ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.text_black));
        }
    }

    private void finish() {
        // Cleared before onEnd, so the listener may start a new draw from inside its callback.
        running = false;
        if (onEndListener != null) {
            onEndListener.onEnd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        // Resets running so the start button works again after reattaching; onEnd is not called
        // for the cut-off run.
        running = false;
        super.onDetachedFromWindow();
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnEndListener {
        void onEnd();
    }
}
