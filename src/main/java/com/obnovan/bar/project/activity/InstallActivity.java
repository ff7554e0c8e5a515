/*
 * Shows the install-time choice screen: two choice layouts, store image links, a next button and
 * an enter-anyway link. onCreate wires each of these to its own click listener, which receives
 * this activity. The chooser and an incorrect-choice panel share the screen by visibility, and the
 * back button steps from the panel back to the chooser before leaving. All seven text views get
 * the same bold font from assets.
 */
package com.obnovan.bar.project.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.GuidePrefs;

public class InstallActivity extends MainActivity {

    RelativeLayout chooseLayout;
    RelativeLayout incorrectChoiceLayout;
    LinearLayout driverLayout;
    LinearLayout userLayout;
    TextView tvText1;
    TextView tvText2;
    TextView tvText3;
    TextView tvText4;
    TextView tvText5;
    TextView tvText6;
    TextView tvText7;
    ImageView googlePlayImage;
    ImageView bazaarImage;
    TextView nextText;
    TextView enterAnywayText;
    /**
     * Created in onCreate with this activity as its context, so it is not set before onCreate
     * runs.
     */
    GuidePrefs helper;
    /**
     * Both flags start false on each new instance. The click listeners get this activity and,
     * being in the same package, can read or set them.
     */
    boolean driverChosen = false;
    boolean userChosen = false;

    @Override
    public void onBackPressed() {
        // Back first closes the incorrect-choice panel and shows the chooser again. Only when the
        // panel is not visible does back fall through to the default handling and finish.
        if(incorrectChoiceLayout.getVisibility() == View.VISIBLE) {
            incorrectChoiceLayout.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        chooseLayout = (RelativeLayout) findViewById(R.id.rel_choose);
        incorrectChoiceLayout = (RelativeLayout) findViewById(R.id.rel_incorrect_choice);
        driverLayout = (LinearLayout) findViewById(R.id.lin_driver);
        userLayout = (LinearLayout) findViewById(R.id.lin_user);
        tvText1 = (TextView) findViewById(R.id.tv_text1);
        tvText2 = (TextView) findViewById(R.id.tv_text2);
        tvText3 = (TextView) findViewById(R.id.tv_text3);
        tvText4 = (TextView) findViewById(R.id.tv_text4);
        tvText5 = (TextView) findViewById(R.id.tv_text5);
        tvText6 = (TextView) findViewById(R.id.tv_text6);
        tvText7 = (TextView) findViewById(R.id.tv_text7);
        googlePlayImage = (ImageView) findViewById(R.id.iv_google_play);
        bazaarImage = (ImageView) findViewById(R.id.iv_bazaar);
        nextText = (TextView) findViewById(R.id.tv_next);
        enterAnywayText = (TextView) findViewById(R.id.tv_enter_anyway);

        helper = new GuidePrefs(this);

        // Loaded once here and shared by all seven text views below.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

        tvText1.setTypeface(myTypeface);
        tvText2.setTypeface(myTypeface);
        tvText3.setTypeface(myTypeface);
        tvText4.setTypeface(myTypeface);
        tvText5.setTypeface(myTypeface);
        tvText6.setTypeface(myTypeface);
        tvText7.setTypeface(myTypeface);

        driverLayout.setOnClickListener(new DriverChoiceClickListener(this));

        userLayout.setOnClickListener(new UserChoiceClickListener(this));

        googlePlayImage.setOnClickListener(new GooglePlayClickListener(this));

        bazaarImage.setOnClickListener(new BazaarClickListener(this));

        nextText.setOnClickListener(new InstallButtonClickListener(this));

        enterAnywayText.setOnClickListener(new GuestLoginClickListener(this));
    }

}
