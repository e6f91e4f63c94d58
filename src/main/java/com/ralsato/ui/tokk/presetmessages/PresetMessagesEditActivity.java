/*
 * Hosts PresetMessagesFragment for editing one preset message and reacts to its outcome callbacks.
 * The fragment receives the device id, preset index and text from the launching intent. A
 * successful save or delete shows a short toast and closes the activity. A failure shows a long
 * toast and leaves the screen open so the user can try again, and cancel simply closes it.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.ui.SingleFragmentActivity;

public class PresetMessagesEditActivity extends SingleFragmentActivity implements
        PresetMessagesFragment.Callbacks {

    public static final String EXTRA_PRESET_INDEX = "preset_index";
    public static final String EXTRA_PRESET_MESSAGE = "preset_message";

    @Override
    protected Fragment createFragment() {
        // Missing int extras default to -1 and a missing message to null, and these values are
        // passed to the fragment unchanged.
        return PresetMessagesFragment.newInstance(
                getIntent().getIntExtra("deviceId", -1),
                getIntent().getIntExtra(EXTRA_PRESET_INDEX, -1),
                getIntent().getStringExtra(EXTRA_PRESET_MESSAGE));
    }

    @Override
    public void onSaveComplete() {
        Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onSaveFailed() {
        Toast.makeText(this, getString(R.string.preset_message_save_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteComplete() {
        Toast.makeText(this, getString(R.string.preset_messages_deleted), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(this, getString(R.string.preset_messages_delete_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        finish();
    }
}
