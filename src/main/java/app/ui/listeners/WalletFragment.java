/*
 * Builds the wallet screen: a title, a search bar, two action areas and a ViewPager with two
 * pages, withdrawals (TransactionFragment) and transactions (TransactionListFragment).
 * onCreateView finds the views and shows a one-time guide on the increase-credit area. It then
 * wires click, text-change and page-change listeners, each built around this fragment, and fills
 * the pager. WalletPagerAdapter keeps pages and titles in two parallel lists. The keyboard helpers
 * hide or show the soft keyboard.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.TargetGuide;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends Fragment {
    int state;
    RelativeLayout appBarRelative, searchLayout;
    AppBarLayout appBarLayout;
    ImageView searchIcon, closeSearchIcon;
    EditText searchEditText;
    CustomDialogs progressHelper;
    TextView titleText, transactionsText, withdrawText;
    RelativeLayout increaseCreditLayout, clearingLayout;
    ViewPager viewPager;
    WalletFragment.WalletPagerAdapter pagerAdapter;
    TransactionFragment withdrawalsFragment;
    TransactionListFragment transactionsFragment;
    RelativeLayout bgLayout;
    private GuidePrefs guidePrefs;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.wallet_layout_v2, container, false);
        // Focus on the root lets HomeBackKeyListener receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new HomeBackKeyListener(WalletFragment.this));
        state =1;
        searchIcon=(ImageView) view.findViewById(R.id.iv_search);
        closeSearchIcon=(ImageView) view.findViewById(R.id.iv_close_sv);
        appBarLayout=(AppBarLayout) view.findViewById(R.id.app_bar_layout);
        searchEditText=(EditText) view.findViewById(R.id.et_sv);
        appBarRelative=(RelativeLayout) view.findViewById(R.id.rel_app_bar_layout);
        searchLayout=(RelativeLayout) view.findViewById(R.id.rel_sv);
        titleText=view.findViewById(R.id.tv_page_title);
        increaseCreditLayout = view.findViewById(R.id.rel_increase_credit);
        clearingLayout = view.findViewById(R.id.rel_clearing);
        transactionsText = view.findViewById(R.id.tv_transaction);
        withdrawText = view.findViewById(R.id.tv_withdraw);
        bgLayout = view.findViewById(R.id.rel_bg);


        // The font asset must exist, or createFromAsset throws and the view is not created.
        Typeface font=Typeface.createFromAsset(requireActivity().getAssets(),"fonts/IRANSans(FaNum)_Black.ttf");
        titleText.setTypeface(font);
        progressHelper = new CustomDialogs(getActivity());


        viewPager = view.findViewById(R.id.view_pager_wallet);
        // A limit of 2 covers both pages, so neither page's view is destroyed and rebuilt when
        // moving between them. Rebuilding TransactionFragment's view would send a new withdrawal
        // request.
        viewPager.setOffscreenPageLimit(2);


        guidePrefs = new GuidePrefs(requireActivity());
        // The guide is shown only while the flag is unset. The flag is set right after show
        // returns, so an exception skips it and the guide is tried again on the next creation.
        if(!guidePrefs.isWalletGuideShown()){
            try {
                TargetGuide targetGuide = new TargetGuide(getActivity(),requireActivity());
                targetGuide.show(increaseCreditLayout,"افزایش اعتبار",requireActivity().getResources().getString(R.string.guide_increase_credit),getResources().getInteger(R.integer.target_radius_medium));
                guidePrefs.setShown(true);
            }catch (Exception e){
                Log.i("_catch", "target view");
            }
        }

        transactionsText.setOnClickListener(new ToggleViewClickListener(this));

        withdrawText.setOnClickListener(new ToggleAnimationClickListener(this));

        searchIcon.setOnClickListener(new RevealClickListener(this));


        closeSearchIcon.setOnClickListener(new RevealClickListener2(this));


        searchEditText.addTextChangedListener(new SearchTextWatcher2(this));

        increaseCreditLayout.setOnClickListener(new RefreshClickListener4(this));

        clearingLayout.setOnClickListener(new BankInfoClickListener(this));

        initPager();

        viewPager.addOnPageChangeListener(new PageChangeListener(this));


        return view;
    }



    /**
     * Pages and titles stay aligned by index because addFragment appends to both. getItem and
     * getPageTitle throw for a position past the lists.
     */
    public class WalletPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public WalletPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
            // Tells the pager that the count changed, so it picks up the new page.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }
    }


    /**
     * Withdrawals are added first, at index 0, and transactions second, at index 1.
     */
    private void setupPagerItems() {

        transactionsFragment = new TransactionListFragment();
        withdrawalsFragment = new TransactionFragment();
        pagerAdapter.addFragment(withdrawalsFragment, "تسویه حساب ها");
        pagerAdapter.addFragment(transactionsFragment, "تراکنش ها");

        // getCount is 2 here, one past the last index. ViewPager clamps it to 1, so the
        // transactions page is shown first.
        viewPager.setCurrentItem(pagerAdapter.getCount());
    }

    /**
     * The child fragment manager makes the pages belong to this fragment. The adapter is set on
     * the pager before any page is added, and each add notifies it.
     */
    private void initPager() {
        pagerAdapter = new WalletFragment.WalletPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        setupPagerItems();


    }


    public void hideKeyboard() {

        // Needs the fragment attached and its view created, since the activity and the view's
        // window token are used directly.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
    public void showKeyboard() {

        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling it while the keyboard is shown
        // hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
