/*
 * Reads and writes entries in the Android contacts provider and builds a shareable vCard.
 * addContact first calls isContactExist and inserts a raw contact with name, optional photo and
 * mobile number only when no match is found. isContactExist walks every contact and its phones,
 * reading columns through getCursorStringFromIndex, which turns missing columns into empty
 * strings. requestContactInfo and requestContactImage take a contact picker's result Intent and
 * resolve its URI to a contact id. They then read names, phones, e-mail or the photo for that id.
 */
package com.ralsato.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ralsato.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import timber.log.Timber;

public class ContactUtil {
	// Creates a vCard file.
	public static Uri createVcard(Context context, String name, String phone) {
		// Uses CRLF line endings as the vCard format does; the version 3.0 fields FN and TEL hold
		// the name and phone exactly as given.
		String vcard =
			"BEGIN:VCARD\r\n" +
			"VERSION:3.0\r\n" +
			String.format("FN:%s\r\n", name) +
			String.format("TEL;type=MAIN;type=pref:%s\r\n", phone) +
			"END:VCARD\r\n";

		// The same cache file is overwritten on every call, so a URI returned earlier points to
		// the latest card.
		File arquivo = new File(context.getCacheDir(), "generated.vcf");
		try {
			FileWriter fw = new FileWriter(arquivo);
			fw.write(vcard);
			fw.close();
		} catch (IOException e) {
			Timber.e("Error when creating vcard %s", e.getMessage());
			e.printStackTrace();
		}

		// The URI is returned even when writing failed. The authority must match a FileProvider
		// configured for the cache directory, or getUriForFile throws.
		return FileProvider.getUriForFile(context, "com.gabbwireless.mygabb.files", arquivo);
	}

	public static boolean addContact(Activity activity, String firstName, String lastName, String phone, byte[] photoBytes) {
		Timber.i("addContact(%s, %s)", firstName, lastName);

		// check if exist
		if (ContactUtil.isContactExist(activity, firstName, lastName, phone)) {
			return true;
		}

		Timber.i("Contact(%s, %s) does not exist.", firstName, lastName);
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		// This raw contact insert must stay at index 0, because every data row below uses a back
		// reference to index 0 to get the new raw contact id. A null account type and name leave
		// it outside any sync account.
		ContentProviderOperation.Builder operationBuilder = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null);

		operations.add(operationBuilder.build());

