/*
 * Runs a Bluetooth add-device wizard: a button press either asks the user to turn Bluetooth on or
 * opens a search dialog and starts a scan through the shared BlueToothManager singleton. Scan
 * callbacks fill that dialog, and a timeout runnable stops the scan after 15 s and picks the next
 * display mode from how many devices were found. A successful connection posts a second runnable
 * that marks the device connected and stores its imei in the manager. Each OK press in the search
 * dialog advances a state machine keyed on the dialog's current DisplayMode, handing later steps
 * to AddDeviceActivity. Dialogs are looked up again by tag in onViewStateRestored so their
 * listeners are reattached after recreation.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.bluetooth.BlueToothConstants;
import com.ralsato.ui.bluetooth.BlueToothDeviceInfos;
import com.ralsato.ui.bluetooth.BlueToothManager;
import com.ralsato.ui.createaccount.adddevice.BTDialogFragment.DialogListener;
import com.ralsato.ui.createaccount.adddevice.BTDialogFragment.DisplayMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import timber.log.Timber;

public class AddDeviceWizardFragment extends BaseFragment
{
	/**
	 * Log tag given to Timber for every message in this fragment.
	 */
	public static final String TAG = "AddDeviceWizardFragment ";
	/**
	 * Request code startScan passes to requestPermissions when scan permissions are missing.
	 */
	public static final int REQ_BLUETOOTH_PERMISSIONS = 1100;
	/**
	 * Request code displayEnableBlueTooth passes to requestPermissions when permissions are
	 * missing.
	 */
	public static final int REQ_BLUETOOTH_CONNECT_PERMISSIONS = 1200;
	/**
	 * Request code for the system enable-Bluetooth activity; onActivityResult matches it to
	 * re-check the adapter state.
	 */
	private static final int BLUETOOTH_ACTIVATION = 8100;

	/**
	 * Milliseconds from the start of a services scan until timeOutRunnable stops it (15000 ms = 15
	 * s).
	 */
	public static final long BLUETOOTH_SCANNER_TIMEOUT = 15000;
	/**
	 * Location-only permission set, checked on releases below Android 12 (API level S).
	 */
	private static final String[] REQUIRED_BLUETOOTH_PERMISSIONS =
			new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
	/**
	 * Permission set for Android 12 (API level S) and later, which also needs the runtime
	 * Bluetooth scan and connect permissions.
	 */
	private static final String[] REQUIRED_BLUETOOTH_FULL_PERMISSIONS = new String[] {
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT };

	/**
	 * Dialog references are assigned when each dialog is shown and again in onViewStateRestored;
	 * they are null until then.
	 */
	private BTDialogFragment dialogEnableBlueTooth;
	private BTDialogFragment dialogChildAccountInformation;
	private BTDialogFragment dialogSearchAndDisplayDevices;

	/**
	 * Schedules the scan timeout and the delayed connect step; removeCallbacks on this handler
	 * cancels them.
	 */
	private Handler mHandler = new Handler();
	private BlueToothManager mBlueToothManager;
	/**
	 * Set only when onDeviceConnected reports success, and read by Connectrunnable one second
	 * later.
	 */
	private BlueToothDeviceInfos mDeviceInfosPaired = null;

	/**
	 * Child profile fields keep these defaults (null photo, empty names, null date, gender 0)
	 * until the child-account dialog's OK button copies its values in.
	 */
	private Bitmap mPhoto = null;
	private String mFirstName = "";
	private String mLastName = "";
	private Date mBirthDay = null;
	private int mGender = 0;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true); // Tell ActionBar that we'll take care of some buttons

		// BTCallBack is a field initializer, so it is already assigned when it is handed to the
		// manager here.
		mBlueToothManager = BlueToothManager.INSTANCE;
		mBlueToothManager.Initialize(BTCallBack, true);
	}

	@NonNull @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_add_device_wizard, container, false);
		// Binding links the @OnClick handler below to the button in the inflated layout.
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override public void onDestroy()
	{
		super.onDestroy();
		// A null token removes every pending runnable, so the timeout and connect steps cannot run
		// after destruction.
		mHandler.removeCallbacksAndMessages(null);
		mBlueToothManager.Release(null);
	}

	/**
	 * Wizard entry: scan straight away if Bluetooth is on, otherwise explain and ask the user to
	 * enable it.
	 */
	@SuppressWarnings("unused") @OnClick(R.id.Button_GabbWatchMax) public void onGabbWatchMax(View view)
	{
		if (mBlueToothManager.isBTEnabled())
			displaySearchBTDevices();
		else
			displayEnableBlueTooth();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// The adapter is checked again instead of trusting resultCode; if Bluetooth is still off
		// the enable dialog is shown again.
		case BLUETOOTH_ACTIVATION:
			if (mBlueToothManager.isBTEnabled())
				displaySearchBTDevices();
			else
				displayEnableBlueTooth();
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Public hook for the host. It only handles BTDialogFragment.REQ_PERMISSIONS_PICTURE, resuming
	 * image picking in the child-account dialog once the requested permissions are held.
	 */
	public void onPermissionsResult(int requestCode, String[] permissions, int[] grantedResults)
	{
		switch (requestCode)
		{
		case BTDialogFragment.REQ_PERMISSIONS_PICTURE:
			if (hasPermissions(permissions))
			{
				if (dialogChildAccountInformation != null)
					dialogChildAccountInformation.onPickImage();
			}
			break;
		}
	}

	/**
	 * Getters expose the profile captured by the child-account dialog for other wizard steps.
	 */
	public Bitmap getPhoto()
	{
		return mPhoto;
	}

	public String getFirstName()
	{
		return mFirstName;
	}

	public String getLastName()
	{
		return mLastName;
	}

	public Date getBirthDate()
	{
		return mBirthDay;
	}

	public int getGender()
	{
		return mGender;
	}

	/**
	 * The dialog is created before the scan starts so that discovery callbacks and clearResults
	 * have a dialog to update.
	 */
	private void displaySearchBTDevices()
	{
		dialogSearchAndDisplayDevices();

		startScan(BlueToothManager.TYPE_SCAN.SERVICES_1_2_3_4_5);
	}

	/**
	 * Lint is suppressed because the Bluetooth scan and connect permission constants belong to
	 * newer API levels; they are only used when SDK_INT is at least S.
	 */
	@SuppressLint("InlinedApi")
	private void displayEnableBlueTooth()
	{
		if (hasPermissions(
				((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? REQUIRED_BLUETOOTH_FULL_PERMISSIONS : REQUIRED_BLUETOOTH_PERMISSIONS)
		))
		{
			// The dialog is shown first and given its listener right after.
			dialogEnableBlueTooth = BTDialogFragment.newInstance(R.layout.dialog_enable_bluetooth, false, null);
			dialogEnableBlueTooth.show(getActivity().getSupportFragmentManager(), BaseActivity.class.getName() + ".EnableBluetooth");
			dialogEnableBlueTooth.setCallback(getEnableBlueToothCallback());
		}
		else
		{
			// Without the permissions no dialog is shown; the user is asked for them with a
			// message that embeds the short app name.
			requestPermissions(
					getString(R.string.permissions_bluetooth_scan_is_disabled, getString(R.string.app_name_short)),
					REQ_BLUETOOTH_CONNECT_PERMISSIONS,
					((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? REQUIRED_BLUETOOTH_FULL_PERMISSIONS : REQUIRED_BLUETOOTH_PERMISSIONS)
			);
		}
	}

	/**
	 * Builds a new listener on each call, so onViewStateRestored can attach one to a restored
	 * dialog.
	 */
	private DialogListener getEnableBlueToothCallback()
	{
		return new DialogListener()
		{
			@Override public void onButtonOkClicked()
			{
				dialogEnableBlueTooth.hideDialog();

				// The system prompt's answer arrives in onActivityResult under
				// BLUETOOTH_ACTIVATION.
				Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBTIntent, BLUETOOTH_ACTIVATION);
			}

			@Override public void onButtonCloseClicked()
			{
				dialogEnableBlueTooth.hideDialog();
			}

			@Override public void onLinkClicked(int id)
			{
			}
		};
	}

	/**
	 * Holds the timeout task of the latest services scan; it is rebuilt each time such a scan
	 * starts, so removeCallbacks cancels only the newest one.
	 */
	private Runnable timeOutRunnable;

	/**
	 * Manager events change dialogs through runOnUiThread or the handler, and the timeout is armed
	 * only for SERVICES_1_2_3_4_5 scans.
	 */
	protected BlueToothManager.CallBack BTCallBack = new BlueToothManager.CallBack()
	{
		@Override public void onDiscoveryStarted(BlueToothManager.TYPE_SCAN typeScan)
		{
			if (typeScan == BlueToothManager.TYPE_SCAN.SERVICES_1_2_3_4_5)
			{
				// Timeout outcome, for example: 0 devices shows NoDeviceFound; 3 devices show
				// DisplayResults so the user picks one; exactly 1 device is selected, the activity
				// is set to Automatic pairing and the manager connects to it directly.
				timeOutRunnable = () -> {
					stopScan();
					if (dialogSearchAndDisplayDevices != null)
					{
						ArrayList<BlueToothDeviceInfos> listBTs = dialogSearchAndDisplayDevices.getDevicesList();

						if (listBTs == null || listBTs.size() <= 0)
						{
							dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.NoDeviceFound);
						}
						else
						{
							if (listBTs.size() > 1)
							{
								dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.DisplayResults);
							}
							else
							{
								BlueToothDeviceInfos deviceInfos = listBTs.get(0);

								dialogSearchAndDisplayDevices.setSelectedDevice(deviceInfos);

								Timber.tag(TAG).i("-> Only one device detected:");
								Timber.tag(TAG).i(" - %s", deviceInfos.getDeviceName());

								((AddDeviceActivity) getActivity()).setPairingMode(SetupGabbIdFragment.PairingMode.Automatic);
								mBlueToothManager.Connect(deviceInfos);
							}
						}
					}
				};

				// The Searching state is shown and the 15 s timer is armed on the UI thread, so
				// the delay counts from this point.
				getActivity().runOnUiThread(new Runnable()
				{
					public void run()
					{
						dialogSearchAndDisplayDevices.setDiscoveryRunning(true);
						dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.Searching);

						mHandler.postDelayed(timeOutRunnable, BLUETOOTH_SCANNER_TIMEOUT);
					}
				});
			}
		}

		@Override public void onDiscoveryStopped(BlueToothManager.TYPE_SCAN typeScan, boolean isScanSucceeded)
		{

		}

		// A failed discovery moves to RetryConnectTo; that state's OK button restarts the scan.
		@Override public void onDiscoveryFailed(BlueToothManager.TYPE_SCAN typeScan)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.RetryConnectTo);
				}
			});
		}

		// A GATT connection failure moves to the same RetryConnectTo state as a discovery failure.
		@Override public void onGattConnectionFailed(BlueToothManager.TYPE_SCAN typeScan)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.RetryConnectTo);
				}
			});
		}

		// Only services-scan results go into the list, and none are kept when the search dialog
		// was never created.
		@Override public void onDeviceFound(BlueToothDeviceInfos deviceInfos, BlueToothManager.TYPE_SCAN typeScan)
		{
			if (typeScan == BlueToothManager.TYPE_SCAN.SERVICES_1_2_3_4_5)
			{
				if (dialogSearchAndDisplayDevices != null)
					dialogSearchAndDisplayDevices.addResult(deviceInfos);
			}
		}

		@Override public void onDeviceConnected(BlueToothDeviceInfos deviceInfos, boolean connected)
		{
			// Cancels the scan timeout so it cannot stop the scan or overwrite the mode after a
			// connection result; cancelling a pending Connectrunnable means repeated events
			// schedule only one.
			mHandler.removeCallbacks(timeOutRunnable);
			mHandler.removeCallbacks(Connectrunnable);

			mDeviceInfosPaired = null;
			Timber.tag(TAG).i("=> onDeviceConnected( %s )", connected);
			if (connected)
			{
				mDeviceInfosPaired = deviceInfos;
				// On success the device is kept and the Connected step runs 1000 ms later through
				// the handler.
				mHandler.postDelayed(Connectrunnable, 1000);
			}
			else
			{
				getActivity().runOnUiThread(new Runnable()
				{
					public void run()
					{
						dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.RetryConnectTo);
					}
				});
			}
		}

		// Characteristic changes are only logged here.
		@Override public void onCharacteristicChanged(BlueToothDeviceInfos deviceInfos, UUID characteristic, String value)
		{
			Timber.tag(TAG).i("onCharacteristicChanged UUID: %s   Value=%s", characteristic.toString(), value);
		}
	};

	/**
	 * Marks the stored device as paired, switches the dialog to Connected and reads the imei from
	 * service 1 characteristic 3 into the manager; later checkPlan calls read it back through
	 * BlueToothManager.INSTANCE.getImei().
	 */
	private Runnable Connectrunnable = new Runnable()
	{
		@Override public void run()
		{
			dialogSearchAndDisplayDevices.setDevicePaired(mDeviceInfosPaired);
			dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.Connected);

			// store the imei
			String imei = mDeviceInfosPaired
					.getImei(BlueToothConstants.GABB_SERVICE_1_UUID, BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_3_UUID);

			mBlueToothManager.setImei(imei);

		}
	};

	/**
	 * Opened from the SelectYourWatch branch for the Manually_Old path; the tag must match the
	 * lookup in onViewStateRestored.
	 */
	public void dialogChildAccountInformation()
	{
		Timber.tag(TAG).i("Display -> Child Account Information");

		dialogChildAccountInformation = BTDialogFragment.newInstance(R.layout.dialog_child_account_information, false, null);

		dialogChildAccountInformation
				.show(getActivity().getSupportFragmentManager(), BaseActivity.class.getName() + ".ChildAccountInformation");
		dialogChildAccountInformation.setCallback(getChildAccountInformationCallback());
	}

	/**
	 * Public step for the host: the next OK press in FinishConnecting mode reads the activation
	 * code. The log records whether the search dialog reference is null beforehand.
	 */
	public void dialogFinishConnecting()
	{
		Timber.tag(TAG).i("-> dialogFinishConnecting - dialog is null - %s", (dialogSearchAndDisplayDevices == null));
		dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.FinishConnecting);
	}

	/**
	 * Help dialog shown for link id 1.
	 */
	private void showDialogConnectingMultipleDevices()
	{
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_connecting_multiple_devices, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme);
		builder.setView(dialogView);
		builder.setCancelable(false);

		final AlertDialog dialog = builder.create();
		// A transparent window background leaves the layout's own shape visible.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		// The close button is wired once the dialog is shown and its views exist; a layout without
		// the button is skipped.
		dialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override public void onShow(DialogInterface dialogInterface)
			{
				ImageView imageViewButtonClose = dialog.findViewById(R.id.DialogButtonClose);

				if (imageViewButtonClose != null)
					imageViewButtonClose.setOnClickListener(new View.OnClickListener()
					{
						@Override public void onClick(View view)
						{
							dialog.dismiss();
						}
					});
			}
		});

		dialog.show();

	}

	/**
	 * OK copies every profile value from the dialog, hides it and passes the first name to the
	 * manager as the device name. With Manually_Old pairing the search dialog moves to
	 * ConnectManually for imei entry; any other mode hands over to the activity's child-profile
	 * step.
	 */
	private DialogListener getChildAccountInformationCallback()
	{
		return new DialogListener()
		{
			@Override public void onButtonOkClicked()
			{
				mPhoto = dialogChildAccountInformation.getPhoto();
				mFirstName = dialogChildAccountInformation.getFirstName();
				mLastName = dialogChildAccountInformation.getLastName();
				mBirthDay = dialogChildAccountInformation.getBirthDate();
				mGender = dialogChildAccountInformation.getGender();

				dialogChildAccountInformation.hideDialog();

				mBlueToothManager.setDeviceName(mFirstName);

				if (((AddDeviceActivity) getActivity()).getPairingMode() == SetupGabbIdFragment.PairingMode.Manually_Old)
				{
					dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.ConnectManually);
				}
				else
					((AddDeviceActivity) getActivity()).handleOnNextChildProfile();
			}

			@Override public void onButtonCloseClicked()
			{
				dialogChildAccountInformation.hideDialog();
			}

			@Override public void onLinkClicked(int id)
			{

			}
		};
	}

	/**
	 * Chosen in SelectYourWatch: Black leads to the Manually_New path, any other value to
	 * Manually_Old.
	 */
	public enum WatchColor
	{
		Blue, Black
	}

	private void dialogSearchAndDisplayDevices()
	{
		// The show tag must match the lookup in onViewStateRestored, or the listener is lost after
		// recreation.
		dialogSearchAndDisplayDevices = BTDialogFragment.newInstance(R.layout.dialog_search_and_display_bt_devices, false);

		dialogSearchAndDisplayDevices
				.show(getActivity().getSupportFragmentManager(), BaseActivity.class.getName() + ".SearchDisplayBTDevice");
		dialogSearchAndDisplayDevices.setCallback(getSearchDisplayBTDeviceCallback());
	}

	/**
	 * OK-button state machine: each branch reads the dialog's current DisplayMode and either sets
	 * the next mode or hands control to the activity.
	 */
	private DialogListener getSearchDisplayBTDeviceCallback()
	{
		return new DialogListener()
		{
			@Override public void onButtonOkClicked()
			{
				AddDeviceActivity activity = (AddDeviceActivity) getActivity();
				// A click arriving while detached from the activity is ignored.
				if (activity == null)
				{
					return;
				}
				DisplayMode displayMode = dialogSearchAndDisplayDevices.getDisplayMode();
				Timber.tag(TAG).i("getSearchDisplayBTDeviceCallback -> onButtonOkClicked(%s)", displayMode);
				switch (displayMode)
				{
				case NoDeviceFound:
					startScan(BlueToothManager.TYPE_SCAN.SERVICES_1_2_3_4_5);
					break;

				// Moving on needs a selected device; otherwise a long toast asks the user to pick
				// one.
				case DisplayResults:
					if (dialogSearchAndDisplayDevices.isSelectDevice())
					{
						activity.setPairingMode(SetupGabbIdFragment.PairingMode.Automatic);
						dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.ConnectTo);
					}
					else
						Toast.makeText(activity,
								R.string.activity_adddevice_bluetooth_wizard_devices_detected_select_device,
								Toast.LENGTH_LONG
						).show();
					break;

				// With no selection, or when Connect returns false, the dialog shows
				// RetryConnectTo; on success it shows ConnectingTo and waits for
				// onDeviceConnected.
				case ConnectTo:
					BlueToothDeviceInfos deviceInfos = dialogSearchAndDisplayDevices.getSelectedDevice();
					if (deviceInfos != null)
					{
						if (mBlueToothManager.Connect(deviceInfos))
							dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.ConnectingTo);
						else
						{
							if (dialogSearchAndDisplayDevices != null)
								dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.RetryConnectTo);
						}
					}
					else
					{
						if (dialogSearchAndDisplayDevices != null)
							dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.RetryConnectTo);
					}
					break;

				// Retry returns to Searching and starts a new scan, which clears old results
				// first.
				case RetryConnectTo:
					dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.Searching);
					startScan(BlueToothManager.TYPE_SCAN.SERVICES_1_2_3_4_5);
					break;

				case Connected:
					dialogSearchAndDisplayDevices.hideDialog();

					activity.handleOnNextBTPairing();

					break;

				// The typed activation code is stored in the manager. The Manually_New path then
				// calls getGabbId on the activity; other modes go to handleOnNextChildProfile.
				case FinishConnecting:

					String activationCode = dialogSearchAndDisplayDevices.getActivationCode();
					mBlueToothManager.setActivationCode(activationCode);

					dialogSearchAndDisplayDevices.hideDialog();

					if (activity.getPairingMode() == SetupGabbIdFragment.PairingMode.Manually_New)
						activity.getGabbId();
					else
						activity.handleOnNextChildProfile();
					break;
				// Example: Black sets Manually_New and goes straight to ConnectManually; Blue, or
				// no choice, sets Manually_Old and first shows the child-account dialog, whose OK
				// then returns to ConnectManually.
				case SelectYourWatch:
					WatchColor watchColor = dialogSearchAndDisplayDevices.getWatchColor();

					if (watchColor == WatchColor.Black)
					{
						activity.setPairingMode(SetupGabbIdFragment.PairingMode.Manually_New);
						dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.ConnectManually);

					}
					else
					{
						activity.setPairingMode(SetupGabbIdFragment.PairingMode.Manually_Old);
						dialogChildAccountInformation();
					}
					break;

				// After the WiFi step a Black watch checks the plan with the stored imei; any
				// other color goes back to ConnectManually.
				case ConnectManuallyWiFi:
					WatchColor watchColorWiFi = dialogSearchAndDisplayDevices.getWatchColor();

					if (watchColorWiFi == WatchColor.Black)
						activity.checkPlan(activity::getOnBoardingVersion, BlueToothManager.INSTANCE.getImei(), false);
					else
						dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.ConnectManually);
					break;

				// Stores the typed imei. A Black watch goes through ConnectManuallyWiFi before
				// checkPlan (SelectYourWatch, ConnectManually, ConnectManuallyWiFi, checkPlan);
				// other colors call checkPlan at once.
				case ConnectManually:

					String imei = dialogSearchAndDisplayDevices.getImei();
					mBlueToothManager.setImei(imei);

					if (dialogSearchAndDisplayDevices.getWatchColor() == WatchColor.Black)
					{
						dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.ConnectManuallyWiFi);
					}
					else
					{
						activity.checkPlan(activity::getOnBoardingVersion, BlueToothManager.INSTANCE.getImei(), false);
					}
					break;

				default:
					break;
				}
			}

			// Closing also stops discovery, which cancels the pending timeout.
			@Override public void onButtonCloseClicked()
			{
				dialogSearchAndDisplayDevices.hideDialog();
				stopScan();
			}

			// Link ids map to help dialogs or mode changes: 3 and 4 show the pairing help only in
			// NoDeviceFound or ConnectManually; 6 and 7 both open watch selection; any unlisted id
			// returns to results when a device is ready to connect, else closes the dialog.
			@Override public void onLinkClicked(int id)
			{
				Timber.tag(TAG).i("getSearchDisplayBTDeviceCallback -> onLinkClicked(%d)", id);

				switch (id)
				{
				case 1:
					showDialogConnectingMultipleDevices();
					break;

				case 3:
					if (dialogSearchAndDisplayDevices.isNoDeviceFound())
						showDialogNotSeeingThePairing();

					break;

				case 4:
					if (dialogSearchAndDisplayDevices.isConnectManually())
						showDialogNotSeeingThePairing();
					else
						HelpDialogs.showHavingIssuesDialog(getActivity());
					break;

				case 5:
					HelpDialogs.showHavingIssuesDialog(getActivity());
					break;

				case 6:
				case 7:
					dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.SelectYourWatch);
					break;

				case 8:
					showDialogFindImei();
					break;

				default:
					if (dialogSearchAndDisplayDevices.isReadyToConnect())
					{
						dialogSearchAndDisplayDevices.setDisplayMode(BTDialogFragment.DisplayMode.DisplayResults);
					}
					else
					{
						dialogSearchAndDisplayDevices.hideDialog();
					}
					break;
				}
			}
		};
	}

	/**
	 * Returns at once when detached. The dialog cannot be cancelled, so only its Close and Back
	 * buttons, which both dismiss it, close it.
	 */
	private void showDialogNotSeeingThePairing()
	{
		FragmentActivity activity = getActivity();
		if (activity == null)
		{
			return;
		}

		View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_not_seeing_the_pairing_screen, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(dialogView);
		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();

		// Buttons are looked up after show(), once the dialog's content view has been installed.
		dialog.findViewById(R.id.DialogButtonClose).setOnClickListener(v -> {
			dialog.dismiss();
		});

		dialog.findViewById(R.id.DialogButtonBack).setOnClickListener(v -> {
			dialog.dismiss();
		});

	}

	/**
	 * Same pattern as the pairing help dialog, showing where to find the imei; opened by link id
	 * 8.
	 */
	private void showDialogFindImei()
	{
		FragmentActivity activity = getActivity();
		if (activity == null)
		{
			return;
		}

		View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_find_imei, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(dialogView);
		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();

		dialog.findViewById(R.id.DialogButtonClose).setOnClickListener(v -> {
			dialog.dismiss();
		});

		dialog.findViewById(R.id.DialogButtonBack).setOnClickListener(v -> {
			dialog.dismiss();
		});

	}

	/**
	 * Without the permissions no scan starts; instead they are requested under
	 * REQ_BLUETOOTH_PERMISSIONS.
	 */
	public void startScan(BlueToothManager.TYPE_SCAN typeScan)
	{
		if (hasPermissions(
				(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? REQUIRED_BLUETOOTH_FULL_PERMISSIONS : REQUIRED_BLUETOOTH_PERMISSIONS
		))
		{
			// Old results are cleared so the timeout counts only devices from this scan.
			clearResults();

			// The manager is a shared singleton, so the callback is set again to route this scan's
			// events to this fragment.
			mBlueToothManager.setCallBack(BTCallBack);
			mBlueToothManager.startDiscovery(getActivity(), typeScan);
		}
		else
		{
			requestPermissions(
					getString(R.string.permissions_bluetooth_scan_is_disabled, getString(R.string.app_name_short)),
					REQ_BLUETOOTH_PERMISSIONS,
					(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? REQUIRED_BLUETOOTH_FULL_PERMISSIONS
							: REQUIRED_BLUETOOTH_PERMISSIONS
			);
		}
	}

	private void stopScan()
	{
		// The timeout is removed first so it cannot fire and change the dialog after an explicit
		// stop.
		mHandler.removeCallbacks(timeOutRunnable);

		mBlueToothManager.stopDiscovery(getActivity(), false);
	}

	private void clearResults()
	{
		if (dialogSearchAndDisplayDevices != null)
			dialogSearchAndDisplayDevices.clearResults();
	}

	/**
	 * Public entry for the host to start the enable-Bluetooth flow.
	 */
	public void requestToEnableBT()
	{
		displayEnableBlueTooth();
	}

	/**
	 * After recreation the fragment manager restores the dialogs but not their listeners, which
	 * are objects of this fragment. Each dialog found by its show tag is stored in its field again
	 * and given a fresh listener.
	 */
	@Override public void onViewStateRestored(@Nullable Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);

		FragmentManager manager = getParentFragmentManager();
		Fragment fragment;

		fragment = manager.findFragmentByTag(BaseActivity.class.getName() + ".EnableBluetooth");
		if (fragment != null)
		{
			dialogEnableBlueTooth = (BTDialogFragment) fragment;
			dialogEnableBlueTooth.setCallback(getEnableBlueToothCallback());
		}

		fragment = manager.findFragmentByTag(BaseActivity.class.getName() + ".SearchDisplayBTDevice");
		if (fragment != null)
		{
			dialogSearchAndDisplayDevices = (BTDialogFragment) fragment;
			dialogSearchAndDisplayDevices.setCallback(getSearchDisplayBTDeviceCallback());
		}

		fragment = manager.findFragmentByTag(BaseActivity.class.getName() + ".ChildAccountInformation");
		if (fragment != null)
		{
			dialogChildAccountInformation = (BTDialogFragment) fragment;
			dialogChildAccountInformation.setCallback(getChildAccountInformationCallback());
		}
	}
}
