/*
 * Splash screen. It draws under a transparent status bar, runs a shimmer and shows a version
 * label. It checks the local user database for a stored user and reads the guide preferences.
 * After 1.8 seconds, SplashNavigator picks the next screen from loggedIn and guidePrefs.
 */
package com.obnovan.bar.project.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.user.db.User;
import app.user.db.UserDbHelper;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends MainActivity {

    ShimmerFrameLayout shimmerLayout;
    TextView versionText;
    UserDbHelper userDb;
    List<User> users = new ArrayList<>();
    /**
     * Stays false when the user list comes back empty; SplashNavigator reads it to choose the next
     * screen.
     */
    Boolean loggedIn = false;
    GuidePrefs guidePrefs;

    public void makeStatusBarTransparent(){
        // setStatusBarColor exists from API 21, so older devices keep their default status bar.
        if(Build.VERSION.SDK_INT >= 21){
            Window window = getWindow();
            View decorView = window.getDecorView();
            // These layout flags let the content extend under the status bar while keeping the
            // insets stable.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        makeStatusBarTransparent();
        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_frame_layout);
        shimmerLayout.startShimmer();
        versionText = (TextView) findViewById(R.id.tv_version_name);
        versionText.setText("version 1.51");
        userDb = new UserDbHelper(this);
        users = userDb.getUsers(null , null);
        // a stored user means someone is already logged in
        if(users.size() != 0)
            loggedIn = true;

        guidePrefs = new GuidePrefs(this);

        // Created on the main thread, so the delayed navigator runs there; 1800 ms is how long the
        // splash stays on screen.
        Handler handler = new Handler();
        handler.postDelayed(new SplashNavigator(this) , 1800);
    }
}
