/*
 * List adapter whose rows come from two parallel string resource arrays, titles and subtitles,
 * with a thumbnail per row loaded by index. Thumbnails go through an ImageLoader backed by an
 * LruDrawableCache. On a cache hit getView sets the icon at once. On a miss it queues an
 * ImageRequest on the loader's shared queue and makes sure the worker thread is running, showing
 * the placeholder meanwhile. release frees the icon array and the loader.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ArrayListAdapter extends BaseAdapter {
	protected final LayoutInflater inflater;
	private final Context context;
	
	protected int rowLayout;
	protected int thumbnailId;
	protected int titleId;
	protected int subtitleId;
	
	/**
	 * Parallel arrays indexed by row position; getCount uses titles alone, so subtitles must be at
	 * least as long.
	 */
	private String titles[];
	private String subtitles[];
	private TypedArray defaultIcons;
	private ImageLoader imageLoader = null;
	/**
	 * Nothing in this class assigns it, so rows without a cached icon show no image until their
	 * load completes.
	 */
	private Bitmap placeholderBitmap = null;
	/**
	 * Falls back to the opaque ARGB value 0xFF0084C1 when the color resource is missing or no
	 * Resources are available.
	 */
	private int accentColor;
	
	public ArrayListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		rowLayout = R.layout.mivorio_dashboard_list_row;
		thumbnailId = R.id.dashboard_thumbnail;
		titleId = R.id.dashboard_title;
		subtitleId = R.id.dashboard_subtitle;
		final Resources res = context.getResources();
		if(res != null) {
			titles = res.getStringArray(R.array.activity_titles);
			subtitles = res.getStringArray(R.array.activity_subtitles);
			imageLoader = new ImageLoader(new LruDrawableCache(context), context);
			try {
				accentColor = res.getColor(R.color.secondary_color);
			} catch(Resources.NotFoundException ex) {
				accentColor = 0xFF0084C1;
			}
		} else {
			accentColor = 0xFF0084C1;
		}
	}
	
	public final void release() {
		if(defaultIcons != null) {
			defaultIcons.recycle();
		}
		if(imageLoader != null) {
			imageLoader.release();
		}
	}
	
	/**
	 * Only the loader's resources are switched to the new context; the titles and subtitles read
	 * in the constructor stay as they are.
	 */
	public final void setContext(Context context) {
		if((context != null) && (imageLoader != null)) {
			final Resources res = context.getResources();
			if(res != null) {
				imageLoader.setResources(res);
			}
		}
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as a stable id because the arrays are fixed after construction,
		// which is why hasStableIds returns true.
		return position;
	}
	
	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null) {
			// A row is inflated only when there is no recycled view, and its ViewHolder is kept in
			// the tag so later calls skip findViewById.
			view = inflater.inflate(rowLayout, parent, false);
			if(view != null) {
				ViewHolder holder = new ViewHolder();
				holder.titleView = (TextView) view.findViewById(titleId);
				holder.subtitleView = (TextView) view.findViewById(subtitleId);
				holder.thumbnailView = (ImageView) view.findViewById(thumbnailId);
				view.setTag(holder);
			}
		}
		
		if(view != null) {
			ViewHolder holder = (ViewHolder) view.getTag();
			if(holder != null) {
				if(holder.thumbnailView != null) {
					final ThumbnailLoadCallback callback = new ThumbnailLoadCallback(holder.thumbnailView, position);
					// The position tag marks a pending load for this row; it is cleared to null
					// when the icon is served straight from the cache.
					holder.thumbnailView.setTag(Integer.valueOf(position));
					final ImageLoader loader = imageLoader;
					Drawable iconDrawable = null;
					if(loader.cache.hasDrawable(position)) {
						iconDrawable = loader.cache.getDrawable(position);
					}
					if(iconDrawable == null) {
						// Not cached yet: queue a background load and make sure the worker runs
						final ImageRequest request = new ImageRequest(loader);
						request.position = position;
						request.target = callback;
						loader.queue.add(request);
						// A NEW thread is started once. A TERMINATED thread cannot be restarted,
						// so a fresh Thread on the same processor replaces it. A worker still
						// looping drains the new request from the queue.
						if(loader.workerThread.getState() == Thread.State.NEW) {
							loader.workerThread.start();
						} else if(loader.workerThread.getState() == Thread.State.TERMINATED) {
							loader.workerThread = new Thread(loader.processor);
							loader.workerThread.start();
						}
					}
					if(iconDrawable != null) {
						holder.thumbnailView.setImageDrawable(iconDrawable);
						holder.thumbnailView.setTag(null);
					} else {
						holder.thumbnailView.setImageBitmap(placeholderBitmap);
					}
				}
				
				if(holder.subtitleView != null) {
					String subtitle = subtitles[position];
					holder.subtitleView.setText(subtitle);
					// An empty subtitle is hidden with GONE. Visibility is set in both branches
					// because recycled rows may carry the previous row's state.
					if(subtitle.equals("")) {
						holder.subtitleView.setVisibility(View.GONE);
					} else {
						holder.subtitleView.setVisibility(View.VISIBLE);
					}
				}
				
				if(holder.titleView != null) {
					holder.titleView.setText(titles[position]);
				}
			}
		}
		return view;
	}
}
