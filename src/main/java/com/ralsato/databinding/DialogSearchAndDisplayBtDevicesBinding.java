/*
 * Gives typed access to the views of the dialog_search_and_display_bt_devices layout, so callers
 * never call findViewById themselves. Both inflate forms build the view tree from that layout and
 * pass its root to bind. bind looks up each required ID below the root in a fixed sequence and
 * stops at the first one that is absent. If every ID is found, it passes all the views to the
 * private constructor, which stores them in final fields. Otherwise it throws with the name of the
 * ID that could not be found. The layout root must be a RelativeLayout, because bind casts it to
 * that type before building the instance.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

/**
 * Each public field is set once and points at a view inside the tree returned by getRoot. The
 * fields are only meaningful while that tree is the one on screen. Inflating again gives a new
 * instance with new, separate views, and the fields of the old instance keep pointing at the old
 * tree.
 */
public final class DialogSearchAndDisplayBtDevicesBinding implements ViewBinding {
    /**
     * Root of the bound tree, exposed only through getRoot. getRoot narrows the ViewBinding return
     * type to RelativeLayout, so callers can use RelativeLayout methods on it without casting.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Although it sits among the dialog buttons, this field is an ImageView, not a Button. Click
     * listeners still work on it through View, but Button and TextView methods such as setText do
     * not exist on it.
     */
    @NonNull
    public final ImageView DialogButtonClose;

    /**
     * Most Button fields have the same spelling as their IDs. The Next2 pair is the exception: the
     * IDs carry an underscore before the colour (DialogButtonNext2_Black, DialogButtonNext2_Blue),
     * while the fields do not.
     */
    @NonNull
    public final Button DialogButtonConnect;

    @NonNull
    public final Button DialogButtonContinue;

    @NonNull
    public final Button DialogButtonNext;

    @NonNull
    public final Button DialogButtonNext2Black;

    @NonNull
    public final Button DialogButtonNext2Blue;

    @NonNull
    public final Button DialogButtonNext3;

    @NonNull
    public final Button DialogButtonNext4;

    @NonNull
    public final Button DialogButtonOk;

    @NonNull
    public final Button DialogButtonRetryConnect;

    @NonNull
    public final Button DialogButtonSelectDevice;

    /**
     * The ImageView fields map to IDs that begin with ImageView_ and contain further underscores.
     * For example, ImageView_WatchSelected is held in ImageViewWatchSelected. Search the layout by
     * the underscored ID, not by the field name.
     */
    @NonNull
    public final ImageView ImageViewInputActivationCode;

    @NonNull
    public final ImageView ImageViewSelectWiFi;

    @NonNull
    public final ImageView ImageViewWatch;

    @NonNull
    public final ImageView ImageViewWatch2;

    @NonNull
    public final ImageView ImageViewWatch3;

    @NonNull
    public final ImageView ImageViewWatch4;

    @NonNull
    public final ImageView ImageViewWatch5;

    @NonNull
    public final ImageView ImageViewWatch6;

    @NonNull
    public final ImageView ImageViewWatchSelected;

    /**
     * The declared types of the container fields differ: LinearLayout, RelativeLayout, ScrollView
     * and ProgressBar all appear. Each type must match the element in the layout, because bind
     * assigns the looked-up view straight to that type.
     */
    @NonNull
    public final LinearLayout LayoutButtonAndLink;

    @NonNull
    public final LinearLayout LayoutButtons;

    @NonNull
    public final LinearLayout LayoutCodes;

    @NonNull
    public final RelativeLayout LayoutConnectManually;

    @NonNull
    public final LinearLayout LayoutConnectManuallyBlack;

    /**
     * The Black counterpart is a LinearLayout, but this field is a ScrollView. Code that handles
     * both together can only use their shared View or ViewGroup methods, and a ScrollView accepts
     * at most one direct child.
     */
    @NonNull
    public final ScrollView LayoutConnectManuallyBlue;

    @NonNull
    public final RelativeLayout LayoutConnectManuallyWiFi;

    @NonNull
    public final RelativeLayout LayoutConnectTo;

    @NonNull
    public final RelativeLayout LayoutConnected;

    /**
     * None of these Layout containers is shown, hidden or linked to another by this class. Any
     * switching of visibility between them is done entirely by the caller through these fields.
     */
    @NonNull
    public final RelativeLayout LayoutConnectingTo;

    @NonNull
    public final RelativeLayout LayoutDevicesFound;

    @NonNull
    public final RelativeLayout LayoutFinishConnecting;

    @NonNull
    public final LinearLayout LayoutInfoWifi1;

    @NonNull
    public final LinearLayout LayoutInfoWifi2;

