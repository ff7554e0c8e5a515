/*
 * Fills MemberDetailFragment's static views from a member profile reply on the UI thread. args[0]
 * is parsed by ServerResponseParser.parseDriverStats, and the resulting driverStats object
 * supplies the image, name, rating, status, join date, counts and about text. The image is loaded
 * with Picasso from the server_url resource string, resized to the integer resources, with a
 * placeholder shown while it loads.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.DriverInfo2;
import app.ui.listeners.MemberDetailFragment;

class ProfileImageUpdater implements Runnable{

    final ProfileSocketListener owner;
    final Object[] args;

    ProfileImageUpdater(ProfileSocketListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("_mem_profile", args[0].toString());
        ServerResponseParser.parseDriverStats(args[0].toString());

        DriverInfo2 member = ServerResponseParser.driverStats;

        try {

            // Three cases: a null image field leaves the current image unchanged, the literal text
            // "null" shows the default profile icon, and any other value is loaded from the
            // server.
            if (member.getProfileImage() != null) {
                if (!member.getProfileImage().equals("null")) {

                    // For example, an image id abc gives a path ending in
                    // uploaded_profile_images/abc.jpg.
                    String path = owner.navigation.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + member.getProfileImage() + ".jpg";

                    RequestCreator builder = Picasso.get().load(path);
                    builder.resize(owner.navigation.getResources().getInteger(R.integer.img_resize_width), owner.navigation.getResources().getInteger(R.integer.img_resize_height));
                    builder.placeholder(owner.navigation.getResources().getDrawable(R.drawable.placeholder));
                    builder.into(MemberDetailFragment.userImage);

                } else {
                    MemberDetailFragment.userImage.setImageDrawable(owner.navigation.getResources().getDrawable(R.drawable.icon_profile));
                }
            }

            // First and last name are joined with one space, and the rating is cast to float for
            // the rating bar.
            MemberDetailFragment.userName.setText(member.getFirstName() + " " + member.getLastName());
            MemberDetailFragment.rating.setRating((float) member.getRating());
            MemberDetailFragment.status.setText(member.getStatus());

            // The join date passes through PersianDateFormatter.normalizeDateTime before it is
            // shown.
            MemberDetailFragment.joinDate.setText(PersianDateFormatter.normalizeDateTime(member.getJoinDate()));
            MemberDetailFragment.loadRequestCount.setText(String.valueOf(member.getLoadRequestCount()));
            MemberDetailFragment.successLoadCount.setText(String.valueOf(member.getSuccessLoadCount()));
            // Any exception in this block stops the remaining view updates at that point and is
            // dropped without logging, so views set earlier keep their new values.
            MemberDetailFragment.aboutMember.setText(member.getAbout());

        } catch (Exception e) {

        }

    }
}
