/*
 * Tracks pending manual "locate now" requests per device and, when one gets no answer in time,
 * shows a dialog that suggests why the device could not be located. startLocationRequest records a
 * timestamp and posts a timeout Runnable on the handler, and endLocationRequest cancels that
 * Runnable when a location arrives. If the Runnable fires while the adapter still marks the device
 * as refreshing, it ends the refresh, loads the device picture and picks an airplane-mode,
 * shut-down, no-battery or general dialog. The Runnable and timestamp maps live in the companion
 * object, so every instance shares them, and shouldDisplayLocationIssueWarning reads the same
 * timestamps. Each dialog builder inflates a layout and calls show() before looking up its views.
 */
package com.ralsato.ui.map

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.text.format.DateUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.ralsato.MixPanelManager
import com.ralsato.RalsaToApplication
import com.ralsato.R
import com.ralsato.framework.model.Device
import com.ralsato.framework.service.DeviceService
import com.ralsato.framework.service.ImageService
import com.ralsato.framework.settings.DeviceWithV2Settings
import com.ralsato.framework.settings.model.DeviceSettingsV2

import io.reactivex.disposables.CompositeDisposable

import java.util.Date
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * There is four types of location refresh issues:
 * 1. It is too long ago; last refresh wasn't recent enough.
 * 2. Device has tracking enabled but it doesn't update new location.
 * 3. Device's location is disabled.
 * 4. Device doesn't respond to "locate now" request.
 *
 * This class provides logic to handle all these cases.
 */
