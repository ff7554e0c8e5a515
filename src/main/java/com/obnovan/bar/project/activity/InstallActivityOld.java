/*
 * Sets up an older install screen with store image links, a next button and a user layout, each
 * wired to a click listener that receives this activity. It also publishes itself in the static
 * activeInstance so that other code can reach the current screen.
 */
package com.obnovan.bar.project.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovan.bar.project.R;

public class InstallActivityOld extends MainActivity {

    /**
     * Set on every onCreate and never cleared in this class, so it holds the most recently created
     * instance even after that instance finishes.
     */
    public static AppCompatActivity activeInstance;
    RelativeLayout userLayout;
    TextView tvText1;
    TextView tvText2;
    TextView tvText3;
    TextView tvText4;
    TextView tvText5;
    TextView tvText6;
    ImageView googlePlayImage;
    ImageView bazaarImage;
    TextView nextText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_old);
        activeInstance = this;
        tvText1 = (TextView) findViewById(R.id.tv_text1);
        tvText2 = (TextView) findViewById(R.id.tv_text2);
        tvText3 = (TextView) findViewById(R.id.tv_text3);
        tvText4 = (TextView) findViewById(R.id.tv_text4);
        tvText5 = (TextView) findViewById(R.id.tv_text5);
        tvText6 = (TextView) findViewById(R.id.tv_text6);
        googlePlayImage = (ImageView) findViewById(R.id.iv_google_play);
        bazaarImage = (ImageView) findViewById(R.id.iv_bazaar);
        nextText = (TextView) findViewById(R.id.tv_next);
        userLayout = (RelativeLayout) findViewById(R.id.rel_user);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

        // Only text views 1, 2, 3 and 5 get the bold font; 4 and 6 keep whatever the layout gives
        // them.
        tvText1.setTypeface(myTypeface);
        tvText2.setTypeface(myTypeface);
        tvText3.setTypeface(myTypeface);
        tvText5.setTypeface(myTypeface);

        googlePlayImage.setOnClickListener(new GooglePlayOldClickListener(this));

        bazaarImage.setOnClickListener(new BazaarOldClickListener(this));

        nextText.setOnClickListener(new InstallOldPhoneClickListener(this));

        userLayout.setOnClickListener(new InstallOldPhoneButtonListener(this));
    }
}
