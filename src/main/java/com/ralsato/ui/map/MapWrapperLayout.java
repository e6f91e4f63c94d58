package com.ralsato.ui.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Wraps the map so that the buttons of a marker's info window get touches: a map draws the window as a
 * picture, so touches on it are handed to the window's view, at the place the window has above the
 * selected marker (which the map centres).
 */
public class MapWrapperLayout extends RelativeLayout {

  /**
   * Null until init; touches are forwarded only after init.
   */
  private GoogleMap map;
  private int bottomOffsetPixels;
  private int horizontalOffsetPixels;
  private Marker marker;
  private View infoWindow;

  public MapWrapperLayout(Context context) {
    super(context);
  }

  public MapWrapperLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The offsets place the window: bottomOffsetPixels is its gap above the map's centre and
   * horizontalOffsetPixels shifts it sideways.
   */
  public void init(GoogleMap map, int bottomOffsetPixels, int horizontalOffsetPixels) {
    this.map = map;
    this.bottomOffsetPixels = bottomOffsetPixels;
    this.horizontalOffsetPixels = horizontalOffsetPixels;
  }

  /**
   * A null marker or window turns forwarding off.
   */
  public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
    this.marker = marker;
    this.infoWindow = infoWindow;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean handled = false;
    // A window shown as a view of its own (attached to a parent) gets its touches the usual way
    if (map != null && marker != null && marker.isInfoWindowShown()
        && infoWindow != null && infoWindow.getParent() == null) {
      // offsetLocation changes the event in place, so the copy leaves ev intact for the map;
      // recycle returns the copy to the pool.
      final MotionEvent copy = MotionEvent.obtain(ev);
      // Example on a 1080x1920 map with a 600x300 window, offsets 100 and 0: dx = -540 + 300 =
      // -240, dy = -960 + 300 + 100 = -560, so a touch at (540, 700) reaches the window at (300,
      // 140).
      copy.offsetLocation(-getWidth() / 2f + infoWindow.getWidth() / 2f - horizontalOffsetPixels,
          -getHeight() / 2f + infoWindow.getHeight() + bottomOffsetPixels);
      handled = infoWindow.dispatchTouchEvent(copy);
      copy.recycle();
    }
    // When the window takes the touch, the map never sees it, so the map does not also pan or
    // deselect.
    return handled || super.dispatchTouchEvent(ev);
  }
}
