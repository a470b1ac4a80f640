/*
 * Thread-local whose first value on each thread is a soft reference to a new, empty HashMap.
 */
package com.mivorio.dev8656.app252746;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
