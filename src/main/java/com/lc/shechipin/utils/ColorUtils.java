/*
 * Produces random opaque colors, lists of them, sets of distinct random integers and random hex
 * strings, plus fixed chart color arrays. The resources field and the chart arrays are filled when
 * the class is first initialized, so BaseApplication.getInstance() must already return the live
 * application by then. getColorList refills and returns the shared static list, so each call
 * clears the list handed out by the previous call.
 */
package com.lc.shechipin.utils;

import android.content.res.Resources;
import android.graphics.Color;

import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 生成随机颜色的工具类
 */
public class ColorUtils {

    private static Resources resources = BaseApplication.getInstance().getBaseContext().getResources();

    public static final int START = 0;// 开始
    public static final int END = 33;// 结束
    public static List<Integer> list = new ArrayList<>();
    public static int[] chartColors = new int[]{
            resources.getColor(R.color.main_color),
            resources.getColor(R.color.main_color)

    };

    public static int[] chartColors2 = new int[]{
            resources.getColor(R.color.main_color),
            resources.getColor(R.color.main_color)

    };

    public static int[] chartSingle = new int[]{
            resources.getColor(R.color.main_color),
    };

    /**
     * Alpha is fixed at 255 so the color is opaque; each channel is drawn from 0 to 255 inclusive.
     */
    public static int getRandomColor() {
        Random random = new Random();
        int r = random.nextInt(256);
        int g = random.nextInt(256);
        int b = random.nextInt(256);
        return Color.argb(255, r, g, b);
    }

    public static List<Integer> getColorList(int size) {
        list.clear();
        Random random = new Random();
        int r;
        int g;
        int b;
        int sum;
        for (int i = 0; i < size; i++) {
            r = random.nextInt(256);
            g = random.nextInt(256);
            b = random.nextInt(256);
            sum = Color.argb(255, r, g, b);
            list.add(sum);
        }
        return list;
    }


    /**
     * 通过设置随机值范围快速 获取设置数量的集合
     *
     * @param randomVal 随机获取随机的值
     * @param arrSize   输出数组的大小
     * @param startZero true 随机数从0开始 false 随机数从 1开始
     * @return {Integer[]}
     * @throws IllegalAccessException
     * @example randomVal = 5 arrSize = 2 startZero = false 输出[4 3] 或 [1,3] 或[ 5， 4]等
     */
    public static Integer[] random(int randomVal, int arrSize, boolean startZero) throws IllegalAccessException {

        // Both checks throw IllegalAccessException. The first also ensures there are at least
        // arrSize distinct candidate values to fill the array with.
        if (randomVal < arrSize) throw new IllegalAccessException("randomVal can't less than arrSize");

        if (randomVal <= 0) throw new IllegalAccessException("randomVal should more than 0");


        Integer[] arr = new Integer[arrSize];
        int i = 0;
        // Draws until arrSize distinct values are stored, discarding any repeat. For example,
        // randomVal 5 with startZero false gives values 1 to 5, and with arrSize 2 a second draw
        // equal to arr[0] is retried.
        do {
            int ran = new Random().nextInt(randomVal);
            ran = (!startZero) ? ran + 1 : ran;  //是否从0开始

            //查找是否有重复
            boolean isRepeat = false;
            if (i > 0) {
                for (int j = i - 1; j >= 0; j--) {
                    if (ran == arr[j]) {
                        isRepeat = true;
                        break;
                    }
                }
            }
            if (!isRepeat) {
                arr[i++] = ran;
            }

        } while (i != arrSize);

        return arr;

    }

    /*产生一个指定位数的16进制字符串*/
    public static String randomHexStr(int len) {
        // Appends len digits, each from 0 to 15, then uppercases them, so len 3 could give "A0F";
        // len 0 gives an empty string.
        try {
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < len; i++) {
                //生成一位十六进制
                result.append(Integer.toHexString(new Random().nextInt(16)));
            }
            String data = result.toString().toUpperCase();
            return data;
        } catch (Exception e) {
            System.out.println("获取16进制字符串异常，返回默认...");
            return "00CCCC";
        }
    }

}
