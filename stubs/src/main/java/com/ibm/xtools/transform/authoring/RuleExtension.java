/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import org.eclipse.emf.ecore.EObject;

/** Custom code that completes the target created from a source. */
public interface RuleExtension {
	void execute(EObject source, EObject target);
}
