/*
 * Reads strings from the same DefaultTranslationValues bundle as DefaultTranslationValuesAccessor;
 * UmlCobolLibrary builds its log messages from them, and an absent key comes back as "!key!".
 */
package com.ibm.mdd.custom.translate;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.mdd.custom.translate.DefaultTranslationValues"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages(){
	}
	
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
