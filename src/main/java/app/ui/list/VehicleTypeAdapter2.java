/*
 * A RecyclerView adapter for choosing one vehicle type, where the first row starts highlighted and
 * a tap moves the highlight. Because getItemViewType returns the position, onCreateViewHolder
 * receives the position as its view-type argument and sets the shared selected flag for position 0
 * only. The holder constructor reads that flag and, while no view has been selected yet, gives its
 * name view the checked or unchecked background. selectedView holds the highlighted name view, and
 * VehicleTypeClickListener swaps it.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleTypeAdapter2 extends RecyclerView.Adapter<VehicleTypeAdapter2.VehicleTypeHolder> {

    /**
     * Set in onCreateViewHolder just before the holder is built and read in the holder's
     * constructor, so the two steps must run in that order.
     */
    private boolean selected = false;
    /**
     * Package-private so VehicleTypeClickListener can swap it; it stays null until the position 0
     * holder is created.
     */
    TextView selectedView = null;
    private List<app.model.VehicleType> items;

    public VehicleTypeAdapter2(List<app.model.VehicleType> types) {

        if (types == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = types;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(VehicleTypeHolder vehicleTypeHolder, int i) {

        vehicleTypeHolder.bind(items.get(i));
    }

    // every position gets its own view type, so only the first item starts selected
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public VehicleTypeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        if (i == 0) {

            selected = true;
        } else {

            selected = false;
        }

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.rv_layout_vehicle_types, viewGroup, false);

        return new VehicleTypeHolder(view);
    }

    ///holder
    class VehicleTypeHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        app.model.VehicleType item;
        final VehicleTypeAdapter2 adapter = VehicleTypeAdapter2.this;

        public VehicleTypeHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_vehicle_type_name);

            // Backgrounds are set here only while nothing is selected; once the first row holds
            // the selection, later holders get no background set by this code.
            if (selectedView == null) {
                if (selected) {
                    nameView.setBackground(itemView.getResources().getDrawable(R.drawable.survey_checked_bg));
                    selectedView = nameView;
                } else {

                    nameView.setBackground(itemView.getResources().getDrawable(R.drawable.survey_unchecked_bg));
                }

            }
        }

        public void bind(app.model.VehicleType item) {

            nameView.setText(item.getName());

            this.item = item;

            // A new listener is attached on each bind so a click uses this holder's current item.
            itemView.setOnClickListener(new VehicleTypeClickListener(this));

        }
    }
}
