/*
 * Shows one announcement page inside a ViewPager2. The layout to inflate comes from the arguments
 * set by newInstance. A tap anywhere on the page moves the pager forward one page, and any of
 * three optional buttons opens a link taken from string resources. setPager must be called before
 * the page is touched, because the touch listener reads mPager.
 */
package com.ralsato.ui.map.Announcement;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.R;

public class OnAnnouncementFragment extends Fragment {

    private ViewPager2 mPager;
    private static final String LAYOUT_ID = "layoutId";

    /**
     * Keeps the layout id in the arguments bundle rather than in a field, so it is still there
     * when the framework recreates the fragment. onCreateView reads it back under the same key.
     */
    public static final OnAnnouncementFragment newInstance(int layoutId) {
        OnAnnouncementFragment fragment = new OnAnnouncementFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container passed in is not used for the root's
        // layout parameters.
        View rootView = inflater
                .inflate(getArguments().getInt(LAYOUT_ID), null);
        // On finger up, moves to the next page after 250 ms unless the pager is already on the
        // last page. For example, with 3 pages and current item 2, next_item is 3, which is not
        // below 3, so nothing is posted. Returning false leaves the event unconsumed.
        rootView.setOnTouchListener((v, motionEvent) -> {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_UP) {
                int next_item = mPager.getCurrentItem() + 1;
                if (next_item < mPager.getAdapter().getItemCount()) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> mPager.setCurrentItem(next_item), 250);
                }
            }
            return false;
        });

        // Each button is null-checked because a given layout may not contain it. When no installed
        // app can handle the ACTION_VIEW intent, the exception message is shown as a long toast
        // instead of crashing.
        Button downloadNowBtn = rootView.findViewById(R.id.Button_Download_Now);
        if (downloadNowBtn != null) {
            downloadNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(getString(R.string.download_now_link));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        Button LearnMoreMusicBtn = rootView.findViewById(R.id.Button_LearnMore_Music);
        if (LearnMoreMusicBtn != null) {
            LearnMoreMusicBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(getString(R.string.learn_more_gabb_music));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        Button LearnMoreUpdatesBtn = rootView.findViewById(R.id.Button_LearnMore_Updates);
        if (LearnMoreUpdatesBtn != null) {
            LearnMoreUpdatesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(getString(R.string.learn_more_gabb3_updates));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Stores only a reference to the pager that the page advances.
     */
    public void setPager(ViewPager2 PagerView) {
        mPager = PagerView;
    }
}
