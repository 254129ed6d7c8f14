/*
 * Looks up translated message text from a resource bundle that is loaded once when the class
 * initialises. A missing key returns the key wrapped in exclamation marks, such as
 * !Validator.NoNode!, instead of throwing.
 */
package com.ibm.mdd.custom.activity.validator;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.mdd.custom.translate.DefaultTranslationValues"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
