/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

public interface Call extends Statement {
	default String getCalledProgram() {
		return (String) get("calledProgram");
	}

	default void setCalledProgram(String value) {
		set("calledProgram", value);
	}

	@SuppressWarnings("unchecked")
	default EList<String> getParam() {
		return (EList<String>) get("param");
	}
}