class LocationAlertsManager(private val context: Context,
                            private val handler: Handler,
                            private val deviceListAdapter: DeviceAdapter,
                            private val compositeDisposable: CompositeDisposable,
                            private val callback: TimeoutCallback) {

	/**
	 * Both services come from the application-wide service component; mDeviceService supplies the
	 * device list that getDeviceWithSettings searches when a timeout fires.
	 */
	private val mImageService: ImageService = RalsaToApplication.getServiceComponent().imageService
	private val mDeviceService: DeviceService = RalsaToApplication.getServiceComponent().deviceService

	/**
	 * Called when device starts a refreshing process
	 */
	fun startLocationRequest(deviceId: Int) {
		Timber.tag("LocationsManager").d(">>> startLocationRequest( %d )", deviceId)
		// getRefreshLocationRunnableForDevice already stores the new Runnable under this id, so
		// this put writes the same object again; the handler later finds it through the map.
		locationRunnables.put(deviceId, getRefreshLocationRunnableForDevice(deviceId))
		// This request time is what shouldDisplayLocationIssueWarning compares against the
		// device's last GPS date.
		locationRequestTimeStamps.put(deviceId, System.currentTimeMillis())
		Timber.tag("LocationsManager").w("---> %d added into locationRunnables", deviceId)
		// The check runs refreshLocationTimeout seconds later: 60 s becomes 60000 ms of handler
		// delay.
		handler.postDelayed(locationRunnables[deviceId], TimeUnit.SECONDS.toMillis(refreshLocationTimeout))
	}

	/**
	 * When location of the device is updated
	 */
	fun endLocationRequest(deviceId: Int) {
		Timber.tag("LocationsManager").d("<<< endLocationRequest( %d )", deviceId)
		// The success event is logged and the timestamp dropped only while a timeout is still
		// pending; once the timeout has fired, its entry is already gone and this branch is
		// skipped.
		if (locationRunnables[deviceId] != null) {
			handler.removeCallbacks(locationRunnables[deviceId])
			locationRunnables.remove(deviceId)
			Timber.tag("LocationsManager").w("<--- %d removed from locationRunnables", deviceId)
			MixPanelManager.INSTANCE.AddEvent(context, MixPanelManager.EVENT_TAG.LOCATE, true)
			locationRequestTimeStamps.remove(deviceId)
		}
		// The adapter is told the refresh finished whether or not a timeout was pending.
		deviceListAdapter.deviceRefreshCompleted(deviceId, "endLocationRequest")
	}

	/**
	 * Linear scan over the service's device list by id; returns null when no entry matches, and
	 * showLocationIssueDialog then shows nothing.
	 */
	private fun getDeviceWithSettings(deviceId: Int): DeviceWithV2Settings? {
		for (i in 0 until mDeviceService.deviceListWithSettings.size) {
			if (mDeviceService.deviceListWithSettings[i].device.id == deviceId) {
				return mDeviceService.deviceListWithSettings[i]
			}
		}
		return null
	}

	/**
	 * Shows a dialog suggesting possible reasons why device is hard to locate.
	 */
	fun showLocationIssueDialog(deviceWithSettings: DeviceWithV2Settings?) {
		// Do nothing if device is null
		if (deviceWithSettings != null) {
			val device = deviceWithSettings.device
			// The picture is loaded asynchronously and the dialog is chosen only in the success
			// callback; an error in the load is swallowed, so no dialog appears. device.id!!
			// throws if the id is null.
			compositeDisposable.add(mImageService.getDevicePicture(device.id!!,
							device.firstName,
							ContextCompat.getColor(context, R.color.grey_dark),
							ContextCompat.getColor(context, R.color.white),
							true)
					.subscribe({ bitmap: Bitmap ->
						val settings = deviceWithSettings.settings
						// Airplane Mode on
						if (settings?.isAirplaneModeEnabled == true) {
							// The checks run in order, so airplane mode wins over everything: a
							// device in airplane mode that is also shut down still gets the
							// airplane dialog.
							showLocationIssueAirplaneModeDialog(context, device, bitmap, callback)
						}
						//device is halted
						else if (deviceWithSettings.device.isShutdown) {
							// A shut-down device with 0 battery gets the shutdown variant, since
							// this check precedes the battery check.
							showLocationIssueDeviceOffDialog(context, device, bitmap, true)
						}
						//battery is 0
						else if (deviceWithSettings.device.batteryLevel <= 0) {
							// Any battery level of 0 or below, including negative values, counts
							// as no battery.
							showLocationIssueDeviceOffDialog(context, device, bitmap, false)
						}
						//device is unable to locate in general
						else {
							// Passing true makes the retry button read as "try again" rather than
							// "refresh location".
							showLocationIssueDialog(context, device, bitmap, callback, true)
						}
					}
					) {
						// Do nothing
					})
		}
	}

	/**
	 * Returns a runnable that checks if device responded to a locateNow request. Used to determine
	 * if the request timed out.
	 */
	private fun getRefreshLocationRunnableForDevice(deviceId: Int): Runnable {
		// The Runnable only acts if the adapter still shows the device as refreshing; a device
		// whose location arrived already was cleared by endLocationRequest. Either way it removes
		// its own map entry at the end.
		locationRunnables.put(deviceId, Runnable {
			if (deviceListAdapter.isDeviceRefreshing(deviceId)) {
				Timber.tag("LocationsManager").e("Time out Manual Refresh Location. (AppRate) id - %s", deviceId)
				deviceListAdapter.deviceRefreshCompleted(deviceId, "getRefreshLocationRunnableForDevice")
				// On a timeout the refresh spinner is stopped first, then the diagnosis dialog is
				// requested and the failed locate event is logged.
				showLocationIssueDialog(getDeviceWithSettings(deviceId))
				MixPanelManager.INSTANCE.AddEvent(context, MixPanelManager.EVENT_TAG.LOCATE, false)
			}
			if (locationRunnables[deviceId] != null) {
				locationRunnables.remove(deviceId)
				Timber.tag("LocationsManager").e("<=== %d removed from locationRunnables", deviceId)
			}
		})
		// Returns the Runnable just stored under this id, which the caller stores again and posts.
		return locationRunnables[deviceId]
	}

	/**
	 * The state here is static, so pending timeouts and request times survive across
	 * LocationAlertsManager instances and are shared by them.
	 */
	companion object {
		/**
		 * Time to wait (s) for a device to respond to a manual location refresh request before
		 * performing alternative action. The device does not respond if it has a battery issue,
		 * no mobile connectivity, or lock location service disabled. We try to diagnose the reason
		 * here and display an according message.
		 */
		const val refreshLocationTimeout: Long = 60

		// Pending timeout checks of locateNow requests, per device id.
		private val locationRunnables = SparseArray<Runnable>()

		/**
		 * Remember all locateNow requests. Used to determine if location update request timed out.
		 */
		private val locationRequestTimeStamps = SparseArray<Long>()

		/**
		 * This method determines if a device has location issues that we should warn about
		 * to the user.
		 */
		fun shouldDisplayLocationIssueWarning(
			device: Device,
			deviceSettings: DeviceSettingsV2?
		): Boolean {

			// 1. Check if we have a pending locate now request for this device
			val id = device.id
			// id!! throws if the device has no id. A request time stays here after its timeout
			// fires, until endLocationRequest removes it while a timeout is pending or a later
			// startLocationRequest overwrites it.
			val locationRequestTimeStamp = locationRequestTimeStamps[id!!]
			if (locationRequestTimeStamp != null) {
				val gpsDate = device.gpsDate
				// Without any GPS date, a request older than the timeout triggers the warning: a
				// request made 61 s ago with a 60 s timeout returns true; one made 30 s ago does
				// not.
				if (gpsDate == null) {
					// If there is no gpsDate, it is Too long ago time issue
					if (locationRequestTimeStamp < System.currentTimeMillis() -
						TimeUnit.SECONDS.toMillis(
								refreshLocationTimeout
						)
					) {
						// Check 1 returns early; when it does not match, check 2 still runs.
						return true
					}
				} else if (locationRequestTimeStamp > gpsDate.time &&
						System.currentTimeMillis() > locationRequestTimeStamp + TimeUnit.SECONDS.toMillis(refreshLocationTimeout)) {
					// No new location since the locate now request and the timeout has passed
					return true
				}
			}

			// 2. Check if tracking is enabled but location doesn't update
			if (deviceSettings != null) {
				// Check 2 needs no pending request: it looks only at tracking settings and the
				// last fix.
				val gpsDate = device.gpsDate
				// All three conditions are needed; tracking disabled, no GPS date or no interval
				// skips the check.
				if (deviceSettings.isTrackingEnabled && gpsDate != null
						&& deviceSettings.trackingInterval != null) {
					val trackingInterval = deviceSettings.trackingInterval
					// The fix counts as stale after two tracking intervals: with an interval of
					// 300 s, a fix more than 600 s old returns true.
					if (gpsDate.time + TimeUnit.SECONDS.toMillis(
								trackingInterval!!.toLong()
						) * 2 < System.currentTimeMillis()) {
						return true
					}
				}
			}
			// Reached with no pending request and either no settings or a fresh fix.
			return false
		}

		/**
		 * Shows a dialog suggesting possible reasons why device is hard to locate.
		 */
		fun showLocationIssueDialog(context: Context,
											 device: Device,
											 deviceIcon: Bitmap,
											 callback: TimeoutCallback, tryAgainMessage: Boolean) {
			// Inflated without a parent because the AlertDialog builder supplies the container.
			val view = LayoutInflater.from(context)
					.inflate(R.layout.dialog_location_issue, null)
			val builder = AlertDialog.Builder(context)
			builder.setView(view)
			builder.setCancelable(true)
			val dialog: Dialog = builder.create()
			// window!! throws if the dialog has no window; the transparent background leaves only
			// the inflated layout visible.
			dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			dialog.show()

			// Setup area
			val icon = dialog.findViewById<ImageView>(R.id.dialog_avatar)
			icon?.setImageBitmap(deviceIcon)
			val name = dialog.findViewById<TextView>(R.id.dialog_title)
			name?.text = device.firstName
			val moreLink = dialog.findViewById<View>(R.id.dialog_more_link)
			// Opens the help URL with ACTION_VIEW; if no app can handle it, the exception message
			// is shown in a toast. The dialog is dismissed in both cases.
			moreLink?.setOnClickListener {
				val intent = Intent(
						Intent.ACTION_VIEW,
						Uri.parse(context.getString(R.string.url_location_issue_more))
				)
				try {
					context.startActivity(intent)
				} catch (e: ActivityNotFoundException) {
					Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
				}
				dialog.dismiss()
			}
			val call = dialog.findViewById<View>(R.id.dialog_call)
			// Calling and retrying are delegated to the callback, and the dialog closes after
			// each.
			call?.setOnClickListener {
				callback.callDevice(device)
				dialog.dismiss()
			}
			val tryAgain = dialog.findViewById<View>(R.id.dialog_try_again)
			tryAgain?.setOnClickListener {
				callback.locateDevice(device)
				dialog.dismiss()
			}
			val dismiss = dialog.findViewById<View>(R.id.dialog_dismiss)
			dismiss?.setOnClickListener { dialog.dismiss() }
			// The same view as tryAgain, fetched again as a Button to set its label from
			// tryAgainMessage.
			val tryAgainBtn = dialog.findViewById<Button>(R.id.dialog_try_again)
			tryAgainBtn?.text = context.getString(
					if (tryAgainMessage)
						R.string.location_dial_try_again
					else
						R.string.location_dial_refresh_loc)
			// With no GPS date the time label and its separator dot are both hidden; otherwise
			// both are shown with the relative time.
			val gpsDate = device.gpsDate
			if (gpsDate == null) {
				dialog.findViewById<View>(R.id.dialog_date)?.visibility = View.GONE
				dialog.findViewById<View>(R.id.dialog_date_dot)?.visibility = View.GONE
			} else {
				dialog.findViewById<TextView>(R.id.dialog_date)?.text = getRelativeTime(context, gpsDate)
				dialog.findViewById<View>(R.id.dialog_date)?.visibility = View.VISIBLE
				dialog.findViewById<View>(R.id.dialog_date_dot)?.visibility = View.VISIBLE
			}
			// Unlike the lookups above there is no safe call here, so this view must exist in the
			// layout. Smartphones get their own list of causes.
			dialog.findViewById<TextView>(R.id.dialog_list).setText(
					if (device.isGabbSmartphone)
						R.string.location_dial_causes_list_phone
					else
						R.string.location_dial_causes_list
			)
		}

		/**
		 * Past or present times are formatted by DateUtils (minimum resolution 0, abbreviated) and
		 * wrapped in device_time_ago; a time later than now shows device_time_now instead.
		 */
		private fun getRelativeTime(context: Context, d: Date): CharSequence {
			val now = Date()
			return if (d.time <= now.time) {
				context.getString(R.string.device_time_ago,
								DateUtils.getRelativeTimeSpanString(
										d.time,
										now.time,
										0L,
										DateUtils.FORMAT_ABBREV_RELATIVE))
			} else {
				context.getString(R.string.device_time_now)
			}
		}

		/**
		 * Shows a dialog suggesting possible reasons why device is hard to locate. Used if the device is in
		 * airplane mode.
		 */
		fun showLocationIssueAirplaneModeDialog(
				context: Context,
				device: Device,
				deviceIcon: Bitmap,
				callback: TimeoutCallback
		) {
			// Same build-and-show sequence as the general dialog, with a layout that offers only
			// call and dismiss, with no retry or help link.
			val view = LayoutInflater.from(context)
					.inflate(R.layout.dialog_location_issue_airplane_mode, null)
			val builder = AlertDialog.Builder(context)
			builder.setView(view)
			builder.setCancelable(true)
			val dialog: Dialog = builder.create()
			dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			dialog.show()

			// Setup area
			val icon = dialog.findViewById<ImageView>(R.id.dialog_avatar)
			icon?.setImageBitmap(deviceIcon)
			val name = dialog.findViewById<TextView>(R.id.dialog_title)
			name?.text = device.firstName
			val call = dialog.findViewById<TextView>(R.id.dialog_call)
			// The call label includes the device's first name through the string's format
			// argument.
			call?.text =
					context.getString(R.string.location_airplane_dial_call, device.firstName)
			call?.setOnClickListener {
				callback.callDevice(device)
				dialog.dismiss()
			}
			val dismiss = dialog.findViewById<View>(R.id.dialog_dismiss)
			dismiss?.setOnClickListener { dialog.dismiss() }
		}

		/**
		 * Dialog explains troubleshooting of GPS signal.
		 */
		fun showLocationHelpDialog(context: Context, device: Device, callback: TimeoutCallback) {
			// Inflate dialog and setup
			val layoutResId = if (device.isGabbWatch3)
				R.layout.dialog_location_explanation_watch3
			else
				R.layout.dialog_location_explanation
			val view = LayoutInflater.from(context).inflate(layoutResId, null)
			val builder = AlertDialog.Builder(context)
			builder.setView(view)
			builder.setCancelable(true)
			val dialog: Dialog = builder.create()
			dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			dialog.show()
			// These lookups use hard casts, so a missing view or a view of another type throws
			// rather than being skipped.
			if (device.isGabbSmartphone) {
				(dialog.findViewById<View>(R.id.dialog_title) as TextView).setText(R.string.location_explanation_phone_header1)
				(dialog.findViewById<View>(R.id.dialog_icon) as ImageView).setImageResource(R.drawable.ic_location_explanation_phone)
				(dialog.findViewById<View>(R.id.dialog_message1) as TextView).setText(R.string.location_explanation_phone_message1)
				(dialog.findViewById<View>(R.id.dialog_header2) as TextView).setText(R.string.location_explanation_phone_header2)
				(dialog.findViewById<View>(R.id.dialog_message2) as TextView).setText(R.string.location_explanation_phone_message2)
				(dialog.findViewById<View>(R.id.dialog_header3) as TextView).setText(R.string.location_explanation_phone_header3)
				(dialog.findViewById<View>(R.id.dialog_message3) as TextView).setText(R.string.location_explanation_phone_message3)
			} else if (!device.isGabbWatch3) {
				(dialog.findViewById<View>(R.id.dialog_title) as TextView).setText(R.string.location_explanation_watch_header1)
				(dialog.findViewById<View>(R.id.dialog_icon) as ImageView).setImageResource(R.drawable.ic_location_explanation_watch)
				(dialog.findViewById<View>(R.id.dialog_message1) as TextView).setText(R.string.location_explanation_watch_message1)
				(dialog.findViewById<View>(R.id.dialog_header2) as TextView).setText(R.string.location_explanation_watch_header2)
				(dialog.findViewById<View>(R.id.dialog_message2) as TextView).setText(R.string.location_explanation_watch_message2)
				(dialog.findViewById<View>(R.id.dialog_header3) as TextView).setText(R.string.location_explanation_watch_header3)
				(dialog.findViewById<View>(R.id.dialog_message3) as TextView).setText(R.string.location_explanation_watch_message3)
			}

			// Setup buttons
			val moreLink = dialog.findViewById<View>(R.id.dialog_more_link)
			moreLink?.setOnClickListener {
				// Watch3 uses the troubleshooting URL; every other device uses the explanation
				// URL.
				var url = context.getString(R.string.url_location_explanation)
				if (device.isGabbWatch3) {
					url = context.getString(R.string.url_learn_more_troubleshooting)
				}
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
				try {
					context.startActivity(intent)
				} catch (e: ActivityNotFoundException) {
					Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
				}
				dialog.dismiss()
			}
			val tryAgain = dialog.findViewById<View>(R.id.dialog_try_again)
			tryAgain?.setOnClickListener {
				// Retry goes back through the callback, which can start a new locate request.
				callback.locateDevice(device)
				dialog.dismiss()
			}
			val dismiss = dialog.findViewById<View>(R.id.dialog_dismiss)
			dismiss?.setOnClickListener { dialog.dismiss() }
		}

		/**
		 * Shows a dialog telling that the device is turned off or has no battery left.
		 */
		private fun showLocationIssueDeviceOffDialog(
				context: Context,
				device: Device,
				deviceIcon: Bitmap,
				isShutdown: Boolean
		) {
			val view = LayoutInflater.from(context)
					.inflate(R.layout.dialog_location_issue_device_off, null)
			val builder = AlertDialog.Builder(context)
			builder.setView(view)
			builder.setCancelable(true)
			val dialog: Dialog = builder.create()
			dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			dialog.show()

			// Setup area
			val icon = dialog.findViewById<ImageView>(R.id.dialog_avatar)
			icon?.setImageBitmap(deviceIcon)
			val name = dialog.findViewById<TextView>(R.id.dialog_title)
			name?.text = device.firstName
			// true selects the turned-off texts and false the no-battery texts, matching the
			// shutdown and battery checks in showLocationIssueDialog.
			if (isShutdown) {
				dialog.findViewById<TextView>(R.id.dialog_header)?.setText(R.string.location_gps_turned_off_header)
				dialog.findViewById<TextView>(R.id.dialog_message)?.text =
						context.getString(R.string.location_gps_turned_off_message, device.firstName)
			} else {
				dialog.findViewById<TextView>(R.id.dialog_header)?.setText(R.string.location_gps_no_battery_header)
				dialog.findViewById<TextView>(R.id.dialog_message)?.text =
						context.getString(R.string.location_gps_no_battery_message, device.firstName)
			}
			val dismiss = dialog.findViewById<View>(R.id.dialog_dismiss)
			dismiss?.setOnClickListener { dialog.dismiss() }
			// The last-fix time is shown or hidden the same way as in the general dialog.
			val gpsDate = device.gpsDate
			if (gpsDate == null) {
				dialog.findViewById<View>(R.id.dialog_date)?.visibility = View.GONE
				dialog.findViewById<View>(R.id.dialog_date_dot)?.visibility = View.GONE
			} else {
				dialog.findViewById<TextView>(R.id.dialog_date)?.text = getRelativeTime(context, gpsDate)
				dialog.findViewById<View>(R.id.dialog_date)?.visibility = View.VISIBLE
				dialog.findViewById<View>(R.id.dialog_date_dot)?.visibility = View.VISIBLE
			}
		}

		/**
		 * This method determines if a device location service is disabled.
		 */
		fun shouldDisplayGpsDisabledWarning(device: Device?): Boolean {
			// A null device never triggers the warning.
			return device != null && !device.isLocationServiceEnabled
		}

		/**
		 * Shows a dialog when the device's location service is disabled.
		 */
		fun showGpsDisabledDialog(context: Context, device: Device, deviceIcon: Bitmap, callback: TimeoutCallback) {
			val view = LayoutInflater.from(context)
					.inflate(R.layout.dialog_gps_disabled, null)
			val builder = AlertDialog.Builder(context)
			builder.setView(view)
			builder.setCancelable(true)
			val dialog: Dialog = builder.create()
			dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			dialog.show()

			// Setup area
			val icon = dialog.findViewById<ImageView>(R.id.dialog_avatar)
			icon?.setImageBitmap(deviceIcon)
			val name = dialog.findViewById<TextView>(R.id.dialog_title)
			name?.text = device.firstName
			// Call, message and help link each hand off and then dismiss the dialog.
			val call = dialog.findViewById<TextView>(R.id.dialog_call)
			call?.setOnClickListener {
				callback.callDevice(device)
				dialog.dismiss()
			}
			val message = dialog.findViewById<View>(R.id.dialog_message_btn)
			message?.setOnClickListener {
				callback.messageDevice(device)
				dialog.dismiss()
			}
			val link = dialog.findViewById<View>(R.id.dialog_link)
			link?.setOnClickListener {
				val intent = Intent(
						Intent.ACTION_VIEW,
						Uri.parse(context.getString(R.string.url_location_gps_disabled))
				)
				try {
					context.startActivity(intent)
				} catch (e: ActivityNotFoundException) {
					Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
				}
				dialog.dismiss()
			}
			val dismiss = dialog.findViewById<View>(R.id.dialog_dismiss)
			dismiss?.setOnClickListener { dialog.dismiss() }
			val gpsDate = device.gpsDate
			// Only the time view is toggled here; this layout's time has no separate dot.
			if (gpsDate == null) {
				dialog.findViewById<View>(R.id.dialog_time)?.visibility = View.GONE
			} else {
				var timeText: CharSequence?
				val now = Date()
				// Unlike getRelativeTime, the span is shown bare, not wrapped in device_time_ago;
				// a future GPS time still shows device_time_now.
				timeText = if (gpsDate.time <= now.time) {
					DateUtils.getRelativeTimeSpanString(
							gpsDate.time,
							now.time,
							0L,
							DateUtils.FORMAT_ABBREV_RELATIVE
					)
				} else {
					context.getString(R.string.device_time_now)
				}
				dialog.findViewById<TextView>(R.id.dialog_time)?.text = timeText
				dialog.findViewById<View>(R.id.dialog_time)?.visibility = View.VISIBLE
			}
		}

	}
}
