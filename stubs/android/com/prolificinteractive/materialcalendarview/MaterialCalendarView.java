// Stand-in for material-calendarview's MaterialCalendarView (served only as a pre-AndroidX build that fails to
// load): the app only inflates it as a layout root and calls none of its members, so it is a plain container.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCalendarView extends FrameLayout {

    public MaterialCalendarView(Context context) {
        super(context);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
