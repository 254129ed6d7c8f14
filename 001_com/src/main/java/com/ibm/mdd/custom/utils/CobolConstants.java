package com.ibm.mdd.custom.utils;

/**
 * This class contains Cobol constants that are usually not Cobol profile names.
 */
public class CobolConstants {
	
	/**
	 * Not final: the static block assigns it, falling back to 5 when the configured text is not an
	 * integer.
	 */
	public static int RECORD_LEVEL_OFFSET;

	static {
		try {
			// Only NumberFormatException is caught; any other failure from the lookup propagates
			// out of class initialisation.
			RECORD_LEVEL_OFFSET = CobolConstantsAccessor.getInt("RECORD_LEVEL_OFFSET");
		}
		catch (NumberFormatException nfe) {
			RECORD_LEVEL_OFFSET = 5;
		}
	}


	/** Reserved level for conditional items. */
	public static final int LEVEL_88 = 88;
}
