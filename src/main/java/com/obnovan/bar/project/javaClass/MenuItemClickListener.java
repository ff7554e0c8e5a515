/*
 * Handles a tap on an advertisement at a given position by following its link from
 * ServerResponseParser.adsList. A link containing "http" opens externally through ACTION_VIEW. Any
 * other non-empty link is taken as a fragment class name, and that fragment is shown in
 * R.id.frame_layout_content of the hosting activity.
 */
package com.obnovan.bar.project.javaClass;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class MenuItemClickListener implements View.OnClickListener {
    final NavigationHelper adapter;
    final int position;

    MenuItemClickListener(NavigationHelper adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String link = ServerResponseParser.adsList.get(position).getLink();
        // An empty link makes the tap do nothing.
        if (!link.isEmpty()) {
            if (link.contains("http")) {
                // Any failure to start the viewer, such as no app handling the URI, is only
                // logged.
                try {
                    Intent webLink = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    view.getContext().startActivity(webLink);
                } catch (Exception e) {
                    Log.i("_catch_error", "invalid link");
                }
            } else {
                try {
                    // the link names a fragment class inside the app's ".fragment" package
                    Class<?> toInstantiate = Class.forName(view.getContext().getPackageName() + ".fragment." + link);
                    Fragment newFragment = (Fragment) toInstantiate.newInstance();
                    // The clicked view's context must be a FragmentActivity; otherwise this cast
                    // throws, and none of the catch clauses below handles that.
                    FragmentManager fragmentManager = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.frame_layout_content, newFragment);
                    transaction.commit();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
