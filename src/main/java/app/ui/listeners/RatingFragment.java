/*
 * Rating screen with a RatingBar, a send button and a three-page ViewPager. The pages are
 * CommentFragment, NegativeCommentsFragment and PositiveCommentsFragment, served by a
 * FragmentPagerAdapter on the child fragment manager. onCreateView finds the views and wires the
 * listeners. It then builds the pager before linking the TabLayout, since setupWithViewPager takes
 * the tab titles from the adapter.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.project.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RatingFragment extends Fragment {
    RatingPagerAdapter pagerAdapter;
    PositiveCommentsFragment strengthFragment;
    NegativeCommentsFragment weaknessFragment;
    CommentFragment commentFragment;

    ImageView backIcon;
    RatingBar rateBar;
    TextView messageText;
    Button sendButton;

    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Static, so the value is shared by every instance; it starts at 0.
     */
    public static float ratingScale = 0;


    /**
     * Pages are added at indices 0 to 2. setCurrentItem(getCount()) asks for index 3, which
     * ViewPager clamps to the last page, so the PositiveCommentsFragment tab opens first.
     */
    private void setupTabs() {
        this.strengthFragment = new PositiveCommentsFragment();
        this.weaknessFragment = new NegativeCommentsFragment();
        this.commentFragment = new CommentFragment();

        this.pagerAdapter.addPage(this.commentFragment, "نظر دلخواه شما");
        this.pagerAdapter.addPage(this.weaknessFragment, "نقاط ضعف");
        this.pagerAdapter.addPage(this.strengthFragment, "نقاط قوت");
        this.viewPager.setCurrentItem(this.pagerAdapter.getCount());
    }

    /**
     * The adapter uses the child fragment manager, so the pages belong to this fragment rather
     * than to the activity.
     */
    private void setupViewPager() {
        this.pagerAdapter = new RatingPagerAdapter(getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        setupTabs();
    }

    /**
     * Keeps pages and titles in two parallel lists. addPage appends to both, so index i names page
     * i.
     */
    public class RatingPagerAdapter
            extends FragmentPagerAdapter {
        List<Fragment> pages = new ArrayList();
        List<String> titles = new ArrayList();

        public RatingPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        public CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }

        public void addPage(Fragment fragment, String title) {
            this.pages.add(fragment);
            this.titles.add(title);
            // Tells the ViewPager to re-read getCount after each added page.
            notifyDataSetChanged();
        }

        public Fragment getItem(int position) {
            return (Fragment) this.pages.get(position);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_layout, container, false);
        // The root must be focusable and focused for BackToPrizeKeyListener to receive the back
        // key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackToPrizeKeyListener(this));

        backIcon = (ImageView) view.findViewById(R.id.iv_back_rating);
        rateBar = (RatingBar) view.findViewById(R.id.rating_bar_rate_to_driver);
        messageText = (TextView) view.findViewById(R.id.tv_rating_message);
        sendButton = (Button) view.findViewById(R.id.btn_send_rating);


        viewPager = (ViewPager) view.findViewById(R.id.view_pager_rating);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // A limit of 3 keeps the views of all three pages alive while the user switches tabs,
        // including CommentFragment's EditText.
        viewPager.setOffscreenPageLimit(3);

        rateBar.setOnRatingBarChangeListener(new RatingLabelListener(this));

        // The adapter must be filled before setupWithViewPager, or the tabs are created without
        // the pages' titles.
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);

        sendButton.setOnClickListener(new RatingSubmitListener(this));
        backIcon.setOnClickListener(new OpenFragmentListener(this));

        return view;
    }
}
