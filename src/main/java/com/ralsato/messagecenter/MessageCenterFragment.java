/*
 * Shows the message-center event log as a list grouped by day, for one device or for every device
 * when the device ID is -1. onCreateView starts three asynchronous loads: individual chats and
 * group chats, which fill the three ChatWrapper lists, and the event log, which onGetEventsLog
 * filters into the shared notifications list before it rebuilds NotificationAdapter and requests
 * profile pictures. A local refresh broadcast received while the fragment is resumed, and each
 * successful delete-all, run the event-log load again. NotificationAdapter draws each row: a day
 * header, a background and click target chosen by notification type, a picture, a name, and a text
 * built by getTranslationFromKey. The host activity must implement Callback, which is told when a
 * server request starts and when its result has been handled.
 */
package com.ralsato.messagecenter;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.RoundedImageView;
import com.ralsato.DateTimeService;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.contact.PendingFriend;
import com.ralsato.framework.model.messagecenter.NotificationV2;
import com.ralsato.framework.model.tokk.ChatWrapper;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.MessageCenterService;
import com.ralsato.framework.service.TokkService;
import com.ralsato.framework.service.event.MessageCenterEvent;
import com.ralsato.framework.service.event.TokkEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.message.ConfirmationDialogFragment;
import com.ralsato.ui.settings.ContactEditActivity;
import com.ralsato.ui.tokk.TokkMessageActivity;
import com.ralsato.util.FlavourUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import timber.log.Timber;

/**
 * Shared state lives in fields that are set in onCreate and onCreateView. The result handlers
 * onGetEventsLog, onDeleteAll and onGetDeviceImage change it later, and the inner
 * NotificationAdapter reads it while drawing rows.
 */
public class MessageCenterFragment extends BaseFragment {
    private final static String TAG = MessageCenterFragment.class.getName();
    /**
     * Key of an extra on the host activity's intent that holds a Device[] array. onCreate reads it
     * into devices; if the extra is absent, devices stays null and rows keep their type-based
     * names.
     */
    public final static String EXTRA_DEVICES = MessageCenterActivity.class.getName() + ".theDevice"; // Device[]
    /**
     * Written by newInstance and read back in onCreate.
     */
    private static final String ARG_DEVICE_ID = "deviceId";
    private FloatingActionButton deleteButton;
    private ListView listView;
    /**
     * Pictures keyed by the ID they were requested with, which is either a device ID or a sender
     * user ID. onGetDeviceImage fills this map; getView looks it up only by device ID.
     */
    private Map<Integer, Bitmap> deviceImages;
    private DeleteNotificationsDialogFragment deleteNotificationsDialogFragment;
    private List<Device> devices;
    /**
     * One list instance, shared with every NotificationAdapter built in this class. onGetEventsLog
     * and onDeleteAll clear and refill it in place and never replace it.
     */
    private List<NotificationV2> notifications;
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private NotificationAdapter adapter;
    private Callback callback;
    private MessageCenterService messageCenterService = RalsaToApplication.getServiceComponent().getMessageCenterService();
    private TokkService service = RalsaToApplication.getServiceComponent().getTokkService();
    /**
     * Reloads the event log each time the refresh action arrives. It is registered in onResume and
     * unregistered in onPause, so broadcasts sent while paused are not received. Errors from this
     * reload are dropped without a toast.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("Received messages updates");
            compositeDisposable.add(messageCenterService.getEventsLog()
                    .subscribe(
                            getEventsLog -> MessageCenterFragment.this.onGetEventsLog(getEventsLog),
                            throwable -> {})
            );
        }
    };
    private DateTimeService dateTimeService = new DateTimeService(RalsaToApplication.getApplication().getAppPrefsManager());
    private ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    /**
     * Device filter taken from the arguments; the value -1 keeps notifications for all devices.
     */
    private int deviceId;
    /**
     * Counts down as pictures arrive; onGetDeviceImage redraws the list only when it reaches zero.
     */
    private int imagesRequestedCount;
    /**
     * Set once in onCreateView. It is false only when isGabbApp() is true and no non-guest device
     * was passed in.
     */
    private boolean mShouldDisplayDeleteButton;
    /**
     * Read by onPrepareOptionsMenu to show or hide the clear-all item. onGetEventsLog sets it
     * before it calls invalidateOptionsMenu.
     */
    private boolean mShowClearAll = false;
    /**
     * Extra result of findParticipantId, read by the row click handler right after that call.
     * findParticipantId resets it to 3 at the start of each lookup.
     */
    private int foundParticipantType = 3;

    /**
     * Filled by onNewMessageThread and searched by findParticipantId. Wrappers of type 2 go here,
     * type 1 goes to chatUsersList and type 3 goes to chatGroupsList.
     */
    private List<ChatWrapper> chatDevicesList = new ArrayList<>();
    private List<ChatWrapper> chatUsersList = new ArrayList<>();
    private List<ChatWrapper> chatGroupsList = new ArrayList<>();

    private AppPreferencesManager preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();


