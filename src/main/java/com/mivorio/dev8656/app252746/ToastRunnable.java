/*
 * Shows a short toast with the given message, using the service as its context. Toast needs a
 * thread with a Looper, so this is meant to be posted there.
 */
package com.mivorio.dev8656.app252746;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService service;
    String message;

    public ToastRunnable(RssService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
    }
}
