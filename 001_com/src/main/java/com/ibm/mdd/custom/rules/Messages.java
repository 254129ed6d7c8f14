/*
 * Looks up translated strings in a resource bundle that is loaded once, when the class
 * initializes.
 */
package com.ibm.mdd.custom.rules;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.mdd.custom.translate.DefaultTranslationValues";
	
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages() {
		// Hide constructor
	}
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw, so key Foo yields !Foo!.
			return '!' + key + '!';
		}
	}
}
