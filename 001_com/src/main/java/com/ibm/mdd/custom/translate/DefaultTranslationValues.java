package com.ibm.mdd.custom.translate;

/**
 * Each default is read once when the class is initialised; a key absent from the bundle yields the
 * key wrapped in exclamation marks rather than an exception.
 */
class DefaultTranslationValues {
	/**
	 * Default value of the USAGE cobol attribute.
	 */
	public static final String DEFAULT_USAGE_VALUE = DefaultTranslationValuesAccessor.getString("DefaultTranslationValues.USAGE"); //$NON-NLS-1$

	/**
	 * Default value of the PIC cobol attribute.
	 */
	public static final String DEFAULT_EDITED_PICTURE = DefaultTranslationValuesAccessor.getString("DefaultTranslationValues.EDITED_PICTURE"); //$NON-NLS-1$
	
	/**
	 * Default value of the VALUE cobol attribute.
	 */
	public static final String DEFAULT_VALUE = DefaultTranslationValuesAccessor.getString("DefaultTranslationValues.SPACE"); //$NON-NLS-1$

}
