/*
 * A RecyclerView adapter for wallet transactions shown as two-sided cards. It keeps the displayed
 * list items, which is the caller's list or a new empty one for null, and a snapshot allItems
 * taken at construction that filter searches. Each holder sends taps on the front face to
 * SlideClickListener and taps on the back face to FlipToFrontClickListener, and registers a
 * HeightSyncListener for the front face's layout passes. bind styles the row from the status code,
 * type text and balance, fills in the fields, and shows whichever face the transaction's flip
 * state records.
 */
package app.ui.list;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

///adapter
public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionHolder> {


    /**
     * filter clears and refills this list in place, so when the constructor gets a non-null list,
     * the caller's list changes as well.
     */
    private List<app.model.WalletTransaction> items;
    /**
     * Filled only in the constructor, so every search runs over the starting transactions.
     */
    private List<app.model.WalletTransaction> allItems;

    public TransactionsAdapter(List<app.model.WalletTransaction> transactions) {

        // A null argument becomes an empty list, so getItemCount returns 0.
        if (transactions == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = transactions;
        }

        allItems = new ArrayList<>();
        allItems.addAll(this.items);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TransactionHolder transactionHolder, int i) {

        transactionHolder.bind(items.get(i));
    }

    //Filter for Search in Transactions
    public void filter(final String text) {

        String lowerCaseText = text.toLowerCase(Locale.getDefault());

        items.clear();
        if (lowerCaseText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (app.model.WalletTransaction item : allItems) {
                Log.i("_search_t", item.toString());
                // Case-insensitive substring match on the transaction's toString; e.g. the query
                // "12" keeps any transaction whose text contains "12" anywhere. An empty query
                // restores every item.
                if (item.toString().toLowerCase(Locale.getDefault()).contains(lowerCaseText)) {
                    items.add(item);
                }
            }
        }
        // The list can change in any way, so every row is rebound.
        notifyDataSetChanged();
    }


    @Override
    public TransactionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the view itself.
        View view = inflater.inflate(R.layout.rv_layout_transaction_v2, viewGroup, false);

        return new TransactionHolder(view);
    }


    //holder
    static class TransactionHolder extends RecyclerView.ViewHolder {

        app.model.WalletTransaction transaction;
        int position;

        RelativeLayout rootLayout;
        LinearLayout frontLayout, backLayout;
        TextView statusText, typeText, amountTitleText, amountText, dateText, balanceText, currencyText,
                descriptionText, transactionIdText, orderIdText, flipCardText;

        public TransactionHolder(View itemView) {
            super(itemView);


            rootLayout = itemView.findViewById(R.id.rel_in_out);
            frontLayout = itemView.findViewById(R.id.lin_front);
            backLayout = itemView.findViewById(R.id.lin_back);
            statusText = itemView.findViewById(R.id.tv_status);
            typeText = itemView.findViewById(R.id.tv_in_or_out);
            amountText = itemView.findViewById(R.id.tv_amount_ans);
            amountTitleText = itemView.findViewById(R.id.tv_amount_title);
            amountText = itemView.findViewById(R.id.tv_amount_ans);
            dateText = itemView.findViewById(R.id.tv_date);
            balanceText = itemView.findViewById(R.id.tv_balance_ans);
            currencyText = itemView.findViewById(R.id.tv_tooman);
            descriptionText = itemView.findViewById(R.id.tv_description_ans);
            transactionIdText = itemView.findViewById(R.id.tv_transaction_id_ans);
            orderIdText = itemView.findViewById(R.id.tv_order_ans);
            flipCardText = itemView.findViewById(R.id.tv_flip_card);

            // Selecting the view lets a marquee ellipsize, if the layout sets one, scroll a long
            // description; horizontal scrolling keeps it on one line.
            descriptionText.setSelected(true);
            descriptionText.setHorizontallyScrolling(true);

            // The font is loaded from assets once per holder, not on every bind.
            Typeface iran_sans = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

            typeText.setTypeface(iran_sans);
            amountTitleText.setTypeface(iran_sans);
            amountText.setTypeface(iran_sans);

            frontLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeightSyncListener(this));

            // Both listeners get this holder, so they can reach its layouts and its current
            // transaction.
            frontLayout.setOnClickListener(new SlideClickListener(this, itemView));
            backLayout.setOnClickListener(new FlipToFrontClickListener(this, itemView));

        }


        public void bind(app.model.WalletTransaction transaction) {

            //set the status of transaction

            if (transaction.getStatusCode() == 2) {
                // Status code 2 is red, 1 green and 0 orange; any other code keeps the background
                // and color from the view's previous bind.
                statusText.setBackground(itemView.getResources().getDrawable(R.drawable.v2_red_10dp_10));
                statusText.setTextColor(itemView.getResources().getColor(R.color.red));

            } else if (transaction.getStatusCode() == 1) {

                statusText.setBackground(itemView.getResources().getDrawable(R.drawable.v2_green_10dp_10));
                statusText.setTextColor(itemView.getResources().getColor(R.color.green));

            } else if (transaction.getStatusCode() == 0) {

                statusText.setBackground(itemView.getResources().getDrawable(R.drawable.v2_orange_10dp_10));
                statusText.setTextColor(itemView.getResources().getColor(R.color.orange));

            }

            statusText.setText(transaction.getStatusText());


            typeText.setText(transaction.getType());


            // One type text gives the green background and the other the red; any other text
            // leaves the background from the previous bind.
            if (typeText.getText().toString().equals("واریز")) {

                rootLayout.setBackground(itemView.getResources().getDrawable(R.drawable.v2_green_6dp));
            } else if (typeText.getText().toString().equals("برداشت")) {

                rootLayout.setBackground(itemView.getResources().getDrawable(R.drawable.v2_red_6dp));
            }

            // The balance must be a plain integer string, or parseInt throws
            // NumberFormatException; e.g. "-500" turns balance and currency red, while "0" uses
            // the dark text color.
            if (Integer.parseInt(transaction.getBalance()) < 0) {

                balanceText.setTextColor(itemView.getResources().getColor(R.color.red));
                currencyText.setTextColor(itemView.getResources().getColor(R.color.red));

            } else {

                balanceText.setTextColor(itemView.getResources().getColor(R.color.txt_dark));
                currencyText.setTextColor(itemView.getResources().getColor(R.color.txt_dark));
            }

            // Only the amount gets the currency word appended; the balance relies on the separate
            // currency view.
            amountText.setText(PersianDateFormatter.formatNumber(transaction.getAmount())+" تومان");
            dateText.setText(PersianDateFormatter.normalizeDateTime(transaction.getDate()));
            balanceText.setText(PersianDateFormatter.formatNumber(transaction.getBalance()));
            descriptionText.setText(transaction.getDescription());
            transactionIdText.setText(transaction.getTransactionId());
            orderIdText.setText(transaction.getOrderId());

            // Stored so the flip listeners can update this transaction's flip state.
            this.transaction = transaction;

            // Flip state 0 shows the front and 1 the back; other values keep the last visibility.
            // The hidden face is INVISIBLE rather than GONE, so it still takes up space.
            if (this.transaction.getFlipState() == 0){

                frontLayout.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.INVISIBLE);

            } else if (this.transaction.getFlipState() == 1){

                frontLayout.setVisibility(View.INVISIBLE);
                backLayout.setVisibility(View.VISIBLE);
            }
        }

    }
}
