/*
 * Shows the launcher list, where each row opens the matching screen in SCREENS and passes its row
 * as the position extra, which MivorioActivity uses for the new screen's title. A banner goes at
 * the bottom, and an interstitial may appear before each screen opens. Until the accepted_eula
 * flag is set, a dialog asks for the EULA, and its two buttons either go on or exit.
 */
package com.mivorio.dev8656.app252746;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The launcher: one row per screen, and the EULA until it is accepted.
 */
public final class DashboardActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
    // Row N of activity_titles opens SCREENS[N].
    private static final Class[] SCREENS = {RssFeedActivity.class, PhotoActivity.class};

    private SelectableListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mivorio_dashboard);
        adapter = new SelectableListAdapter(this);
        final ListView list = (ListView) findViewById(R.id.dashboard_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        new NullBannerAd().show(this, (ViewGroup) findViewById(R.id.ad_container), AdConfig.DOWN);
        // The flag defaults to false, so a fresh install sees the dialog. setCancelable(false)
        // keeps the back key from closing it without a choice.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("accepted_eula", false)) {
            new AlertDialog.Builder(this).setTitle(R.string.eula_title).setMessage(R.string.eula_text)
                    .setCancelable(false)
                    .setPositiveButton(R.string.eula_accept, new AcceptEulaDialogListener(this))
                    .setNegativeButton(R.string.eula_decline, new ExitDialogListener(this)).show();
        }
    }

    @Override
    protected void onDestroy() {
        adapter.release();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        AdManager.getInterstitial().maybeShow(this);
        // position indexes SCREENS directly, so a row past its two entries would throw
        // ArrayIndexOutOfBoundsException.
        startActivity(new Intent(this, SCREENS[position]).putExtra(EXTRA_POSITION, position));
    }
}
