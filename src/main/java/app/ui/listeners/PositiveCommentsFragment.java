/*
 * Shows ServerResponseParser.positiveComments in a vertical list through a RatingAdapter. The
 * adapter is created each time the view is built, from whatever that static list holds at that
 * moment.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.RatingAdapter;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

public class PositiveCommentsFragment extends Fragment {
    RecyclerView commentRecycler;
    RatingAdapter commentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.positive_layout, container, false);
        commentRecycler = (RecyclerView) currentView.findViewById(R.id.rv_positive_comments);
        commentAdapter = new RatingAdapter(ServerResponseParser.positiveComments);
        commentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        commentRecycler.setAdapter(commentAdapter);
        // Tells the adapter to redraw all rows from its data.
        commentAdapter.notifyDataSetChanged();
        return currentView;
    }

}
