/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.query.conditions.Condition;

/** Holds for instances of the given class. */
public class InstanceOfCondition extends Condition {
	private final EClass eClass;

	public InstanceOfCondition(EClass eClass) {
		this.eClass = eClass;
	}

	public boolean isSatisfied(Object value) {
		return eClass.isInstance(value);
	}
}
