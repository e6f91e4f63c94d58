/*
 * Funnels log entries through an RxJava PublishSubject into a private app file, and later copies
 * that file out for sharing by email. write pushes a Log into the single instance's subject. The
 * subscription made in the constructor stamps each entry with the formatter's time and appends it
 * through writeImp, which is synchronized so that it and writeUncaughtException never write at
 * once. readFromFile returns the file's text, which createLogFile and sendLog copy into a
 * timestamped file under external app storage. sendLog also adds a device header, opens a share
 * chooser and then deletes the private log.
 */
package com.ralsato.api.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.user.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class RxLogger {

    /**
     * Name of the log file in the app's private files directory; writeImp, readFromFile and
     * clearLogs all resolve it through the application context.
     */
    public static final String FILENAME = "logs.txt";

    /**
     * Created eagerly when the class loads, so the constructor reads
     * RalsaToApplication.getApplication() the first time this class is touched.
     */
    private static RxLogger instance = new RxLogger();
    /**
     * Hot stream that carries each entry from write to the subscription made in the constructor;
     * it neither buffers nor replays entries.
     */
    private PublishSubject<Log> subject = PublishSubject.create();
    private RalsaToApplication application;
    /**
     * Shared by the stream writer, writeUncaughtException and sendLog; sendLog strips spaces,
     * slashes, colons and dots from its output so the result can serve as a file name made only of
     * digits.
     */
    private DateTimeFormatter formatter;

    public static RxLogger getInstance() {
        return instance;
    }

    /**
     * The subscription lasts for the life of the instance. Entries whose message contains U+FFFD
     * are dropped before writing, and observeOn mainThread means each file write in writeImp runs
     * on the Android main thread.
     */
    private RxLogger() {
        this.application = RalsaToApplication.getApplication();
        this.formatter = DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss.SSS");
        //noinspection ResultOfMethodCallIgnored
        subject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(log -> !log.message
                .contains("\ufffd")).subscribe(log -> writeImp(formatter.print(DateTime.now()) + " : " + log.toString() + "\n"));
    }

    /**
     * Immutable log entry. toString gives a one-letter priority, a slash, then tag and message
     * joined with no separator; level WARN, tag "Net" and message "timeout" give "W/Nettimeout".
     */
    static class Log {
        public final int level;
        public final String tag;
        public final String message;

        private Log(int level, String tag, String message) {
            this.level = level;
            this.tag = tag;
            this.message = message;
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // DEBUG, INFO, WARN and ERROR map to D, I, W and E; ASSERT, VERBOSE and any other
            // value fall through to U.
            switch (level) {
                case android.util.Log.DEBUG:
                    sb.append("D/");
                    break;
                case android.util.Log.INFO:
                    sb.append("I/");
                    break;
                case android.util.Log.WARN:
                    sb.append("W/");
                    break;
                case android.util.Log.ERROR:
                    sb.append("E/");
                    break;
                case android.util.Log.ASSERT:
                default:
                    sb.append("U/");
            }
            sb.append(tag).append(message);
            return sb.toString();
        }
    }

    /**
     * Returns as soon as the entry is emitted; the file write happens later through the
     * subscription.
     */
    public static void write(int priority, String tag, String message) {
        instance.subject.onNext(new Log(priority, tag, message));
    }

    /**
     * Writes synchronously on the calling thread, bypassing the subject and its filter, so the
     * entry is in the file before this returns; blank lines before and after set it apart from
     * ordinary entries.
     */
    public void writeUncaughtException(int priority, String tag, String message) {
        Log log = new Log(priority, tag, message);
        writeImp("\n\n" + formatter.print(DateTime.now()) + " : " + log.toString() + "\n\n");
    }

    /**
     * Synchronized on the instance, so the subscription and writeUncaughtException never have the
     * file open for writing at the same time. An IOException is logged through Timber and
     * swallowed.
     */
    private synchronized void writeImp(String message) {
        try {
            FileOutputStream outputStream;
            File logsFile = application.getFileStreamPath(FILENAME);
            int mode;
            // Appends only while the file is under 3,000,000 bytes; once it reaches that size, the
            // next write opens without MODE_APPEND, which truncates the file so it restarts with
            // just this message.
            if (logsFile.length() < 3_000_000)
                mode = application.MODE_PRIVATE | application.MODE_APPEND;
            else
                mode = application.MODE_PRIVATE;
            outputStream = application.openFileOutput(FILENAME, mode);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(message);
            outputStreamWriter.flush();
            outputStreamWriter.close();
        } catch (IOException e) {
            Timber.e("Error saving logs to file : %s", e.getMessage());
        }
    }

    /**
     * Reads the whole private log line by line and adds "\n" after each line, so any non-empty
     * result ends with a newline. Returns an empty string when the file does not exist or cannot
     * be read.
     */
    public String readFromFile() {
        String ret = "";
        try {
            InputStream inputStream = RalsaToApplication.getApplication().openFileInput(FILENAME);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString).append("\n");
                }
                bufferedReader.close();
                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Timber.e("Login Activity - File not found : %s", e.toString());
        } catch (IOException e) {
            Timber.e("Login Activity - Can not read file %s", e.toString());
        }
        return ret;
    }

    /**
     * Copies the private log into logs_<digits>.txt under the app's external files directory; the
     * digits are currentDateTimeString with spaces, slashes, colons and dots removed, so
     * "10:20:30.456" becomes "102030456". A file of the same name is overwritten, and the File is
     * returned even if writing failed.
     */
    public File createLogFile(String currentDateTimeString) {
        Context context = (Context) RalsaToApplication.getApplication().getBaseContext();
        File folder = context.getExternalFilesDir(null);
        String currentDateString = currentDateTimeString.replace(" ", "");
        currentDateString = currentDateString.replace("/", "");
        currentDateString = currentDateString.replace(":", "");
        currentDateString = currentDateString.replace(".", "");
        File logsFile = new File(folder, "logs_" + currentDateString + ".txt");
        try {
            OutputStreamWriter fout = new OutputStreamWriter(new FileOutputStream(logsFile));
            fout.write(readFromFile());
            fout.flush();
            fout.close();

        } catch (IOException e) {
            Timber.e("Failed to write logs");
        }
        return logsFile;
    }

    /**
     * Writes one line plus a newline. A null writer is ignored and write errors are printed, so
     * the header continues past a failing line.
     */
    private void WriteLogFile(OutputStreamWriter output, String sNewLine) {
        sNewLine = sNewLine.concat("\n");
        if (output != null) {
            try {
                output.write(sNewLine);
            } catch (IOException e) {
                System.out.println("Error when writing line: " + e.getMessage());
            }
        }
    }

    /**
     * Writes device, package, optional user email, screen and time zone details to output ahead of
     * the log body in sendLog. Any exception stops the rest of the header but is caught here, so
     * the caller still writes the log.
     */
    private void addLogHeader(Context context, User user, OutputStreamWriter output) {
        try {
            WriteLogFile(output, "Manufacturer          : " + android.os.Build.MANUFACTURER);
            WriteLogFile(output, "Model                 : " + android.os.Build.MODEL);
            WriteLogFile(output, "Build ID              : " + android.os.Build.DISPLAY);
            WriteLogFile(output, "SDK Version           : " + android.os.Build.VERSION.SDK_INT);
            WriteLogFile(output, " ");

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            WriteLogFile(output, "Package Name          : " + packageInfo.packageName);
            WriteLogFile(output, "Package Version Code  : " + packageInfo.versionCode);
            WriteLogFile(output, "Package Version Name  : " + packageInfo.versionName);

            if (null != user)
                WriteLogFile(output, "User Email            : " + user.getEmail());

            //size of the screen
            int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            String sScreenSize = "";
            // The value is screenLayout masked to its size bits so it can match the
            // SCREENLAYOUT_SIZE_* constants; any other value, such as the undefined size, is
            // written as its raw number.
            switch (screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    sScreenSize = "Large";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    sScreenSize = "Normal";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    sScreenSize = "Small";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    sScreenSize = "XLarge";
                    break;
                default:
                    sScreenSize = "Undefined : " + String.valueOf(screenSize);
                    break;
            }
            WriteLogFile(output, "size of the screen    : " + sScreenSize);

            Display display = null;
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (null != windowManager) {
                    display = windowManager.getDefaultDisplay();
                }
            } finally {
            }
            if (null != display) {
                Point size = new Point();
                display.getSize(size);
                WriteLogFile(output, " ");
                WriteLogFile(output, "Screen width in px    : " + size.x);
                WriteLogFile(output, "Screen height in px   : " + size.y);
                // Pixels divided by density give dp; 1080 px at density 2.625 prints about 411.43.
                WriteLogFile(output, "Screen width in dp    : " + size.x / context.getResources().getDisplayMetrics().density);
                WriteLogFile(output, "Screen height in dp   : " + size.y / context.getResources().getDisplayMetrics().density);
            }

            WriteLogFile(output, "Size density   \t      : " + context.getResources().getDisplayMetrics().densityDpi + " dpi");
            WriteLogFile(output, "Scaling factor        : " + context.getResources().getDisplayMetrics().density);
            WriteLogFile(output, " ");

            java.util.Calendar cal = java.util.Calendar.getInstance();
            WriteLogFile(output, "Timezone Name         : " + cal.getTimeZone().getDisplayName());
            // Pattern "Z" prints the numeric offset, such as +0100, of the default time zone at
            // the current instant.
            SimpleDateFormat sdf = new SimpleDateFormat("Z");
            WriteLogFile(output, "Timezone Offset       : " + sdf.format(cal.getTime()));
            WriteLogFile(output, " ");
        } catch (Exception e) {
            System.out.println("Error when adding header infos: " + e.getMessage());
        }
    }

    /**
     * Writes a timestamped copy with the header and log body into external app storage, using the
     * shared external storage root if the app folder cannot be created. It then opens a chooser
     * with an ACTION_SEND intent that attaches the copy through a FileProvider URI and puts
     * package and device details in the text. clearLogs runs as soon as startActivity returns, so
     * the private log is emptied whether or not the user sends; the copy keeps the content.
     */
    public void sendLog(Activity activity, User user) {

        String currentDateTimeString = formatter.print(DateTime.now());
        Resources resources = application.getResources();

        Context context = (Context) RalsaToApplication.getApplication().getBaseContext();
        File folder = context.getExternalFilesDir(null);
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (!success) {
            folder = new File(Environment.getExternalStorageDirectory().toString());
        }
        // Collects the email body text; it stays empty if the package lookup below fails.
        String fileName = "";
        String currentDateString = currentDateTimeString.replace(" ", "");
        currentDateString = currentDateString.replace("/", "");
        currentDateString = currentDateString.replace(":", "");
        currentDateString = currentDateString.replace(".", "");
        File file = new File(folder, "logs_" + currentDateString + ".txt");

        // If writing fails, a toast shows the path, but the method goes on and still shares the
        // file.
        try {
            OutputStreamWriter fout = new OutputStreamWriter(new FileOutputStream(file));
            addLogHeader(activity, user, fout);
            fout.write(readFromFile());
            fout.flush();
            fout.close();
        } catch (IOException e) {
            Timber.e("Error when sending log file: " + e.getMessage());
            Toast.makeText(activity, "Error when saving log file in '" + file.getPath() + "'", Toast.LENGTH_LONG).show();
        }

        // tell the MediaScanner about the file, to enable access from other apps.
        application.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // now attach the Log files to the email.
        Intent sendEmail = new Intent(android.content.Intent.ACTION_SEND);
        sendEmail.setData(Uri.parse("mailto:"));

        /* Fill it with Data */
        sendEmail.setType("text/html");

        if (null != resources) {
            sendEmail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{});
            sendEmail.putExtra(android.content.Intent.EXTRA_BCC, new String[]{});
            try {
                PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                fileName = "Package Name : " + packageInfo.packageName + "\n";
                fileName += "Package Version Code : " + packageInfo.versionCode + "\n";
                fileName += "Package Version Name : " + packageInfo.versionName + "\n";
                fileName += "Device Info : " + android.os.Build.MANUFACTURER + " - " + android.os.Build.MODEL + "\n";
                fileName += "OS Info : OS Info : " + android.os.Build.VERSION.RELEASE + " - " + android.os.Build.VERSION.SDK_INT + "\n\n";
            } catch (Exception e) {
                Timber.e("Error in logBasicInfo: " + e.getMessage());
            }
            sendEmail.putExtra(android.content.Intent.EXTRA_SUBJECT, "Filip Logs - " + currentDateTimeString);
            sendEmail.putExtra(android.content.Intent.EXTRA_TEXT, fileName);
        }
        // The authority is the package name plus ".files", so it must match a declared
        // FileProvider, and file must lie in a path that provider exposes; otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(application, application.getPackageName() + ".files", file);
        // setFlags replaces any flags already on the intent; the read grant lets the receiving app
        // open the content URI.
        sendEmail.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendEmail.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(sendEmail, "Send Email"));
        clearLogs();
    }

    /**
     * Deletes the private log; the next writeImp call creates it again.
     */
    public void clearLogs() {
        if (!application.getFileStreamPath(FILENAME).delete())
            Timber.e("Failed to clear logs");
    }
}
