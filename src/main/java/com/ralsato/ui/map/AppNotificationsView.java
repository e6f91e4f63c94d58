/*
 * Filters a supplied set of in-app notifications against the current devices, the app and OS
 * versions and today's date, records the accepted ones in a local database, and shows those still
 * due in the map screen's notification panel. handleAppNotificationsEvents is the entry point: it
 * wires the close button, runs CheckAppNotification, then updateViews picks a single view for one
 * notification or a tabbed ViewPager for several. In pager mode MyViewPagerAdapter builds one page
 * per notification, EndlessPagerAdapter adds a spare page at each end, and SwapPageListener jumps
 * off the spares so paging wraps around and the tabs stay in step. mCurrentItem is shared: the
 * pager listener writes it, and the close button reads it to decide which notification to mark
 * read.
 */
package com.ralsato.ui.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.appNotification.AppNotification;
import com.ralsato.framework.model.appNotification.AppNotifications;
import com.ralsato.ui.util.AppNotificationsDatabaseHelper;
import com.ralsato.ui.webview.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import timber.log.Timber;

public class AppNotificationsView {

    /**
     * Page index in the endless pager, where page 0 is a spare, so 1 means the first notification;
     * the close handler subtracts one to get the list index, and single view sets it to 0, which
     * clamps to index 0.
     */
    private int mCurrentItem = 1;
    /**
     * Last filtered list from CheckAppNotification; getNotification reads it to map the current
     * page back to a notification.
     */
    private List<AppNotification> mAppNotificationList = new ArrayList<>();
    private AppPreferencesManager mPreferencesManager;
    /**
     * Persistent store queried through exists, add, shouldShow and markRead to decide which
     * accepted notifications are shown again.
     */
    private AppNotificationsDatabaseHelper mDatabaseHelper;

    /**
     * The preferences manager comes from the application object, and the database helper is
     * obtained per context and server environment.
     */
    public AppNotificationsView(Context context, AppPreferencesManager.ServerEnv serverEnv) {
        mPreferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
        mDatabaseHelper = AppNotificationsDatabaseHelper.getInstance(context, serverEnv);
    }

