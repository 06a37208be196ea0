// Stand-in for zxing-library (com.uuzuche.lib_zxing), written from the app's calls.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The QR code scanner screen. Scanning needs a camera, so this stand-in shows nothing and finishes
 * at once. Started with a String extra {@link #EXTRA_SCAN_TEXT} ("scan_text"), it returns
 * RESULT_OK with that text as a scan result: extras "result_type" = {@link #RESULT_SUCCESS} and
 * "result_string" = the text. Without it, it returns RESULT_CANCELED and no data.
 * It has to be declared in the app manifest.
 */
public class CaptureActivity extends Activity {

    /** Input extra: the text this stand-in reports as scanned. */
    public static final String EXTRA_SCAN_TEXT = "scan_text";
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (text != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
            bundle.putString(RESULT_STRING, text);
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
