/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

public interface Open extends FileStatement {
	default void setReverse(boolean value) {
		set("reverse", value);
	}

	default OpenMode getMode() {
		return (OpenMode) get("mode");
	}

	default void setMode(OpenMode value) {
		set("mode", value);
	}
}
