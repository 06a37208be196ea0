// Stand-in for zxing-library (com.uuzuche.lib_zxing), written from the app's calls.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The QR code scanner screen. Scanning needs a camera, which is a device, so this stand-in shows a
 * field for the text a camera would read and a button that returns it: RESULT_OK with extras
 * "result_type" = {@link #RESULT_SUCCESS} and "result_string" = the text. Back returns
 * RESULT_CANCELED and no data. It has to be declared in the app manifest.
 */
public class CaptureActivity extends Activity {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        EditText text = new EditText(this);
        text.setId(android.R.id.edit);
        text.setHint("扫描内容");
        Button scan = new Button(this);
        scan.setId(android.R.id.button1);
        scan.setText("识别");
        scan.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
            bundle.putString(RESULT_STRING, text.getText().toString());
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(scan);
        setContentView(layout);
    }
}
