/*
 * Shows one feed item from the fragment arguments: the title, the date text, and a WebView that
 * either loads the item's link as a page or renders its description as HTML. The fragment hands
 * itself to RssWebViewClient, and onLoadingStarted and onLoadingFinished show and hide the
 * progress bar.
 */
package com.mivorio.dev8656.app252746;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One item: its title, its date relative to now, and a WebView with the description or the link.
 */
public final class RSSContentFragment extends Fragment {
    boolean pageLoading = false;
    private ProgressBar progress;

    /**
     * Keeps the item in the argument Bundle, which the framework restores when it re-creates the
     * fragment through its no-argument constructor.
     */
    static RSSContentFragment newInstance(String title, String link, String description, String pubDate, boolean contentFlag) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("description", description);
        args.putString("pubDate", pubDate);
        args.putBoolean("contentFlag", contentFlag);
        final RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
        ((TextView) view.findViewById(R.id.rss_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.rss_date)).setText(args.getString("pubDate"));
        progress = (ProgressBar) view.findViewById(R.id.rss_progress);
        final WebView webView = (WebView) view.findViewById(R.id.rss_web);
        webView.setWebViewClient(new RssWebViewClient(this));
        if (args.getBoolean("contentFlag")) {
            webView.loadUrl(args.getString("link"));
        } else {
            // The link is the base URL, so relative links and images in the description resolve
            // against the item's page.
            webView.loadDataWithBaseURL(args.getString("link"), args.getString("description"), "text/html", "utf-8", null);
        }
        return view;
    }

    /**
     * progress is set in onCreateView, so this and onLoadingFinished must not be called before the
     * view exists.
     */
    final void onLoadingStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    final void onLoadingFinished() {
        progress.setVisibility(View.GONE);
    }
}
