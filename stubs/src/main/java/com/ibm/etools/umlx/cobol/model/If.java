/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

public interface If extends Statement {
	default String getCond() {
		return (String) get("cond");
	}

	default void setCond(String value) {
		set("cond", value);
	}

	default Sequence getThen() {
		return (Sequence) get("then");
	}

	default void setThen(Sequence value) {
		set("then", value);
	}

	default Sequence getElse() {
		return (Sequence) get("else");
	}

	default void setElse(Sequence value) {
		set("else", value);
	}
}
