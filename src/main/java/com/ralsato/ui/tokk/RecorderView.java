/*
 * A text view that counts up from the moment startTimer is called. The mTick runnable redraws the
 * elapsed time and posts itself again one second later, so it keeps running until stopTimer or
 * detaching from the window removes it.
 */
package com.ralsato.ui.tokk;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/** Shows the time elapsed since a voice note recording started ("0:07"), ticking every second. */
public class RecorderView extends AppCompatTextView {

    private static final long TICK_MS = 1000;

    private long mStartTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The count uses elapsedRealtime, which only moves forward, so changing the wall clock
            // does not skew it. For example, 67000 ms elapsed gives 67 s, which shows as 1:07.
            long seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
            setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            postDelayed(this, TICK_MS);
        }
    };

    public RecorderView(Context context) {
        super(context);
    }

    public RecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        // Any pending tick is dropped first, so calling startTimer twice never leaves two loops
        // re-posting themselves.
        removeCallbacks(mTick);
        mStartTime = SystemClock.elapsedRealtime();
        mTick.run();
    }

    public void stopTimer() {
        removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
