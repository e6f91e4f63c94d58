/*
 * Binds the app-settings screen layout to typed fields. inflate loads
 * R.layout.fragment_app_settings and passes its root to bind. bind resolves eighteen child views
 * by id in a fixed order and hands them, with the root cast to ScrollView, to the private
 * constructor. Lookup stops at the first missing id, so one call reports at most one absent view
 * even if several are gone. Every public field is final and set only from successful lookups, so
 * none is null once an instance exists.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class FragmentAppSettingsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; it is typed ScrollView because bind casts
   * the root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ImageViewUserPhoto;

  @NonNull
  public final Button appSettingsChangePwBtn;

  /**
   * A container inside the root. The views below it are still found from rootView, since each
   * lookup searches the subtrees under the root, not just its direct children.
   */
  @NonNull
  public final ConstraintLayout appSettingsContent;

  @NonNull
  public final Button appSettingsDeleteAccountBtn;

  @NonNull
  public final TextView appSettingsLanguageHeader;

  @NonNull
  public final Spinner appSettingsLanguageSpinner;

  @NonNull
  public final TextView appSettingsLocationHeader;

  @NonNull
  public final ImageView appSettingsLocationHelp;

  /**
   * Typed SwitchMaterial, so the generic lookup in bind casts on assignment. A view of another
   * class under this id fails there with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final SwitchMaterial appSettingsLocationSwitch;

  @NonNull
  public final Button appSettingsSaveBtn;

  @NonNull
  public final TextView appSettingsUserEmail;

  @NonNull
  public final TextView appSettingsUserEmailHeader;

  @NonNull
  public final TextView appSettingsUserHeader;

  @NonNull
  public final TextView appSettingsUserName;

  @NonNull
  public final TextView appSettingsUserNameHeader;

  @NonNull
  public final TextView appSettingsUserPhone;

  @NonNull
  public final TextView appSettingsUserPhoneHeader;

  /**
   * A second photo view, separate from ImageViewUserPhoto by id and by type; bind requires both to
   * be present.
   */
  @NonNull
  public final RoundedImageView appSettingsUserPhoto;

  /**
   * Nineteen positional parameters, with several TextViews next to each other. bind must pass them
   * in exactly this order, because swapping two same-typed arguments still compiles but wires
   * fields to the wrong views.
   */
  private FragmentAppSettingsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ImageViewUserPhoto, @NonNull Button appSettingsChangePwBtn,
      @NonNull ConstraintLayout appSettingsContent, @NonNull Button appSettingsDeleteAccountBtn,
      @NonNull TextView appSettingsLanguageHeader, @NonNull Spinner appSettingsLanguageSpinner,
      @NonNull TextView appSettingsLocationHeader, @NonNull ImageView appSettingsLocationHelp,
      @NonNull SwitchMaterial appSettingsLocationSwitch, @NonNull Button appSettingsSaveBtn,
      @NonNull TextView appSettingsUserEmail, @NonNull TextView appSettingsUserEmailHeader,
      @NonNull TextView appSettingsUserHeader, @NonNull TextView appSettingsUserName,
      @NonNull TextView appSettingsUserNameHeader, @NonNull TextView appSettingsUserPhone,
      @NonNull TextView appSettingsUserPhoneHeader, @NonNull RoundedImageView appSettingsUserPhoto) {
    this.rootView = rootView;
    this.ImageViewUserPhoto = ImageViewUserPhoto;
    this.appSettingsChangePwBtn = appSettingsChangePwBtn;
    this.appSettingsContent = appSettingsContent;
    this.appSettingsDeleteAccountBtn = appSettingsDeleteAccountBtn;
    this.appSettingsLanguageHeader = appSettingsLanguageHeader;
    this.appSettingsLanguageSpinner = appSettingsLanguageSpinner;
    this.appSettingsLocationHeader = appSettingsLocationHeader;
    this.appSettingsLocationHelp = appSettingsLocationHelp;
    this.appSettingsLocationSwitch = appSettingsLocationSwitch;
    this.appSettingsSaveBtn = appSettingsSaveBtn;
    this.appSettingsUserEmail = appSettingsUserEmail;
    this.appSettingsUserEmailHeader = appSettingsUserEmailHeader;
    this.appSettingsUserHeader = appSettingsUserHeader;
    this.appSettingsUserName = appSettingsUserName;
    this.appSettingsUserNameHeader = appSettingsUserNameHeader;
    this.appSettingsUserPhone = appSettingsUserPhone;
    this.appSettingsUserPhoneHeader = appSettingsUserPhoneHeader;
    this.appSettingsUserPhoto = appSettingsUserPhoto;
  }

  /**
   * The covariant return type gives callers the ScrollView without a cast, while code holding a
   * plain ViewBinding sees a View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent the root's XML layout params are not applied, and the
    // caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root rather than parent, and parent only
    // supplies layout params. addView below does the attaching when asked, so bind always receives
    // the freshly inflated root.
    View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // Worked case: if app_settings_delete_account_btn is absent, the first three checks pass and
    // the fourth breaks. The error then names that id, even if later views are missing too.
    missingId: {
      id = R.id.ImageView_User_Photo;
      ImageView ImageViewUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewUserPhoto == null) {
        break missingId;
      }

      id = R.id.app_settings_change_pw_btn;
      Button appSettingsChangePwBtn = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsChangePwBtn == null) {
        break missingId;
      }

      id = R.id.app_settings_content;
      ConstraintLayout appSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsContent == null) {
        break missingId;
      }

      id = R.id.app_settings_delete_account_btn;
      Button appSettingsDeleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsDeleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.app_settings_language_header;
      TextView appSettingsLanguageHeader = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLanguageHeader == null) {
        break missingId;
      }

      id = R.id.app_settings_language_spinner;
      Spinner appSettingsLanguageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLanguageSpinner == null) {
        break missingId;
      }

      id = R.id.app_settings_location_header;
      TextView appSettingsLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLocationHeader == null) {
        break missingId;
      }

      id = R.id.app_settings_location_help;
      ImageView appSettingsLocationHelp = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLocationHelp == null) {
        break missingId;
      }

      id = R.id.app_settings_location_switch;
      SwitchMaterial appSettingsLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLocationSwitch == null) {
        break missingId;
      }

      id = R.id.app_settings_save_btn;
      Button appSettingsSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsSaveBtn == null) {
        break missingId;
      }

      id = R.id.app_settings_user_email;
      TextView appSettingsUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsUserEmail == null) {
        break missingId;
      }

      id = R.id.app_settings_user_email_header;
      TextView appSettingsUserEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsUserEmailHeader == null) {
        break missingId;
      }

      id = R.id.app_settings_user_header;
      TextView appSettingsUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsUserHeader == null) {
        break missingId;
      }

      id = R.id.app_settings_user_name;
      TextView appSettingsUserName = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsUserName == null) {
        break missingId;
      }

      id = R.id.app_settings_user_name_header;
      TextView appSettingsUserNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsUserNameHeader == null) {
        break missingId;
      }

      id = R.id.app_settings_user_phone;
      TextView appSettingsUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsUserPhone == null) {
        break missingId;
      }

      id = R.id.app_settings_user_phone_header;
      TextView appSettingsUserPhoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsUserPhoneHeader == null) {
        break missingId;
      }

      id = R.id.app_settings_user_photo;
      RoundedImageView appSettingsUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsUserPhoto == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The root cast throws
      // ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentAppSettingsBinding((ScrollView) rootView, ImageViewUserPhoto,
          appSettingsChangePwBtn, appSettingsContent, appSettingsDeleteAccountBtn,
          appSettingsLanguageHeader, appSettingsLanguageSpinner, appSettingsLocationHeader,
          appSettingsLocationHelp, appSettingsLocationSwitch, appSettingsSaveBtn,
          appSettingsUserEmail, appSettingsUserEmailHeader, appSettingsUserHeader,
          appSettingsUserName, appSettingsUserNameHeader, appSettingsUserPhone,
          appSettingsUserPhoneHeader, appSettingsUserPhoto);
    }
    // Reached only through a break, with id still holding the failed lookup's value.
    // getResourceName expands it to a full resource name and throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
