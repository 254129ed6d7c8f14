/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

public interface Resource extends CobolObject {
	default String getLogicalName() {
		return (String) get("logicalName");
	}

	default void setLogicalName(String value) {
		set("logicalName", value);
	}

	@SuppressWarnings("unchecked")
	default EList<Record> getDataStructure() {
		return (EList<Record>) get("dataStructure");
	}
}
