/*
 * Selection screen with four options, each a layout with a bold title and a description taken from
 * ServerResponseParser's volume fields. onCreateView binds the views, sets the texts and font, and
 * gives each option layout its own click listener built with this fragment. showNextScreen
 * replaces the content frame with RouteMapFragment without a back-stack entry.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

public class VolumeFragment extends Fragment {

  public static String headerTitle;
  TextView titleView;
  RelativeLayout lightLayout, mediumLayout, heavyLayout, noneLayout;
  TextView lightTitle, mediumTitle, heavyTitle, noneTitle;
  TextView lightDesc, mediumDesc, heavyDesc, noneDesc;

  /**
   * Package-private and final, so same-package classes such as the option listeners can call it
   * but subclasses cannot override it. The fragment must be attached, because getActivity() is
   * used directly.
   */
  final void showNextScreen() {
    RouteMapFragment nextFragment = new RouteMapFragment();
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.frame_layout_content, nextFragment);
    transaction.commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.select_volume_layout, container, false);

    // The root view is made focusable and focused so that ReturnHomeKeyListener receives key
    // events.
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    view.setOnKeyListener(new ReturnHomeKeyListener(this));

    titleView = (TextView) view.findViewById(R.id.tv_select_volume_title);
    lightLayout = (RelativeLayout) view.findViewById(R.id.rel_light);
    mediumLayout = (RelativeLayout) view.findViewById(R.id.rel_medium);
    heavyLayout = (RelativeLayout) view.findViewById(R.id.rel_heavy);
    noneLayout = (RelativeLayout) view.findViewById(R.id.rel_none);
    lightTitle = (TextView) view.findViewById(R.id.tv_light_title);
    mediumTitle = (TextView) view.findViewById(R.id.tv_medium_title);
    heavyTitle = (TextView) view.findViewById(R.id.tv_heavy_title);
    noneTitle = (TextView) view.findViewById(R.id.tv_none_title);
    lightDesc = (TextView) view.findViewById(R.id.tv_light_desc);
    mediumDesc = (TextView) view.findViewById(R.id.tv_medium_desc);
    heavyDesc = (TextView) view.findViewById(R.id.tv_heavy_desc);
    noneDesc = (TextView) view.findViewById(R.id.tv_none_desc);

    // The description texts are read when the view is created, so ServerResponseParser must
    // already hold them by then.
    lightDesc.setText(ServerResponseParser.volumeLight);
    mediumDesc.setText(ServerResponseParser.volumeMedium);
    heavyDesc.setText(ServerResponseParser.volumeHeavy);
    noneDesc.setText(ServerResponseParser.volumeNone);

    // One bold typeface is loaded for each view creation and shared by the page title and all four
    // option titles.
    Typeface boldFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

    titleView.setTypeface(boldFont);
    lightTitle.setTypeface(boldFont);
    mediumTitle.setTypeface(boldFont);
    heavyTitle.setTypeface(boldFont);
    noneTitle.setTypeface(boldFont);

    lightLayout.setOnClickListener(new LightThemeListener(this));
    mediumLayout.setOnClickListener(new MediumSizeClickListener(this));
    heavyLayout.setOnClickListener(new HeavyFilterClick(this));
    noneLayout.setOnClickListener(new NoneFilterClick(this));

    return view;
  }
}
