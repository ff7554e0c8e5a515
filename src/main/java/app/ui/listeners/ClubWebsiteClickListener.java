/*
 * On click, opens the club page through an ACTION_VIEW intent, with the URL built from the
 * server_url resource, "club/" and the decrypted stored token.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.user.db.UserDbHelper;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.CryptoHelper;

class ClubWebsiteClickListener implements View.OnClickListener {
    final PointFragment owner;

    ClubWebsiteClickListener(PointFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Each click overwrites the owner's pointsModel with a new helper.
        owner.pointsModel = new UserDbHelper(owner.getContext());
        String token = CryptoHelper.decrypt(owner.pointsModel.getToken(null, null));
        String url = owner.getContext().getResources().getString(R.string.server_url) + "club/" + token;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        v.getContext().startActivity(intent);
    }
}
