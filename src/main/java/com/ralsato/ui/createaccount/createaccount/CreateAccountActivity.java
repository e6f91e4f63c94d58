/*
 * Runs a two-step sign-up flow. The step-one fragment is shown first. onFirstStep stores the User
 * it collected and adds the step-two fragment on the back stack. onSecondStep completes that User
 * with photo and phone and sends a registration request: a RegisterGabbUserRequest behind a modal
 * progress dialog when isGabbApp() is true, otherwise a RegisterUserRequest carrying operator,
 * device and white-label ids from resources. On success the user goes into the SessionManager and
 * the activity replaces itself with getNextIntent(); mIndex tracks the visible step for back
 * handling and toolbar visibility.
 */
package com.ralsato.ui.createaccount.createaccount;

import static com.ralsato.util.FlavourUtil.isAccuTimeApp;
import static com.ralsato.util.FlavourUtil.isCosmoApp;
import static com.ralsato.util.FlavourUtil.isGabbApp;
import static com.ralsato.util.FlavourUtil.isTclApp;
import static com.ralsato.util.FlavourUtil.isUKidApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.MixPanelManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.api.model.RegisterGabbUserRequest;
import com.ralsato.framework.api.model.RegisterUserRequest;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.Address;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.service.AccountService;
import com.ralsato.ui.LoginActivity;

import timber.log.Timber;

public class CreateAccountActivity extends BaseRegistrationActivity implements Callbacks {

  private CreateAccountStep1Fragment createAccountStep1;
  private CreateAccountStep2Fragment createAccountStep2;
  /**
   * Number of the step on screen: 1 after onCreate, set to the target step by advanceTo, and
   * decremented by onBackPressed before it decides what back does.
   */
  private int mIndex;
  /**
   * Set by onFirstStep and then completed by onSecondStep, so onSecondStep relies on step one
   * having run first.
   */
  private User user;
  private AccountService accountService = RalsaToApplication.getServiceComponent().getAccountService();
  private SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();

