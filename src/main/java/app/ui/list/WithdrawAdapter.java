/*
 * Lists withdrawal payments as two-sided cards with a text filter. The adapter keeps the list it
 * is given as the visible list, plus a snapshot copy of its contents, and filter rebuilds the
 * visible list from that snapshot. Each row shows status, amount and date on the front and type,
 * detail and tracking code on the back. The face shown follows the payment's stored card side,
 * which AccountDialog sets to 0 when the back is tapped.
 */
package app.ui.list;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import app.model.Payment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.WithdrawHolder> {

    private List<Payment> items;
    /**
     * Snapshot of the contents at construction. filter searches only this, so payments the caller
     * adds to its list later are never matched.
     */
    private List<Payment> allItems;

    public WithdrawAdapter(List<Payment> items) {
        if(items == null)
            this.items = new ArrayList<>();
        else
            this.items = items;
        // The given list is kept by reference and is the one filter clears and refills, so the
        // caller's own list changes with every filter call.
        allItems = new ArrayList<>();
        allItems.addAll(this.items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final WithdrawHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void filter(String text){
        // Case-insensitive match on Payment.toString() under the default locale. For example,
        // "ABC" matches a payment whose text contains "abc". An empty string restores every
        // snapshot entry, and text must be non-null.
        text = text.toLowerCase(Locale.getDefault());
        items.clear();
        if(text.length() == 0)
            items.addAll(allItems);
        else
            for (Payment card : allItems){
                Log.i("_search_w", card.toString());
                if(card.toString().toLowerCase(Locale.getDefault()).contains(text))
                    items.add(card);
            }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WithdrawHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_withdraw_v2, parent, false);
        return new WithdrawHolder(view);
    }

    static class WithdrawHolder extends RecyclerView.ViewHolder {

        TextView statusView, amountView, amountValueView, dateView, typeView, detailView, trackView, flipButton;

        LinearLayout frontLayout, backLayout;

        int position;
        Payment item;

        public WithdrawHolder(@NonNull View itemView) {
            super(itemView);
            frontLayout = itemView.findViewById(R.id.lin_front);
            backLayout = itemView.findViewById(R.id.lin_back);

            statusView = itemView.findViewById(R.id.tv_status);
            amountView = itemView.findViewById(R.id.tv_amount);
            amountValueView = itemView.findViewById(R.id.tv_amount_ans);
            dateView = itemView.findViewById(R.id.tv_date);

            typeView = itemView.findViewById(R.id.tv_type_ans);
            detailView = itemView.findViewById(R.id.tv_detail_ans);
            trackView = itemView.findViewById(R.id.tv_track_ans);
            flipButton = itemView.findViewById(R.id.iv_flip_card);

            Typeface typeface = Typeface.createFromAsset(( itemView.getContext()).getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
            amountView.setTypeface(typeface);
            amountValueView.setTypeface(typeface);

            // These listeners get the holder rather than a payment, so they act on whichever
            // payment bind stored last.
            frontLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));

            frontLayout.setOnClickListener(new FlipToBackClickListener(this, itemView));
            backLayout.setOnClickListener(new AccountDialog(this, itemView));
        }

        public void bind(Payment item){
            // Codes 0 and 1 share orange, 2 is green and 3 is red. Any other code keeps the colors
            // the view already had, while the status text below is replaced in every case.
            if(item.getStatusCode() == 0 || item.getStatusCode() == 1){
                statusView.setBackground(itemView.getResources().getDrawable(R.drawable.v2_orange_10dp_10));
                statusView.setTextColor(itemView.getResources().getColor(R.color.orange));
            }
            else if (item.getStatusCode() == 2){
                statusView.setBackground(itemView.getResources().getDrawable(R.drawable.v2_green_10dp_10));
                statusView.setTextColor(itemView.getResources().getColor(R.color.green));
            }
            else if(item.getStatusCode() == 3){
                statusView.setBackground(itemView.getResources().getDrawable(R.drawable.v2_red_10dp_10));
                statusView.setTextColor(itemView.getResources().getColor(R.color.red));
            }

            statusView.setText(item.getStatusText());

            amountValueView.setText(PersianDateFormatter.formatNumber(item.getAmount()) + " تومان");
            dateView.setText(PersianDateFormatter.normalizeDateTime(item.getDate()));

            typeView.setText(item.getType());
            detailView.setText(item.getDetail());
            trackView.setText(item.getTrackingCode());

            // Stored before the side check so that the flip listeners, which hold this holder,
            // reach the same payment.
            this.item = item;

            // Side 0 shows the front of the card, side 1 the back.
            if (this.item.getCardSide() == 0){
                // INVISIBLE keeps the hidden face's space in the layout, unlike the GONE that
                // AccountDialog uses. A side other than 0 or 1 leaves both faces as they were.
                frontLayout.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.INVISIBLE);
            }
            else if(this.item.getCardSide() == 1){
                frontLayout.setVisibility(View.INVISIBLE);
                backLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
