/*
 * Rebuilds the inflated content into a card: a label that toggles on tap, with the EditText below
 * it. The EditText's alpha is animated while FieldHeightAnimator and FieldTransitionListener
 * follow the animation. The expanded flag is the only toggle state. expand sets it, fades in, then
 * posts FocusInputRunnable after ANIMATION_DURATION; collapse hides the keyboard and fades out.
 * card, label and editText exist only after onFinishInflate, so toggle must not be called before
 * inflation.
 */
package com.obnovan.bar.project.javaClass;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

/**
 * A text field that starts as a one-line label and opens into a card holding its EditText when
 * tapped; a second tap closes it again. The EditText is the one placed inside this view in the
 * layout; its hint becomes the label. The card's height follows the EditText's fade, from
 * collapsedHeight to collapsedHeight plus the EditText's height.
 */
public class MaterialTextField extends FrameLayout {

    /**
     * Milliseconds. The same value times the fade and the focus delay in expand, so focus arrives
     * as the fade ends.
     */
    private static final int ANIMATION_DURATION = 300;

    FrameLayout card;
    EditText editText;
    TextView label;
    /**
     * 48dp in pixels, set in init. It is the label's height, the card's starting height and the
     * EditText's top margin.
     */
    int collapsedHeight;
    boolean expanded = false;
    InputMethodManager inputMethodManager;

    public MaterialTextField(Context context) {
        super(context);
        init(context);
    }

    public MaterialTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The dp value is converted with the display density, e.g. 48dp at density 2.0 gives 96
        // px. The int cast drops any fraction.
        collapsedHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first EditText child is used; any other children stay where the layout put
        // them.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                editText = (EditText) getChildAt(i);
                break;
            }
        }
        if (editText == null) {
            // With no EditText child, a blank one is made, so the label gets that field's empty
            // hint.
            editText = new EditText(getContext());
        } else {
            // A view can have one parent only; adding it to card without removing it first would
            // throw.
            removeView(editText);
        }

        card = new FrameLayout(getContext());
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, collapsedHeight));

        label = new TextView(getContext());
        label.setText(editText.getHint());
        label.setGravity(Gravity.CENTER_VERTICAL);
        card.addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, collapsedHeight));

        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The margin places the EditText just under the label inside the card.
        editParams.topMargin = collapsedHeight;
        card.addView(editText, editParams);
        // The EditText starts invisible and fully transparent, matching the collapsed state the
        // expanded flag starts in.
        editText.setVisibility(View.INVISIBLE);
        editText.setAlpha(0f);

        label.setOnClickListener(new ToggleClickListener(this));
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void expand() {
        // The flag checks make repeated expand or collapse calls do nothing, so no second
        // animation or focus post starts.
        if (expanded) return;
        expanded = true;
        animateField(1f);
        postDelayed(new FocusInputRunnable(this), ANIMATION_DURATION);
    }

    private void collapse() {
        if (!expanded) return;
        expanded = false;
        // The keyboard is dismissed with the EditText's window token before the fade starts.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        animateField(0f);
    }

    private void animateField(float alpha) {
        // Measuring at the card's width with an unspecified height gives the EditText's natural
        // height even while it is invisible. For example, a 96 px label plus a 110 px field gives
        // an expandedHeight of 206.
        editText.measure(MeasureSpec.makeMeasureSpec(Math.max(card.getWidth(), 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int expandedHeight = collapsedHeight + editText.getMeasuredHeight();
        ViewCompat.animate(editText)
                .alpha(alpha)
                .setDuration(ANIMATION_DURATION)
                .setUpdateListener(new FieldHeightAnimator(this, expandedHeight))
                .setListener(new FieldTransitionListener(this))
                .start();
    }
}
