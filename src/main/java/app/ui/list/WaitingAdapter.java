/*
 * Lists waiting-state messages, given as plain strings, in a ListView, reusing row views through a
 * holder stored in each view's tag. Every getView call, including one for a recycled row, starts a
 * slide-up entrance animation before the text is set.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovan.bar.project.R;

import java.util.List;

public class WaitingAdapter extends ArrayAdapter {


    private List<String> messages ;

    public WaitingAdapter(Context context, List<String> messages ) {
        super(context, R.layout.lv_layout_waiting, messages);
        this.messages = messages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Indexes the same list that was handed to super, so this lookup and ArrayAdapter's count
        // agree.
        String message = messages.get(position);
        WaitingViewHolder holder ;
        // Only a new row is inflated and given a holder; a recycled row takes its holder back from
        // the tag.
        if (convertView == null) {
           convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lv_layout_waiting,parent,false);
           holder = new WaitingViewHolder(convertView);
           convertView.setTag(holder);
        } else{
            holder = (WaitingViewHolder) convertView.getTag();
        }

        // استفاده از انیمشن اسلاید به بالا
         Animation animSlideUp = AnimationUtils.loadAnimation((Activity) convertView.getContext(),R.anim.enter_from_bottom);
        //زدن انیمشن به ویو
        convertView.startAnimation(animSlideUp);

        // The slide-up animation has just been restarted on this row even if it was recycled.
        // Loading that animation casts the view's context to Activity, so the list must be
        // inflated from an Activity context.
        holder.setDescription(message);
        return convertView;
    }
    private class WaitingViewHolder {
        TextView descriptionView;
        public WaitingViewHolder(View view ){
            descriptionView = (TextView) view.findViewById(R.id.tv_description);
            // The font is loaded from assets once for each newly created row view, not on every
            // bind.
            Typeface tf = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/IRANSans(FaNum)_Bold.ttf");
            descriptionView.setTypeface(tf);
        }

        public void setDescription(String description) {
            descriptionView.setText(description);
        }
    }
}
