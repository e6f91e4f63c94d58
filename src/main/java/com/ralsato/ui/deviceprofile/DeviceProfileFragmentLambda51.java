package com.ralsato.ui.deviceprofile;

import android.view.View;
import android.widget.LinearLayout;

import com.sevenheaven.segmentcontrol.SegmentControl;

public final class DeviceProfileFragmentLambda51 implements SegmentControl.OnSegmentControlClickListener {
    public final int[] selection;
    public final View firstView;
    public final View secondView;
    public final LinearLayout layout;
    public final View thirdView;

    public DeviceProfileFragmentLambda51(int[] selection, View firstView, View secondView, LinearLayout layout, View thirdView) {
        this.selection = selection;
        this.firstView = firstView;
        this.secondView = secondView;
        this.layout = layout;
        this.thirdView = thirdView;
    }

    @Override
    public final void onSegmentControlClick(int index) {
        DeviceProfileFragment.onLockModeSegmentClick(this.selection, this.firstView, this.secondView, this.layout, this.thirdView, index);
    }
}
