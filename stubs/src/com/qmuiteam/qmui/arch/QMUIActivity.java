/*
 * Stand-in for QMUI's arch module (com.qmuiteam:arch, not served by Maven Central): the base
 * activity, with the back press routed through handleBackPressed.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    protected void handleBackPressed() {
        super.onBackPressed();
    }
}
