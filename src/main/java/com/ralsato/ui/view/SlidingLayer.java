/*
 * Keeps the panel moved down by translationY while closed, so only touchOffset pixels stay above
 * its bottom edge, and at translation 0 while open. The opened flag changes at the start of a
 * slide. onOpen or onClose fires at once, and onOpened or onClosed fires once the panel reaches
 * its place.
 */
package com.ralsato.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that slides up from the bottom of its parent. Closed, only its top {@code touchOffset} pixels show;
 * the listener hears when it starts and ends opening or closing.
 */
public class SlidingLayer extends FrameLayout {

    public interface OnInteractListener {
        void onOpen();

        void onClose();

        void onOpened();

        void onClosed();
    }

    private boolean opened;
    private int touchOffset;
    private OnInteractListener listener;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Height is 0 before the first layout, which gives a closed translation of 0. This
        // listener recomputes it whenever the bounds change; for example, height 400 with offset
        // 60 gives 340.
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (!opened) {
                setTranslationY(closedTranslation());
            }
        });
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    public void setTouchOffset(int touchOffset) {
        this.touchOffset = touchOffset;
        if (!opened) {
            setTranslationY(closedTranslation());
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer(boolean smoothAnimation) {
        slide(true, smoothAnimation);
    }

    public void closeLayer(boolean smoothAnimation) {
        slide(false, smoothAnimation);
    }

    private void slide(boolean open, boolean smoothAnimation) {
        // Asking for the state the panel is already in does nothing and fires no callback.
        if (opened == open) {
            return;
        }
        opened = open;
        if (listener != null) {
            if (open) listener.onOpen(); else listener.onClose();
        }
        float target = open ? 0 : closedTranslation();
        Runnable done = () -> {
            if (listener != null) {
                if (open) listener.onOpened(); else listener.onClosed();
            }
        };
        if (smoothAnimation) {
            animate().translationY(target).withEndAction(done);
        } else {
            // Stops a running slide so it cannot move the panel after the jump.
            // ViewPropertyAnimator runs an end action only when its animation ends normally, so
            // the stopped slide's callback is skipped.
            animate().cancel();
            setTranslationY(target);
            done.run();
        }
    }

    private float closedTranslation() {
        // An offset equal to or larger than the height gives 0, so the closed panel then shows in
        // full.
        return Math.max(0, getHeight() - touchOffset);
    }
}
