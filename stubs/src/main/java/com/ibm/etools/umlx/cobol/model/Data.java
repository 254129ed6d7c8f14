/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

public interface Data extends CobolObject {
	default String getName() {
		return (String) get("name");
	}

	default void setName(String value) {
		set("name", value);
	}

	default String getDepth() {
		return (String) get("depth");
	}

	default void setDepth(String value) {
		set("depth", value);
	}

	default Integer getOccurs() {
		return (Integer) get("occurs");
	}

	default void setOccurs(Integer value) {
		set("occurs", value);
	}

	default String getUsage() {
		return (String) get("usage");
	}

	default void setUsage(String value) {
		set("usage", value);
	}
}
