/*
 * Returns the string stored under a key in the CobolNames bundle, which is loaded once when the
 * class initializes; a missing key returns the key wrapped in exclamation marks, e.g. "!K!".
 */
package com.ibm.mdd.custom.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CobolNamesAccessor {
	private static final String BUNDLE_NAME = "com.ibm.mdd.custom.utils.CobolNames"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);


	private CobolNamesAccessor() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
