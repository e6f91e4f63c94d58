/*
 * Runs a swipeable demo of the four layouts in PAGES in a ViewPager with a page indicator. The
 * adapter inflates each page on demand, adds it to the pager, and uses the view itself as the
 * page's key. On any page whose layout has a get_started view, tapping that view moves the pager
 * one page on. The close button finishes the activity from any page.
 */
package com.ralsato.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralsato.R;
import com.ralsato.databinding.ActivityOnboardingPagerBinding;
import com.ralsato.ui.BaseActivity;

/**
 * The demo: a few pages presenting the app, swiped through; "Get started" moves on, the cross closes it.
 */
public class OnboardingPagerActivity extends BaseActivity {

    /**
     * Order here is the swipe order; adding a layout adds a page, since getCount reads the array
     * length.
     */
    private static final int[] PAGES = {
            R.layout.activity_onboarding4,
            R.layout.activity_onboarding5,
            R.layout.activity_onboarding6,
            R.layout.activity_onboarding_complete
    };

    private ActivityOnboardingPagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.pager.setAdapter(new OnboardingAdapter());
        binding.indicator.setViewPager(binding.pager);
        binding.closeOnboarding.setOnClickListener(v -> finish());
    }

    private class OnboardingAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // attachToRoot is false because instantiateItem must add the view to the container
            // itself, as done below.
            View page = LayoutInflater.from(container.getContext()).inflate(PAGES[position], container, false);
            View getStarted = page.findViewById(R.id.get_started);
            if (getStarted != null) {
                // On the last page position + 1 is past the end, and ViewPager clamps it to the
                // last page, so the tap leaves the pager where it is.
                getStarted.setOnClickListener(v -> binding.pager.setCurrentItem(position + 1));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }
}
