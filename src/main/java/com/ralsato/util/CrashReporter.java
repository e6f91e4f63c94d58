package com.ralsato.util;

import com.microsoft.appcenter.crashes.AbstractCrashesListener;
import com.microsoft.appcenter.crashes.model.ErrorReport;

import timber.log.Timber;

/**
 * AppCenter crash listener: writes the outcome of each crash report to the app log.
 */
public class CrashReporter extends AbstractCrashesListener {

    @Override
    public void onSendingSucceeded(ErrorReport report) {
        Timber.i("Crash report %s sent.", report.getId());
    }

    @Override
    public void onSendingFailed(ErrorReport report, Exception e) {
        Timber.e(e, "Crash report %s could not be sent.", report.getId());
    }
}
