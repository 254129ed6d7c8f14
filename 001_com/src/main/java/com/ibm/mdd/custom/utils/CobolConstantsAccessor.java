package com.ibm.mdd.custom.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CobolConstantsAccessor {
	private static final String BUNDLE_NAME = "com.ibm.mdd.custom.utils.CobolConstants"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initializes, so a missing bundle fails the class initialization
	 * rather than a single call.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);


	private CobolConstantsAccessor() {
	}

	/**
	 * A missing key reads as '!key!', which is not a number, so the caller gets a
	 * NumberFormatException as for any other text that is not an integer.
	 */
	public static int getInt(String key) {
		String value;
		try {
			value = RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			value = '!' + key + '!';
		}
		// Blanks around the value in the properties file are allowed.
		return Integer.parseInt(value.trim());
	}
}
