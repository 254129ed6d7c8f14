/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring.uml2;

import org.eclipse.emf.query.conditions.Condition;
import org.eclipse.uml2.uml.Element;

/** Holds for UML elements that have all the named stereotypes applied. */
public class StereotypeCondition extends Condition {
	private final String[] stereotypeNames;

	public StereotypeCondition(String[] stereotypeNames) {
		this.stereotypeNames = stereotypeNames;
	}

	public boolean isSatisfied(Object value) {
		if (!(value instanceof Element))
			return false;
		for (String name : stereotypeNames)
			if (((Element) value).getAppliedStereotype(name) == null)
				return false;
		return true;
	}
}
