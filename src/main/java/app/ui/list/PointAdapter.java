/*
 * Lists point-history records in a RecyclerView. Each row shows a signed amount on a green or red
 * background, with the running balance, a normalized date and a description. PersianDateFormatter
 * formats the numbers and dates. Every holder gets fresh text on each bind, so recycled rows show
 * nothing left over from an earlier record.
 */
package app.ui.list;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PointRecord;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import java.util.ArrayList;
import java.util.List;

public class PointAdapter extends RecyclerView.Adapter<PointAdapter.PointHolder> {

    private List<PointRecord> points;

    public PointAdapter(List<PointRecord> points) {
        // A null list is replaced by an empty one, so the list shows no rows.
        this.points = (points == null) ? new ArrayList<PointRecord>() : points;
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final PointHolder holder, final int position) {
        holder.bindPoint(points.get(position));
    }

    @NonNull
    @Override
    public PointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_point, parent, false);
        return new PointHolder(view);
    }

    static class PointHolder extends RecyclerView.ViewHolder {
        RelativeLayout pointLayout;
        TextView pointView, balanceView, dateView, descriptionView;

        public PointHolder(View itemView) {
            super(itemView);
            pointLayout = itemView.findViewById(R.id.rel_point);
            pointView = itemView.findViewById(R.id.tv_point);
            balanceView = itemView.findViewById(R.id.tv_balance_ans);
            dateView = itemView.findViewById(R.id.tv_date);
            descriptionView = itemView.findViewById(R.id.tv_description);

            // Bold is set once per holder and keeps the view's current typeface family.
            pointView.setTypeface(pointView.getTypeface(), Typeface.BOLD);
        }

        public void bindPoint(PointRecord point) {
            // The sign is added here from isInOrOut, so getPoint is formatted as a magnitude: an
            // increase of 50 shows as "+ 50", a decrease as "- 50".
            if (point.isInOrOut()) {
                // Green marks an incoming record and red an outgoing one; the color and the sign
                // both come from isInOrOut.
                pointLayout.setBackgroundColor(itemView.getResources().getColor(R.color.green));
                pointView.setText("+ " + PersianDateFormatter.formatNumber(point.getPoint()));
            }
            else {
                pointLayout.setBackgroundColor(itemView.getResources().getColor(R.color.red));
                pointView.setText("- " + PersianDateFormatter.formatNumber(point.getPoint()));
            }


            // The balance gets no sign, unlike the amount above.
            balanceView.setText(PersianDateFormatter.formatNumber(point.getBalance()));
            dateView.setText(PersianDateFormatter.normalizeDateTime(point.getDate()));
            // The description is shown after a fixed Persian prefix word.
            descriptionView.setText("بابت " + point.getDescription());
        }
    }
}