		operationBuilder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, firstName)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, lastName)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, firstName + " " + lastName);
		operations.add(operationBuilder.build());

		if (photoBytes != null && photoBytes.length > 0) {
			operationBuilder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photoBytes);
			operations.add(operationBuilder.build());
		}

		boolean done = false;

		operationBuilder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
				.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
		operations.add(operationBuilder.build());

		try {
			// applyBatch runs all inserts in one call; any exception, including a
			// SecurityException when WRITE_CONTACTS is not granted, shows a toast and returns
			// false.
			activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);

			Timber.i("addContact(%s, %s) succeeded.", firstName, lastName);
			done = true;
		} catch (Exception e) {
			Timber.e(e);
			Toast.makeText(activity, activity.getResources().getString(R.string.pairing_add_contact_error), Toast.LENGTH_SHORT).show();
		}

		return done;
	}

	/**
	 * Returns "" for a null cursor, an empty column name, or a column not in the cursor; a present
	 * column can still yield null from getString.
	 */
	public static String getCursorStringFromIndex(Cursor argCursor, String argColumnFindString) {
		int columnIndex = -1;

		if (argCursor == null || TextUtils.isEmpty(argColumnFindString)) {
			return "";
		}

		columnIndex = argCursor.getColumnIndex(argColumnFindString);
		if (columnIndex >= 0) {
			return argCursor.getString(columnIndex);
		} else
			return "";
	}

	public static boolean isContactExist(Context context, String firstName, String lastName, String contactNumber) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}

		Cursor cursor = null;
		String contactId = "";
		String Name = "";
		String phoneNo = "";

		String tmpName = "";

		// A last name that is empty or a single space is left out, so ("A", "B") gives "A B" and
		// ("A", " ") gives "A" as the display name to match.
		if (!TextUtils.isEmpty(lastName) &&
				lastName.compareToIgnoreCase(" ") != 0) {
			tmpName = firstName + " " + lastName;
		} else {
			tmpName = firstName;
		}

		try {
			ContentResolver contentResolver = context.getContentResolver();

			if (contentResolver == null) {
				return false;
			}

			cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
					null, null, null, null);

			if (cursor == null || cursor.getCount() <= 0) {
				return false;
			}

			while (cursor.moveToNext()) {
				contactId = getCursorStringFromIndex(cursor, ContactsContract.Contacts._ID);
				Name = getCursorStringFromIndex(cursor, ContactsContract.Contacts.DISPLAY_NAME);

				String strPhone = getCursorStringFromIndex(cursor, ContactsContract.Contacts.HAS_PHONE_NUMBER);

				// HAS_PHONE_NUMBER is a count flag, and contacts without phones are skipped. If
				// the column comes back empty, parseInt throws and the catch ends the whole search
				// with false.
				if (Integer.parseInt(strPhone) > 0) {
					Cursor pCursor = context.getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
							null,
							null);

					while (pCursor.moveToNext()) {
						phoneNo = getCursorStringFromIndex(pCursor, ContactsContract.CommonDataKinds.Phone.NUMBER);

						// Only spaces and parentheses are stripped before a substring test, so
						// stored "(555) 123 4567" becomes "5551234567" and matches "1234567",
						// while dashes or a plus sign remain. A number match with a different name
						// stops scanning this contact's phones and moves on to the next contact.
						if ((phoneNo.replace(" ", "").replace("(", "").replace(")", "").contains(contactNumber))) {
							if (!TextUtils.isEmpty(Name) && Name.equalsIgnoreCase(tmpName)) {
								pCursor.close();
								return true;
							} else {
								break;
							}
						}
					}

					pCursor.close();
				}
			}
		} catch (Exception e) {
			Timber.e("Error in isContactExist: " + e.getMessage());

		} finally {
			// The outer cursor is closed on every exit path, including the early returns inside
			// the try.
			if (cursor != null)
				cursor.close();
		}

		return false;
	}

	public static Bundle requestContactInfo(Activity activity, Intent data) {
		Bundle contactInfo = new Bundle();

		Cursor cursor;
		String info = "";
		String contactId = "";

		ContentResolver contentResolver = activity.getContentResolver();

		try {
			// The picker URI is resolved to a contact id first; if that fails, the empty Bundle is
			// returned.
			cursor = contentResolver.query(data.getData(), null, null, null, null);
			cursor.moveToFirst();
			contactId = getCursorStringFromIndex(cursor, ContactsContract.Contacts._ID);
			cursor.close();
		} catch (Exception e) {
			return contactInfo;
		}

		// get contact name
		try {
			// Each lookup below has its own try block, so a failure in one keeps the keys already
			// written and the later lookups still run. When several name rows exist, the last
			// row's given and family names win.
			String where = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?";
			String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
					contactId
			};
			String sortOrder = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME;

			cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, selectionArgs, sortOrder);
			while (cursor.moveToNext()) {
				info = getCursorStringFromIndex(cursor, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
				contactInfo.putString("name", info);

				info = getCursorStringFromIndex (cursor, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
				contactInfo.putString("lastName", info);
			}
			cursor.close();
		} catch (Exception e) {
		}

		// get contact phone number
		try {
			String[] projection = new String[]{
					ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
			};
			cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
					new String[]{contactId},
					null);
			// All phone numbers are kept, taken from NORMALIZED_NUMBER (the E.164 form), which can
			// be null for numbers the provider did not normalize.
			ArrayList<String> phones = new ArrayList<String>();
			while (cursor.moveToNext()) {
				info = getCursorStringFromIndex(cursor, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER);
				phones.add(info);
			}
			contactInfo.putStringArrayList("phones", phones);
			cursor.close();
		} catch (Exception e) {
		}

		// get contact e-mail
		try {
			cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
				ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
			// Only the last e-mail row survives under the "email" key.
			while (cursor.moveToNext()) {
				info = getCursorStringFromIndex(cursor, ContactsContract.CommonDataKinds.Email.DATA);
				contactInfo.putString("email", info);
			}
			cursor.close();
		} catch (Exception e) {

		}

		return contactInfo;
	}

	public static Bitmap requestContactImage(Activity activity, Intent data) {
		Bitmap result = null;
		Cursor cursor = null;
		String contactId;

		ContentResolver contentResolver = activity.getContentResolver();

		try {
			cursor = contentResolver.query(data.getData(), null, null, null, null);
			cursor.moveToFirst();
			contactId = getCursorStringFromIndex(cursor, ContactsContract.Contacts._ID);

			// A missing id column gives "", which makes Long.parseLong throw; the catch then
			// leaves the result null.
			if (contactId != null) {
				Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
				InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, uri);

				// A contact without a photo gives a null stream, leaving the result null.
				if (input != null) {
					result = BitmapFactory.decodeStream(input);
					input.close();
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
