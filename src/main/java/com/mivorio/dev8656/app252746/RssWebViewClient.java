package com.mivorio.dev8656.app252746;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {

    final RSSContentFragment fragment;

    RssWebViewClient(RSSContentFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The flag is updated before the callback, so onLoadingFinished already sees pageLoading
        // as false.
        this.fragment.pageLoading = false;
        this.fragment.onLoadingFinished();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.pageLoading = true;
        this.fragment.onLoadingStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if (!url.startsWith("mailto:") && !url.startsWith("geo:")
                && !url.startsWith("market://")) {
            // A null result or UNKNOWN_TYPE keeps the URL in the WebView; only URLs with a known
            // hit-test type can leave it.
            WebView.HitTestResult result = view.getHitTestResult();
            if (result != null
                    && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                try {
                    // Asset URLs load in place rather than going to ExternalLinkOpener.
                    if (URLUtil.isAssetUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            ExternalLinkOpener.openUrl(view.getContext(), url);
                        } catch (ActivityNotFoundException notFound) {
                            view.loadUrl(url);
                        }
                    }
                } catch (Exception e) {
                    // Any other exception from the opener also falls back to loading in the
                    // WebView.
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        }

        // Returning true tells the WebView the override handled the URL, so in-place loading
        // happens only through the explicit loadUrl calls above.
        return true;
    }
}
