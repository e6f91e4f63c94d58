/*
 * Hosts a GabbCloudFragment and acts as its Callbacks, showing or hiding progress as the fragment
 * reports loading and ready. Error reports become a custom dialog with a link that opens
 * WebViewActivity. createFragment builds the fragment from three Serializable intent extras,
 * onCreate sets up a header whose icon opens an informational dialog, and both back views finish
 * the activity. Both dialogs follow the same steps: inflate a layout, fill its text views, show
 * with a transparent window background, then wire the close button.
 */
package com.ralsato.ui.gabb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.GabbDevices;
import com.ralsato.framework.model.GabbId;
import com.ralsato.ui.GabbSingleFragmentActivity;
import com.ralsato.ui.webview.WebViewActivity;

public class GabbCloudActivity extends GabbSingleFragmentActivity implements GabbCloudFragment.Callbacks {

    private GabbCloudFragment mFragment;

    @Override
    protected Fragment createFragment() {
        // Extras are read under the keys Device, GabbID and GabbDevices; an absent extra reaches
        // newInstance as null.
        mFragment = GabbCloudFragment.newInstance(
                (Device) getIntent().getSerializableExtra("Device"),
                (GabbId) getIntent().getSerializableExtra("GabbID"),
                (GabbDevices) getIntent().getSerializableExtra("GabbDevices"));
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The click lambda looks up activity_title_icon when tapped and passes it to
        // showInfoDialog as the anchor.
        setupHeader(BACK_POSITION.JUST_FINISH,
                R.string.back,
                R.string.gabbcloud_title,
                v -> showInfoDialog(findViewById(R.id.activity_title_icon)));
        setUpToolbar(0);
    }

    /**
     * Bound to both back views through the view binding; each tap simply ends the activity.
     */
    @Override
    @OnClick({R.id.activity_back_text, R.id.activity_back_arrow})
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public void loading() {
        ShowProgress(true);
    }

    @Override
    public void ready() {
        ShowProgress(false);
    }

    /**
     * Called by the fragment on failure; progress is hidden before the dialog appears. linkText
     * must be non-null because SpannableString wraps it directly.
     */
    @Override
    public void hideProgressAndShowError(String errorTitle, String errorMessage, String linkText, String webUrl) {
        ShowProgress(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_cloud_error, null);

        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(errorTitle);

        TextView message = view.findViewById(R.id.dialog_message);
        message.setText(errorMessage);

        TextView dismiss = view.findViewById(R.id.dialog_dismiss);
        dismiss.setText(R.string.gabbcloud_error_dismiss);

        TextView link = view.findViewById(R.id.dialog_link);

        // The underline and primary color span the whole link text, from 0 to its length, so it
        // reads as a link; an empty linkText gives an empty, unstyled link.
        Spannable spannable = new SpannableString(linkText);
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(getColor(R.color.primary)), 0, spannable.length(), 0);
        link.setText(spannable);
        // Tapping the link opens webUrl in WebViewActivity through the app.webview.url extra; if
        // no activity can handle the intent, the exception message is shown as a long toast
        // instead of crashing.
        link.setOnClickListener(view1 -> {
            try {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("app.webview.url", webUrl);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // The same dialog_dismiss view gets the dismiss string again, now underlined and grey, and
        // below it becomes a second way to close the dialog.
        TextView dismissText = view.findViewById(R.id.dialog_dismiss);
        SpannableString ss = new SpannableString(getString(R.string.gabbcloud_error_dismiss));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.grey_light)), 0, ss.length(), 0);
        dismissText.setText(ss);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Non-cancelable, so back presses and outside taps leave it open; only Button_Close or the
        // dismiss text closes it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Button_Close is looked up on the dialog after show, once the dialog content is
        // installed, and closes it.
        dialog.findViewById(R.id.Button_Close).setOnClickListener(v1 -> dialog.dismiss());
        dismissText.setOnClickListener(v1 -> dialog.dismiss());
    }

    /**
     * Builds the help dialog from dialog_cloud_help: a title, two plain messages, and a third
     * message styled as a link that opens gabb_cloud_info_url in WebViewActivity. anchor only
     * supplies the Context for that intent and for the failure toast.
     */
    private void showInfoDialog(View anchor) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_cloud_help, null);

        TextView text = view.findViewById(R.id.dialog_title);
        text.setText(R.string.gabb_cloud_title);

        text = view.findViewById(R.id.dialog_message_1);
        text.setText(R.string.gabb_cloud_info_message_1);

        text = view.findViewById(R.id.dialog_message_2);
        text.setText(R.string.gabb_cloud_info_message_2);

        Spannable spannable = new SpannableString(getString(R.string.gabb_cloud_info_message_3));
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(getColor(R.color.primary)), 0, spannable.length(), 0);

        text = view.findViewById(R.id.dialog_message_3);
        text.setText(spannable);
        text.setOnClickListener(v -> {
            try {
                String url = getString(R.string.gabb_cloud_info_url);

                Intent intent = new Intent(anchor.getContext(), WebViewActivity.class);
                intent.putExtra("app.webview.url", url);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(anchor.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Non-cancelable like the error dialog, so Button_Close is its only way out.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.findViewById(R.id.Button_Close).setOnClickListener(v -> dialog.dismiss());
    }
}
