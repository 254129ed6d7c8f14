/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/** Custom code that selects the elements of a source to hand on to another transform. */
public interface ExtractorExtension {
	Collection execute(EObject source);
}
