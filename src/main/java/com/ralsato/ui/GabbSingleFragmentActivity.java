/*
 * Base screen that places the fragment from createFragment under a custom header, binds the header
 * views through ButterKnife, and lets subclasses set up the header in a few fixed shapes. The back
 * arrow, back text and close icon all lead to onBackClicked, which acts on the mode that
 * setupHeader saved. The device extra is read into theDevice before anything else in onCreate. A
 * single LoadingDialog is shown and hidden through ShowProgress and is closed in onDestroy.
 */
package com.ralsato.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;

/**
 * Screen made of the Gabb header (back arrow and text, title with an info icon, right icon, close icon,
 * avatar) above one fragment. The device the screen is about comes in the extra "Device".
 */
public abstract class GabbSingleFragmentActivity extends BaseActivity {

    public static final String EXTRA_DEVICE = "Device";

    /**
     * The only mode defined, under which a back click finishes the screen.
     */
    public enum BACK_POSITION {
        JUST_FINISH
    }

    @BindView(R.id.activity_top_bar)
    View mTopBar;
    @BindView(R.id.activity_back_arrow)
    protected ImageView mBackIcon;
    @BindView(R.id.activity_back_text)
    protected TextView mBackText;
    @BindView(R.id.activity_close_icon)
    protected ImageView mCloseIcon;
    @BindView(R.id.activity_title)
    protected TextView mTitleText;
    @BindView(R.id.activity_title_icon)
    protected ImageView mTitleIcon;
    @BindView(R.id.activity_right_icon)
    protected ImageView mRightIcon;
    @BindView(R.id.activity_avatar_icon)
    protected RoundedImageView mAvatarIcon;

    protected Device theDevice;

    private BACK_POSITION mBackPosition = BACK_POSITION.JUST_FINISH;
    private LoadingDialog mLoadingDialog;

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so it is already set for anything that runs during that
        // call, such as fragments restored from saved state.
        theDevice = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Must come after setContentView, because the header views are looked up in the layout
        // just set.
        ButterKnife.bind(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so a second one
        // is not added.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            Fragment fragment = createFragment();
            // A subclass may return null to leave the container empty.
            if (fragment != null) {
                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, fragment)
                        .commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        ShowProgress(false);
        super.onDestroy();
    }

    @OnClick({R.id.activity_back_text, R.id.activity_back_arrow})
    public void onBackClicked(View view) {
        // With JUST_FINISH the only mode defined, every click finishes the screen.
        if (mBackPosition == BACK_POSITION.JUST_FINISH) {
            finish();
        }
    }

    /** Shows the header; the screens with a drawer entry name it (0: none), the drawer itself stays closed here. */
    protected void setUpToolbar(int navItemId) {
        mTopBar.setVisibility(View.VISIBLE);
    }

    protected void noHeader() {
        mTopBar.setVisibility(View.GONE);
    }

    protected void setupHeader(BACK_POSITION backPosition, Integer backTextRes, Integer titleRes,
                               View.OnClickListener titleIconListener) {
        setupHeader(backPosition, backTextRes, titleRes, null, titleIconListener);
    }

    protected void setupHeader(BACK_POSITION backPosition, Integer backTextRes, Integer titleRes,
                               View.OnClickListener rightIconListener, View.OnClickListener titleIconListener) {
        // Saved for onBackClicked, which the close icon of setupHeaderWithCloseButton also calls.
        mBackPosition = backPosition;
        mTopBar.setVisibility(View.VISIBLE);
        // Each call sets every header part except the avatar, so nothing from an earlier header
        // setup carries over.
        mBackIcon.setVisibility(View.VISIBLE);
        mCloseIcon.setVisibility(View.GONE);

        if (backTextRes != null) {
            mBackText.setText(backTextRes);
            mBackText.setVisibility(View.VISIBLE);
        } else {
            mBackText.setVisibility(View.GONE);
        }

        if (titleRes != null) {
            mTitleText.setText(titleRes);
        } else {
            // A null title clears any text left from an earlier setup.
            mTitleText.setText(null);
        }

        mRightIcon.setOnClickListener(rightIconListener);
        // Each icon shows only when it has a listener; a null listener also removes any old one.
        mRightIcon.setVisibility(rightIconListener != null ? View.VISIBLE : View.GONE);

        mTitleIcon.setOnClickListener(titleIconListener);
        mTitleIcon.setVisibility(titleIconListener != null ? View.VISIBLE : View.GONE);
    }

    protected void setupHeaderWithCloseButton() {
        mTopBar.setVisibility(View.VISIBLE);
        mBackIcon.setVisibility(View.GONE);
        mBackText.setVisibility(View.GONE);
        mTitleText.setText(null);
        mTitleIcon.setVisibility(View.GONE);
        mRightIcon.setVisibility(View.GONE);
        mCloseIcon.setVisibility(View.VISIBLE);
        // The close icon goes through onBackClicked, so it follows the mode that setupHeader saved
        // last.
        mCloseIcon.setOnClickListener(this::onBackClicked);
    }

    protected void setupHeaderWithBackButtonAndTitle(int titleRes) {
        mTopBar.setVisibility(View.VISIBLE);
        mBackIcon.setVisibility(View.VISIBLE);
        mBackText.setVisibility(View.GONE);
        mCloseIcon.setVisibility(View.GONE);
        mTitleIcon.setVisibility(View.GONE);
        mRightIcon.setVisibility(View.GONE);
        mTitleText.setText(titleRes);
    }

    protected void setupHeaderTitle(int titleRes) {
        // Changes only the title text and leaves the rest of the header as it is.
        mTitleText.setText(titleRes);
    }

    protected void setupHeaderWithAvatarIcon(Integer deviceId) {
        // The avatar view is shown at once and gets the picture when getDevicePicture emits a
        // bitmap.
        mAvatarIcon.setVisibility(View.VISIBLE);
        mCompositeDisposable.add(RalsaToApplication.getServiceComponent().getImageService()
                .getDevicePicture(deviceId)
                .subscribe(mAvatarIcon::setImageBitmap));
    }

    public void ShowProgress(boolean show) {
        ShowProgress(show, null);
    }

    public void ShowProgress(boolean show, String message) {
        // Reuses one dialog while it is shown; hiding drops it, so the next show builds a new one.
        if (show) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.show(message);
        } else if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
