/*
 * Hosts MessageCenterFragment and shows a single loading dialog when the fragment asks through the
 * loading and ready callbacks. The device id for the fragment comes from the intent, or is -1 when
 * the intent carries no device.
 */
package com.ralsato.messagecenter;

import androidx.fragment.app.Fragment;

import com.ralsato.framework.model.Device;
import com.ralsato.ui.LoadingDialog;
import com.ralsato.ui.SingleFragmentActivity;

/**
 * The notification centre: the events of all the devices (extra MessageCenterFragment.EXTRA_DEVICES, a Device[])
 * or of one device (extra ARG_DEVICE).
 */
public class MessageCenterActivity extends SingleFragmentActivity implements MessageCenterFragment.Callback {

    public static final String ARG_DEVICE = MessageCenterActivity.class.getName() + ".device";

    private LoadingDialog mLoadingDialog;

    @Override
    protected Fragment createFragment() {
        Device device = (Device) getIntent().getSerializableExtra(ARG_DEVICE);
        // -1 stands for no single device, which is the all-devices case named in the class
        // comment.
        return MessageCenterFragment.newInstance(device != null ? device.getId() : -1);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that is still showing, so it does not outlive the activity's
        // window.
        ready();
        super.onDestroy();
    }

    @Override
    public void loading() {
        // Repeated loading() calls keep the one existing dialog instead of stacking new ones.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.show(null);
        }
    }

    @Override
    public void ready() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
