/*
 * Per-thread cache of SimpleDateFormat instances keyed by pattern and held through a soft
 * reference, so the map can be reclaimed under memory pressure. Each thread gets its own
 * instances, since SimpleDateFormat is not thread-safe.
 */
package com.mivorio.dev8656.app252746;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
	private static final ThreadLocal cache;
	
	static {
		cache = new SoftMapThreadLocal();
	}
	
	/**
	 * The localized flag only matters on first creation, because a pattern cached under one flag
	 * is returned for both. Every format is set to UTC.
	 */
	public static SimpleDateFormat getFormat(String format, boolean localized) {
		Map map = (Map) ((SoftReference) cache.get()).get();
		if(map == null) {
			map = new HashMap();
			cache.set(new SoftReference(map));
		}
		SimpleDateFormat dateFormat = (SimpleDateFormat) map.get(format);
		if(dateFormat == null) {
			if(localized) {
				dateFormat = new SimpleDateFormat(format, Locale.getDefault());
			} else {
				dateFormat = new SimpleDateFormat(format, Locale.US);
			}
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			map.put(format, dateFormat);
		}
		return dateFormat;
	}
}
