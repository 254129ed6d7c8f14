/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.Enumerator;

/** The mode a COBOL OPEN statement opens its file in. */
public enum OpenMode implements Enumerator {
	INPUT_LITERAL("INPUT"), OUTPUT_LITERAL("OUTPUT"), IO_LITERAL("I-O");

	private final String literal;

	OpenMode(String literal) {
		this.literal = literal;
	}

	public int getValue() {
		return ordinal();
	}

	public String getName() {
		return literal;
	}

	public String getLiteral() {
		return literal;
	}

	public String toString() {
		return literal;
	}
}