    /**
     * Called with each new notification set; a null activity aborts before any view lookup, and a
     * null or empty set hides the panel instead of filtering.
     */
    public void handleAppNotificationsEvents(List<Device> deviceList, final MapActivity activity, AppNotifications appNotifications) {

        if (activity == null)
            return;

        RelativeLayout rootView = activity.findViewById(R.id.Layout_InAppNotifications);
        ImageButton imageView_close = activity.findViewById(R.id.ButtonCloseInAppNotifications);

        if (imageView_close != null) {
            imageView_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // mCurrentItem is a pager page index, so page 1 becomes list index 0; in
                    // single view it is 0, and getNotification clamps the resulting -1 to 0.
                    AppNotification appNotification = getNotification(mCurrentItem-1);
                    if (appNotification != null) {
                        Timber.i("--> App Notification #" + appNotification.getNotificationNumber() + " ('"+appNotification.getTitle()+"') View closed by user.");
                        // The preference flag, the page reset and the broadcast happen only when
                        // markRead returns true; otherwise the click changes nothing.
                        if (mDatabaseHelper.markRead(appNotification)) {
                            mPreferencesManager.setAppNotificationsCloseByUser(true);
                            mCurrentItem = 1;

                            // A local broadcast keeps the update inside the app; receivers of this
                            // action are expected to reload the notifications.
                            Intent intent = new Intent("com.ralsato.action.app_notifications_updated");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        }
                    }
                }
            });
        }

        // Checked before filtering, so an empty input hides the panel without touching the
        // database.
        if (appNotifications == null || appNotifications.getNotifications() == null || appNotifications.getNotifications().size() <= 0) {
            Timber.i("App notifications has failed");
            if (rootView != null)
                rootView.setVisibility(View.GONE);
        } else {
            // The filtered list replaces the stored one before the views are built, so the close
            // button and pager listener see the same items the pager shows.
            mAppNotificationList = CheckAppNotification(deviceList, activity, appNotifications);
            updateViews(activity, mAppNotificationList);
        }
    }

    /**
     * Negative positions are raised to 0, and any position at or past the end, or an empty or null
     * list, yields null rather than throwing.
     */
    private AppNotification getNotification(int position) {
        AppNotification appNotification = null;

        if (position < 0)
            position = 0;

        if (mAppNotificationList != null && mAppNotificationList.size() > 0 && position < mAppNotificationList.size()) {
            appNotification = mAppNotificationList.get(position);
        }
        return appNotification;
    }

    // With ViewPager
    private void initPagerView(MapActivity activity, List<AppNotification> appNotificationList, int currentItem) {

        // Rebuilds the tab strip and pager from scratch on each call, with one tab per
        // notification and the pager wrapped in EndlessPagerAdapter.
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        ViewPager viewPagerInAppNotifications = activity.findViewById(R.id.ViewPageInAppNotifications);

        // Clearing first keeps the tab count equal to the list size when the view is rebuilt for a
        // new set.
        tabLayout.removeAllTabs();
        for (AppNotification appNotification : appNotificationList) {
            tabLayout.addTab(tabLayout.newTab());
        }

        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(activity, appNotificationList);
        EndlessPagerAdapter endlessPagerAdapter = new EndlessPagerAdapter(myViewPagerAdapter, viewPagerInAppNotifications, tabLayout);

        viewPagerInAppNotifications.setAdapter(endlessPagerAdapter);

        // The value is a pager page index, not a list index; the default of 1 lands on the first
        // real notification after the leading spare page.
        viewPagerInAppNotifications.setCurrentItem(currentItem);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Timber.i("Tab Selected = " + position);
                // Tab p shows list item p, which sits on pager page p+1 because of the spare page
                // in front; for example, tab 0 selects page 1.
                viewPagerInAppNotifications.setCurrentItem(position+1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Timber.i("Tab ReSelected = " + position);
                viewPagerInAppNotifications.setCurrentItem(position+1);
            }
        });
    }

    /**
     * Fills the single-view layout with the first notification only; the caller uses it when the
     * list holds exactly one item.
     */
    private void initSingleView(MapActivity activity, List<AppNotification> appNotificationList) {

        if (activity == null || appNotificationList == null)
            return;

        AppNotification appNotification = appNotificationList.get(0);
        ViewGroup layout_singleview = activity.findViewById(R.id.Layout_ViewSingle);

        if (layout_singleview != null) {
            View singleview = layout_singleview.findViewById(R.id.fragment_page_rootview);
            updateView(activity, (ViewGroup)singleview, appNotification);
            // Setting 0 makes the close button's index computation (0 - 1) clamp back to item 0.
            mCurrentItem = 0;
        }
    }

    /**
     * Sizes and fills the panel from the filtered list; an empty list skips the layout work and
     * leaves the panel hidden by the final visibility step.
     */
    private void updateViews(MapActivity activity, List<AppNotification> appNotificationList) {

        if (activity == null) {
            Timber.e("updateViews error. Activity is null.");
            return;
        }

        boolean bExists = false;
        RelativeLayout rootView = activity.findViewById(R.id.Layout_InAppNotifications);
        ViewGroup pagerview_group = activity.findViewById(R.id.Layout_ViewPager);
        ViewGroup singleview_group = activity.findViewById(R.id.Layout_ViewSingle);

        if(appNotificationList.size() > 0) {
            bExists = true;

            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            // The single-view height is the default and is replaced by the taller pager height
            // when there are two or more notifications.
            params.height = (int)activity.getResources().getDimension(R.dimen.app_notifications_singleview_height);
            if(appNotificationList.size() > 1)
                params.height = (int)activity.getResources().getDimension(R.dimen.app_notifications_pagerview_height);
            rootView.setLayoutParams(params);

            if (appNotificationList.size() > 1) {
                Timber.i("Display App notifications in Pager View");
                pagerview_group.setVisibility(View.VISIBLE);
                singleview_group.setVisibility(View.GONE);
                initPagerView(activity, appNotificationList, mCurrentItem);
            } else {
                Timber.i("Display App notifications in Single View");
                pagerview_group.setVisibility(View.GONE);
                singleview_group.setVisibility(View.VISIBLE);
                initSingleView(activity, appNotificationList);
            }
        }

        // Visibility is set last so the panel appears only after its content and height are ready.
        if (rootView != null)
            rootView.setVisibility(bExists ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the default time zone's calendar, so the returned instant is that wall-clock time on
     * the given day, with milliseconds cleared.
     */
    private Date setTimeToDate(Date date, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Returns a negative, zero or positive value rather than just -1, 0 or 1; a null version sorts
     * below any non-null one.
     */
    private int compareVersion(String v1, String v2) {
        // The order of comparison is v1:?:v2
        if(v1 == null && v2 == null) return 0;
        if(v1 == null) return -1;
        if(v2 == null) return 1;

        // Any run of characters other than letters and digits separates segments, so "1.10-beta"
        // gives "1", "10" and "beta".
        String[] a1 = v1.split("[^a-zA-Z0-9]+");
        String[] a2 = v2.split("[^a-zA-Z0-9]+");
        // The loop runs one step past the shorter array so that equal prefixes are settled by
        // length: "1.0" against "1.0.0" returns -1, while equal lengths return 0.
        for(int i = 0; i <= Math.min(a1.length,a2.length); ++i) {
            if(i == a1.length) return i == a2.length ? 0 : -1;
            if(i == a2.length) return 1;

            // A segment that does not parse as an int, including one too large for int, counts as
            // MAX_VALUE, so numbers sort before words and two words fall through to string
            // comparison.
            int n1 = Integer.MAX_VALUE;
            try { n1 = Integer.parseInt(a1[i]); } catch (Exception ignored) {}
            int n2 = Integer.MAX_VALUE;
            try { n2 = Integer.parseInt(a2[i]); } catch (Exception ignored) {}
            // Segments contain only digits and letters, so parsed values are never negative; for
            // example, "1.10" against "1.9" gives 10 - 9 = 1 at the second segment.
            if(n1 != n2) return n1-n2;
            int cmp = a1[i].compareTo(a2[i]);
            if(cmp != 0) return cmp;
        }

        return 0;
    }

    /**
     * Runs every notification through a series of independent checks and keeps those that pass all
     * of them and that the database still says should be shown.
     */
    private List<AppNotification> CheckAppNotification(List<Device> deviceList, Context context, AppNotifications appNotifications) {
        List<AppNotification> appNotificationList = new ArrayList<>();

        if (appNotifications != null) {

            Timber.i("-------------------------------------------------------------");
            Timber.i("App notifications file version       : " + appNotifications.getFileVersion());
            Timber.i("App notifications count              : " + appNotifications.getNotifications().size());

            for (int i = 0; i < appNotifications.getNotifications().size(); i++) {

                AppNotification appNotification = appNotifications.getNotifications().get(i);
                boolean bImeiCompatible = true;
                boolean bHwVersionCompatible = true;
                // With a non-empty IMEI list, at least one device's IMEI must appear in it; with
                // no device list the check passes.
                if(deviceList != null && appNotification.imeiList != null && !appNotification.imeiList.isEmpty()) {
                    bImeiCompatible = deviceList.stream().anyMatch(device -> appNotification.imeiList.contains(device.getImei()));
                }
                // Passes when any device's hardware version is at or above the minimum, using
                // compareVersion's segment ordering.
                if(deviceList != null && appNotification.hwMinVersion != null && !appNotification.hwMinVersion.isEmpty()) {
                    bHwVersionCompatible = deviceList.stream().anyMatch(device -> compareVersion(device.getHardwareVersion(), appNotification.hwMinVersion) >= 0);
                }
                Timber.i("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");

                // An empty OS field means all platforms; otherwise the value must contain
                // "android" in any letter case.
                if (TextUtils.isEmpty(appNotification.getOS()) || appNotification.getOS().toLowerCase().contains("android")) {

                    String start_date = appNotification.getStartDate();
                    String end_date = appNotification.getEndDate();
                    String appLimitVerMin = appNotification.getAppVersionMin();
                    String appLimitVerMax = appNotification.getAppVersionMax();
                    String osLimitVerMin = appNotification.getOSVersionMin();
                    String osLimitVerMax = appNotification.getOSVersionMax();
                    List<Integer> excludedDeviceTypeList = appNotification.getExcludedDeviceTypes();
                    List<Integer> deviceTypeList = appNotification.getDeviceTypes();
                    int deviceType = appNotification.getDeviceType();

                    Timber.i(appNotification.toString());

                    boolean bIsExcluded = false;
                    // A single device whose type is in the excluded list excludes the whole
                    // notification.
                    if (excludedDeviceTypeList != null) {
                        for (int excludeType : excludedDeviceTypeList) {
                            for (Device device : deviceList) {
                                if (device.getType() == excludeType)
                                    bIsExcluded = true;
                            }
                        }
                    }
                    boolean bIsIncluded = true;
                    // A non-null types list must match at least one device, so an empty list
                    // rejects the notification, while a null list accepts it.
                    if (deviceTypeList != null) {
                        bIsIncluded = false;
                        for (int type : deviceTypeList) {
                            for (Device device : deviceList) {
                                if (device.getType() == type)
                                    bIsIncluded = true;
                            }
                        }
                    }

                    // With only an end date, the window starts today; with only a start date, it
                    // covers that one day.
                    if (TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date)) {
                        start_date = DateTime.now().toString("yyyyMMdd");
                    }
                    if (!TextUtils.isEmpty(start_date) && TextUtils.isEmpty(end_date)) {
                        end_date = start_date;
                    }

                    boolean isBetween = true;
                    if (!TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date)) {

                        isBetween = true;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        try {
                            // The window runs from midnight at the start of the first day to
                            // 23:59:00 on the last day in local time, so the final minute of the
                            // last day is outside it.
                            Date startDate = setTimeToDate(simpleDateFormat.parse(start_date), 00, 00, 00);
                            Date endDate = setTimeToDate(simpleDateFormat.parse(end_date), 23, 59, 00);

                            String textStart = startDate.toString();
                            String textEnd = endDate.toString();

                            // Both comparisons are strict, so the current instant must fall after
                            // the start and before the end.
                            int startResult = startDate.compareTo(DateTime.now().toDate());
                            int endResult = endDate.compareTo(DateTime.now().toDate());
                            if (startResult < 0 && endResult > 0)
                                isBetween = true;
                            else
                                isBetween = false;

                            String msg = "Notification #" + appNotification.getNotificationNumber() + ", Start date: " + textStart + ", End date: " + textEnd;
                            if (isBetween)
                                Timber.i(msg);
                            else
                                Timber.e(msg);
                        } catch (Exception e) {
                            // isBetween was set true before parsing, so an unparsable date is
                            // logged and the notification is not filtered by date.
                            Timber.e("Error in CheckAppNotification() dates: " + e.getMessage());
                        }
                    }

                    boolean bAppVerCompatible = true;
                    // The app-version check applies only when both bounds are present, and both
                    // bounds are inclusive.
                    if (!TextUtils.isEmpty(appLimitVerMin) && !TextUtils.isEmpty(appLimitVerMax)) {
                        String appCurrentVer = getVersionInfo(context);
                        bAppVerCompatible = true;
                        if (compareVersion(appCurrentVer, appLimitVerMin) < 0 || compareVersion(appCurrentVer, appLimitVerMax) > 0)
                            bAppVerCompatible = false;

                        Timber.i("Notification #" + appNotification.getNotificationNumber() + ", Min App Version: " + appLimitVerMin + ", Max App Version: " + appLimitVerMax + ", App Current Version: " + appCurrentVer + ", Result=" + bAppVerCompatible);
                    }

                    boolean bOSVerCompatible = true;
                    if (!TextUtils.isEmpty(osLimitVerMin) && !TextUtils.isEmpty(osLimitVerMax)) {

                        // Keeps only the leading major or major.minor digits of the release
                        // string, so "12.1.0" becomes 12.1, which is then compared as a float
                        // within inclusive bounds.
                        Float osCurrentVer = Float.parseFloat(Build.VERSION.RELEASE.replaceFirst("^(\\d+(\\.\\d+)?).*$", "$1"));
                        Float osMinVer = Float.parseFloat(osLimitVerMin);
                        Float osMaxVer = Float.parseFloat(osLimitVerMax);
                        bOSVerCompatible = true;
                        if (osCurrentVer < osMinVer || osCurrentVer > osMaxVer)
                            bOSVerCompatible = false;

                        Timber.i("Notification #" + appNotification.getNotificationNumber() + ", Min OS Version: " + osLimitVerMin + ", Max OS Version: " + osLimitVerMax + ", OS Current Version: " + osCurrentVer + ", Result=" + bOSVerCompatible);
                    }

                    boolean bFwVerCompatible = true;

                    // The firmware range applies only when both bounds are set, and devices with
                    // no firmware version leave the previous result unchanged.
                    if(deviceList != null)
                    for(Device device : deviceList) {
                        String deviceFwVer = device.getDeviceFirmwareVersion();

                        if (!TextUtils.isEmpty(appNotification.fwMinVersion) && !TextUtils.isEmpty(appNotification.fwMaxVersion)) {

                            if(!TextUtils.isEmpty(deviceFwVer)) {

                                bFwVerCompatible = true;

                                if (compareVersion(deviceFwVer, appNotification.fwMinVersion) < 0)
                                    bFwVerCompatible = false;

                                if (compareVersion(deviceFwVer, appNotification.fwMaxVersion) > 0)
                                    bFwVerCompatible = false;
                            }

                            String msg = "Device #" + device.getId() + ", Type=" + device.getType() + ", FW: " +
                                    deviceFwVer + ", Min FW Version: " + appNotification.fwMinVersion + ", Max FW Version: " + appNotification.fwMaxVersion + " => Compatible = " + bHwVersionCompatible;

                            if(bFwVerCompatible)
                                Timber.i(msg);
                            else
                                Timber.e(msg);
                            // Stops at the first device with a firmware version in range, so one
                            // compatible device is enough; with firmware 1.0 and 2.0 against a
                            // range of 1.5 to 3.0, the first fails and the second passes, so the
                            // result is true.
                            if (bFwVerCompatible && !TextUtils.isEmpty(deviceFwVer))
                                break;
                        }
                    }

                    // Every check must pass; those not given any limits stay true and so never
                    // reject.
                    if (isBetween && bAppVerCompatible && bOSVerCompatible && bImeiCompatible && bFwVerCompatible && bHwVersionCompatible && !bIsExcluded && bIsIncluded) {
                        if (!TextUtils.isEmpty(appNotification.getBody()))
                            Timber.i("Body : " + appNotification.getBody());
                        if (!TextUtils.isEmpty(appNotification.getURL()))
                            Timber.i("URL: " + appNotification.getURL());

                        if (!TextUtils.isEmpty(appNotification.getBody())) {
                            String body = appNotification.getBody();
                            // Turns the literal two characters "/n" in the body into real line
                            // breaks before the body is displayed or stored.
                            body = body.replace("/n", "\n");
                            appNotification.setBody(body);
                        }

                        // Accepted notifications are inserted once, so read state already stored
                        // for them is kept across refreshes.
                        if (!mDatabaseHelper.exists(appNotification))
                            mDatabaseHelper.add(appNotification);

                        // Passing the filters is not enough; items the database reports as not to
                        // be shown are logged and left out.
                        if (mDatabaseHelper.shouldShow(appNotification)) {
                            appNotificationList.add(appNotification);
                        }
                        else
                            Timber.d("Notification #%d has been read/dismissed", appNotification.getNotificationNumber());
                    } else {
                        // The reason list covers dates, app version, OS version and device types
                        // only; other failed checks produce just the number.
                        String errorLogMsg = "Notification #" + appNotification.getNotificationNumber();

                        if (!isBetween)
                            errorLogMsg += ", Dates not supported";
                        if (!bAppVerCompatible)
                            errorLogMsg += ", App Version not supported";
                        if (!bOSVerCompatible)
                            errorLogMsg += ", OS Version not supported";
                        if (bIsExcluded)
                            errorLogMsg += ", Device Type excluded (" + deviceType + ")";
                        if (!bIsIncluded)
                            errorLogMsg += ", DeviceType not included in deviceTypes list (" + deviceType + ")";

                        Timber.e(errorLogMsg);
                    }
                } else {
                    Timber.e("Notification #" + appNotification.getNotificationNumber()+ ", OS not supported("+appNotification.getOS()+")");
                }
            }
            Timber.i("-------------------------------------------------------------");
        }
        Timber.i("CheckAppNotification()="+appNotificationList.size());

        return appNotificationList;
    }

    /**
     * Clears the notification database through the helper, removing stored read state.
     */
    public void deleteAll() {
        this.mDatabaseHelper.delete();
    }

    /**
     * Fills one page with the title and optional body; the body view is hidden when empty, and the
     * page becomes clickable only when the notification has a URL.
     */
    private void updateView(final Context context, ViewGroup fragmentView, final AppNotification appNotification) {
        if (fragmentView == null || appNotification == null)
            return;

        TextView text_title = fragmentView.findViewById(R.id.TextView_AppNotif_Title);
        TextView text_body = fragmentView.findViewById(R.id.TextView_AppNotif_Body);

        if(text_title != null)
            text_title.setText(appNotification.getTitle());

        if(text_body != null) {
            boolean bHasSubTitle = false;
            if (!TextUtils.isEmpty(appNotification.getBody()))
                bHasSubTitle = true;
            text_body.setVisibility(bHasSubTitle ? View.VISIBLE : View.GONE);
            if (bHasSubTitle)
                text_body.setText(appNotification.getBody());
        }

        // The click handler captures the notification, so each page opens its own URL.
        if(!TextUtils.isEmpty(appNotification.getURL())) {
            fragmentView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    OpenUrl(context, appNotification.getURL());
                }
            });
        }
    }

    /**
     * Opens the URL in the in-app WebViewActivity, passing it as an intent extra; if no activity
     * can handle the intent, it shows a toast and logs the error instead of crashing.
     */
    private void OpenUrl(Context context, String url) {
        try {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("app.webview.url", url);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            Timber.e("OpenUrl(" + url + ") failed: " + ex.getMessage());
        }
    }

    /**
     * Builds the display version string from the string resource and the package's versionName and
     * versionCode, and returns its first space-separated token; any failure is logged and gives an
     * empty string.
     */
    private String getVersionInfo(Context context) {

        String ver = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = context.getString(R.string.support_version_info, packageInfo.versionName, packageInfo.versionCode);
            // Only the text before the first space is kept, so it can be compared with
            // compareVersion.
            String[] parts = version.split(" ");
            ver = parts[0];
        } catch(Exception e) {
            Timber.e("Error in getVersionInfo(): " + e.getMessage());
        }
        return ver;
    }

    // Adapter
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Plain adapter with one page per notification; EndlessPagerAdapter maps its padded
         * positions onto this one.
         */
        private List<AppNotification> mAppNotificationList;
        private Context mContext;

        public MyViewPagerAdapter(Context context, List<AppNotification> appNotificationList) {
            mContext = context;
            mAppNotificationList = appNotificationList;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            // Out-of-range positions are clamped to the first or last item instead of throwing.
            if(position < 0)
                position = 0;
            else if(position >= mAppNotificationList.size())
                position = mAppNotificationList.size()-1;

            AppNotification notification = mAppNotificationList.get(position);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup pageLayout = null;
            if(inflater != null) {
                // The page is inflated without attaching so that it can be filled before it is
                // added to the container by hand, as PagerAdapter requires.
                pageLayout = (ViewGroup) inflater.inflate(R.layout.appnotification_default_page, collection, false);
                if(pageLayout != null) {
                    updateView(mContext, pageLayout, notification);
                    collection.addView(pageLayout);
                }
            }
            // The page view itself serves as the key object, which is why isViewFromObject
            // compares by identity.
            return pageLayout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return mAppNotificationList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Wraps another adapter with one extra page before and after the real ones, so the pager can
     * scroll past either end; SwapPageListener then moves it to the matching real page.
     */
    public class EndlessPagerAdapter extends PagerAdapter {
        private PagerAdapter adapter;

        public EndlessPagerAdapter(PagerAdapter adapter, ViewPager viewPager, TabLayout tabLayout) {
            this.adapter = adapter;
            viewPager.addOnPageChangeListener(new SwapPageListener(viewPager, tabLayout));
        }

        @Override
        public int getCount() {
            // For n notifications there are n + 2 pages: the spare page 0 copies the last item and
            // the spare page n + 1 copies the first.
            int spareForFirstAndLastPage = 2;
            return adapter.getCount() + spareForFirstAndLastPage;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if(adapter.getCount() < 2){
                // With fewer than two items, an extra page is instantiated up front.
                adapter.instantiateItem(container, position);
            }
            // With 3 items, pages 0 to 4 map to items 2, 0, 1, 2 and 0.
            if (position == 0) {
                // This is the extra page in front
                position = adapter.getCount() - 1;
            } else if (position >= getCount() - 1) {
                // This is the extra page in the end
                position = 0;
            } else {
                position = position - 1;
            }
            return adapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The position is passed on unmapped; MyViewPagerAdapter removes the view using only
            // the object.
            adapter.destroyItem(container, position, object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void restoreState(Parcelable bundle, ClassLoader classLoader) {
            adapter.restoreState(bundle, classLoader);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(position);
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, position, object);
        }

        /**
         * Observers are registered on the wrapped adapter, so its change notifications reach the
         * pager directly.
         */
        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void notifyDataSetChanged() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }
    }

    /**
     * Keeps the tab indicator and mCurrentItem in step with the pager and makes paging wrap around
     * by moving off the spare pages once scrolling stops.
     */
    private class SwapPageListener implements ViewPager.OnPageChangeListener {
        private TabLayout tabLayout;
        private ViewPager viewPager;

        SwapPageListener(ViewPager viewPager, TabLayout layout){
            this.viewPager = viewPager;
            this.tabLayout = layout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            int tabCount = tabLayout.getTabCount();
            // The trailing spare page (tab count + 1) is skipped here; the idle handler then moves
            // to page 1, which fires this again for the real page.
            if(position <= tabCount){

                String message = "Current Page is = " + position + ". ";
                // Stores the pager page index, the same units the close button and initPagerView
                // expect.
                mCurrentItem = position;

                AppNotification appNotification = getNotification(mCurrentItem-1);

                if(appNotification != null)
                    message += " Notification #" + appNotification.getNotificationNumber()+", " + appNotification.getTitle();
                else
                    message += "Error invalid index " + String.valueOf(mCurrentItem-1);
                Timber.i(message);

                // The page is one ahead of its tab because of the leading spare page.
                tabLayout.setScrollPosition(position-1, 0, true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Waiting for idle lets the swipe onto a spare page finish before jumping, so the jump
            // is not visible.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter == null) {
                    return;
                }
                int itemCount = adapter.getCount();
                final int minimumAdapterCount = 2;
                if(itemCount<minimumAdapterCount) {
                    return;
                }

                int currentItem = viewPager.getCurrentItem();
                // With 3 items the count is 5: landing on page 0 jumps to page 3 (the last item)
                // and landing on page 4 jumps to page 1 (the first), both without animation.
                if (currentItem == 0) {
                    viewPager.setCurrentItem(itemCount - 2, false);
                } else if (currentItem == itemCount - 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    }
}
