/*
 * Runs the first step of account creation: collecting a first name, email and a password entered
 * twice. It then hands a filled User to the host activity through its Callbacks. A shared
 * TextWatcher keeps the Next button enabled only while every watched field has text. Each eye icon
 * toggles masking of its password field, and its boolean tag records whether that field is
 * currently masked. The terms text gets two clickable spans that open external links, and Next
 * runs field validation before building the user.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.formedittextvalidator.AndValidator;
import com.andreabaccega.formedittextvalidator.SameValueValidator;
import com.ralsato.R;
import com.ralsato.framework.model.user.User;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.PasswordValidator;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.util.AlphaInputFilter;

import timber.log.Timber;

public class CreateAccountStep1Fragment extends BaseFragment {

  @BindView(R.id.first_name)
  FormEditText firstNameEt;
  @BindView(R.id.last_name)
  FormEditText lastNameEt;
  @BindView(R.id.email_address)
  FormEditText emailAddressEt;
  @BindView(R.id.password)
  FormEditText passwordEt;
  @BindView(R.id.imageViewShowPassword)
  ImageView mIvShowPassword;
  @BindView(R.id.confirm_password)
  FormEditText confirmPasswordEt;
  @BindView(R.id.imageViewShowConfirmPassword)
  ImageView mIvShowConfirmPassword;
  @BindView(R.id.button_next)
  Button mNextButton;

  private Callbacks callbacks;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The host activity must implement Callbacks, because every navigation handler below calls
    // back into it. Failing fast here avoids a ClassCastException later.
    if (!(getActivity() instanceof Callbacks)) {
      throw new IllegalArgumentException("Activity should implement Callbacks");
    }

    callbacks = (Callbacks) getActivity();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_create_account_step1, container, false);
    ButterKnife.bind(this, view);

    // AndValidator passes only when both checks pass: the password must equal the confirm field
    // and must satisfy PasswordValidator. The confirm field is checked only through this combined
    // validator.
    passwordEt.addValidator(new AndValidator(new SameValueValidator(confirmPasswordEt, getString(R.string.passwords_do_not_match)),
      new PasswordValidator(getActivity())));
    // Only the first name gets the alphabetic input filter. The last name field is bound but never
    // filtered, watched or read.
    firstNameEt.setFilters(new InputFilter[]{new AlphaInputFilter()});
    // The same watcher is attached to first name, email, password and confirm password. Any edit
    // to one of them re-checks all four.
    firstNameEt.addTextChangedListener(mTextWatcher);
    emailAddressEt.addTextChangedListener(mTextWatcher);
    passwordEt.addTextChangedListener(mTextWatcher);
    passwordEt.setTransformationMethod(new PasswordTransformationMethod());
    passwordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          if (mIvShowPassword != null)
            mIvShowPassword.setVisibility(View.VISIBLE);
        }
      }
    });
    if (mIvShowPassword != null) {
      // Tag true means masked, which matches the PasswordTransformationMethod set above. The click
      // listener reads this tag to decide which way to toggle.
      mIvShowPassword.setTag(true);
      mIvShowPassword.setImageResource(R.drawable.eye_icon);
      mIvShowPassword.setOnClickListener(mViewPasswordListener);
    }
    confirmPasswordEt.addTextChangedListener(mTextWatcher);
    confirmPasswordEt.setTransformationMethod(new PasswordTransformationMethod());
    confirmPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          if (mIvShowConfirmPassword != null)
            mIvShowConfirmPassword.setVisibility(View.VISIBLE);
        }
      }
    });
    if (mIvShowConfirmPassword != null) {
      mIvShowConfirmPassword.setTag(true);
      mIvShowConfirmPassword.setImageResource(R.drawable.eye_icon);
      mIvShowConfirmPassword.setOnClickListener(mViewConfirmPasswordListener);
    }

    String termsAndPoliciesText = getString(R.string.create_acc_terms);
    String policyText = getString(R.string.create_acc_policy);
    String createAccTermsAndPolicy = getString(R.string.create_acc_terms_and_policy);
    SpannableString spannableString = new SpannableString(createAccTermsAndPolicy);


    ClickableSpan termsOfServicesSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View view) {
        openLink(getString(R.string.terms_of_services_url));
      }
    };

    ClickableSpan privacyPolicySpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View view) {
        openLink(getString(R.string.privacy_policy));
      }
    };

    // Both spans rely on the combined string containing the terms and policy substrings. indexOf
    // returns -1 when a substring is absent, and setSpan rejects a negative start. For example, if
    // the combined text is "Accept Terms and Policy" and the terms text is "Terms", the span
    // covers 7 to 12.
    spannableString.setSpan(
      termsOfServicesSpan,
      createAccTermsAndPolicy.indexOf(termsAndPoliciesText),
      createAccTermsAndPolicy.indexOf(termsAndPoliciesText) + termsAndPoliciesText.length(),
      Spanned.SPAN_EXCLUSIVE_INCLUSIVE
    );

    spannableString.setSpan(
      privacyPolicySpan,
      createAccTermsAndPolicy.indexOf(policyText),
      createAccTermsAndPolicy.indexOf(policyText) + policyText.length(),
      Spanned.SPAN_EXCLUSIVE_INCLUSIVE
    );

    TextView termsAndPolicy = view.findViewById(R.id.TextView_Policy);
    termsAndPolicy.setText(spannableString);
    // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan onClick
    // handlers. Without it, the spans render but do not respond.
    termsAndPolicy.setMovementMethod(LinkMovementMethod.getInstance());

    return view;
  }

  /**
   * Protected, so subclasses can attach the same enable rule to further fields.
   */
  protected TextWatcher mTextWatcher = new TextWatcher() {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The email is trimmed and has newlines removed before the emptiness check, so an email made
      // only of whitespace keeps Next disabled. The other fields count any character, including
      // spaces.
      boolean isInputEmpty = TextUtils.isEmpty(firstNameEt.getText().toString())
        || TextUtils.isEmpty(emailAddressEt.getText().toString().trim().replace("\n", ""))
        || TextUtils.isEmpty(passwordEt.getText().toString())
        || TextUtils.isEmpty(confirmPasswordEt.getText().toString());
      mNextButton.setEnabled(!isInputEmpty);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  /**
   * Back and exit both ask the activity to reset the flow, so they behave identically.
   */
  @OnClick(R.id.activity_back_arrow)
  public void onBackClicked() {
    callbacks.onReset();
  }

  @OnClick(R.id.create_exit)
  public void onExitClicked() {
    callbacks.onReset();
  }

  /**
   * The current tag selects the next state. If the field is masked (tag true), the password is
   * revealed, the icon becomes eye_slash and the tag becomes false. Otherwise masking is restored,
   * the icon returns to eye_icon and the tag returns to true.
   */
  private View.OnClickListener mViewPasswordListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (null == passwordEt) return;

      if (!(boolean) mIvShowPassword.getTag()) {
        passwordEt.setTransformationMethod(new PasswordTransformationMethod());
        if (mIvShowPassword != null) {
          mIvShowPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.eye_icon));
          mIvShowPassword.setTag(true);
        }
      } else {
        passwordEt.setTransformationMethod(null);
        if (mIvShowPassword != null) {
          mIvShowPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.eye_slash));
          mIvShowPassword.setTag(false);
        }
      }
      // Moves the cursor to the end of the text after the transformation is swapped, so further
      // typing continues after the last character.
      passwordEt.setSelection(passwordEt.getText().length());
    }
  };

  /**
   * Mirrors the password toggle for the confirm field, using its own icon and tag.
   */
  private View.OnClickListener mViewConfirmPasswordListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (null == confirmPasswordEt) return;

      if (!(boolean) mIvShowConfirmPassword.getTag()) {
        confirmPasswordEt.setTransformationMethod(new PasswordTransformationMethod());
        if (mIvShowConfirmPassword != null) {
          mIvShowConfirmPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.eye_icon));
          mIvShowConfirmPassword.setTag(true);
        }
      } else {
        confirmPasswordEt.setTransformationMethod(null);
        if (mIvShowConfirmPassword != null) {
          mIvShowConfirmPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.eye_slash));
          mIvShowConfirmPassword.setTag(false);
        }
      }
      confirmPasswordEt.setSelection(confirmPasswordEt.getText().length());
    }
  };

  /**
   * If no installed app can handle ACTION_VIEW for the URL, the exception message is shown in a
   * toast instead of letting the fragment crash.
   */
  private void openLink(String url) {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    try {
      startActivity(browserIntent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Validation runs on every tap even though the watcher already guarantees non-empty fields.
   * Format rules and the password match are only enforced here.
   */
  @OnClick(R.id.button_next)
  public void onNext() {
    if (isValidUser()) {
      hideKeyboard();
      User user = createUserFromForm();
      callbacks.onFirstStep(user);
    } else {
      Timber.i("Invalid user");
    }
  }

  /**
   * The last name is always stored as a single space, because the last name field is ignored. The
   * email is cleaned the same way as in the watcher's emptiness check.
   */
  private User createUserFromForm() {
    User user = new User();
    user.setFirstName(firstNameEt.getText().toString());
    user.setLastName(" ");
    user.setEmail(emailAddressEt.getText().toString().trim().replace("\n", ""));
    user.setPassword(passwordEt.getText().toString());
    return user;
  }

  private boolean isValidUser() {
    // Returns false when the view is gone, such as after onDestroyView, since the bound fields no
    // longer belong to a live layout.
    if (getView() == null) {
      return false;
    }

    // The confirm field is left out of the array, but a mismatch still fails here through the
    // password field's SameValueValidator.
    FormEditText[] allFields = {firstNameEt, emailAddressEt, passwordEt};

    boolean allValid = true;
    for (FormEditText field : allFields) {
      // testValidity is evaluated before the &&, so every field is tested and can show its own
      // error. Writing allValid first would skip the remaining fields after the first failure.
      allValid = field.testValidity() && allValid;
    }
    return allValid;
  }
}
