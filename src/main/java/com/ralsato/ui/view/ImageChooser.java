/*
 * A compound view that inflates the profile image layout into itself and forwards a bitmap to its
 * image view.
 */
package com.ralsato.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralsato.databinding.ViewImageChooserBinding;

/** The profile photo with its edit badge. */
public class ImageChooser extends RelativeLayout {
    private final ViewImageChooserBinding binding;

    public ImageChooser(Context context) {
        // This constructor passes the work on to the two-argument constructor, so both
        // constructors inflate the layout.
        this(context, null);
    }

    public ImageChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the layout is attached to this view, its views become children of this
        // RelativeLayout.
        binding = ViewImageChooserBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setImageBitmap(Bitmap bitmap) {
        binding.profileImage.setImageBitmap(bitmap);
    }
}