    @NonNull
    public final LinearLayout LayoutInfoWifi3;

    @NonNull
    public final LinearLayout LayoutInfoWifi4;

    @NonNull
    public final LinearLayout LayoutLink;

    @NonNull
    public final RelativeLayout LayoutNoDevicesFound;

    /**
     * Despite the Layout prefix, this field and LayoutProgress2 are ProgressBar widgets, not
     * containers, so they cannot hold child views.
     */
    @NonNull
    public final ProgressBar LayoutProgress;

    @NonNull
    public final ProgressBar LayoutProgress2;

    @NonNull
    public final RelativeLayout LayoutRetryConnectingTo;

    @NonNull
    public final RelativeLayout LayoutSearchingDevices;

    @NonNull
    public final RelativeLayout LayoutSelectYourWatch;

    @NonNull
    public final LinearLayout LayoutText1;

    @NonNull
    public final LinearLayout LayoutText2;

    /**
     * This ListView shows rows only after an adapter is set on it, and this class sets none.
     */
    @NonNull
    public final ListView ListViewScanResult;

    /**
     * The two watch RadioButtons and RadioGroupWatches are stored as separate fields. Nothing here
     * ties their checked state together, so reading which button is selected is left to the
     * caller.
     */
    @NonNull
    public final RadioButton RadioButtonBlackWatch;

    @NonNull
    public final RadioButton RadioButtonBlueWatch;

    @NonNull
    public final RadioGroup RadioGroupWatches;

    /**
     * The TextView fields are bound as they are in the layout. Their text, links and click
     * handling are set only by callers.
     */
    @NonNull
    public final TextView TextViewInfoWatchConnected;

    @NonNull
    public final TextView TextViewInfos;

    @NonNull
    public final TextView TextViewInfos1WiFi;

    @NonNull
    public final TextView TextViewInfos2;

    @NonNull
    public final TextView TextViewInfos3;

    @NonNull
    public final TextView TextViewInfos4;

    @NonNull
    public final TextView TextViewInfos6;

    @NonNull
    public final TextView TextViewInfos7;

    @NonNull
    public final TextView TextViewLink1;

    @NonNull
    public final TextView TextViewLink2;

    @NonNull
    public final TextView TextViewLink3;

    @NonNull
    public final TextView TextViewLink4Black;

    @NonNull
    public final TextView TextViewLink4Blue;

    @NonNull
    public final TextView TextViewLink5;

    @NonNull
    public final TextView TextViewLink6;

    @NonNull
    public final TextView TextViewLink7;

    @NonNull
    public final TextView TextViewLink8;

    @NonNull
    public final TextView TextViewTips1;

    /**
     * Note the lowercase v. The IDs Textview_InfoWifi5, Textview_SubTitle and
     * Textview_SubTitle_Select keep that spelling in their field names, so they are separate from
     * the TextView_ group above.
     */
    @NonNull
    public final TextView TextviewInfoWifi5;

    @NonNull
    public final TextView TextviewSubTitle;

    @NonNull
    public final TextView TextviewSubTitleSelect;

    /**
     * Lowercase IDs with underscores become camel-case fields. For example, activity_top_bar is
     * held in activityTopBar and imei_watch_black in imeiWatchBlack.
     */
    @NonNull
    public final TextView activityTitle;

    /**
     * This field is typed with ConstraintLayout, so that library must be available at runtime. The
     * layout element with this ID must also be a ConstraintLayout or a subclass of it.
     */
    @NonNull
    public final ConstraintLayout activityTopBar;

    @NonNull
    public final TextInputLayout imeiLayout;

    /**
     * These fields use the project's own FormEditText class. The layout elements with these IDs
     * must be that class or a subclass of it; a plain EditText there would make bind fail with a
     * ClassCastException.
     */
    @NonNull
    public final FormEditText imeiWatchBlack;

    @NonNull
    public final FormEditText imeiWatchBlue;

    @NonNull
    public final FormEditText telefonicaActivationCode1;

    @NonNull
    public final FormEditText telefonicaActivationCode2;

