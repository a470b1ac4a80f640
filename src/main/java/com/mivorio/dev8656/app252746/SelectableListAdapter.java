/*
 * Extends ArrayListAdapter so that each non-null row view it returns gets the
 * dash_list_selector_holo_light drawable as its background.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class SelectableListAdapter extends ArrayListAdapter {
    public SelectableListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // A null view from the base adapter is returned unchanged.
        if(view != null) {
            view.setBackgroundResource(R.drawable.dash_list_selector_holo_light);
        }

        return view;
    }
}
