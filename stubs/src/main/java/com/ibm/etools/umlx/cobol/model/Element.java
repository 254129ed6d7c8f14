/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

public interface Element extends Data {
	default String getEditedPicture() {
		return (String) get("editedPicture");
	}

	default void setEditedPicture(String value) {
		set("editedPicture", value);
	}

	default String getValue() {
		return (String) get("value");
	}

	default void setValue(String value) {
		set("value", value);
	}

	default String getElementType() {
		return (String) get("elementType");
	}

	default void setElementType(String value) {
		set("elementType", value);
	}
}
