/*
 * Shows one chat thread and lets the user send text, photos and voice clips recorded while a
 * button is held. onCreate binds the views and reads a device or participant id from the intent.
 * It then subscribes to the device, the user, and the individual and group chat lists. Any chat
 * whose id equals deviceId is stored in the chat service and passed to setupUI, which builds a
 * fresh MessageAdapter and calls fetchMessages. Outgoing content goes through sendMessage(int,
 * String); photos and audio are uploaded first and only the returned path is sent. Subscriptions
 * go into mCompositeDisposable, and while the activity is resumed a local broadcast clears the
 * list and refetches it.
 */
package com.ralsato.ui.tokk;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.makeramen.RoundedImageView;
import com.ralsato.DateTimeService;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.tokk.ChatWrapper;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.TokkService;
import com.ralsato.framework.service.UserService;
import com.ralsato.framework.service.event.TokkEvent;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.LegacyImageSelector;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.util.FlavourUtil;
import com.ralsato.util.GpsUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class TokkMessageActivity extends BaseActivity {

    /**
     * Request code for the microphone permission; onRequestPermissionsResult matches on it to
     * start a recording the user is still holding down.
     */
    public static final int REQUEST_RECORDING_PERMISSION = 101;
    private static final int REQUEST_CAPTURE_PROFILE_PICTURE_PERMISSION = 104;
    /**
     * Local broadcast action that the receiver listens for between onResume and onPause; on
     * receipt the list is cleared and the thread fetched again.
     */
    public static final String ACTION_MESSAGES_REFRESH = "com.ralsato.action.messages.refresh";

    private TokkService service = RalsaToApplication.getServiceComponent().getTokkService();
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private UserService userService = RalsaToApplication.getServiceComponent().getUserService();
    private ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private DateTimeService dateTimeService = new DateTimeService(RalsaToApplication.getApplication().getAppPrefsManager());
    private SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();
    @BindView(R.id.TextView_Title) TextView TextView_Title;
    @BindView(R.id.Layout_Info_Message) ViewGroup vgInfoMessage;
    @BindView(R.id.message_ed_layout) ViewGroup vgMessageEd;
    /**
     * Device loaded in onCreate; the group-chat firmware loop at the end of onCreate runs only
     * while this is still null.
     */
    private Device theDevice;
    private Date theCurrentTime;

    @BindView(R.id.tokk_messages_rv)
    RecyclerView messageRv;

    @BindView(R.id.tokk_messages_name_tv)
    TextView name;
    @BindView(R.id.tokk_messages_avatar_riv)
    RoundedImageView avatar;

    @BindView(R.id.tokk_messages_image_bt)
    View imageSend;
    private LegacyImageSelector mLegacyImageSelector;

    /**
     * Pictures handed to the constructor of each new MessageAdapter; they stay null until
     * onGetImage and setChildImage fill them, so an adapter built before that receives nulls.
     */
    private Bitmap userPhoto = null;
    private Bitmap devicePhoto = null;
    @BindView(R.id.tokk_messages_et)
    EditText messageEt;

    private MessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    @BindView(com.gabbwireless.mygabb.R.id.toolbar)
    Toolbar toolbar;
    public static final String EXTRA_SOURCE = "ActivitySource";
    public static final String EXTRA_DEVICEID = "DeviceId";
    public static final String EXTRA_PARTICIPANT_ID = "ParticipantId";
    public static final String EXTRA_PARTICIPANT_TYPE = "ParticipantType";
    public static final String EXTRA_PARTICIPANT_NAME = "ParticipantName";

    /**
     * Id of the chat shown here, -1 when the intent supplies none; onNewMessageThread accepts only
     * chats whose id equals it.
     */
    private int deviceId;
    /**
     * Participant type from the intent, 2 when absent; checkFirmwareVersion acts only on 2 and 3.
     */
    private int typeId;
    private String mActivitySource;
    /**
     * True while a send is in flight, so the send button ignores repeat taps; the success, error
     * and null-observable paths of sendMessage each reset it.
     */
    private boolean mIsSendingMessage;
    /**
     * Participant names taken from the cached chat wrapper, matched against device first names in
     * the group-chat loop of onCreate.
     */
    List<String> mParticipantsList = new ArrayList<>();

    @BindView(R.id.recording_timer_tv)
    RecorderView timerTv;
    /**
     * Recording state: isRecording keeps a second start or an idle stop from doing anything, file
     * is the cache file being written, recordingStart is the wall-clock start used to drop very
     * short clips, and audioButtonDown tracks whether the audio button is still pressed.
     */
    private MediaRecorder mediaRecorder;
    private boolean isRecording;
    private File file;
    private long recordingStart;
    private boolean audioButtonDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tokk_message);
        ButterKnife.bind(this);
        imageSend.setVisibility(View.VISIBLE);
        // The selector returns a bitmap, but the upload works from the file at the selector's
        // image URI: that file is passed to compressImage with 720, the same path is uploaded, and
        // the returned path is sent as a type 4 message.
        mLegacyImageSelector = LegacyImageSelector.create(this, new LegacyImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap bitmap) {
                File file = new File(mLegacyImageSelector.getImageUri().getPath());
                ImageUploaderUtil.compressImage(TokkMessageActivity.this,file,720);
                mCompositeDisposable.add(service.uploadImage(mLegacyImageSelector.getImageUri().getPath())
                        .subscribe(path -> sendMessage(4,path),
                                error -> Toast.makeText(TokkMessageActivity.this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()));
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onDeleted() {

            }
        }, false);
        final ImageButton backButton = findViewById(R.id.back_button);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // Keeps the soft keyboard from opening by itself when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A chat wrapper already held by the service lets the header and list appear at once,
        // before any of the fetches below return.
        ChatWrapper chatWrapper = service.getChatWrapper();
        if (chatWrapper != null) {
            mParticipantsList = chatWrapper.participants;
            setupUI(chatWrapper);
        }

        int participantId;
        deviceId = getIntent().getIntExtra(EXTRA_DEVICEID, -1);
        participantId = getIntent().getIntExtra(EXTRA_PARTICIPANT_ID,-1);
        typeId = getIntent().getIntExtra(EXTRA_PARTICIPANT_TYPE, 2);
        mActivitySource = getIntent().getStringExtra(EXTRA_SOURCE);
        // For these flavours a caller may pass only the participant id; it is then used as the
        // device id.
        if ((FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) && (deviceId == -1) && (participantId != -1))
        {
            deviceId = participantId;
        }


        // With no id there is nothing to load, so every subscription below is skipped and the
        // screen keeps only what the cached wrapper drew.
        if (deviceId == -1)
        {
            return;
        }


        // Fills the GPS age and address views when the layout has them; the address text is two
        // lines, street then city, each left blank when empty.
        mCompositeDisposable.add(deviceService.getDevice(deviceId)
                .subscribe(device -> {
                    theDevice = device;
                    if (theDevice != null) {
                        TextView gpsDateView = (TextView) findViewById(R.id.TextView_GpsDate);
                        if (gpsDateView != null) {
                            if (theDevice.getGpsDate() != null)
                                gpsDateView.setText(getRelativeTime(theDevice.getGpsDate()));
                            else
                                gpsDateView.setText("");
                        }
                        GpsUtil.getAddressFromLocation(this, new GpsUtil.DeviceAddress(), theDevice.getLatitude(), theDevice.getLongitude(), address -> {
                            TextView gpsAddressView = (TextView) findViewById(R.id.TextView_GpsAddress);
                            if (gpsAddressView != null) {
                                gpsAddressView.setText(String.format("%s\n%s",(!TextUtils.isEmpty(address.getAddress()) ? address.getAddress() : ""), (!TextUtils.isEmpty(address.getCity()) ? address.getCity() : "")));
                            }
                        });
                        checkFirmwareVersion(typeId, theDevice );
                    }
                }, error ->
                    Toast.makeText(TokkMessageActivity.this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()));
        // Both the individual and the group chat lists are fetched and each result goes to
        // onNewMessageThread, which keeps only the chat matching deviceId; if either fetch fails
        // the screen closes.
        mCompositeDisposable.add(service.fetchIndividualChats(0)
                .subscribe(this::onNewMessageThread, error -> {
                    Toast.makeText(TokkMessageActivity.this, R.string.message_error_not_ready, Toast.LENGTH_SHORT).show();
                    finish();
                }));

        // The user's picture leads, through onGetUser and onGetImage, to a rebuilt adapter that
        // carries userPhoto.
        mCompositeDisposable.add(userService.getUserV2()
                .subscribe(this::onGetUser, error ->
                        Toast.makeText(TokkMessageActivity.this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()));

        mCompositeDisposable.add(service.fetchGroupChats()
                .subscribe(this::onNewMessageThread, error -> {
                    Toast.makeText(TokkMessageActivity.this, R.string.message_error_not_ready, Toast.LENGTH_SHORT).show();
                    finish();
                }));
        // For group chats, check the firmware of each participant's device by name
        if ((theDevice == null) &&
                (typeId == 3) && (mParticipantsList != null) && (mParticipantsList.size() > 0))
        {
            boolean OlderVersion = false;
            List<Device> theDevicesList = deviceService.getDeviceList();
            // Each participant name, with its spaces removed, is compared case-insensitively to
            // the first name of every known device; both loops stop at the first device for which
            // checkFirmwareVersion returns true.
            for(String participantName : mParticipantsList)
            {
                for(Device theParticipant : theDevicesList)
                {
                    if (theParticipant.getFirstName().compareToIgnoreCase(cleanString(participantName)) == 0)
                    {
                        OlderVersion = checkFirmwareVersion(typeId, theParticipant);
                    }
                    if (OlderVersion) break;
                }
                if (OlderVersion) break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For these flavours with a recorded source, back opens the chat list with all known
        // devices or the map, depending on the source; a source matching neither name leaves the
        // press without any action.
        if ((FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) && !TextUtils.isEmpty(mActivitySource)) {
            if (mActivitySource.compareToIgnoreCase("MessageCenterFragment") == 0) {
                List deviceList = deviceService.getDeviceList();
                Intent intent = new Intent(this, TokkActivity.class);
                intent.putExtra(EXTRA_SOURCE, "TokkMessageActivity");
                intent.putExtra("com.ralsato.service.extra.devices",
                        (Serializable) deviceList.toArray(new Device[deviceList.size()]));
                startActivity(intent);
            } else if (mActivitySource.compareToIgnoreCase("FcmListener") == 0) {
                Intent intent = new Intent(this, MapActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the chat's first bitmap as a circle and keeps it as devicePhoto for the next adapter;
     * nothing changes when the view is missing or the bitmap list is empty.
     */
    private void setChildImage(ChatWrapper chatWrapper)
    {
        ImageView imageView = (ImageView) findViewById(R.id.ImageViewChild);
        if ((imageView != null) && (chatWrapper != null) && (!chatWrapper.bitmap.isEmpty()) )
        {
            devicePhoto = chatWrapper.bitmap.get(0);
            RoundedBitmapDrawable theDrawable = RoundedBitmapDrawableFactory.create(getResources(), devicePhoto);
            theDrawable.setCircular(true);
            imageView.setImageDrawable(theDrawable);
        }
    }

    private String cleanString(String thePartcipantsName)
    {
        // Strips every space so names compare like device first names, for example "Team One"
        // becomes "TeamOne"; null or empty input gives "".
        return !TextUtils.isEmpty(thePartcipantsName) ? thePartcipantsName.replace(" ","") : "";
    }

    /**
     * Acts only on types 2 and 3 with a non-null device: it logs the firmware string when
     * splitting on "_" gives more than one part, then shows the message editor and hides the info
     * message. The flag it returns is false on every path shown.
     */
    private boolean checkFirmwareVersion(int theType, Device theDevice )
    {
        boolean OlderVersion = false;
        if (((theType == 2) ||
                (theType == 3)) && (theDevice != null))
        {
            OlderVersion = false;
            String InfoMessage = getString(R.string.tokk_message_info_message);
            String theVersion = theDevice.getFirmwareVersion();
            String[] separated = theVersion.split("_");
            if (separated.length > 1)
            {
                try {
                    Timber.i("Firmware Version : %s", theVersion);
                }
                catch (Exception e)
                {
                    Timber.e("Error when parsing Firmware Version : %s", separated[1]);
                }
            }
            vgMessageEd.setVisibility(View.VISIBLE);
            vgInfoMessage.setVisibility(View.GONE);
        }
        return OlderVersion;
    }

    /**
     * The type tells the service what the content holds: 1 is text from the edit box, 3 an
     * uploaded audio path, 4 an uploaded image path.
     */
    private void sendMessage(int type, String content) {
        mIsSendingMessage = true;
        Observable observable = service.sendMessage(type, content);
        if (observable != null) {
            mCompositeDisposable.add(observable.subscribe((Consumer<TokkEvent.MessageSent>) this::onMessageSent, (Consumer<Throwable>) throwable -> {
                mIsSendingMessage = false;
                Toast.makeText(TokkMessageActivity.this, R.string.message_error, Toast.LENGTH_SHORT).show();
            }));
        } else {
            mIsSendingMessage = false;
            Toast.makeText(TokkMessageActivity.this, R.string.message_error, Toast.LENGTH_SHORT).show();
            mCompositeDisposable.add(service.fetchIndividualChats(0)
                    .subscribe(this::onNewMessageThread));
        }
    }

    private void onGetUser(User user) {
        // A null user leaves userPhoto as it is.
        if (user != null) {
            mCompositeDisposable.add(imageService.getUserOrDefaultPicture(user.getId())
                    .subscribe(bitmap -> {
                        onGetImage(bitmap);
                    }));
        }
    }

    /**
     * Wraps the picture in a circular drawable and keeps that drawable's bitmap as userPhoto. It
     * then rebuilds the UI from the cached chat so a new adapter receives the photo, which also
     * triggers another fetchMessages.
     */
    private void onGetImage(Bitmap bitmap) {
        if (bitmap != null) {
            RoundedBitmapDrawable theDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            theDrawable.setCircular(true);
            userPhoto = theDrawable.getBitmap();
        }
        ChatWrapper chatWrapper = service.getChatWrapper();
        if (chatWrapper != null) {
            setupUI(chatWrapper);
        }
    }

    /**
     * Only chats of type 1, 2 or 3 whose id equals deviceId are taken; such a chat becomes the
     * service's current chat before the UI is built from it.
     */
    private void onNewMessageThread(TokkEvent.NewChats chats) {
        Timber.i("-> onNewMessageThread()");
        ChatWrapper chatWrapper = chats.chatWrapper;
        if (((chatWrapper.type == 1) ||
                (chatWrapper.type == 2) ||
                (chatWrapper.type == 3)) &&
                (chatWrapper.id == deviceId)) {
            service.setChatWrapper(chatWrapper);
            messageRv.setVisibility(View.VISIBLE);
            setupUI(chatWrapper);
        }
    }

    /**
     * Bound to the send button; blank or whitespace-only text is ignored, as is a tap while a send
     * is in flight.
     */
    @OnClick(R.id.tokk_messages_send_bt)
    public void sendMessage() {
        String content = messageEt.getText().toString().trim();
        if (content.length() > 0 && !mIsSendingMessage) {
            sendMessage(1, content);
        }
    }

    /**
     * Each call replaces the adapter and layout manager, so messages and avatars are loaded again
     * by the fetchMessages call at the end.
     */
    private void setupUI(ChatWrapper chatWrapper) {
        name.setText(R.string.title_activity_map);
        TextView_Title.setText(chatWrapper.name);

        int i = chatWrapper.bitmap.size();

        setChildImage(chatWrapper);

        messageAdapter = new MessageAdapter(this, sessionManager, dateTimeService, userPhoto, devicePhoto);
        if (chatWrapper.bitmap.size() > 0) {
            messageAdapter.setChildAvatar(chatWrapper.bitmap.get(0));
        }
        messageRv.setAdapter(messageAdapter);
        layoutManager = new LinearLayoutManager(this);
        // Reverse layout together with stack from end draws adapter position 0 at the bottom of
        // the list, next to the input field, and fills upward.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        messageRv.setLayoutManager(layoutManager);

        fetchMessages();
    }

    /**
     * Records mono AMR narrowband audio in 3GPP format to a new cache file; a second call while
     * already recording returns at once.
     */
    public void startAudioRecording() {
        if (isRecording) {
            return;
        }
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        // The file name is built from the current minutes, seconds and fraction of a second.
        file = new File(getCacheDir() + File.separator + DateTime.now().toString("mm:ss:SS"));
        mediaRecorder.setOutputFile(file.getPath());
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setAudioSamplingRate(8000); // required by AMR_NB
        mediaRecorder.setAudioChannels(1); // required by AMR_NB
        mediaRecorder.setMaxDuration(30000); // 30 sec
        try {
            mediaRecorder.prepare();
            // When the recorder reaches the 30 second limit it reports it here, and the clip is
            // stopped and uploaded as if the button had been released.
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopAudioRecording();
                        Toast.makeText(TokkMessageActivity.this, R.string.message_record_limit_reached, Toast.LENGTH_LONG).show();
                    }
                }
            });
            Timber.tag("Recording").d("prepared");
        } catch (IllegalStateException | IOException e) {
            Timber.tag("Recording").e("prepare() failed " + e.getMessage());
        }
        // isRecording is set after the prepare and start attempts whatever their outcome, so the
        // next release always reaches stopAudioRecording.
        timerTv.setVisibility(View.VISIBLE);
        timerTv.startTimer();
        messageEt.setVisibility(View.GONE);
        messageEt.setText("");
        try {
            mediaRecorder.start();
            recordingStart = System.currentTimeMillis();
            Timber.tag("Recording").d("started");
        } catch (IllegalStateException e) {
            Timber.tag("Recording").e("start() failed " + e.getMessage());
        }
        isRecording = true;
    }

    /**
     * Stops the recorder and uploads the clip as a type 3 message when it ran long enough, then
     * releases the recorder and swaps the timer back for the text box.
     */
    public void stopAudioRecording() {
        if (isRecording) {
            try {
                mediaRecorder.stop();
                Timber.tag("recording").d("stopping");
                // Clips of one second or less are not uploaded: a press of 800 ms gives a
                // difference below 1000, so the upload is skipped.
                if (System.currentTimeMillis() - recordingStart > 1000) {
                    mCompositeDisposable.add(service.uploadAudio(file.getPath())
                            .subscribe(audioPath -> sendMessage(3, audioPath),
                                    error -> {
                                        mIsSendingMessage = false;
                                        Toast.makeText(TokkMessageActivity.this, R.string.message_error, Toast.LENGTH_SHORT).show();
                                    }));
                }
            } catch (Exception e) {
                if (file.delete()) {
                    Timber.tag("Recording").d("Recording aborted");
                }
            }
            // Release runs on both the normal and the failed path, so a new MediaRecorder is
            // needed for the next recording.
            mediaRecorder.release();
            messageEt.setVisibility(View.VISIBLE);
            timerTv.setVisibility(View.GONE);
            timerTv.stopTimer();
            isRecording = false;
        }
    }

    /**
     * Turns a past GPS time into an abbreviated relative span such as five minutes ago; a time
     * later than now shows the device-time-now string instead.
     */
    private CharSequence getRelativeTime(Date gpsDate) {
        CharSequence thereturn = "";
        final Date  theCurrentTime = new Date();
        if (gpsDate.getTime() <= theCurrentTime.getTime()) {
            thereturn = DateUtils.getRelativeTimeSpanString(gpsDate.getTime(), theCurrentTime.getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE);
        }
        else
        {
            thereturn = getString(R.string.device_time_now);
        }
        return thereturn;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted permission resumes the action that requested it: recording only if the
        // audio button is still held, and the image picker for the camera request.
        switch (requestCode) {
            case (REQUEST_RECORDING_PERMISSION):
                if (hasPermissions(permissions) && audioButtonDown) {
                    startAudioRecording();
                }
                break;
            case (REQUEST_CAPTURE_PROFILE_PICTURE_PERMISSION):
                if (hasPermissions(permissions)) {
                    mLegacyImageSelector.select(false);
                }
                break;
        }
    }

    @OnTouch(R.id.tokk_messages_audio_bt)
    public boolean onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                audioButtonDown = true;
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                            REQUEST_RECORDING_PERMISSION);
                    // When the permission must be requested, recording starts later from
                    // onRequestPermissionsResult, and only if the finger is still down then.
                    return true;
                }
                startAudioRecording();
                break;
            case MotionEvent.ACTION_UP:
                audioButtonDown = false;
                Timber.tag("Recording").d("Recording %s", "Stopping");
                stopAudioRecording();
                break;
            case MotionEvent.ACTION_CANCEL:
                audioButtonDown = false;
                break;
        }
        return true;
    }

    /**
     * The picker opens only once both camera and storage permissions are granted; otherwise the
     * request goes out and the picker opens from onRequestPermissionsResult.
     */
    @OnClick(R.id.tokk_messages_image_bt)
    public void onSendImageClicked(View v) {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!hasPermissions(permissions)) {
            requestPermissions(
                    REQUEST_CAPTURE_PROFILE_PICTURE_PERMISSION,
                    getString(R.string.permission_request_profile_picture_message, getString(R.string.app_name)),
                    permissions);
        } else {
            mLegacyImageSelector.select(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results reach the image selector; cancelled or failed ones go to the
        // base class.
        if (resultCode == RESULT_OK) {
            mLegacyImageSelector.handleActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        theCurrentTime = new Date();

        // Registered in onResume and removed in onPause, so refresh broadcasts are handled only
        // while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(ACTION_MESSAGES_REFRESH));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // The adapter may be playing audio clips; its media player is released when the activity
        // is destroyed.
        super.onDestroy();
        if (messageAdapter != null) {
            messageAdapter.releaseMediaPlayer();
        }
    }

    /**
     * On success the messages returned with the send are shown at once, the full thread is fetched
     * again and the edit box is cleared; a failed response only clears the sending flag.
     */
    private void onMessageSent(TokkEvent.MessageSent response) {
        Timber.i("-> onMessageSent() %s", response.isSuccess);
        mIsSendingMessage = false;
        if (response.isSuccess) {
            messageAdapter.update(response.messages.data);
            fetchMessages();
            messageEt.setText("");
        }
    }

    /**
     * Loads the messages and the participant avatars of the service's current thread; either call
     * is skipped when the service returns no observable.
     */
    private void fetchMessages() {
        Observable observable = service.fetchMessagesFromThread();
        if (observable != null) {
            mCompositeDisposable.add(observable.subscribe((Consumer<TokkEvent.MessagesRetrieved>) this::newMessages));
        }
        observable = service.fetchImagesForChat();
        if (observable != null) {
            mCompositeDisposable.add(observable.subscribe((Consumer<TokkEvent.AvatarRetrieved>) this::onAvatarRetrieved));
        }
    }

    private void onAvatarRetrieved(TokkEvent.AvatarRetrieved e) {
        if (e.isSuccess) {
            messageAdapter.setAvatars(e.bitmapSparseArray);
        }
    }

    /**
     * Replaces the adapter contents and scrolls to position 0, the bottom row in this reversed
     * layout.
     */
    private void newMessages(TokkEvent.MessagesRetrieved messages) {
        messageAdapter.update(messages.messageList);
        layoutManager.scrollToPosition(0);
        messageRv.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the current rows, clears the adapter and sets it again so the list rebinds from
     * empty, then fetches the thread and avatars anew.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("Received messages updates");
            if (messageRv != null) {
                messageRv.removeAllViews();
                if (messageAdapter != null) {
                    messageAdapter.clearAll();
                    messageRv.setAdapter(messageAdapter);
                }
            }
            fetchMessages();
        }
    };
}