    /**
     * The constructor is private, so instances come only from bind, which has already null-checked
     * every view. bind passes its arguments by position. Swapping two parameters of the same type,
     * such as two Buttons, would still compile but would store the wrong view in each field.
     */
    private DialogSearchAndDisplayBtDevicesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView DialogButtonClose, @NonNull Button DialogButtonConnect,
            @NonNull Button DialogButtonContinue, @NonNull Button DialogButtonNext,
            @NonNull Button DialogButtonNext2Black, @NonNull Button DialogButtonNext2Blue,
            @NonNull Button DialogButtonNext3, @NonNull Button DialogButtonNext4,
            @NonNull Button DialogButtonOk, @NonNull Button DialogButtonRetryConnect,
            @NonNull Button DialogButtonSelectDevice,
            @NonNull ImageView ImageViewInputActivationCode,
            @NonNull ImageView ImageViewSelectWiFi, @NonNull ImageView ImageViewWatch,
            @NonNull ImageView ImageViewWatch2, @NonNull ImageView ImageViewWatch3,
            @NonNull ImageView ImageViewWatch4, @NonNull ImageView ImageViewWatch5,
            @NonNull ImageView ImageViewWatch6, @NonNull ImageView ImageViewWatchSelected,
            @NonNull LinearLayout LayoutButtonAndLink, @NonNull LinearLayout LayoutButtons,
            @NonNull LinearLayout LayoutCodes, @NonNull RelativeLayout LayoutConnectManually,
            @NonNull LinearLayout LayoutConnectManuallyBlack,
            @NonNull ScrollView LayoutConnectManuallyBlue,
            @NonNull RelativeLayout LayoutConnectManuallyWiFi,
            @NonNull RelativeLayout LayoutConnectTo, @NonNull RelativeLayout LayoutConnected,
            @NonNull RelativeLayout LayoutConnectingTo, @NonNull RelativeLayout LayoutDevicesFound,
            @NonNull RelativeLayout LayoutFinishConnecting, @NonNull LinearLayout LayoutInfoWifi1,
            @NonNull LinearLayout LayoutInfoWifi2, @NonNull LinearLayout LayoutInfoWifi3,
            @NonNull LinearLayout LayoutInfoWifi4, @NonNull LinearLayout LayoutLink,
            @NonNull RelativeLayout LayoutNoDevicesFound, @NonNull ProgressBar LayoutProgress,
            @NonNull ProgressBar LayoutProgress2,
            @NonNull RelativeLayout LayoutRetryConnectingTo,
            @NonNull RelativeLayout LayoutSearchingDevices,
            @NonNull RelativeLayout LayoutSelectYourWatch, @NonNull LinearLayout LayoutText1,
            @NonNull LinearLayout LayoutText2, @NonNull ListView ListViewScanResult,
            @NonNull RadioButton RadioButtonBlackWatch,
            @NonNull RadioButton RadioButtonBlueWatch, @NonNull RadioGroup RadioGroupWatches,
            @NonNull TextView TextViewInfoWatchConnected, @NonNull TextView TextViewInfos,
            @NonNull TextView TextViewInfos1WiFi, @NonNull TextView TextViewInfos2,
            @NonNull TextView TextViewInfos3, @NonNull TextView TextViewInfos4,
            @NonNull TextView TextViewInfos6, @NonNull TextView TextViewInfos7,
            @NonNull TextView TextViewLink1, @NonNull TextView TextViewLink2,
            @NonNull TextView TextViewLink3, @NonNull TextView TextViewLink4Black,
            @NonNull TextView TextViewLink4Blue, @NonNull TextView TextViewLink5,
            @NonNull TextView TextViewLink6, @NonNull TextView TextViewLink7,
            @NonNull TextView TextViewLink8, @NonNull TextView TextViewTips1,
            @NonNull TextView TextviewInfoWifi5, @NonNull TextView TextviewSubTitle,
            @NonNull TextView TextviewSubTitleSelect, @NonNull TextView activityTitle,
            @NonNull ConstraintLayout activityTopBar, @NonNull TextInputLayout imeiLayout,
            @NonNull FormEditText imeiWatchBlack, @NonNull FormEditText imeiWatchBlue,
            @NonNull FormEditText telefonicaActivationCode1,
            @NonNull FormEditText telefonicaActivationCode2) {
        // The assignments are not checked here. The @NonNull promise on each field relies on bind
        // having rejected any missing view before calling this constructor.
        this.rootView = rootView;
        this.DialogButtonClose = DialogButtonClose;
        this.DialogButtonConnect = DialogButtonConnect;
        this.DialogButtonContinue = DialogButtonContinue;
        this.DialogButtonNext = DialogButtonNext;
        this.DialogButtonNext2Black = DialogButtonNext2Black;
        this.DialogButtonNext2Blue = DialogButtonNext2Blue;
        this.DialogButtonNext3 = DialogButtonNext3;
        this.DialogButtonNext4 = DialogButtonNext4;
        this.DialogButtonOk = DialogButtonOk;
        this.DialogButtonRetryConnect = DialogButtonRetryConnect;
        this.DialogButtonSelectDevice = DialogButtonSelectDevice;
        this.ImageViewInputActivationCode = ImageViewInputActivationCode;
        this.ImageViewSelectWiFi = ImageViewSelectWiFi;
        this.ImageViewWatch = ImageViewWatch;
        this.ImageViewWatch2 = ImageViewWatch2;
        this.ImageViewWatch3 = ImageViewWatch3;
        this.ImageViewWatch4 = ImageViewWatch4;
        this.ImageViewWatch5 = ImageViewWatch5;
        this.ImageViewWatch6 = ImageViewWatch6;
        this.ImageViewWatchSelected = ImageViewWatchSelected;
        this.LayoutButtonAndLink = LayoutButtonAndLink;
        this.LayoutButtons = LayoutButtons;
        this.LayoutCodes = LayoutCodes;
        this.LayoutConnectManually = LayoutConnectManually;
        this.LayoutConnectManuallyBlack = LayoutConnectManuallyBlack;
        this.LayoutConnectManuallyBlue = LayoutConnectManuallyBlue;
        this.LayoutConnectManuallyWiFi = LayoutConnectManuallyWiFi;
        this.LayoutConnectTo = LayoutConnectTo;
        this.LayoutConnected = LayoutConnected;
        this.LayoutConnectingTo = LayoutConnectingTo;
        this.LayoutDevicesFound = LayoutDevicesFound;
        this.LayoutFinishConnecting = LayoutFinishConnecting;
        this.LayoutInfoWifi1 = LayoutInfoWifi1;
        this.LayoutInfoWifi2 = LayoutInfoWifi2;
        this.LayoutInfoWifi3 = LayoutInfoWifi3;
        this.LayoutInfoWifi4 = LayoutInfoWifi4;
        this.LayoutLink = LayoutLink;
        this.LayoutNoDevicesFound = LayoutNoDevicesFound;
        this.LayoutProgress = LayoutProgress;
        this.LayoutProgress2 = LayoutProgress2;
        this.LayoutRetryConnectingTo = LayoutRetryConnectingTo;
        this.LayoutSearchingDevices = LayoutSearchingDevices;
        this.LayoutSelectYourWatch = LayoutSelectYourWatch;
        this.LayoutText1 = LayoutText1;
        this.LayoutText2 = LayoutText2;
        this.ListViewScanResult = ListViewScanResult;
        this.RadioButtonBlackWatch = RadioButtonBlackWatch;
        this.RadioButtonBlueWatch = RadioButtonBlueWatch;
        this.RadioGroupWatches = RadioGroupWatches;
        this.TextViewInfoWatchConnected = TextViewInfoWatchConnected;
        this.TextViewInfos = TextViewInfos;
        this.TextViewInfos1WiFi = TextViewInfos1WiFi;
        this.TextViewInfos2 = TextViewInfos2;
        this.TextViewInfos3 = TextViewInfos3;
        this.TextViewInfos4 = TextViewInfos4;
        this.TextViewInfos6 = TextViewInfos6;
        this.TextViewInfos7 = TextViewInfos7;
        this.TextViewLink1 = TextViewLink1;
        this.TextViewLink2 = TextViewLink2;
        this.TextViewLink3 = TextViewLink3;
        this.TextViewLink4Black = TextViewLink4Black;
        this.TextViewLink4Blue = TextViewLink4Blue;
        this.TextViewLink5 = TextViewLink5;
        this.TextViewLink6 = TextViewLink6;
        this.TextViewLink7 = TextViewLink7;
        this.TextViewLink8 = TextViewLink8;
        this.TextViewTips1 = TextViewTips1;
        this.TextviewInfoWifi5 = TextviewInfoWifi5;
        this.TextviewSubTitle = TextviewSubTitle;
        this.TextviewSubTitleSelect = TextviewSubTitleSelect;
        this.activityTitle = activityTitle;
        this.activityTopBar = activityTopBar;
        this.imeiLayout = imeiLayout;
        this.imeiWatchBlack = imeiWatchBlack;
        this.imeiWatchBlue = imeiWatchBlue;
        this.telefonicaActivationCode1 = telefonicaActivationCode1;
        this.telefonicaActivationCode2 = telefonicaActivationCode2;
    }

    /**
     * Meets the ViewBinding contract with a covariant return type. It returns the exact root given
     * to bind; on the inflate path, that is the newly inflated layout root to place on screen.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. Because parent is null, the root's layout_ attributes are
     * not turned into LayoutParams, so any caller that later adds the root to a container must
     * supply params itself.
     */
    @NonNull
    public static DialogSearchAndDisplayBtDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater uses it to build the root's LayoutParams even though
     * attachToRoot is false here. Passing true for attachToParent also adds the root to parent; in
     * that case parent must not be null, or addView throws a NullPointerException.
     */
    @NonNull
    public static DialogSearchAndDisplayBtDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to false, inflate returns the layout root itself rather than
        // parent. bind needs that, because it treats its argument as the RelativeLayout root.
        View root = inflater.inflate(R.layout.dialog_search_and_display_bt_devices, parent, false);
        // The view is attached by hand after inflation so that root remains the returned view.
        // Attaching happens before bind, so if bind then fails, root is already attached to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing ID or a wrong root type appears here as an exception thrown by bind, never as
        // a null return.
        return bind(root);
    }

    /**
     * Works on any existing view tree, including one inflated elsewhere. Each ID is resolved with
     * ViewBindings.findChildViewById, which searches the subtrees under rootView's children, not
     * rootView itself. If rootView is not a ViewGroup, the first lookup already fails.
     */
    @NonNull
    public static DialogSearchAndDisplayBtDevicesBinding bind(@NonNull View rootView) {
        // Declared outside the block so that it still holds the failing ID after a break. Each
        // step writes it before its lookup, so the reported value is always the ID whose lookup
        // returned null.
        int id;
        // The labeled block serves as an early exit. Each null check breaks out of it, skipping
        // the remaining lookups and the return, and execution resumes at the error path after the
        // block. The label has the same name as the String declared later, which Java allows
        // because labels and variables are in separate namespaces.
        missingId: {
            id = R.id.DialogButtonClose;
            // findChildViewById is generic in its return type, so this assignment casts the result
            // to ImageView. A view with this ID but a different class throws a ClassCastException
            // here instead of being reported as missing.
            ImageView DialogButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonClose == null) {
                // Only the first absent view is ever reported. Fixing it and running again may
                // then surface the next missing ID.
                break missingId;
            }

            id = R.id.DialogButtonConnect;
            Button DialogButtonConnect = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonConnect == null) {
                break missingId;
            }

            id = R.id.DialogButtonContinue;
            Button DialogButtonContinue = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonContinue == null) {
                break missingId;
            }

            id = R.id.DialogButtonNext;
            Button DialogButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonNext == null) {
                break missingId;
            }

            // The ID and the field differ here: the underscored R.id.DialogButtonNext2_Black is
            // stored in DialogButtonNext2Black.
            id = R.id.DialogButtonNext2_Black;
            Button DialogButtonNext2Black = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonNext2Black == null) {
                break missingId;
            }

            id = R.id.DialogButtonNext2_Blue;
            Button DialogButtonNext2Blue = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonNext2Blue == null) {
                break missingId;
            }

            id = R.id.DialogButtonNext3;
            Button DialogButtonNext3 = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonNext3 == null) {
                break missingId;
            }

            // Example trace: if DialogButtonNext4 is missing, the seven earlier lookups succeed
            // and id becomes R.id.DialogButtonNext4. The null check then breaks, and the thrown
            // message ends with id/DialogButtonNext4. The IDs after it are never searched.
            id = R.id.DialogButtonNext4;
            Button DialogButtonNext4 = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonNext4 == null) {
                break missingId;
            }

            id = R.id.DialogButtonOk;
            Button DialogButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonOk == null) {
                break missingId;
            }

            id = R.id.DialogButtonRetryConnect;
            Button DialogButtonRetryConnect = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonRetryConnect == null) {
                break missingId;
            }

            id = R.id.DialogButtonSelectDevice;
            Button DialogButtonSelectDevice = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonSelectDevice == null) {
                break missingId;
            }

            id = R.id.ImageView_Input_Activation_Code;
            ImageView ImageViewInputActivationCode = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewInputActivationCode == null) {
                break missingId;
            }

            id = R.id.ImageView_SelectWiFi;
            ImageView ImageViewSelectWiFi = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewSelectWiFi == null) {
                break missingId;
            }

            id = R.id.ImageView_Watch;
            ImageView ImageViewWatch = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewWatch == null) {
                break missingId;
            }

            id = R.id.ImageView_Watch2;
            ImageView ImageViewWatch2 = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewWatch2 == null) {
                break missingId;
            }

            id = R.id.ImageView_Watch3;
            ImageView ImageViewWatch3 = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewWatch3 == null) {
                break missingId;
            }

            id = R.id.ImageView_Watch4;
            ImageView ImageViewWatch4 = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewWatch4 == null) {
                break missingId;
            }

            id = R.id.ImageView_Watch5;
            ImageView ImageViewWatch5 = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewWatch5 == null) {
                break missingId;
            }

            id = R.id.ImageView_Watch6;
            ImageView ImageViewWatch6 = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewWatch6 == null) {
                break missingId;
            }

            id = R.id.ImageView_WatchSelected;
            ImageView ImageViewWatchSelected = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewWatchSelected == null) {
                break missingId;
            }

            id = R.id.Layout_Button_and_Link;
            LinearLayout LayoutButtonAndLink = ViewBindings.findChildViewById(rootView, id);
            if (LayoutButtonAndLink == null) {
                break missingId;
            }

            id = R.id.Layout_Buttons;
            LinearLayout LayoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (LayoutButtons == null) {
                break missingId;
            }

            id = R.id.Layout_Codes;
            LinearLayout LayoutCodes = ViewBindings.findChildViewById(rootView, id);
            if (LayoutCodes == null) {
                break missingId;
            }

            id = R.id.Layout_ConnectManually;
            RelativeLayout LayoutConnectManually = ViewBindings.findChildViewById(rootView, id);
            if (LayoutConnectManually == null) {
                break missingId;
            }

            id = R.id.Layout_ConnectManually_Black;
            LinearLayout LayoutConnectManuallyBlack = ViewBindings.findChildViewById(rootView, id);
            if (LayoutConnectManuallyBlack == null) {
                break missingId;
            }

            id = R.id.Layout_ConnectManually_Blue;
            // The layout must have a ScrollView under this ID. Changing that element to another
            // container without changing this declared type causes a ClassCastException at this
            // assignment.
            ScrollView LayoutConnectManuallyBlue = ViewBindings.findChildViewById(rootView, id);
            if (LayoutConnectManuallyBlue == null) {
                break missingId;
            }

            id = R.id.Layout_ConnectManuallyWiFi;
            RelativeLayout LayoutConnectManuallyWiFi = ViewBindings.findChildViewById(rootView, id);
            if (LayoutConnectManuallyWiFi == null) {
                break missingId;
            }

            id = R.id.Layout_ConnectTo;
            RelativeLayout LayoutConnectTo = ViewBindings.findChildViewById(rootView, id);
            if (LayoutConnectTo == null) {
                break missingId;
            }

            id = R.id.Layout_Connected;
            RelativeLayout LayoutConnected = ViewBindings.findChildViewById(rootView, id);
            if (LayoutConnected == null) {
                break missingId;
            }

            id = R.id.Layout_ConnectingTo;
            RelativeLayout LayoutConnectingTo = ViewBindings.findChildViewById(rootView, id);
            if (LayoutConnectingTo == null) {
                break missingId;
            }

            id = R.id.Layout_DevicesFound;
            RelativeLayout LayoutDevicesFound = ViewBindings.findChildViewById(rootView, id);
            if (LayoutDevicesFound == null) {
                break missingId;
            }

            id = R.id.Layout_FinishConnecting;
            RelativeLayout LayoutFinishConnecting = ViewBindings.findChildViewById(rootView, id);
            if (LayoutFinishConnecting == null) {
                break missingId;
            }

            id = R.id.Layout_InfoWifi1;
            LinearLayout LayoutInfoWifi1 = ViewBindings.findChildViewById(rootView, id);
            if (LayoutInfoWifi1 == null) {
                break missingId;
            }

            id = R.id.Layout_InfoWifi2;
            LinearLayout LayoutInfoWifi2 = ViewBindings.findChildViewById(rootView, id);
            if (LayoutInfoWifi2 == null) {
                break missingId;
            }

            id = R.id.Layout_InfoWifi3;
            LinearLayout LayoutInfoWifi3 = ViewBindings.findChildViewById(rootView, id);
            if (LayoutInfoWifi3 == null) {
                break missingId;
            }

            id = R.id.Layout_InfoWifi4;
            LinearLayout LayoutInfoWifi4 = ViewBindings.findChildViewById(rootView, id);
            if (LayoutInfoWifi4 == null) {
                break missingId;
            }

            id = R.id.Layout_Link;
            LinearLayout LayoutLink = ViewBindings.findChildViewById(rootView, id);
            if (LayoutLink == null) {
                break missingId;
            }

            id = R.id.Layout_NoDevicesFound;
            RelativeLayout LayoutNoDevicesFound = ViewBindings.findChildViewById(rootView, id);
            if (LayoutNoDevicesFound == null) {
                break missingId;
            }

            id = R.id.Layout_Progress;
            // Resolved as a ProgressBar even though the ID is Layout_Progress.
            ProgressBar LayoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (LayoutProgress == null) {
                break missingId;
            }

            id = R.id.Layout_Progress2;
            ProgressBar LayoutProgress2 = ViewBindings.findChildViewById(rootView, id);
            if (LayoutProgress2 == null) {
                break missingId;
            }

            id = R.id.Layout_RetryConnectingTo;
            RelativeLayout LayoutRetryConnectingTo = ViewBindings.findChildViewById(rootView, id);
            if (LayoutRetryConnectingTo == null) {
                break missingId;
            }

            id = R.id.Layout_SearchingDevices;
            RelativeLayout LayoutSearchingDevices = ViewBindings.findChildViewById(rootView, id);
            if (LayoutSearchingDevices == null) {
                break missingId;
            }

            id = R.id.Layout_SelectYourWatch;
            RelativeLayout LayoutSelectYourWatch = ViewBindings.findChildViewById(rootView, id);
            if (LayoutSelectYourWatch == null) {
                break missingId;
            }

            id = R.id.Layout_Text1;
            LinearLayout LayoutText1 = ViewBindings.findChildViewById(rootView, id);
            if (LayoutText1 == null) {
                break missingId;
            }

            id = R.id.Layout_Text2;
            LinearLayout LayoutText2 = ViewBindings.findChildViewById(rootView, id);
            if (LayoutText2 == null) {
                break missingId;
            }

            id = R.id.ListView_ScanResult;
            // If an ID occurs more than once in the tree, the first match found under the earliest
            // child of the root is the one bound.
            ListView ListViewScanResult = ViewBindings.findChildViewById(rootView, id);
            if (ListViewScanResult == null) {
                break missingId;
            }

            id = R.id.RadioButtonBlackWatch;
            RadioButton RadioButtonBlackWatch = ViewBindings.findChildViewById(rootView, id);
            if (RadioButtonBlackWatch == null) {
                break missingId;
            }

            id = R.id.RadioButtonBlueWatch;
            RadioButton RadioButtonBlueWatch = ViewBindings.findChildViewById(rootView, id);
            if (RadioButtonBlueWatch == null) {
                break missingId;
            }

            id = R.id.RadioGroupWatches;
            // The lookups are independent of one another, so their sequence only decides which
            // missing ID is reported first. No view is used before construction.
            RadioGroup RadioGroupWatches = ViewBindings.findChildViewById(rootView, id);
            if (RadioGroupWatches == null) {
                break missingId;
            }

            id = R.id.TextView_InfoWatchConnected;
            TextView TextViewInfoWatchConnected = ViewBindings.findChildViewById(rootView, id);
            if (TextViewInfoWatchConnected == null) {
                break missingId;
            }

            id = R.id.TextView_Infos;
            TextView TextViewInfos = ViewBindings.findChildViewById(rootView, id);
            if (TextViewInfos == null) {
                break missingId;
            }

            id = R.id.TextView_Infos1_WiFi;
            TextView TextViewInfos1WiFi = ViewBindings.findChildViewById(rootView, id);
            if (TextViewInfos1WiFi == null) {
                break missingId;
            }

            id = R.id.TextView_Infos2;
            TextView TextViewInfos2 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewInfos2 == null) {
                break missingId;
            }

            id = R.id.TextView_Infos3;
            TextView TextViewInfos3 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewInfos3 == null) {
                break missingId;
            }

            id = R.id.TextView_Infos4;
            TextView TextViewInfos4 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewInfos4 == null) {
                break missingId;
            }

            id = R.id.TextView_Infos6;
            TextView TextViewInfos6 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewInfos6 == null) {
                break missingId;
            }

            id = R.id.TextView_Infos7;
            TextView TextViewInfos7 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewInfos7 == null) {
                break missingId;
            }

            id = R.id.TextView_Link1;
            TextView TextViewLink1 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLink1 == null) {
                break missingId;
            }

            id = R.id.TextView_Link2;
            TextView TextViewLink2 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLink2 == null) {
                break missingId;
            }

            id = R.id.TextView_Link3;
            TextView TextViewLink3 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLink3 == null) {
                break missingId;
            }

            id = R.id.TextView_Link4_Black;
            TextView TextViewLink4Black = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLink4Black == null) {
                break missingId;
            }

            id = R.id.TextView_Link4_Blue;
            TextView TextViewLink4Blue = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLink4Blue == null) {
                break missingId;
            }

            id = R.id.TextView_Link5;
            TextView TextViewLink5 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLink5 == null) {
                break missingId;
            }

            id = R.id.TextView_Link6;
            TextView TextViewLink6 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLink6 == null) {
                break missingId;
            }

            id = R.id.TextView_Link7;
            TextView TextViewLink7 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLink7 == null) {
                break missingId;
            }

            id = R.id.TextView_Link8;
            TextView TextViewLink8 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewLink8 == null) {
                break missingId;
            }

            id = R.id.TextView_Tips1;
            TextView TextViewTips1 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewTips1 == null) {
                break missingId;
            }

            id = R.id.Textview_InfoWifi5;
            TextView TextviewInfoWifi5 = ViewBindings.findChildViewById(rootView, id);
            if (TextviewInfoWifi5 == null) {
                break missingId;
            }

            id = R.id.Textview_SubTitle;
            TextView TextviewSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (TextviewSubTitle == null) {
                break missingId;
            }

            id = R.id.Textview_SubTitle_Select;
            TextView TextviewSubTitleSelect = ViewBindings.findChildViewById(rootView, id);
            if (TextviewSubTitleSelect == null) {
                break missingId;
            }

            id = R.id.activity_title;
            TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
            if (activityTitle == null) {
                break missingId;
            }

            id = R.id.activity_top_bar;
            ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.imei_layout;
            // TextInputLayout comes from the Material components library, so that dependency must
            // be present for this class to load.
            TextInputLayout imeiLayout = ViewBindings.findChildViewById(rootView, id);
            if (imeiLayout == null) {
                break missingId;
            }

            id = R.id.imei_watch_black;
            FormEditText imeiWatchBlack = ViewBindings.findChildViewById(rootView, id);
            if (imeiWatchBlack == null) {
                break missingId;
            }

            id = R.id.imei_watch_blue;
            FormEditText imeiWatchBlue = ViewBindings.findChildViewById(rootView, id);
            if (imeiWatchBlue == null) {
                break missingId;
            }

            id = R.id.telefonicaActivationCode1;
            FormEditText telefonicaActivationCode1 = ViewBindings.findChildViewById(rootView, id);
            if (telefonicaActivationCode1 == null) {
                break missingId;
            }

            id = R.id.telefonicaActivationCode2;
            FormEditText telefonicaActivationCode2 = ViewBindings.findChildViewById(rootView, id);
            if (telefonicaActivationCode2 == null) {
                break missingId;
            }

            // Reached only when every lookup found its view. The cast requires the layout root to
            // be a RelativeLayout and throws a ClassCastException otherwise, but only after all
            // child checks have passed. The arguments are positional and must follow the
            // constructor's parameter order.
            return new DialogSearchAndDisplayBtDevicesBinding((RelativeLayout) rootView,
                DialogButtonClose, DialogButtonConnect, DialogButtonContinue, DialogButtonNext,
                DialogButtonNext2Black, DialogButtonNext2Blue, DialogButtonNext3, DialogButtonNext4,
                DialogButtonOk, DialogButtonRetryConnect, DialogButtonSelectDevice,
                ImageViewInputActivationCode, ImageViewSelectWiFi, ImageViewWatch, ImageViewWatch2,
                ImageViewWatch3, ImageViewWatch4, ImageViewWatch5, ImageViewWatch6,
                ImageViewWatchSelected, LayoutButtonAndLink, LayoutButtons, LayoutCodes,
                LayoutConnectManually, LayoutConnectManuallyBlack, LayoutConnectManuallyBlue,
                LayoutConnectManuallyWiFi, LayoutConnectTo, LayoutConnected, LayoutConnectingTo,
                LayoutDevicesFound, LayoutFinishConnecting, LayoutInfoWifi1, LayoutInfoWifi2,
                LayoutInfoWifi3, LayoutInfoWifi4, LayoutLink, LayoutNoDevicesFound, LayoutProgress,
                LayoutProgress2, LayoutRetryConnectingTo, LayoutSearchingDevices,
                LayoutSelectYourWatch, LayoutText1, LayoutText2, ListViewScanResult,
                RadioButtonBlackWatch, RadioButtonBlueWatch, RadioGroupWatches,
                TextViewInfoWatchConnected, TextViewInfos, TextViewInfos1WiFi, TextViewInfos2,
                TextViewInfos3, TextViewInfos4, TextViewInfos6, TextViewInfos7, TextViewLink1,
                TextViewLink2, TextViewLink3, TextViewLink4Black, TextViewLink4Blue, TextViewLink5,
                TextViewLink6, TextViewLink7, TextViewLink8, TextViewTips1, TextviewInfoWifi5,
                TextviewSubTitle, TextviewSubTitleSelect, activityTitle, activityTopBar, imeiLayout,
                imeiWatchBlack, imeiWatchBlue, telefonicaActivationCode1, telefonicaActivationCode2);
        }
        // Reached only through a break. Converts the numeric ID into its full resource name, of
        // the form package:id/entry, so the message is readable. id always comes from an R
        // constant, so the name is expected to resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException instead of returning null, which keeps the @NonNull return
        // promise. The name of the missing ID is appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
