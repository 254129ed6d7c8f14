/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

public interface Record extends Data {
	@SuppressWarnings("unchecked")
	default EList<Data> getInner() {
		return (EList<Data>) get("inner");
	}

	default Record getRedefines() {
		return (Record) get("redefines");
	}

	default void setRedefines(Record value) {
		set("redefines", value);
	}

	default void setToCopyBook(boolean value) {
		set("toCopyBook", value);
	}
}
