// Stand-in for zxing-library (com.uuzuche.lib_zxing), written from the app's calls.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/**
 * Set-up of the scanner library.
 */
public final class ZXingLibrary {

    private ZXingLibrary() {
    }

    /**
     * Prepares the scanner's display sizes. The camera scanner is not part of this stand-in
     * (see {@link CaptureActivity}), so there is nothing to prepare.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