    /**
     * onCreate reads the device ID back from the arguments, so the fragment must be created
     * through this method; otherwise getArguments() returns null there.
     */
    public static MessageCenterFragment newInstance(int deviceId) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_DEVICE_ID, deviceId);
        MessageCenterFragment fragment = new MessageCenterFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("MessageCenterFragment onCreate()");

        // Only flavours where isCosmoApp, isAccuTimeApp or isUKidApp is true use an options-menu
        // item for clear-all. Every other flavour uses the floating delete button, and the same
        // three checks recur throughout the class.
        if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
            setHasOptionsMenu(true);
        }
        this.deviceId = getArguments().getInt(ARG_DEVICE_ID);
        // Result handlers call callback.loading() and callback.ready(), so a host that does not
        // implement Callback is rejected here with ClassCastException.
        if (getActivity() instanceof Callback) {
            callback = (Callback) getActivity();
        } else {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnFragmentInteractionListener");
        }

        // The serializable extra is cast straight to Device[]. Arrays.asList wraps it in a
        // fixed-size list, which this class only reads.
        if (getActivity().getIntent().hasExtra(EXTRA_DEVICES)) {
            devices = Arrays.asList((Device[]) getActivity().getIntent().getSerializableExtra(EXTRA_DEVICES));
        }

        // The adapter is created before the view exists so that onCreateView can attach it. It
        // stays empty until the first event log arrives.
        notifications = new LinkedList<>();
        adapter = new NotificationAdapter(notifications, devices, dateTimeService);
        deviceImages = new HashMap<>();

        imagesRequestedCount = 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is inflated only for the three flavours that also called
        // setHasOptionsMenu(true) in onCreate. The clear-all title is then recoloured through
        // setMenuTextColor.
        if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
            inflater.inflate(R.menu.menu_preset_messages_fragment, menu);
            setMenuTextColor(menu, R.id.action_clear_all, R.string.clear_all_label);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
            // Called again after each invalidateOptionsMenu() from onGetEventsLog, so the item
            // follows mShowClearAll. findItem assumes that the inflated menu contains
            // action_clear_all.
            menu.findItem(R.id.action_clear_all).setVisible(mShowClearAll);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The clear-all item opens the same confirmation dialog as the delete button in these
        // flavours.
        if (itemId == R.id.action_clear_all) {
            confirmDeleteAll();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action string must match the one used by the sender of the local refresh broadcast,
        // or receiver never runs.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("com.ralsato.action.messages.refresh"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, callback is null until onCreate runs again.
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // setSupportActionBar needs an AppCompatActivity, so this cast fails for any other host.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            // Both branches enable the up arrow and a title. They differ in the arrow drawable,
            // which also depends on isGabbApp(), and in whether the title is passed as a string or
            // as a resource ID.
            if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_icon);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
                activity.getSupportActionBar().setTitle(getString(R.string.title_activity_notifications));
            } else {
                if(FlavourUtil.isGabbApp()) {
                    activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);
                } else {
                    activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                }
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
                activity.getSupportActionBar().setTitle(R.string.title_activity_notifications);
            }
        }

        listView = view.findViewById(R.id.message_center_list);
        listView.setAdapter(adapter);
        // The list shows R.id.empty while the adapter has no items; displayNoMessages later sets
        // that view's text.
        listView.setEmptyView(view.findViewById(R.id.empty));

        deleteButton = view.findViewById(R.id.message_center_clear_all);
        // In the three menu flavours the button opens confirmDeleteAll. In all others,
        // ConfirmationDialogFragment runs the same sequence when an option is chosen: it calls
        // callback.loading() and then sends deleteAll, whose result goes to onDeleteAll.
        deleteButton.setOnClickListener(button -> {
            if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                confirmDeleteAll();
            } else {
                ConfirmationDialogFragment.confirm(getContext(), (dialogInterface, option) -> {
                    callback.loading();
                    compositeDisposable.add(messageCenterService.deleteAll()
                            .subscribe(deleteAll -> MessageCenterFragment.this.onDeleteAll(deleteAll)));
                }).show();
            }
        });

        // fetch chat lists used to resolve Tokk participants
        compositeDisposable.add(service.fetchIndividualChats(0).subscribe(this::onNewMessageThread, error -> {
            Toast.makeText(requireActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
        }));
        // Group chats come from a second request. Both streams feed onNewMessageThread, and
        // findParticipantId searches only the wrappers delivered so far.
        compositeDisposable.add(service.fetchGroupChats().subscribe(this::onNewMessageThread, error -> {
            Toast.makeText(requireActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
        }));

        // First event-log load. Unlike the broadcast and delete-all reloads, a failure here shows
        // a toast and finishes the host activity.
        compositeDisposable.add(messageCenterService.getEventsLog()
                .subscribe(
                        this::onGetEventsLog,
                        error -> {
                            Toast.makeText(requireActivity(), getString(R.string.toast_error_when_getting_notifications), Toast.LENGTH_LONG).show();
                            requireActivity().finish();
                        })
        );

        // Opening the screen resets the stored notification counter to 0 and cancels any
        // status-bar notification whose ID is R.string.app_name.
        preferencesManager.setLastNotificationsCounter(0);
        NotificationManager notificationManager =
                (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancel(R.string.app_name);

        // Under isGabbApp() the delete button stays visible only if at least one passed device is
        // not a guest. For example, devices [guest, guest] hide it, devices [guest, own] keep it
        // after the loop stops at the second entry, and a null list hides it.
        if (FlavourUtil.isGabbApp()) {
            boolean isOwnDeviceAvailable = false;
            if (devices != null) {
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).isGuest() == false) {
                        isOwnDeviceAvailable = true;
                        break;
                    }
                }
            }
            mShouldDisplayDeleteButton = isOwnDeviceAvailable;
            if (!mShouldDisplayDeleteButton) {
                deleteButton.hide();
            }
        } else {
            // In every other flavour, deleting is always allowed, and onGetEventsLog decides
            // visibility from the list size alone.
            mShouldDisplayDeleteButton = true;
        }

        return view;
    }


    /**
     * Sorts each delivered chat into one of the three lists by its type: 3 goes to groups, 2 to
     * devices, 1 to users. Wrappers of any other type are dropped, and each event appends one
     * wrapper.
     */
    private void onNewMessageThread(TokkEvent.NewChats newChats) {
        switch (newChats.chatWrapper.type) {
            case 3: {
                chatGroupsList.add(newChats.chatWrapper);
            } break;
            case 2: {
                chatDevicesList.add(newChats.chatWrapper);
            } break;
            case 1: {
                chatUsersList.add(newChats.chatWrapper);
            }
        }
    }

    /**
     * Builds a fresh dialog each time. Confirming reports loading to the host and sends deleteAll,
     * whose result goes to onDeleteAll; cancelling does nothing.
     */
    private void confirmDeleteAll() {
        deleteNotificationsDialogFragment = DeleteNotificationsDialogFragment.newInstance();
        deleteNotificationsDialogFragment.setCallbacks(new DeleteNotificationsDialogFragment.Callbacks() {
            @Override
            public void DeleteConfirmed() {
                callback.loading();
                MessageCenterFragment.this.compositeDisposable.add(messageCenterService.deleteAll()
                        .subscribe(deleteAll -> MessageCenterFragment.this.onDeleteAll(deleteAll)));
            }

            @Override
            public void DeleteCancelled() {
            }
        });
        // The fragment tag is built from MapActivity's class name, not from this class.
        deleteNotificationsDialogFragment.show(getActivity().getSupportFragmentManager(), MapActivity.class.getName() + ".DeleteNotifications");
    }

    /**
     * Reaches the empty view through the activity, so it needs the fragment's layout to be
     * attached to the activity.
     */
    private void displayNoMessages() {
        callback.ready();
        TextView emptyTextView = getActivity().findViewById(R.id.empty);
        emptyTextView.setText(getString(R.string.no_messages));
    }

    /**
     * Rebuilds the list from a fresh event log. It keeps entries that have a GPS date or a
     * creation date and that match the device filter, swaps in a new adapter, requests a picture
     * for each entry with a device or sender ID, and then updates the clear-all item or delete
     * button.
     */
    private void onGetEventsLog(MessageCenterEvent.GetEventsLog getEventsLog) {
        // clear and refill from the new log
        adapter.clear();
        notifications.clear();

        // The list has already been cleared at this point, so a failed response leaves it empty
        // and shows only a toast.
        if (getEventsLog.response.isSuccessful()) {
            if (getEventsLog.eventLog.data == null || getEventsLog.eventLog.data.isEmpty()) {
                displayNoMessages();
            } else {
                for (NotificationV2 notification : getEventsLog.eventLog.data) {
                    // An entry is dropped only when both dates are empty; one of the two is enough
                    // to keep it.
                    if (TextUtils.isEmpty(notification.getGpsDate()) && TextUtils.isEmpty(notification.getCreated())) {
                        continue;
                    }
                    // With deviceId 7, an entry whose device ID is 7 is kept, while one with
                    // device ID 3 or a null device ID is dropped. Integer.equals returns false for
                    // null, so the comparison never unboxes a null.
                    if (deviceId != -1) {
                        if (Integer.valueOf(deviceId).equals(notification.getDeviceId()))
                            notifications.add(notification);
                    } else {
                        notifications.add(notification);
                    }
                }

                // A new adapter over the same notifications list is attached, so the ListView
                // rebinds from the first row.
                adapter = new NotificationAdapter(notifications, devices, dateTimeService);
                listView.setAdapter(adapter);
                // The counter starts at the number of kept entries, not at the number of picture
                // requests sent below.
                imagesRequestedCount = notifications.size();
                for (NotificationV2 notification : notifications) {
                    // Each entry requests at most one picture: by device ID when it has one,
                    // otherwise by senderUserId when that is non-zero. Both answers go into
                    // deviceImages through onGetDeviceImage, and errors are ignored.
                    if (notification.getDeviceId() != null) {
                        compositeDisposable.add(imageService.getDevicePicture(notification.getDeviceId())
                                .subscribe(bitmap -> onGetDeviceImage(notification.getDeviceId(), bitmap)
                                        , error -> {
                                        }));
                    } else if (notification.additionalData != null && notification.additionalData.senderUserId != 0) {
                        compositeDisposable.add(imageService.getUserOrDefaultPicture(notification.additionalData.senderUserId)
                                .subscribe(bitmap -> onGetDeviceImage(notification.additionalData.senderUserId, bitmap)
                                        , error -> {
                                        }));
                    }
                }

                adapter.notifyDataSetChanged();
                // mShowClearAll is reset here and set to true only when the list is non-empty and
                // deleting is allowed. For example, a Gabb user with only guest devices never gets
                // the button, even with entries.
                mShowClearAll = false;
                // The null check on notifications cannot fire, since the list is created in
                // onCreate and only cleared afterwards.
                if (notifications == null || notifications.size() <= 0 || !mShouldDisplayDeleteButton) {
                    if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                        getActivity().invalidateOptionsMenu();
                    } else {
                        deleteButton.hide();
                    }
                } else {
                    if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                        mShowClearAll = true;
                        getActivity().invalidateOptionsMenu();
                    } else {
                        deleteButton.show();
                    }
                }
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.toast_error_when_getting_notifications), Toast.LENGTH_LONG).show();
        }
        // Runs after both the success path and the failure toast, so the host leaves its loading
        // state in either case.
        callback.ready();
        Timber.i("Loading messages completed");
    }

    /**
     * On success the list is emptied at once and the log is fetched again, so anything the server
     * still reports reappears through onGetEventsLog. On failure only a toast is shown and the
     * list is kept.
     */
    private void onDeleteAll(MessageCenterEvent.DeleteAll deleteAll) {
        if (deleteAll.response.isSuccessful()) {
            callback.ready();
            Toast.makeText(getActivity(), getString(R.string.messages_removed), Toast.LENGTH_SHORT).show();
            adapter.clear();
            notifications.clear();
            // Replacing the adapter after clearing makes the ListView show its empty view until
            // the reload returns.
            adapter = new NotificationAdapter(notifications, devices, dateTimeService);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Errors from this reload are dropped, so the list stays empty if the fetch fails.
            compositeDisposable.add(messageCenterService.getEventsLog()
                    .subscribe(
                            getEventsLog -> MessageCenterFragment.this.onGetEventsLog(getEventsLog),
                            throwable -> {})
            );
        } else {
            callback.ready();
            Toast.makeText(getActivity(), getString(R.string.messages_remove_all_failure), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds 24 hours and asks whether the result falls on today. For example, 20:00 yesterday
     * becomes 20:00 today, which returns true, while 20:00 today becomes tomorrow, which returns
     * false. Both checks use the device's default time zone.
     */
    public static boolean isYesterday(Date date) {
        return DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Compares against the current calendar day in the default time zone.
     */
    public static boolean isToday(Date date) {
        return DateUtils.isToday(date.getTime());
    }
    
    /**
     * Formats both dates as year, month and day strings in the default time zone and compares the
     * text. For example, 23:59 and 00:01 on the next day give different strings and return false.
     * A new formatter is built on each call.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String timestampString1 = sdf.format(date1);
        String timestampString2 = sdf.format(date2);
        return timestampString1.equals(timestampString2);

    }

    /**
     * Stores the picture and counts down. With a counter of 3, the first two answers only store
     * their pictures and the third triggers one redraw. Once the counter is 0, it stays at 0, so
     * each later answer redraws again.
     */
    private void onGetDeviceImage(int deviceId, Bitmap bitmap) {
        deviceImages.put(deviceId, bitmap);
        if (imagesRequestedCount > 0) {
            imagesRequestedCount--;
        }
        if (imagesRequestedCount == 0) {
            adapter.notifyDataSetChanged();
            listView.invalidate();
        }
    }

    /**
     * loading() is called just before a delete request; ready() is called when a log or delete
     * result has been handled.
     */
    public interface Callback {
        void loading();

        void ready();
    }


    /**
     * Returns the description as the translation key, or an empty string when the item is null or
     * has no description. An empty key makes getTranslationFromKey return an empty message.
     */
    private String getNotificationKey(NotificationV2 notification) {
        String key = "";
        if (notification != null && !TextUtils.isEmpty(notification.getDescription())) {
            key = notification.getDescription();
        }
        return key;
    }

    /**
     * Resolves which chat a type-41 row should open. It searches device chats by participantId,
     * then user chats, then group chats. User and group chats are matched by participantId when it
     * is non-zero and by name otherwise. It returns 0 when nothing matches and sets
     * foundParticipantType as a side effect.
     */
    private int findParticipantId(NotificationV2 item) {
        boolean found = false;
        // Reads the first argument before any null check, so items reaching this method need a
        // non-empty argument list.
        String findParticipantName = item.getArguments().get(0);
        int participantId = 0;
        // Reset on each call, so the value never carries over from an earlier lookup.
        foundParticipantType = 3;

        // Device chats are matched only by ID, even when participantId is 0, so a device chat with
        // ID 0 would match then.
        if (chatDevicesList != null) {
            for (ChatWrapper chatWrapper : chatDevicesList) {
                if (chatWrapper.id == item.additionalData.participantId) {
                    participantId = item.additionalData.participantId;
                    foundParticipantType = chatWrapper.type;
                    Timber.i("Open Tokk Message for device #" + participantId);
                    found = true;
                    break;
                }
            }
        }
        // For user chats, a participantId of 0 switches to a case-insensitive name match on the
        // first argument; a match takes its ID from the wrapper.
        if (!found && chatUsersList != null) {
            for (ChatWrapper chatWrapper : chatUsersList) {
                if (item.additionalData.participantId != 0) {
                    if (chatWrapper.id == item.additionalData.participantId) {
                        participantId = item.additionalData.participantId;
                        foundParticipantType = chatWrapper.type;
                        Timber.i("Open Tokk Message for user #" + participantId);
                        found = true;
                        break;
                    }

                } else {
                    if (chatWrapper.name.compareToIgnoreCase(findParticipantName) == 0) {
                        participantId = chatWrapper.id;
                        foundParticipantType = chatWrapper.type;
                        Timber.i("Open Tokk Message for user #" + participantId);
                        found = true;
                        break;
                    }
                }
            }
        }

        // Group chats are searched only after device and user chats both fail to match.
        if (!found && chatGroupsList != null) {
            // The group name comes from the second argument when there are two or more and from
            // the first otherwise. For example, with arguments [A, B] and participantId 0, a user
            // chat named A wins earlier; failing that, a group named B is looked up.
            if ((item.getArguments() == null) || (item.getArguments().size() < 2)) {
                for (ChatWrapper chatWrapper : chatGroupsList) {
                    if (item.additionalData.participantId != 0) {
                        if (chatWrapper.id == item.additionalData.participantId) {
                            participantId = item.additionalData.participantId;
                            // The group's type is kept only in this local, so after a group match
                            // foundParticipantType keeps its reset value of 3.
                            int chatType = chatWrapper.type;
                            Timber.i("Open Tokk Message for group #" + participantId);
                            break;
                        }

                    } else {
                        if (chatWrapper.name.compareToIgnoreCase(findParticipantName) == 0) {
                            participantId = chatWrapper.id;
                            int chatType = chatWrapper.type;
                            Timber.i("Open Tokk Message for group #" + participantId);
                            break;
                        }
                    }
                }
            } else
            {
                findParticipantName = item.getArguments().get(1);
                for (ChatWrapper chatWrapper : chatGroupsList) {
                    if (item.additionalData.participantId != 0) {
                        if (chatWrapper.id == item.additionalData.participantId) {
                            participantId = item.additionalData.participantId;
                            int chatType = chatWrapper.type;
                            Timber.i("Open Tokk Message for group #" + participantId);
                            break;
                        }

                    } else {
                        if (chatWrapper.name.compareToIgnoreCase(findParticipantName) == 0) {
                            participantId = chatWrapper.id;
                            int chatType = chatWrapper.type;
                            Timber.i("Open Tokk Message for group #" + participantId);
                            break;
                        }
                    }
                }
            }
        }
        // 0 means no chat was found, and the caller still puts that 0 into the intent.
        return participantId;
    }


    /**
     * Reads the fragment's notifications list through ArrayAdapter, together with the devices
     * passed in and the fragment's image and date services. Each getView call fills every part of
     * the row from one item.
     */
    public class NotificationAdapter extends ArrayAdapter<NotificationV2> {
        private List<Device> mDevices;
        private final DateTimeService dateTimeService;

        /**
         * The list is stored by reference by ArrayAdapter, so clear() on this adapter also empties
         * the fragment's notifications list.
         */
        NotificationAdapter(List<NotificationV2> notifications, List<Device> devices, DateTimeService dateTimeService) {
            super(MessageCenterFragment.this.getActivity(), R.layout.message_center_row_item, notifications);
            mDevices = devices;
            this.dateTimeService = dateTimeService;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the ListView offers one. Any part that a branch below does
            // not set keeps whatever the recycled row showed before.
            final View rowView = convertView == null ? getActivity().getLayoutInflater().inflate(R.layout.message_center_row_item, null) : convertView;
            // The click listener is cleared first because a recycled row may still hold the
            // handler of a clickable type.
            rowView.setOnClickListener(null);

            final NotificationV2 item = getItem(position);
            if (item != null) {
                boolean shouldDisplayLayout = false;

                // A day header appears on the first row and on every row whose creation day
                // differs from the row above. For example, rows created today, today and yesterday
                // show headers on rows 0 and 2.
                if (position == 0) {
                    shouldDisplayLayout = true;
                } else {
                    // previous item
                    NotificationV2 previousItem = getItem(position - 1);
                    // getDateFromString turns an empty or unparsable date into the current time,
                    // so such rows are grouped with today.
                    shouldDisplayLayout = !isSameDay(getDateFromString(previousItem.getCreated()), getDateFromString(item.getCreated()));
                }

                LinearLayout headerContainer = rowView.findViewById(R.id.layout_notification_header);
                LinearLayout contentContainer = rowView.findViewById(R.id.layout_notification_content);
                TextView desc = rowView.findViewById(R.id.notification_desc);
                if (headerContainer != null) {
                    headerContainer.setVisibility(shouldDisplayLayout ? View.VISIBLE : View.GONE);
                }
                if (shouldDisplayLayout) {
                    TextView title = rowView.findViewById(R.id.notification_header_title);
                    // The title says today or yesterday when the date matches; any other day is
                    // formatted by Joda-Time from the raw creation string, using the locale's
                    // short date style.
                    if (isToday(getDateFromString(item.getCreated()))) {
                        title.setText(MessageCenterFragment.this.getText(R.string.activity_notifications_today));
                    } else if (isYesterday(getDateFromString(item.getCreated()))) {
                        title.setText(MessageCenterFragment.this.getText(R.string.activity_notifications_yesterday));
                    } else {
                        DateTime date = new DateTime(item.getCreated());
                        String pattern = DateTimeFormat.patternForStyle("S-", Locale.getDefault());
                        title.setText(date.toString(pattern));
                    }
                }

                // -1 marks that no background drawable was chosen for this type.
                int contentBackground = -1;

                // Only the type sets the background and the click target. Types 10, 20, 41 and 45
                // open a chat screen, type 18 returns to the map, and any type not listed gets
                // neither.
                switch (item.getType()) {
                    case 1:
                        contentBackground = R.drawable.background_notification_round_border_bold_red;
                        break;
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                    case 13:
                    case 15:
                    case 19:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 29:
                        contentBackground = R.drawable.background_notification_round_border_red;
                        break;
                    case 10:
                    case 20:
                    case 41:
                    case 45:
                        contentBackground = R.drawable.background_notification_round_border_green;
                        // The lambda captures this row's item, so each rebind installs a handler
                        // for the item now shown.
                        rowView.setOnClickListener(v -> {
                            Intent newMessageIntent = new Intent(MessageCenterFragment.this.getActivity(), TokkMessageActivity.class);
                            newMessageIntent.putExtra("ActivitySource", "MessageCenterFragment");
                            int participantType = 3;
                            String participantName = "";
                            // For type 41 the participant name is the second argument when there
                            // are two or more arguments and the first otherwise. For example, [A]
                            // gives A and [A, B] gives B.
                            if (item.getType() == 41) {
                                if (item.getArguments() != null) {
                                    participantName = item.getArguments().get(0);
                                    int nArgumentSize = item.getArguments().size();
                                    int index = (nArgumentSize < 2) ? 0 : 1;
                                    participantName = item.getArguments().get(index);
                                }

                                // findParticipantId must run before foundParticipantType is read
                                // on the next line, because the lookup is what sets that field.
                                newMessageIntent.putExtra("ParticipantId", findParticipantId(item));
                                participantType = foundParticipantType;
                                newMessageIntent.putExtra("ParticipantType", participantType);
                                newMessageIntent.putExtra("ParticipantName", participantName);
                            } else if (item.getType() == 45) {
                                int senderUserId = item.additionalData.senderUserId;
                                newMessageIntent.putExtra("DeviceId", senderUserId);
                            } else {
                                newMessageIntent.putExtra("DeviceId", item.getDeviceId());
                            }

                            MessageCenterFragment.this.startActivity(newMessageIntent);
                        });
                        break;
                    case 18:
                        contentBackground = R.drawable.background_notification_round_border_red;
                        // Opens the map with FLAG_ACTIVITY_CLEAR_TOP and finishes the current
                        // activity, so the message center leaves the back stack.
                        rowView.setOnClickListener(v -> {
                            Intent mapIntent = new Intent( getContext(), MapActivity.class);
                            mapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MessageCenterFragment.this.startActivity(mapIntent);
                            MessageCenterFragment.this.getActivity().finish();
                        });
                        break;
                }

                // The three menu flavours keep the row layout's own background; other flavours
                // replace it.
                if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                    // do not apply any background
                } else {
                    // Under isGabbApp(), and for types without a drawable, the background is
                    // removed entirely.
                    if (contentBackground == -1 || FlavourUtil.isGabbApp()) {
                        contentContainer.setBackground(null);
                    } else {
                        final Drawable background = ContextCompat.getDrawable(
                                MessageCenterFragment.this.requireActivity(), contentBackground);
                        contentContainer.setBackground(background);
                    }
                }

                // Picture lookup follows the same order as the requests in onGetEventsLog. A
                // device ID tries the fetched map first and then the image service cache; if
                // neither has a picture, the image view is left unchanged.
                if (item.getDeviceId() != null) {
                    Bitmap image = deviceImages.get(item.getDeviceId());
                    if (image != null) {
                        RoundedImageView roundedImage = rowView.findViewById(R.id.profile_image);
                        roundedImage.setImageBitmap(image);
                        roundedImage.invalidate();
                    } else {
                        Bitmap cachedImage = imageService.getCachedDevicePicture(item.getDeviceId());
                        if (cachedImage != null) {
                            RoundedImageView roundedImage = rowView.findViewById(R.id.profile_image);
                            roundedImage.setImageBitmap(cachedImage);
                            roundedImage.invalidate();
                        }
                    }
                } else if (item.additionalData != null && item.additionalData.senderUserId != 0) {
                    Bitmap cachedImage = imageService.getCachedUserPicture(item.additionalData.senderUserId);
                    Bitmap bitmap = cachedImage;
                    if (bitmap == null) {
                        bitmap = imageService.getDefaultUserImage();
                    }
                    RoundedImageView roundedImage = rowView.findViewById(R.id.profile_image);
                    roundedImage.setImageBitmap(bitmap);
                    roundedImage.invalidate();
                } else if (item.getUserId() != 0) {
                    int contactImageId = item.getUserId();
                    Bitmap cachedImage = imageService.getCachedContactPicture(contactImageId);
                    RoundedImageView roundedImage = rowView.findViewById(R.id.profile_image);
                    roundedImage.setImageBitmap(cachedImage);
                    roundedImage.invalidate();
                }
            }

            // This runs outside the null check above, so it relies on getItem returning a non-null
            // item.
            String deviceName;
            String name;
            switch (item.getType()) {
                case 10:
                case 20:
                    deviceName = MessageCenterFragment.this.getString(R.string.notification_message_label);
                    name = "";
                    break;
                case 41: // new Tokk message
                    deviceName = item.getArguments().get(0);
                    // For type 41 with arguments [A, B], deviceName becomes A and name becomes B.
                    // The row then shows B, while A fills the {0} slot of the message.
                    if (item.getArguments().size() >= 2) {
                        name = item.getArguments().get(1);
                    } else {
                        name = "";
                    }
                    break;
                case 45: // new Tokk without name
                    deviceName = item.getArguments().get(0);
                    name = "";
                    break;
                default:
                    deviceName = MessageCenterFragment.this.getString(R.string.notification_label);
                    name = "";
            }
            // A matching device from the passed list overrides deviceName with its first name, for
            // all types, and before the text is built.
            if (mDevices != null && item.getDeviceId() != null) {
                for (Device device : mDevices) {
                    if (device.getId().intValue() == item.getDeviceId().intValue()) {
                        deviceName = device.getFirstName();
                        break;
                    }
                }
            }
            TextView nameView = rowView.findViewById(R.id.notification_name);
            // The name line shows name when it is set and falls back to deviceName.
            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            } else {
                nameView.setText(deviceName);
            }

            TextView descView = rowView.findViewById(R.id.notification_desc);
            Button button = rowView.findViewById(R.id.notification_button);
            Button leftButton = rowView.findViewById(R.id.notification_button_left);
            // Types 64 to 70 inclusive show a friend-request layout: fixed title, subtitle, left
            // button, and no right button. All other types hide the subtitle and left button.
            if (item.getType() >= 64 && item.getType() <= 70) {
                button.setVisibility(View.GONE);
                button.setOnClickListener(null);

                TextView subView = rowView.findViewById(R.id.notification_sub);
                subView.setVisibility(View.VISIBLE);

                leftButton.setVisibility(View.VISIBLE);

                descView.setText(R.string.notification_add_friend_request_title);
                // With more than four arguments, the subtitle uses the third argument and the
                // phone number in the fifth. Otherwise it uses the second argument with an empty
                // number, and the arguments are logged.
                if (item.getArguments().size() > 4) {
                    subView.setText(getString(R.string.notification_add_friend_request_sub, item.getArguments().get(2), PhoneNumberUtils.formatNumber(item.getArguments().get(4), "ISO 3166")));
                } else{
                    subView.setText(getString(R.string.notification_add_friend_request_sub, item.getArguments().get(1), ""));
                    Timber.e("%s", item.getArguments());
                }
                descView.setText(R.string.notification_add_friend_request_title);
                leftButton.setOnClickListener(v -> {
                    Context context = getActivity();
                    Intent intent = new Intent(context, ContactEditActivity.class);
                    // Integer.parseInt throws NumberFormatException if the second argument is not
                    // a whole number. This happens only when the button is pressed, not when the
                    // row is drawn.
                    intent.putExtra("theFriend", new PendingFriend(Integer.parseInt(item.getArguments().get(1)), "", false, false, false, false, 0, 0, null));
                    startActivity(intent);
                });

            } else {
                leftButton.setVisibility(View.GONE);
                rowView.findViewById(R.id.notification_sub).setVisibility(View.GONE);
                // Under isGabbApp() the raw description is the key, and the text is hidden when
                // the result equals that description. The default branch of getTranslationFromKey
                // returns an unknown key unchanged, so such rows lose their text line.
                if (FlavourUtil.isGabbApp()) {
                    String notificationMessage = getTranslationFromKey(deviceName, item.getDescription(), item.getArguments());
                    if (TextUtils.isEmpty(notificationMessage)) {
                        notificationMessage = item.getTranslated();
                    }
                    if (notificationMessage.equals(item.getDescription())) {
                        rowView.findViewById(R.id.layout_notification).setVisibility(View.GONE);
                    } else {
                        rowView.findViewById(R.id.layout_notification).setVisibility(View.VISIBLE);
                        descView.setText(notificationMessage);
                    }
                } else {
                    // Other flavours hide the text only when both the key translation and
                    // getTranslated() are empty. An unknown key is therefore shown as the raw key
                    // text.
                    String notificationMessage = getTranslationFromKey(deviceName, getNotificationKey(item), item.getArguments());
                    if (TextUtils.isEmpty(notificationMessage)) {
                        notificationMessage = item.getTranslated();
                    }
                    if (TextUtils.isEmpty(notificationMessage)) {
                        rowView.findViewById(R.id.layout_notification).setVisibility(View.GONE);
                    } else {
                        rowView.findViewById(R.id.layout_notification).setVisibility(View.VISIBLE);
                        descView.setText(notificationMessage);
                    }
                }
                button.setVisibility(View.GONE);
                button.setOnClickListener(null);
            }

            TextView timeView = rowView.findViewById(R.id.notification_time);
            // Both branches format the creation time with the service's formatter. Under
            // isGabbApp() the result is uppercased with Locale.ROOT, so the casing does not depend
            // on the device language.
            if (FlavourUtil.isGabbApp()) {
                timeView.setText(dateTimeService.simpleDateFormat(getActivity()).format(getDateFromString(item.getCreated())).toUpperCase(Locale.ROOT));
            } else {
                timeView.setText(dateTimeService.simpleDateFormat(getActivity()).format(getDateFromString(item.getCreated())));
            }

            return rowView;
        }


        /**
         * Maps a notification key to a localized string and fills {0} with deviceName and {1} with
         * the second argument when there is one. It returns an empty string when deviceName or key
         * is empty, and returns the key itself when the key is unknown.
         */
        private String getTranslationFromKey(String deviceName, String key, List<String> args) {
            String message = "";
            // args must be non-null, and arg2 stays empty when fewer than two arguments exist.
            int argumentLength = args.size();
            String arg2 = "";
            if (argumentLength >= 2) {
                arg2 = args.get(1);
            }
            // Both guards must pass. For example, an empty deviceName yields an empty message even
            // for a known key, and getView then falls back to getTranslated().
            if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(key)) {
                switch (key) {
                    case "NOTIFICATION_TOKK_DIRECT_MESSAGE":
                    case "EVENT_LOG_TOKK_DIRECT_MESSAGE": {
                        message = MessageCenterFragment.this.getString(R.string.notification_tokk_direct_message).replace("{0}", deviceName);
                    } break;
                    case "NOTIFICATION_TOKK_GROUP_MESSAGE":
                    case "EVENT_LOG_TOKK_GROUP_MESSAGE": {
                        message = MessageCenterFragment.this.getString(R.string.notification_tokk_direct_group_message).replace("{0}", deviceName);
                    } break;
                    case "NOTIFICATION_EMERGENCY_CALL":
                    case "EVENT_LOG_EMERGENCY_CALL":
                        message = MessageCenterFragment.this.getString(R.string.notification_emergency_call).replace("{0}", deviceName);
                        break;
                    case "NOTIFICATION_FIRMWARE_UPDATE_COMPLETE":
                    case "EVENT_LOG_FIRMWARE_UPDATE_COMPLETE":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_completed_firmware_update)
                                .replace("{0}", deviceName);
                        break;
                    case "NOTIFICATION_FIRMWARE_UPDATE_FAILED":
                    case "EVENT_LOG_FIRMWARE_UPDATE_FAILED":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_failed_to_update_firmware)
                                .replace("{0}", deviceName);
                        break;
                    case "NOTIFICATION_EMERGENCY_ANSWERED_ON_CALL":
                    case "EVENT_LOG_EMERGENCY_ANSWERED_ON_CALL":
                        message = MessageCenterFragment.this.getString(R.string.notification_answered_emergency_call)
                                .replace("{0}", deviceName);
                        // {1} is replaced only when arg2 is non-empty. With arguments [X], the
                        // placeholder stays in the text as the literal {1}.
                        if (!TextUtils.isEmpty(arg2)) {
                            message = message.replace("{1}", arg2);
                        }
                        break;
                    case "EVENT_LOG_CHILD_PRESSED_THE_EMERGENCY_BUTTON":
                        message = MessageCenterFragment.this.getString(R.string.notification_has_pressed_emergency_button)
                                .replace("{0}", deviceName);
                        break;
                    case "NOTIFICATION_OWNER_STARTED_EMERGENCY":
                    case "EVENT_LOG_OWNER_STARTED_EMERGENCY":
                        message = MessageCenterFragment.this.getString(R.string.notification_started_emergency_mode_for)
                                .replace("{0}", deviceName);
                        if (!TextUtils.isEmpty(arg2)) {
                            message = message.replace("{1}", arg2);
                        }
                        break;
                    case "EVENT_LOG_DEVICE_POWER_OFF":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_power_off)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_DEVICE_POWER_ON":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_power_on)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_DEVICE_POWER_OFF_SMS":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_power_off_sms)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_DEVICE_POWER_OFF_LOW_BATT":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_power_off_low_battery)
                                .replace("{0}", deviceName);
                        break;
                    // This key, like the new-location, administrator and renewal keys further
                    // down, uses a fixed string and ignores deviceName.
                    case "NOTIFICATION_LIVE_TRACKING":
                    case "EVENT_LOG_LIVE_TRACKING":
                        message = MessageCenterFragment.this.getString(R.string.notification_live_tracking);
                        break;
                    case "EVENT_LOG_CHILD_HAS_ENTERED_SAFE_ZONE":
                        message = MessageCenterFragment.this.getString(R.string.notification_has_entered_safe_zone)
                                .replace("{0}", deviceName);
                        if (!TextUtils.isEmpty(arg2)) {
                            message = message.replace("{1}", arg2);
                        }
                        break;
                    case "EVENT_LOG_CHILD_HAS_LEFT_HIS_SAFE_ZONE":
                        message = MessageCenterFragment.this.getString(R.string.notification_has_left_safe_zone)
                                .replace("{0}", deviceName);
                        if (!TextUtils.isEmpty(arg2)) {
                            message = message.replace("{1}", arg2);
                        }
                        break;
                    case "EVENT_LOG_DEVICE_TAKEN_OFF":
                    case "NOTIFICATION_DEVICE_TAKEN_OFF":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_taken_off)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_DEVICE_WORN":
                    case "NOTIFICATION_DEVICE_WORN":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_worn)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_TODO_FROM_WATCH_COMPLETED":
                    case "NOTIFICATION_TODO_FROM_WATCH_COMPLETED":
                        message = MessageCenterFragment.this.getString(R.string.notification_has_finish_todo)
                                .replace("{0}", deviceName);
                        if (!TextUtils.isEmpty(arg2)) {
                            message = message.replace("{1}", arg2);
                        }
                        break;
                    case "NOTIFICATION_FALL_DETECTION":
                    case "EVENT_LOG_FALL_DETECTION":
                        message = MessageCenterFragment.this.getString(R.string.notification_fall_detection)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_CHARGE_DEVICE_25":
                        message = MessageCenterFragment.this.getString(R.string.notification_charge_25)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_CHARGE_DEVICE_10":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_charge_10)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_CHARGE_DEVICE_5":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_charge_5)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_CHARGE_DEVICE_2":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_out_of_battery)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_GSM_NUMBER_IS_NOT_ALLOWED":
                    case "NOTIFICATION_GSM_NUMBER_IS_NOT_ALLOWED":
                        message = MessageCenterFragment.this.getString(R.string.notification_gsm_number_not_allowed)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_AIRPLANE_ON":
                    case "NOTIFICATION_AIRPLANE_ON":
                        message = MessageCenterFragment.this.getString(R.string.notification_air_plane_on)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_AIRPLANE_OFF":
                    case "NOTIFICATION_AIRPLANE_OFF":
                        message = MessageCenterFragment.this.getString(R.string.notification_air_plane_off)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_NEW_LOC":
                    case "NOTIFICATION_NEW_LOC":
                        message = MessageCenterFragment.this.getString(R.string.notification_new_location_received);
                        break;
                    case "EVENT_LOG_CONTACT_ADMINISTRATOR":
                    case "NOTIFICATION_CONTACT_ADMINISTRATOR":
                        message = MessageCenterFragment.this.getString(R.string.notification_contact_services_administrator);
                        break;
                    case "EVENT_LOG_DEVICE_HAS_KNOW_CONNECTION_WITH_SERVER":
                    case "NOTIFICATION_DEVICE_HAS_KNOW_CONNECTION_WITH_SERVER":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_has_no_connection_with_the_server)
                                .replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_LOST_GPS_SIGNAL":
                    case "NOTIFICATION_LOST_GPS_SIGNAL":
                        message = MessageCenterFragment.this.getString(R.string.notification_lost_gps_signal).replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_DEVICE_HAS_NO_CONNECTION":
                    case "NOTIFICATION_DEVICE_HAS_NO_CONNECTION":
                        message = MessageCenterFragment.this.getString(R.string.notification_watch_not_connected).replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_INVITATION_CANCELED":
                    case "NOTIFICATION_INVITATION_CANCELED":
                        message = MessageCenterFragment.this.getString(R.string.notification_invitation_canceled).replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_FLAT_BIKE":
                    case "NOTIFICATION_FLAT_BIKE":
                        message = MessageCenterFragment.this.getString(R.string.notification_flat_bike_detection).replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_BIKE_MOVEMENT":
                    case "NOTIFICATION_BIKE_MOVEMENT":
                        message = MessageCenterFragment.this.getString(R.string.notification_bike_movement).replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_DEVICE_OVERHEATING":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_overheating).replace("{0}", deviceName);
                        break;
                    case "NOTIFICATION_DEVICE_RECOVERED_OVERHEATING":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_overheating_cool).replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_EMERGENCY_CONTACT_REMOVED":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_emergency_contact_has_been_removed)
                                .replace("{0}", deviceName);
                        if (!TextUtils.isEmpty(arg2)) {
                            message = message.replace("{1}", arg2);
                        }
                        break;
                    case "EVENT_LOG_EMERGENCY_CONTACT_ADDED":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_emergency_contact_has_been_changed)
                                .replace("{0}", deviceName);
                        if (!TextUtils.isEmpty(arg2)) {
                            message = message.replace("{1}", arg2);
                        }
                        break;
                    case "EVENT_LOG_THEFT":
                    case "NOTIFICATION_THEFT":
                        message = MessageCenterFragment.this.getString(R.string.notification_theft).replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_NO_ANSWERED":
                    case "NOTIFICATION_NO_ANSWERED":
                        message = MessageCenterFragment.this.getString(R.string.notification_no_answered_emergency_call)
                                .replace("{0}", deviceName);
                        break;
                    case "NOTIFICATION_911_CALL_ENDED":
                    case "EVENT_LOG_911_CALL_ENDED":
                        message = MessageCenterFragment.this.getString(R.string.notification_911_call_ended).replace("{0}", deviceName);
                        if (!TextUtils.isEmpty(arg2)) {
                            message = message.replace("{1}", arg2);
                        }
                        break;
                    case "NOTIFICATION_911_CALL_STARTED":
                    case "EVENT_LOG_911_CALL_STARTED":
                        message = MessageCenterFragment.this.getString(R.string.notification_911_call_started).replace("{0}", deviceName);
                        if (!TextUtils.isEmpty(arg2)) {
                            message = message.replace("{1}", arg2);
                        }
                        break;
                    case "SILENT_NOTIFICATION_CALL_STARTED":
                        message = MessageCenterFragment.this.getString(R.string.notification_silent_call_started).replace("{0}", deviceName);
                        break;
                    case "SILENT_NOTIFICATION_CALL_ENDED":
                        message = MessageCenterFragment.this.getString(R.string.notification_silent_call_ended).replace("{0}", deviceName);

                        break;
                    case "SILENT_NOTIFICATION_CALL_DECLINED":
                        message = MessageCenterFragment.this.getString(R.string.notification_silent_detection_call_declined).replace("{0}", deviceName);
                        break;
                    case "EVENT_DEVICE_OVERHEATING":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_overheating).replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_POWER_BANK_LEVEL":
                    case "NOTIFICATION_POWER_BANK_LEVEL":
                        message = MessageCenterFragment.this.getString(R.string.notification_power_bank_level).replace("{0}", deviceName);
                        break;
                    // This case reads args.get(1) directly, so an emoji event with fewer than two
                    // arguments throws IndexOutOfBoundsException instead of leaving {1} in place.
                    case "EVENT_LOG_NEW_MOJI":
                        message = MessageCenterFragment.this.getString(R.string.notification_device_sent_emoji)
                                .replace("{0}", deviceName).replace("{1}", args.get(1));
                        break;
                    case "EVENT_LOG_LOCATION_SERVICE_ENABLED":
                        message = MessageCenterFragment.this.getString(R.string.notification_location_service_enabled).replace("{0}", deviceName);
                        break;
                    case "SILENT_AIRFI_RENEWAL_NOTIFICATION_CARDPRESENT":
                        message = MessageCenterFragment.this.getString(R.string.notification_notification_silent_airfi_renewal_card_present);
                        break;
                    case "SILENT_AIRFI_RENEWAL_NOTIFICATION_CARDNOTPRESENT":
                        message = MessageCenterFragment.this.getString(R.string.notification_silent_airfi_renewal_card_not_present);
                        break;
                    case "EVENT_LOG_LOCATION_SERVICE_DISABLED":
                        message = MessageCenterFragment.this.getString(R.string.notification_location_service_disabled).replace("{0}", deviceName);
                        break;
                    // The slots are filled in the other order here: {0} takes the first argument
                    // and {1} takes deviceName. args.get(0) needs at least one argument.
                    case "EVENT_LOG_GUEST_ACCEPT_INVIT":
                        message = MessageCenterFragment.this.getString(R.string.notification_caregiver_accepted_invitation)
                                .replace("{0}", args.get(0))
                                .replace("{1}", deviceName);
                        break;
                    case "EVENT_LOG_SUPERGUEST_ACCEPT_INVIT":
                        message = MessageCenterFragment.this.getString(R.string.notification_guardian_accepted_invitation)
                                .replace("{0}", args.get(0))
                                .replace("{1}", deviceName);
                        break;
                    case "EVENT_LOG_HOUSING_TAMPERING":
                    case "NOTIFICATION_HOUSING_TAMPERING":
                        message = MessageCenterFragment.this.getString(R.string.notification_housing_tampering).replace("{0}", deviceName);
                        break;
                    case "EVENT_LOG_LEAVING_NOW":
                        message = MessageCenterFragment.this.getString(R.string.notification_leaving_now).replace("{0}", deviceName);
                        break;
                    default:
                        // Under isGabbApp() this makes getView hide the text, since the message
                        // equals the description. Other flavours show the raw key.
                        Timber.d("Event Key: %s", key);
                        // unknown keys are returned as they are
                        message = key;
                        break;
                }
            }
            return message;
        }


        /**
         * Parses an ISO-style UTC timestamp with milliseconds and a literal Z. An empty or
         * non-matching string returns the current time, and a parse error is only logged.
         */
        private Date getDateFromString(String timeStamp) {
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(timeZone);
            // The current time is the fallback value, so callers never receive null; the row is
            // then headed and timed as now.
            Date today = new Date();
            Date date = today;
            try {
                if (!TextUtils.isEmpty(timeStamp)) {
                    date = simpleDateFormat.parse(timeStamp);
                }
            } catch (ParseException e) {
                Timber.e("getDateFromString(): " + e.getMessage());
            }
            return date;
        }
    }
}
