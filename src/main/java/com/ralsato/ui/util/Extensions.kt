/*
 * Extension helpers for UI code: US phone-number formatting through libphonenumber, fragment
 * toasts, permission checks and keyboard hiding, and view image, size, margin and visibility
 * setters. The fragment helpers use the fragment's context or view with !!, so they must run only
 * while it is attached. The size and margin helpers work on LinearLayout parameters and return the
 * view so calls can be chained.
 */
package com.ralsato.ui.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralsato.ImageUploaderUtil
import timber.log.Timber

/**
 * Numbers without a country code are read as US numbers. On a parse failure the exception is
 * logged and an empty string is returned instead of thrown.
 */
fun PhoneNumberUtil.getFormattedUSNumber(mdn: String): String =
    try {
        format(parse(mdn, "US"), PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    } catch (e: NumberParseException) {
        Timber.e(e)
        ""
    }

/**
 * Unlike the formatted variant, a parse failure reaches the caller. Empty input returns an empty
 * string without parsing.
 */
@Throws(NumberParseException::class)
fun PhoneNumberUtil.getUnformattedUSNumber(mdn: String): String =
    if (mdn.isNotEmpty()) {
        format(parse(mdn, "US"), PhoneNumberUtil.PhoneNumberFormat.E164)
    } else ""

fun Fragment.toast(@StringRes message: Int) {
    Toast.makeText(context!!, message, Toast.LENGTH_SHORT).show()
}


fun Fragment.toast(message: String) {
    Toast.makeText(context!!, message, Toast.LENGTH_SHORT).show()
}

fun Bitmap.toBase64() = ImageUploaderUtil.toBase64(this)

/**
 * Returns false at the first permission not granted. An empty array yields true.
 */
fun Fragment.checkSelfPermissions(permissions: Array<String>): Boolean {
    for (permission in permissions) if (ContextCompat.checkSelfPermission(
            context!!,
            permission
        ) != PackageManager.PERMISSION_GRANTED
    ) return false
    return true
}

fun Fragment.checkForPermissionGranted(grantResults: IntArray): Boolean {
    // Seeding with isNotEmpty makes an empty result array, as delivered for an interrupted
    // request, count as not granted.
    var allPermissionsGranted = grantResults.isNotEmpty()
    for (grantResult in grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
            allPermissionsGranted = false
            break
        }
    }

    return allPermissionsGranted
}

fun ImageView.setCircularBitmap(bitmap: Bitmap?) {
    val circularDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
    circularDrawable.isCircular = true
    scaleType = ImageView.ScaleType.FIT_CENTER
    setImageDrawable(circularDrawable)
}

fun ImageView.setDrawable(@DrawableRes resource: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, resource))
}

fun Fragment.hideKeyboard() {
    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view!!.windowToken, 0)
}


/**
 * Truncates rather than rounds: at density 1.5, 3 dp gives 4.5 and returns 4.
 */
fun View.convertDpToPx(dp: Float): Int {
    val scale = context.resources.displayMetrics.density
    return (dp * scale).toInt()
}

/**
 * Width and height are dimension resource ids, not pixels. The view gets fresh LinearLayout
 * params, so any margins set earlier are dropped.
 */
fun View.setDimensions(width: Int, height: Int): View {
    this.layoutParams = LinearLayout.LayoutParams(
        resources.getDimension(width).toInt(), resources.getDimension(height).toInt()
    )
    return this
}

// A resource id of 0 keeps the current margin on that side.
fun View.setMargins(
    topMarginRes: Int = 0, endMarginRes: Int = 0, bottomMarginRes: Int = 0, startMarginRes: Int = 0
): View {
    // Throws if the view's params are not LinearLayout.LayoutParams, so call this after
    // setDimensions or on a child of a LinearLayout.
    val layoutParams = this.layoutParams as LinearLayout.LayoutParams

    layoutParams.topMargin =
        if (topMarginRes == 0) layoutParams.topMargin else resources.getDimension(topMarginRes).toInt()
    // The end resource is written to rightMargin, while the start resource goes to marginStart.
    layoutParams.rightMargin =
        if (endMarginRes == 0) layoutParams.rightMargin else resources.getDimension(endMarginRes).toInt()
    layoutParams.bottomMargin =
        if (bottomMarginRes == 0) layoutParams.bottomMargin else resources.getDimension(bottomMarginRes)
            .toInt()
    layoutParams.marginStart =
        if (startMarginRes == 0) layoutParams.marginStart else resources.getDimension(startMarginRes)
            .toInt()
    // Assigning the params back makes the view request a new layout, so the changed margins take
    // effect.
    this.layoutParams = layoutParams
    return this
}


fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}
