/*
 * Shows loads in a RecyclerView as two row kinds. Rows whose request type is "instant" bind
 * through InstantLoadHolder. All others, including rows whose type cannot be read, bind through
 * LoadHolder. Each bind fills the row from its DismissCallback, draws a countdown or a status from
 * the current time, then appends the holder to a per-kind list that is locked with synchronized.
 * The constructor starts two one-second Timers whose tasks receive this adapter, and refresh()
 * rebinds every row against the item list, which is held by reference.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import app.user.db.UserDbHelper;
import app.model.DismissCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LoadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created without a Looper argument, so it posts to the thread that constructs the adapter.
     * Field initializers like this one and the two Runnables at the end run before the constructor
     * body, so all of them exist before the timers start.
     */
    Handler handler = new Handler();
    /**
     * These four static fields are shared by every LoadsAdapter instance and last as long as the
     * class, not the adapter.
     */
    public static int refreshCount;
    public static boolean isRefreshing;
    public static String lastLoadId;
    public static String lastLoadMessage;

    /**
     * Both type codes are final ints set from constants, which makes them constant variables that
     * Java accepts as case labels in the switches below. getItemViewType can also return -1, which
     * matches neither code and takes the default branches.
     */
    private final int viewTypeInstant = 0;
    private final int viewTypeLoad = 1;
    private LayoutInflater inflater;
    private List<DismissCallback> items;

    /**
     * Holders appended on each bind, one list per row kind. Additions lock the list object itself,
     * so any other code touching these lists must lock the same object. A holder bound twice is
     * appended twice.
     */
    List<LoadHolder> loadHolders;
    List<InstantLoadHolder> instantHolders;

    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the rel_loads view of the
     * most recently created row.
     */
    RelativeLayout loadsLayout;


    public LoadsAdapter(Context context, List<DismissCallback> items) {
        this.inflater = LayoutInflater.from(context);
        this.loadHolders = new ArrayList<>();
        this.instantHolders = new ArrayList<>();

        // Each Timer gets its own background thread, so the two tasks never run on the UI thread.
        startLoadTimer();
        startRefreshTimer();

        // A null list becomes an empty one. A non-null list is kept by reference, so changes the
        // caller makes to it appear after refresh().
        if(items == null)
            this.items = new ArrayList<>();
        else
            this.items = items;
    }

    private void startLoadTimer(){
        Timer loadTimer = new Timer();
        PrimaryRefreshTimerTask primaryRefreshTimerTask = new PrimaryRefreshTimerTask(this);
        // Fixed-delay schedule: the first run comes 1000 ms after this call, and each later run
        // comes 1000 ms after the previous one starts.
        loadTimer.schedule(primaryRefreshTimerTask, 1000, 1000);
    }

    private void startRefreshTimer(){
        Timer refreshTimer = new Timer();
        SecondaryRefreshTimerTask refreshRunnable = new SecondaryRefreshTimerTask(this);
        // This is a second, independent Timer with the same schedule, so the two tasks run on
        // separate threads and their order relative to each other is not fixed.
        refreshTimer.schedule(refreshRunnable, 1000, 1000);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getRequestType() is dereferenced directly, so a load whose request type is null throws a
        // NullPointerException here, and the catch maps that to -1.
        try {
            if(items.get(position).getRequestType().equals("instant"))
                return viewTypeInstant;
            return viewTypeLoad;
        }
        catch (Exception e){
            Log.i("_catch", "previous loads don't have request_type item");
            // -1 reaches onCreateViewHolder and onBindViewHolder as the default case, where the
            // row is built and bound as a regular LoadHolder.
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case viewTypeInstant:
                // Inflated with attachToRoot false, so the layout params come from parent while
                // RecyclerView attaches the row itself.
                View instant = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_loads_instant, parent, false);
                InstantLoadHolder instantLoadHolder = new InstantLoadHolder(instant);
                loadsLayout = instant.findViewById(R.id.rel_loads);
                return instantLoadHolder;
            case viewTypeLoad:
                View load2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_loads_v2, parent, false);
                LoadHolder loadHolder = new LoadHolder(load2);
                loadsLayout = load2.findViewById(R.id.rel_loads);
                return loadHolder;
            default:
                // LOAD
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_loads_v2, parent, false);
                LoadHolder unClassifiedLoadHolder = new LoadHolder(view);
                loadsLayout = view.findViewById(R.id.rel_loads);
                return unClassifiedLoadHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marks the holder not recyclable, so RecyclerView keeps it out of the shared pool instead
        // of handing it to other positions. The holder lists below go on referencing it.
        holder.setIsRecyclable(false);

        // Dispatches on the holder's own view type, which matches the class built in
        // onCreateViewHolder, so each cast holds. Rows of type -1 were built as LoadHolder and
        // take the default branch.
        switch (holder.getItemViewType()) {
            case viewTypeInstant:
                InstantLoadHolder mInstantLoadHolder = (InstantLoadHolder) holder;
                mInstantLoadHolder.bind(items.get(position));
                synchronized (instantHolders) {
                    instantHolders.add(mInstantLoadHolder);
                }
                break;
            case viewTypeLoad:
                LoadHolder mLoadHolder = (LoadHolder) holder;
                mLoadHolder.bind(items.get(position));
                synchronized (loadHolders) {
                    loadHolders.add(mLoadHolder);
                }
                break;
            default:
                LoadHolder unClassifiedLoadHolder = (LoadHolder) holder;
                unClassifiedLoadHolder.bind(items.get(position));
                synchronized (loadHolders) {
                    loadHolders.add(unClassifiedLoadHolder);
                }
                break;
        }
    }

    /**
     * Row for "instant" loads: it shows origin, one or more destinations, creation date, vehicle
     * and suggested price, plus a minutes-and-seconds countdown while the status is "-3".
     */
    static class InstantLoadHolder extends RecyclerView.ViewHolder {
        /**
         * Set at the end of bind. updateCountdown reads it, so calling that method before the
         * first bind throws a NullPointerException.
         */
        DismissCallback item;
        TextView sourceCityView;
        TextView sourceProvinceView;
        TextView destinationCityView;
        TextView destinationProvinceView;
        TextView createdDateView;
        TextView requestedVehicleView;
        TextView countDownMinuteView;
        TextView countDownSecondView;
        TextView countDownTitleView;
        LinearLayout countDownLayout;
        TextView countDownStatusView;
        TextView priceView;
        RelativeLayout destinationLayout;
        RelativeLayout multipleDestLayout;
        RecyclerView multipleDestRecycler;
        DestinationAdapter destinationAdapter;
        ExpandableLayout expandableLayout;
        ImageView multipleDestIcon;
        TextView multipleDestTitle;
        /**
         * Field initializers run after super(itemView) returns, so itemView is already set when
         * this helper is built. One helper is created per holder.
         */
        UserDbHelper cardHelper = new UserDbHelper(itemView.getContext());
        /** The bound load and the expand icon, under the names the row's listeners read them by. */
        DismissCallback load;
        ImageView toggleIcon;

        public InstantLoadHolder(@NonNull View itemView) {
            super(itemView);
            sourceCityView = itemView.findViewById(R.id.tv_source_city);
            sourceProvinceView = itemView.findViewById(R.id.tv_source_province);
            destinationCityView = itemView.findViewById(R.id.tv_destination_city);
            destinationProvinceView = itemView.findViewById(R.id.tv_destination_province);
            createdDateView = itemView.findViewById(R.id.tv_created_date);
            requestedVehicleView = itemView.findViewById(R.id.tv_requested_vehicle);
            countDownMinuteView = itemView.findViewById(R.id.tv_count_down_minute);
            countDownSecondView = itemView.findViewById(R.id.tv_count_down_second);
            countDownTitleView = itemView.findViewById(R.id.tv_count_down_title);
            countDownLayout = itemView.findViewById(R.id.lin_count_down);
            countDownStatusView = itemView.findViewById(R.id.tv_count_down_finish_or_status);
            priceView = itemView.findViewById(R.id.tv_price);
            destinationLayout = itemView.findViewById(R.id.rel_destination);

            expandableLayout = itemView.findViewById(R.id.exp_layout_multiple_des);
            multipleDestLayout = itemView.findViewById(R.id.rel_multiple_des);
            multipleDestIcon = itemView.findViewById(R.id.iv_multiple_des);
            multipleDestTitle = itemView.findViewById(R.id.tv_multiple_des);
            multipleDestRecycler = itemView.findViewById(R.id.rv_multiple_des);
            // The same ImageView, kept under a second name.
            toggleIcon = multipleDestIcon;

            // The font is loaded from assets for each holder built and applied only to the
            // headline and countdown views. Province, date and price views keep the layout's font.
            Typeface typeface = Typeface.createFromAsset((itemView.getContext()).getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
            sourceCityView.setTypeface(typeface);
            destinationCityView.setTypeface(typeface);
            requestedVehicleView.setTypeface(typeface);
            countDownTitleView.setTypeface(typeface);
            countDownStatusView.setTypeface(typeface);
            countDownMinuteView.setTypeface(typeface);
            countDownSecondView.setTypeface(typeface);

            multipleDestTitle.setTypeface(typeface);

            // Both listeners get this holder rather than a load, so they see whatever bind stores
            // later.
            expandableLayout.addOnLayoutChangeListener(new ToggleIconLayoutListener(this, itemView));
            itemView.setOnClickListener(new LoadsFilterClickListener(this));
        }

        public void updateCountdown(long currentDate){
            // The status must be non-null because equals is called on it. "-3" shows the countdown
            // to getSearchEndTime(). Every other status hides the countdown and shows
            // getStatusText() on the background that bind chose.
            if (item.getStatus().equals("-3")) {
                countDownLayout.setVisibility(View.VISIBLE);
                countDownStatusView.setVisibility(View.GONE);
                countDownTitleView.setText("زمان تا پایان");
                long diff = item.getSearchEndTime() - currentDate;
                if(diff > 0){
                    // Worked example: diff = 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and
                    // seconds 3725 % 60 = 5. Only the minute and second views are set, so the row
                    // shows 2 and 5.
                    long days = diff / (24 * 60 * 60 * 1000);
                    long hours = (diff / (60 * 60 * 1000)) % 24;
                    int minutes = (int) (diff / (60 * 1000) % 60);
                    int seconds = (int) (diff / 1000) % 60 ;

                    countDownMinuteView.setText(String.valueOf(minutes));
                    countDownSecondView.setText(String.valueOf(seconds));
                }
                else {
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setText("پایان زمان جست و جو");
                    countDownLayout.setVisibility(View.GONE);
                }
            }
            else{
                countDownLayout.setVisibility(View.GONE);
                countDownStatusView.setVisibility(View.VISIBLE);
                countDownStatusView.setText(item.getStatusText());
            }
        }

        /**
         * Fills every view from load, then stores it in item and load and refreshes the countdown.
         * The assignment must come before updateCountdown, because that method reads item rather
         * than taking the load as an argument.
         */
        public void bind(DismissCallback load){
            Log.i("_position",String.valueOf(getAdapterPosition()));
            sourceCityView.setText(load.getSourceCityName());
            sourceProvinceView.setText(load.getSourceProvinceName());
            destinationCityView.setText(load.getDestinationCityName());
            destinationProvinceView.setText(load.getDestinationProvinceName());
            String normalDate = PersianDateFormatter.normalizeDateTime(load.getCreatedDate());
            createdDateView.setText(normalDate);

            // getDestinations() can throw for loads stored without that field. The catch only
            // logs, so both destination layouts keep their current visibility in that case.
            try {
                if (load.getDestinations().length() != 0) {
                    destinationLayout.setVisibility(View.GONE);
                    multipleDestLayout.setVisibility(View.VISIBLE);

                    destinationAdapter = new DestinationAdapter(load.getMoreDestinationList(), 2, itemView);
                    multipleDestRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                    multipleDestRecycler.setAdapter(destinationAdapter);
                    destinationAdapter.notifyDataSetChanged();
                } else {
                    destinationLayout.setVisibility(View.VISIBLE);
                    multipleDestLayout.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                Log.i("_catch", "previous loads don't have more_destinations item");
            }

            // With no vehicle detail, the raw requested vehicle text is shown. Otherwise the name
            // and the type name are joined with one space.
            if (load.getRequestedVehicleDetail() == null)
                requestedVehicleView.setText(load.getRequestedVehicle());
            else
                requestedVehicleView.setText(load.getVehicleName() + " " + load.getVehicleRequestedTypeName());
            // The suggested price is turned into a String for formatNumber, then followed by the
            // currency suffix.
            priceView.setText(PersianDateFormatter.formatNumber(String.valueOf(load.getSuggestedPrice())) + " تومان");

            // The status background is chosen here because this row kind's updateCountdown changes
            // only text and visibility. Unknown statuses, "-3" included, get the yellow
            // background. A null status throws a NullPointerException in a String switch.
            switch (load.getStatus()) {
                case "2":
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state2_bg_12dp));
                    break;
                case "3":
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state3_bg_12dp));
                    break;
                case "4":
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state4_bg_12dp));
                    break;
                case "10":
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state10_bg_12dp));
                    break;
                default:
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_yellow_bg_12dp));
                    break;
            }
            // Assigned after every view is filled and before updateCountdown, which reads item.
            item = load;
            this.load = load;
            updateCountdown(System.currentTimeMillis());
        }
    }

    /**
     * Row for regular loads. It works like InstantLoadHolder but adds best price, participant
     * count, a two-way tag, and a countdown from days down to seconds for statuses "0" and "1".
     */
    static class LoadHolder extends RecyclerView.ViewHolder {

        DismissCallback item;
        TextView sourceCityView;
        TextView sourceProvinceView;
        TextView destinationCityView;
        TextView destinationProvinceView;
        TextView createdDateView;
        TextView requestedVehicleView;
        TextView bestPriceView;
        TextView participantsView;
        TextView countDownDayView;
        TextView countDownHourView;
        TextView countDownMinuteView;
        TextView countDownSecondView;
        TextView countDownTitleView;
        LinearLayout countDownLayout;
        TextView countDownStatusView;
        RelativeLayout destinationLayout;
        RelativeLayout multipleDestLayout;
        RecyclerView multipleDestRecycler;
        DestinationAdapter destinationAdapter;
        ExpandableLayout expandableLayout;
        ImageView multipleDestIcon;
        TextView multipleDestTitle;
        TextView twoWayTagView;

        /**
         * One helper is built per holder from itemView's context, which super(itemView) has
         * already set.
         */
        UserDbHelper dbHelper = new UserDbHelper(itemView.getContext());

        public LoadHolder(@NonNull View itemView) {
            super(itemView);
            sourceCityView = itemView.findViewById(R.id.tv_source_city);
            sourceProvinceView = itemView.findViewById(R.id.tv_source_province);
            destinationCityView = itemView.findViewById(R.id.tv_destination_city);
            destinationProvinceView = itemView.findViewById(R.id.tv_destination_province);
            createdDateView = itemView.findViewById(R.id.tv_created_date);
            requestedVehicleView = itemView.findViewById(R.id.tv_requested_vehicle);
            bestPriceView = itemView.findViewById(R.id.tv_best_price_ans);
            participantsView = itemView.findViewById(R.id.tv_participants_ans);
            countDownDayView = itemView.findViewById(R.id.tv_count_down_day);
            countDownHourView = itemView.findViewById(R.id.tv_count_down_hour);
            countDownMinuteView = itemView.findViewById(R.id.tv_count_down_minute);
            countDownSecondView = itemView.findViewById(R.id.tv_count_down_second);
            countDownTitleView = itemView.findViewById(R.id.tv_count_down_title);
            countDownLayout = itemView.findViewById(R.id.lin_count_down);
            countDownStatusView = itemView.findViewById(R.id.tv_count_down_finish_or_status);
            destinationLayout = itemView.findViewById(R.id.rel_destination);

            expandableLayout = itemView.findViewById(R.id.exp_layout_multiple_des);
            multipleDestLayout = itemView.findViewById(R.id.rel_multiple_des);
            multipleDestIcon = itemView.findViewById(R.id.iv_multiple_des);
            multipleDestTitle = itemView.findViewById(R.id.tv_multiple_des);
            multipleDestRecycler = itemView.findViewById(R.id.rv_multiple_des);

            twoWayTagView = itemView.findViewById(R.id.tv_is_two_way_tag);

            Typeface typeface = Typeface.createFromAsset((itemView.getContext()).getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
            sourceCityView.setTypeface(typeface);
            destinationCityView.setTypeface(typeface);
            requestedVehicleView.setTypeface(typeface);
            countDownTitleView.setTypeface(typeface);
            countDownStatusView.setTypeface(typeface);
            countDownDayView.setTypeface(typeface);
            countDownHourView.setTypeface(typeface);
            countDownMinuteView.setTypeface(typeface);
            countDownSecondView.setTypeface(typeface);

            multipleDestTitle.setTypeface(typeface);

            expandableLayout.addOnLayoutChangeListener(new ExpandIconListener2(this, itemView));
            itemView.setOnClickListener(new LoadDetailClickListener(this));
        }

        /**
         * Statuses "0" and "1" count down to getDeadline() under different titles, and "1" also
         * tints the countdown block. Statuses "2" to "5" and "10" show getStatusText() on a
         * matching background. Any other status returns without touching the views, so they keep
         * whatever the last bind or call left.
         */
        public void updateCountdown(long currentDate) {
            if (item.getStatus().equals("0")) {
                countDownLayout.setVisibility(View.VISIBLE);
                countDownStatusView.setVisibility(View.GONE);
                countDownTitleView.setText("زمان تا پایان");
                long diff = item.getDeadline() - currentDate;
                // At or past the deadline, the countdown is swapped for a fixed message and the
                // method returns before any digits are computed.
                if (diff <= 0) {
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state0_bg_8dp));
                    countDownStatusView.setText("پایان زمان پیشنهاددهی");
                    countDownLayout.setVisibility(View.GONE);
                    return;
                }
                // Worked example: diff = 90,061,000 ms gives days 1, hours 25 % 24 = 1, minutes
                // 1501 % 60 = 1 and seconds 90061 % 60 = 1. The int constants stay below
                // Integer.MAX_VALUE (a day is 86,400,000), and dividing the long diff by them
                // gives long results.
                long days = diff / (24 * 60 * 60 * 1000);
                long hours = (diff / (60 * 60 * 1000)) % 24;
                int minutes = (int) (diff / (60 * 1000) % 60);
                int seconds = (int) (diff / 1000) % 60;
                countDownDayView.setText(String.valueOf(days));
                countDownHourView.setText(String.valueOf(hours));
                countDownMinuteView.setText(String.valueOf(minutes));
                countDownSecondView.setText(String.valueOf(seconds));
            }
            else if(item.getStatus().equals("1")){
                countDownLayout.setVisibility(View.VISIBLE);
                countDownStatusView.setVisibility(View.GONE);
                countDownLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state1_bg_8dp));
                countDownTitleView.setText("زمان تا اعلام آمادگی");
                long diff = item.getDeadline() - currentDate;
                // Same expiry handling as status "0", with its own message.
                if (diff <= 0) {
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state0_bg_8dp));
                    countDownStatusView.setText("پایان زمان راننده برای اعلام آمادگی");
                    countDownLayout.setVisibility(View.GONE);
                    return;
                }
                long days = diff / (24 * 60 * 60 * 1000);
                long hours = (diff / (60 * 60 * 1000)) % 24;
                int minutes = (int) (diff / (60 * 1000) % 60);
                int seconds = (int) (diff / 1000) % 60;
                countDownDayView.setText(String.valueOf(days));
                countDownHourView.setText(String.valueOf(hours));
                countDownMinuteView.setText(String.valueOf(minutes));
                countDownSecondView.setText(String.valueOf(seconds));
            }
            else {
                if (item.getStatus().equals("2")) {
                    countDownLayout.setVisibility(View.GONE);
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state2_bg_8dp));
                }
                else if (item.getStatus().equals("3")) {
                    countDownLayout.setVisibility(View.GONE);
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state3_bg_8dp));
                }
                else if (item.getStatus().equals("4")) {
                    countDownLayout.setVisibility(View.GONE);
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state4_bg_8dp));
                }
                else if (item.getStatus().equals("5")) {
                    countDownLayout.setVisibility(View.GONE);
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state5_bg_8dp));
                }
                else if (item.getStatus().equals("10")) {
                    countDownLayout.setVisibility(View.GONE);
                    countDownStatusView.setVisibility(View.VISIBLE);
                    countDownStatusView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.v2_state10_bg_8dp));
                }
                else
                    return;

                countDownStatusView.setText(item.getStatusText());
            }
        }

        /**
         * Takes the same filling steps as InstantLoadHolder.bind, plus best price, participant
         * count and the two-way tag. The status background is set by updateCountdown instead of
         * here.
         */
        public void bind(DismissCallback load) {
            Log.i("_position", String.valueOf(getAdapterPosition()));
            sourceCityView.setText(load.getSourceCityName());
            sourceProvinceView.setText(load.getSourceProvinceName());
            destinationCityView.setText(load.getDestinationCityName());
            destinationProvinceView.setText(load.getDestinationProvinceName());
            String normalDate = PersianDateFormatter.normalizeDateTime(load.getCreatedDate());
            createdDateView.setText(normalDate);

            try {
                if (load.getDestinations().length() != 0) {
                    destinationLayout.setVisibility(View.GONE);
                    multipleDestLayout.setVisibility(View.VISIBLE);

                    destinationAdapter = new DestinationAdapter(load.getMoreDestinationList(), 2, itemView);
                    multipleDestRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                    multipleDestRecycler.setAdapter(destinationAdapter);
                    destinationAdapter.notifyDataSetChanged();
                } else {
                    destinationLayout.setVisibility(View.VISIBLE);
                    multipleDestLayout.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                Log.i("_catch", "previous loads don't have more_destinations item");
            }

            if (load.getRequestedVehicleDetail() == null)
                requestedVehicleView.setText(load.getRequestedVehicle());
            else
                requestedVehicleView.setText(load.getVehicleName() + " " + load.getVehicleRequestedTypeName());
            // getBestPrice() and getParticipantCount() go to formatNumber as they are, followed by
            // their unit suffixes.
            bestPriceView.setText(PersianDateFormatter.formatNumber(load.getBestPrice()) + " تومان");
            participantsView.setText(PersianDateFormatter.formatNumber(load.getParticipantCount()) + " نفر");

            // isTwoWay() may throw for loads stored without that field. The tag then keeps its
            // current visibility.
            try {
                if (load.isTwoWay())
                    twoWayTagView.setVisibility(View.VISIBLE);
                else
                    twoWayTagView.setVisibility(View.GONE);
            }
            catch (Exception e) {
                Log.i("_catch", "previous loads don't have is_two_way item");
            }

            // Set last so that updateCountdown sees the new load.
            item = load;
            updateCountdown(System.currentTimeMillis());
        }
    }

    /**
     * Rebinds the rows after the shared load list grew or changed.
     */
    public void refresh() {
        // RecyclerView adapter notifications must run on the main thread. A caller on a Timer
        // thread has to post this call, for example through the handler field, which posts to the
        // thread that constructed the adapter.
        notifyDataSetChanged();
    }

    Runnable instantTask = new TickRunnable(this);
    Runnable refreshTask = new SecondTickRunnable(this);
}
