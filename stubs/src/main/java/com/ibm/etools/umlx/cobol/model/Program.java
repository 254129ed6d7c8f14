/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

public interface Program extends CobolObject {
	default String getAuthor() {
		return (String) get("author");
	}

	default void setAuthor(String value) {
		set("author", value);
	}

	default String getId() {
		return (String) get("id");
	}

	default void setId(String value) {
		set("id", value);
	}

	@SuppressWarnings("unchecked")
	default EList<String> getOptions() {
		return (EList<String>) get("options");
	}

	default Linkage getLinkage() {
		return (Linkage) get("linkage");
	}

	default void setLinkage(Linkage value) {
		set("linkage", value);
	}

	@SuppressWarnings("unchecked")
	default EList<Resource> getResource() {
		return (EList<Resource>) get("resource");
	}

	default Sequence getProcedure() {
		return (Sequence) get("procedure");
	}

	default void setProcedure(Sequence value) {
		set("procedure", value);
	}
}
