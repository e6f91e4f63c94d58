/*
 * Immutable bundle of what an info window shows for its marker: capsule style, title, a readable
 * date, and resource ids for an icon and a colour.
 */
package com.ralsato.ui.map.infowindow;

/** What an info window shows for its marker. */
public class MarkerState {
    public final CapsuleType capsuleType;
    public final String title;
    public final CharSequence friendlyDate;
    public final int iconResId;
    public final int colorResId;

    public MarkerState(CapsuleType capsuleType, String title, CharSequence friendlyDate, int iconResId, int colorResId) {
        this.capsuleType = capsuleType;
        this.title = title;
        this.friendlyDate = friendlyDate;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
    }
}
