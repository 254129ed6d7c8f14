/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.ecore.EObject;

/** An object of the COBOL model: the typed accessors of the model read and write its features by name. */
public interface CobolObject extends EObject {
	default Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	default void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}
}
