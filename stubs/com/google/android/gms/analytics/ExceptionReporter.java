// Stand-in for the Google Analytics SDK: sends an exception hit, then hands the exception on.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Google Analytics, the context goes unused, and the exception description is just
 * String.valueOf of the throwable.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker _tracker;
    private final Thread.UncaughtExceptionHandler _originalHandler;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        _tracker = tracker;
        _originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "exception");
        hit.put("&exd", String.valueOf(throwable));
        hit.put("&exf", "1");
        _tracker.send(hit);
        if (_originalHandler != null) _originalHandler.uncaughtException(thread, throwable);
    }
}
