/*
 * Shows the negative comments already parsed into ServerResponseParser.negativeComments as a
 * vertical list. It fetches nothing itself, so it binds whatever that static list holds when the
 * view is created.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.ui.list.RatingAdapter;

public class NegativeCommentsFragment extends Fragment {

    RecyclerView recyclerView;
    RatingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.negative_layout, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_negative_comments);
        adapter = new RatingAdapter(ServerResponseParser.negativeComments);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }
}
