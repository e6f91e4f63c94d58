/*
 * Forwards segment-control clicks to the static DeviceProfileFragment.onLockModeSegmentClick,
 * passing the array and views given at construction along with the clicked index.
 */
package com.ralsato.ui.deviceprofile;

import android.view.View;
import android.widget.LinearLayout;

import com.sevenheaven.segmentcontrol.SegmentControl;

public final class LockModeSegmentClickListener implements SegmentControl.OnSegmentControlClickListener {
    /**
     * The array is held, not copied, so any change the handler makes to its elements is seen by
     * whoever passed it in.
     */
    public final int[] segment;
    public final View dayInputLayout;
    public final View dayLabel;
    public final LinearLayout days;
    public final View daysLabel;

    public LockModeSegmentClickListener(int[] segment, View dayInputLayout, View dayLabel, LinearLayout days, View daysLabel) {
        this.segment = segment;
        this.dayInputLayout = dayInputLayout;
        this.dayLabel = dayLabel;
        this.days = days;
        this.daysLabel = daysLabel;
    }

    @Override
    public final void onSegmentControlClick(int index) {
        // index is the position of the segment that was clicked.
        DeviceProfileFragment.onLockModeSegmentClick(this.segment, this.dayInputLayout, this.dayLabel, this.days, this.daysLabel, index);
    }
}
