/*
 * Builds two vertical ViewPager2 wheels whose page index carries the value: hour page i shows i+1,
 * and minute page i shows i. Morning or afternoon is not a wheel but the pm flag, which the AM/PM
 * button flips and whose text comes from the default locale. getHour and setHour convert between a
 * 24-hour value and an hour page plus that flag.
 */
package com.ralsato.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.databinding.LayoutTimeSpinnerBinding;

import java.text.DateFormatSymbols;
import java.util.Locale;

/** A time picker of two wheels, hours 1-12 and minutes 00-59, with an AM/PM switch. */
public class TimeSpinner extends LinearLayout {
    private final LayoutTimeSpinnerBinding binding;
    private boolean pm;

    public TimeSpinner(Context context) {
        this(context, null);
    }

    public TimeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutTimeSpinnerBinding.inflate(LayoutInflater.from(context), this, true);
        setUp(binding.timeSpinnerHour, 12, "%d", 1);
        setUp(binding.timeSpinnerMinute, 60, "%02d", 0);
        binding.timeSpinnerAMPM.setOnClickListener(v -> setPm(!pm));
        setPm(false);
    }

    /** The hour, 0-23. */
    public int getHour() {
        // Page 11 shows 12, which means 0 in the morning and 12 in the afternoon. Any other page
        // adds 12 for pm; for example, page 2 (showing 3) with pm gives 15.
        return binding.timeSpinnerHour.getCurrentItem() + 1 == 12
                ? (pm ? 12 : 0)
                : binding.timeSpinnerHour.getCurrentItem() + 1 + (pm ? 12 : 0);
    }

    public int getMinute() {
        return binding.timeSpinnerMinute.getCurrentItem();
    }

    public void setHour(int hour) {
        // Hour 0 becomes 12 on page 11 without pm, and 13 becomes 1 on page 0 with pm. Hour 24
        // lands on page 11 with pm and reads back as 12.
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        binding.timeSpinnerHour.setCurrentItem(hour12 - 1, false);
        setPm(hour >= 12);
    }

    public void setMinute(int minute) {
        binding.timeSpinnerMinute.setCurrentItem(minute, false);
    }

    private void setPm(boolean pm) {
        this.pm = pm;
        // DateFormatSymbols lists AM at index 0 and PM at index 1.
        binding.timeSpinnerAMPM.setText(DateFormatSymbols.getInstance().getAmPmStrings()[pm ? 1 : 0]);
    }

    private static void setUp(ViewPager2 wheel, int count, String format, int first) {
        wheel.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        wheel.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                // ViewPager2 requires its pages to fill it and throws otherwise, hence
                // MATCH_PARENT in both directions.
                text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                text.setGravity(Gravity.CENTER);
                return new RecyclerView.ViewHolder(text) {
                };
            }

            // Locale.US keeps the digits Western whatever the device locale. Minutes use %02d, so
            // page 5 reads 05.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.format(Locale.US, format, position + first));
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
    }
}
