/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.Enumerator;

/** The organization of a COBOL file. */
public enum FileType implements Enumerator {
	INDEXED_LITERAL("Indexed"), SEQUENTIAL_LITERAL("Sequential"), LINE_SEQUENTIAL_LITERAL("LineSequential"),
	RELATIVE_LITERAL("Relative"), QSAM_LITERAL("QSAM");

	private final String name;

	FileType(String name) {
		this.name = name;
	}

	/** The file type of that name, or null. */
	public static FileType getByName(String name) {
		for (FileType type : values())
			if (type.name.equals(name))
				return type;
		return null;
	}

	public int getValue() {
		return ordinal();
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return name;
	}

	public String toString() {
		return name;
	}
}
