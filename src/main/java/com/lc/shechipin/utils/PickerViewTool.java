package com.lc.shechipin.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import com.contrarywind.interfaces.IPickerViewData;
import com.lc.shechipin.entity.picker.PickerType;
import com.lc.shechipin.interfaces.OnItemViewClickCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Choice dialogs. A pick is reported through OnItemViewClickCallBack as (index, shown text, value).
 */
public class PickerViewTool {

    /**
     * Lists the items (an IPickerViewData shows its getPickerViewText, anything else its toString)
     * and reports the tapped one as (position, text, item). Cancel reports nothing.
     */
    public static void showPickerView(Context context, final List<?> list, PickerType type,
                                      final OnItemViewClickCallBack callBack) {
        final String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = list.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(texts, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.onItemViewClickCallBack(which, texts[which], list.get(which));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Date choice between startDate and endDate ("yyyy-MM-dd"), starting at selectedDate or, when
     * that is empty, today. OK reports (0, "yyyy-MM-dd", Date). The year is always taken; with month
     * or day false that field is not taken from the choice and falls back to January / the 1st.
     */
    public static void onShowDatePickerView(Context context, String startDate, String endDate, String selectedDate,
                                            boolean year, final boolean month, final boolean day,
                                            final OnItemViewClickCallBack callBack) {
        final DatePicker picker = new DatePicker(context);
        Date start = parse(startDate);
        Date end = parse(endDate);
        if (start != null) {
            picker.setMinDate(start.getTime());
        }
        if (end != null) {
            picker.setMaxDate(end.getTime());
        }
        Calendar init = Calendar.getInstance();
        Date selected = parse(selectedDate);
        if (selected != null) {
            init.setTime(selected);
        }
        if (start != null && init.getTime().before(start)) {
            init.setTime(start);
        }
        if (end != null && init.getTime().after(end)) {
            init.setTime(end);
        }
        picker.init(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH), null);
        new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(picker.getYear(), month ? picker.getMonth() : 0, day ? picker.getDayOfMonth() : 1);
                        Date date = c.getTime();
                        if (callBack != null) {
                            callBack.onItemViewClickCallBack(0, format().format(date), date);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    private static Date parse(String text) {
        if (TextUtil.isNull(text)) {
            return null;
        }
        try {
            return format().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
