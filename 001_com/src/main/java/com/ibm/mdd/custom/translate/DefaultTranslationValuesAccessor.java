/*
 * Looks up strings by key in the DefaultTranslationValues bundle, which is loaded once when the
 * class initializes; an absent key returns the key wrapped in exclamation marks, so "A" gives
 * "!A!".
 */
package com.ibm.mdd.custom.translate;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DefaultTranslationValuesAccessor {

	private static final String BUNDLE_NAME = "com.ibm.mdd.custom.translate.DefaultTranslationValues"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);


	private DefaultTranslationValuesAccessor() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
