/*
 * Exception subclass whose getLocalizedMessage shows a toast with the message and cause before
 * returning the usual text; every other override simply delegates to Throwable.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.scanner_work.util;

import app.toast.ToastUtils;

import android.content.Context;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class ExceptionReciver extends Exception {
    /**
     * Context used for the toast; it is read each time getLocalizedMessage is called.
     */
    public Context context;

    @Override
    public final Throwable fillInStackTrace() {
        Throwable fillInStackTrace = super.fillInStackTrace();
        return fillInStackTrace;
    }

    @Override
    public Throwable getCause() {
        return super.getCause();
    }

    @Override
    public final String getLocalizedMessage() {
        // Throwable.toString calls getLocalizedMessage, so printing the stack trace or
        // concatenating this exception into a string also shows a toast, once per call.
        ToastUtils.show(this.context, "message: " + getMessage() + " \ncause: " + getCause());
        return super.getLocalizedMessage();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        return super.getStackTrace();
    }

    @Override
    public Throwable initCause(Throwable cause) {
        return super.initCause(cause);
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }

    @Override
    public void setStackTrace(StackTraceElement[] stackTrace) {
        super.setStackTrace(stackTrace);
    }

    @Override
    public void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        super.printStackTrace(s);
    }
}