  Toolbar toolbar;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_details);
    createAccountStep1 = new CreateAccountStep1Fragment();
    createAccountStep2 = new CreateAccountStep2Fragment();

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Uses replace with no back stack entry, so step one is the bottom of the flow and back from
    // it is handled by the mIndex < 1 branch of onBackPressed.
    transaction.replace(R.id.contentFragment, createAccountStep1);
    transaction.commit();

    toolbar = findViewById(com.gabbwireless.mygabb.R.id.toolbar);

    // Falls back to a second toolbar id when the first lookup finds no view in this layout.
    if (toolbar == null) {
      toolbar = findViewById(R.id.toolbar_layout);
    }

    // Outside the isGabbApp() flavour the toolbar starts hidden on step one; advanceTo decides its
    // visibility on later steps.
    if (!isGabbApp()) {
      toolbar.setVisibility(View.GONE);
    }
    mIndex = 1;
    // Resizes the window when the soft keyboard opens, so the form can stay visible above it.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  @Override
  public void onFirstStep(User user) {
    this.user = user;
    advanceTo(createAccountStep2, 2);
  }

  @Override
  public void onSecondStep(String photo, String phone) {
    user.setPhoto(photo);
    user.setPhone(phone);
    Address address = new Address();
    address.setStreetAddress("address");
    address.setCity("city");
    address.setCountryId(9);
    address.setState("X");
    address.setZipCode("12345");
    // Phones containing "+86" under the isTclApp() flavour get operator 43; for example
    // "+8613800000000" there yields 43, and any other phone or flavour uses the operator_id
    // resource.
    int operatorId = (user.getPhone().contains("+86") && isTclApp()) ? 43 : getResources().getInteger(R.integer.operator_id);

    if (isGabbApp()) {
      RegisterGabbUserRequest request = new RegisterGabbUserRequest(
        user.getFirstName(),
        user.getLastName(),
        user.getPassword(),
        user.getEmail(),
        user.getPhone(),
        user.getPhoto(),
        "1.29.523"
      );

      // Only this branch shows the dialog, and both the success and error callbacks dismiss it
      // before doing anything else.
      showProgress(true);

      mCompositeDisposable.add(accountService.registerGabbUser(request)
        .subscribe(registerUserResponse -> {
          showProgress(false);

          if (registerUserResponse.isSuccessful()) {

            if (isGabbApp()) {
              MixPanelManager.INSTANCE.AddEvent(this,MixPanelManager.EVENT_TAG.CREATE_ACCOUNT, true);
            }
            // Saves the registered user for later screens, and finish() takes this form off the
            // task so back from the next screen does not return to it.
            sessionManager.setUser(user);
            Intent intent = new Intent(this, getNextIntent());
            intent.putExtra("keep_progress_dots", true);
            startActivity(intent);
            finish();
          } else {
            if (isGabbApp()) {
              MixPanelManager.INSTANCE.AddEvent(this,MixPanelManager.EVENT_TAG.CREATE_ACCOUNT, false);
            }
                // A response that arrives but is not successful shows the server's message; no
                // navigation happens, so the user can retry from step two.
                Toast.makeText(this, registerUserResponse.getMessage(), Toast.LENGTH_LONG).show();
          }
        }, t -> {
          // Reached when the request itself fails rather than returning a response; the throwable
          // is logged and a generic toast is shown.
          if (isGabbApp()) {
            MixPanelManager.INSTANCE.AddEvent(this,MixPanelManager.EVENT_TAG.CREATE_ACCOUNT, false);
          }
          showProgress(false);
          Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
          Timber.e(t);
        }));
    } else {
      RegisterUserRequest request = new RegisterUserRequest(
        user.getFirstName(),
        user.getLastName(),
        user.getPassword(),
        user.getEmail(),
        user.getPhone(),
        operatorId,
        user.getPhoto(),
        getResources().getInteger(R.integer.device_id),
        address.getStreetAddress(),
        address.getCity(),
        address.getCountryId(),
        getResources().getInteger(R.integer.white_label_id)
      );

      // Unlike the branch above, this one shows no progress dialog, and success starts the next
      // screen without the keep_progress_dots extra.
      mCompositeDisposable.add(accountService.registerUser(request)
        .subscribe(registerUserResponse -> {
          if (registerUserResponse.isSuccessful()) {
            sessionManager.setUser(user);
            startActivity(new Intent(this, getNextIntent()));
            finish();
          } else {
            Toast.makeText(this, registerUserResponse.getMessage(), Toast.LENGTH_LONG).show();
          }
        }, t -> {
          Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
          Timber.e(t);
        }));
    }
  }

  /**
   * The dialog currently shown by showProgress, or null when none is showing.
   */
  private AlertDialog mProgressDialog;

  /**
   * Each true call builds a new non-cancelable dialog, so the user cannot dismiss it while a
   * request runs. A false call cancels it and clears the field, which makes a repeated false a
   * no-op.
   */
  private void showProgress(boolean progress) {
    if (progress) {
      View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading_progress, null);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setView(view);
      builder.setCancelable(false);

      mProgressDialog = builder.create();
      mProgressDialog.show();
    } else {
      if (mProgressDialog != null) {
        mProgressDialog.cancel();
        mProgressDialog = null;
      }
    }
  }

  @Override
  public void onReset() {
    Intent intent = new Intent(this, LoginActivity.class);
    // CLEAR_TOP removes any activities above an existing LoginActivity in the task, and finish()
    // drops this flow as well.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    // From step 2, back makes mIndex 1 and the default handling pops the step-two back stack
    // entry. From step 1 it makes mIndex 0, so prevStep() runs and the toolbar is shown again.
    mIndex--;
    if (mIndex < 1) {
      prevStep();
      toolbar.setVisibility(View.VISIBLE);
    } else {
      super.onBackPressed();
    }
  }

  private void advanceTo(Fragment fragment, int step) {
    // The same fragment instance cannot be added twice, so it is removed first if an earlier visit
    // left it attached.
    if (fragment.isAdded()) {
      getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }
    mIndex = step;

    FragmentManager fm = getSupportFragmentManager();
    // Adding on the back stack keeps step one underneath, so popping this entry returns to it.
    fm.beginTransaction().add(R.id.contentFragment, fragment).addToBackStack(null).commit();

    // These three flavours show the toolbar only beyond step 2, so step 2 keeps it hidden; the
    // others show it on any step but 1, for example step 2 gives VISIBLE.
    if (isCosmoApp() || isAccuTimeApp() || isUKidApp()) {
      toolbar.setVisibility((step > 2) ? View.VISIBLE : View.GONE);
    } else {
      toolbar.setVisibility((step != 1) ? View.VISIBLE : View.GONE);
    }
  }
}
