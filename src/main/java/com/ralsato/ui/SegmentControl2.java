/*
 * Adds one thing to SegmentControl, setCustomFont, which loads a font resource and applies it to
 * each direct TextView child of the control.
 */
package com.ralsato.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.sevenheaven.segmentcontrol.SegmentControl;

/** The app's segmented control: SegmentControl with the app's font on its segments. */
public class SegmentControl2 extends SegmentControl {

    public SegmentControl2(Context context) {
        super(context);
    }

    public SegmentControl2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only children present at call time change, and other views and nested views are skipped; an
     * unknown font resource makes ResourcesCompat.getFont throw.
     */
    public void setCustomFont(int fontRes, Context context) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(ResourcesCompat.getFont(context, fontRes));
            }
        }
    }
}
