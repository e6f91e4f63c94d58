package com.ralsato.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The "remove current photo" entry of the picture chooser: answers the screen that opened the chooser
 * that the current picture is to be removed.
 */
public class DeleteProfileImageActivity extends Activity {

    public static final String EXTRA_DELETED = "com.ralsato.extra.picture_deleted";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_DELETED, true));
        finish();
    }
}
