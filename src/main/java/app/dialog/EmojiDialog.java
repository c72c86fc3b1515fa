/*
 * Shows a full-screen emoji picker with one ViewPager page per row of AppUtils.categoryImageIds.
 * Each page is an EmojiSubFragment given its category index and image ids. A TabLayout mirrors the
 * pages and shows each category's first image as its icon. The tabs exist only after
 * setupWithViewPager, so the icon loop must follow it. The close view dismisses the dialog, and
 * picks inside the pages are reported by EmojiSelectListener, not here.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.talritro.lordganeshawallpaper.R;

import java.util.ArrayList;
import java.util.List;

import app.helpers.AppUtils;

public class EmojiDialog extends DialogFragment {
    public ViewPager pager;


    public TabLayout tabs;

    public TextView closeButton;

    public void onStart() {
        super.onStart();
    }

    /**
     * Widening the window to MATCH_PARENT in both directions makes the dialog fill the screen.
     */
    public void onResume() {
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
        super.onResume();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.add_emoji_dialog, container, false);


        // Any failure in window setup is printed and ignored, so the content is still built.
        try {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.AddressDialog;
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        this.pager = (ViewPager)view.findViewById(R.id.viewpager);

        ViewPager viewPager = this.pager;



        // The child fragment manager ties the pages' lifetime to this dialog.
        EmojiPagerAdapter emojiPagerAdapter=new EmojiPagerAdapter(getChildFragmentManager());

        for (int i = 0; i < AppUtils.categoryImageIds.length; i++)
        {

            EmojiSubFragment emojiSubFragment = new EmojiSubFragment();
            int[] emojis = AppUtils.categoryImageIds[i];
            Bundle args = new Bundle();
            // The keys "main" and "imoji" must match the ones EmojiSubFragment reads in onCreate.
            args.putInt("main", i);
            args.putIntArray("imoji", emojis);
            emojiSubFragment.setArguments(args);

            emojiPagerAdapter.fragments.add(emojiSubFragment);
            // Titles stay empty, and getPageTitle returns null, so the tabs show only icons.
            emojiPagerAdapter.titles.add("");
        }

        viewPager.setAdapter(emojiPagerAdapter);

        this.tabs = (TabLayout)view.findViewById(R.id.tabs);
        // Creates one tab per adapter page, in the same order as categoryImageIds.
        this.tabs.setupWithViewPager(this.pager);

        this.closeButton = (TextView)view.findViewById(R.id.tv_close_);
        this.closeButton.setOnClickListener(new CloseEmojiListener(this));


        // the first image of each category is its tab icon
        for (int i = 0; i < AppUtils.categoryImageIds.length; i++) {
            TabLayout.Tab tab = this.tabs.getTabAt(i);
            // Each category array needs at least one element, or this index throws.
            int iconRes = AppUtils.categoryImageIds[i][0];
            HorizontalScrollView parent = tab.parent;
            if (parent == null) {
                // Thrown only if a tab has no TabLayout, which the icon lookup needs for a
                // context.
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tab.setIcon(AppCompatResources.getDrawable(parent.getContext(), iconRes));
        }
        return view;
    }

    public void onViewCreated(View view, Bundle bundle) {}


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public class EmojiPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled before the adapter is attached; index order here is the page and tab order.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public EmojiPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
