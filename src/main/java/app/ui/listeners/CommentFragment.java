/*
 * Tab page holding a free-text comment box; it only inflates its layout and publishes the EditText
 * through a static field.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.project.R;

public class CommentFragment
        extends Fragment {
    /**
     * The field is static, so other classes can read the comment without a reference to this
     * fragment. It is null until onCreateView first runs.
     */
    public static EditText commentInput;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup container, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.add_comment_layout, container, false);

        commentInput = (EditText) view.findViewById(R.id.et_rating_comment);

        return view;
    }
}
