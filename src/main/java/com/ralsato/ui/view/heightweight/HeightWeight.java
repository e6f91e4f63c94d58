/*
 * A compound view with no logic of its own: it inflates its layout binding and attaches it to
 * itself, so its content is whatever that layout defines.
 */
package com.ralsato.ui.view.heightweight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralsato.databinding.ViewHeightWeightBinding;

/** The child's height and weight block. */
public class HeightWeight extends RelativeLayout {

    public HeightWeight(Context context) {
        this(context, null);
    }

    public HeightWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this view; the binding
        // object itself is not kept.
        ViewHeightWeightBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
