// Stand-in for Google Maps' SupportMapFragment (play-services-maps needs Google Play services): a
// plain fragment, with only the my-location button drawn, whose map is the in-memory GoogleMap of
// this folder, handed over later on the main looper as a real map is once loaded.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap(this);
    private Button myLocationButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        myLocationButton = new Button(inflater.getContext());
        myLocationButton.setText("موقعیت من");
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMyLocationButtonClick();
            }
        });
        view.addView(myLocationButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        showMyLocationButton(map.isMyLocationEnabled());
        return view;
    }

    void showMyLocationButton(boolean show) {
        if (myLocationButton != null) myLocationButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        // Lacks the library's main-thread check; a callback whose turn comes while the fragment is
        // not added never runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) callback.onMapReady(map);
            }
        });
    }
}
