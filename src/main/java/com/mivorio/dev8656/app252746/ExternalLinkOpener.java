package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class ExternalLinkOpener {
    /**
     * Opens the URL in whatever app views it. ActivityNotFoundException reaches the caller.
     */
    static void openUrl(Context context, String url) {
        // Without FLAG_ACTIVITY_NEW_TASK this needs an Activity context, not the application one.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
