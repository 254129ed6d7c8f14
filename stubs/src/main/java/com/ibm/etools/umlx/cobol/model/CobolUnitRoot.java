/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

public interface CobolUnitRoot extends CobolObject {
	@SuppressWarnings("unchecked")
	default EList<Program> getProgram() {
		return (EList<Program>) get("program");
	}
}
