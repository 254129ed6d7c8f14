package com.ibm.mdd.custom.translate;

/**
 * Turns UML names into legal COBOL words: upper case, made of letters, digits
 * and hyphens, neither starting nor ending with a hyphen, at most 30
 * characters long.
 */
public class RenamingPolicy {

	/** Longest COBOL user-defined word. */
	private static final int MAX_LENGTH = 30;

	/**
	 * Returns <code>name</code> as a legal COBOL user-defined word; any
	 * character other than a letter, a digit or a hyphen becomes a hyphen.
	 */
	public static StringBuffer makeLegal(StringBuffer name) {
		return legalize(name, "-"); //$NON-NLS-1$
	}

	/**
	 * Same as {@link #makeLegal(StringBuffer)} for text that may be COBOL's own
	 * words, picture strings such as <code>X(10)</code> or
	 * <code>S9(5)V99</code> and compiler options: parentheses stay.
	 */
	public static StringBuffer makeLegalPossiblyReservedWords(StringBuffer text) {
		return legalize(text, "-()"); //$NON-NLS-1$
	}

	/**
	 * Every character maps to exactly one character, so before trimming the result is as long as
	 * the input; runs of hyphens are not merged, e.g. "jérôme" gives "J-R-ME".
	 */
	private static StringBuffer legalize(StringBuffer text, String kept) {
		StringBuffer result = new StringBuffer();
		String upper = text.toString().toUpperCase();
		for (int i = 0; i < upper.length(); i++) {
			char c = upper.charAt(i);
			boolean legal = (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || kept.indexOf(c) >= 0;
			result.append(legal ? c : '-');
		}
		// Trimming before the cut keeps leading hyphens from using up the 30 characters, e.g.
		// "--a.b--" gives "A-B".
		trimHyphens(result);
		if (result.length() > MAX_LENGTH) {
			result.setLength(MAX_LENGTH);
			// The cut can end on a hyphen, e.g. "...012_45" cut to "...012-", which ends as 29
			// characters.
			trimHyphens(result);
		}
		return result;
	}

	private static void trimHyphens(StringBuffer word) {
		while (word.length() > 0 && word.charAt(0) == '-')
			word.deleteCharAt(0);
		while (word.length() > 0 && word.charAt(word.length() - 1) == '-')
			word.deleteCharAt(word.length() - 1);
	}
}
