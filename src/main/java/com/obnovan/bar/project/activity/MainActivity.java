/*
 * Base activity for the screens here. attachBaseContext wraps the context with Calligraphy so
 * subclasses inflate views with its fonts. onCreate sets activity_main, which subclasses replace
 * by calling setContentView again after super.onCreate.
 */
package com.obnovan.bar.project.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovan.bar.project.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
