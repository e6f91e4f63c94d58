/*
 * Turns coordinates into a short street line and city through Android's Geocoder, and looks up
 * addresses by place name. getAddressFromLocation uses the callback API on API 33 and up and the
 * blocking call below it; each success path goes through onGeocode, which writes the first result
 * into the caller's DeviceAddress before calling the listener. On error the DeviceAddress goes
 * back to the listener unchanged.
 */
package com.ralsato.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GpsUtil {
	public static void getAddressFromLocation(Context ctx, DeviceAddress mAddress, double mLatitude, double mLongitude, AddressResultListener mListener) {
		Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());

		try {
			// On API 33 and up the result arrives later through the listener, so callers must read
			// mAddress in the listener, not after this returns.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				geocoder.getFromLocation(
						mLatitude,
						mLongitude,
						// Only a single address is needed.
						1,
						new Geocoder.GeocodeListener() {
							@Override
							public void onGeocode(List<Address> addresses) {
								GpsUtil.onGeocode(mAddress, addresses, mListener);
							}

							@Override
							public void onError(String errorMessage) {
								Timber.e("Error when retrieving address from location: "+errorMessage);
								mListener.onResult(mAddress);
							}
						}
				);
			} else {
				List<Address> addresses = geocoder.getFromLocation(mLatitude, mLongitude, 1);
				onGeocode(mAddress, addresses, mListener);
			}
		} catch (IOException ioException) {
			// Catch network or other I/O problems.
			Timber.e("Error when retrieving address from location: "+ioException.getMessage());
			mListener.onResult(mAddress);
		}
	}
	private static void onGeocode(DeviceAddress mAddress, List<Address> addresses, AddressResultListener mListener) {
		// An empty or null list leaves the fields as given, such as the default empty strings.
		if (addresses != null && addresses.size() > 0) {
			String featureName = addresses.get(0).getFeatureName();
			String thoroughfare = addresses.get(0).getThoroughfare();
			String city = addresses.get(0).getLocality();
			String mAddressFinal;
			String cityFinal;

			// Clears whichever part repeats the feature name, city checked first: feature "Main
			// St" with thoroughfare "main st" keeps just "Main St".
			if (!TextUtils.isEmpty(featureName) && !TextUtils.isEmpty(city) && city.compareToIgnoreCase(featureName) == 0) {
				city = "";
			} else if (!TextUtils.isEmpty(featureName) && !TextUtils.isEmpty(thoroughfare) && thoroughfare.compareToIgnoreCase(featureName) == 0) {
				thoroughfare = "";
			}

			// Feature "12" with thoroughfare "Oak Rd" gives "12 Oak Rd"; with no thoroughfare the
			// feature name stands alone.
			if (!TextUtils.isEmpty(featureName) && !TextUtils.isEmpty(thoroughfare)) {
				mAddressFinal = featureName.concat(" ").concat(thoroughfare);
			} else {
				mAddressFinal = featureName;
			}

			cityFinal = city;
			mAddress.setAddress(mAddressFinal);
			mAddress.setCity(cityFinal);
		}

		mListener.onResult(mAddress);
	}

	/**
	 * If the lookup throws, the empty list made here is returned.
	 */
	public static List<Address> geodecode(Context context, String searchLocation, int maxResult) {
		List<Address> listaddress = new ArrayList<Address>();
		Geocoder geo = new Geocoder(context);

		try {
			listaddress = geo.getFromLocationName(searchLocation, maxResult);
		} catch (IOException e) {
			Timber.e(e);
		}
		return listaddress;
	}

	/**
	 * Filled in place by onGeocode; the no-argument form starts both fields as empty strings.
	 */
	public static class DeviceAddress {
		private String mAddress;
		private String mCity;

		public DeviceAddress(String address, String city) {
			this.mAddress = address;
			this.mCity = city;
		}

		public DeviceAddress() {
			this("", "");
		}

		public String getAddress() {
			return mAddress;
		}

		public void setAddress(String address) {
			this.mAddress = address;
		}

		public String getCity() {
			return mCity;
		}

		public void setCity(String city) {
			this.mCity = city;
		}
	}

	public interface AddressResultListener {
		void onResult(DeviceAddress address);
	}
}
