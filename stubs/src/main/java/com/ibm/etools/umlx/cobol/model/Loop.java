/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

public interface Loop extends Statement {
	default String getCondition() {
		return (String) get("condition");
	}

	default void setCondition(String value) {
		set("condition", value);
	}

	@SuppressWarnings("unchecked")
	default EList<Statement> getBody() {
		return (EList<Statement>) get("body");
	}
}
