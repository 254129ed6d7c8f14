/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import org.eclipse.emf.ecore.EObject;

/** Attaches a created target to its parent target. */
public abstract class FeatureAdapter {
	public abstract void adapt(Object parent, EObject child);
}
