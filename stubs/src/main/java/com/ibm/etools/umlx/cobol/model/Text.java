/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

public interface Text extends Statement {
	default boolean isComment() {
		return (Boolean) get("comment");
	}

	default void setComment(boolean value) {
		set("comment", value);
	}

	default String getContent() {
		return (String) get("content");
	}

	default void setContent(String value) {
		set("content", value);
	}
}
