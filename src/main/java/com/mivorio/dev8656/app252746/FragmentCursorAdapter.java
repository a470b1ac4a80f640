/*
 * Pager adapter that builds one fragment per cursor row through the subclass's getFragment, using
 * the row's _id column as the item id. instantiateItem maps each live fragment object to its row
 * id in objectIds, and destroyItem removes it. getItemPosition looks that id up in itemPositions,
 * which nothing here fills. While itemPositions is null, every item reports POSITION_NONE.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class FragmentCursorAdapter extends FragmentPagerAdapter {
	public abstract Fragment getFragment(Cursor cursor);
	protected boolean cursorValid;
	protected Cursor cursor;
	protected Context context;
	protected int idColumn;
	protected SparseIntArray itemPositions;
	protected HashMap objectIds = new HashMap();
	
	public FragmentCursorAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
		super(fragmentManager);
		boolean cursorPresent = cursor != null;
		this.cursor = cursor;
		this.cursorValid = cursorPresent;
		this.context = context;
		// getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks an _id column.
		// With no cursor, idColumn is -1 and getCount is 0.
		this.idColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		objectIds.remove(object);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return cursorValid ? cursor.getCount() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		if(cursorValid) {
			cursor.moveToPosition(position);
			return getFragment(cursor);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		if((cursorValid) && (cursor.moveToPosition(position))) {
			return cursor.getInt(idColumn);
		}
		// Falls back to the superclass default, which is the position itself, when the cursor is
		// invalid or cannot reach that position.
		return super.getItemId(position);
	}

	@Override
	public int getItemPosition(Object object) {
		Integer id = (Integer) objectIds.get(object);
		return (id != null) && (itemPositions != null) ?
					itemPositions.get(id, POSITION_NONE) : POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if(!cursorValid) {
			throw new IllegalStateException("this should only be called when the cursor is valid");
		}
		if(!cursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move cursor to position " + position);
		}
		// The id is read before super.instantiateItem, which calls getItem for a new fragment and
		// moves the cursor itself.
		int id = cursor.getInt(idColumn);
		Object object = super.instantiateItem(container, position);
		objectIds.put(object, id);
		return object;
	}
}
