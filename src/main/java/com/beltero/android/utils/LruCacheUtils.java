/*
 * Has no members, and the private constructor stops it from being instantiated.
 */
package com.beltero.android.utils;

public class LruCacheUtils {

	private LruCacheUtils() {
	}

}
