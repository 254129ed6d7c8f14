/*
 * Stand-in for the GMF notation model (not served by a package registry): a real EMF model built
 * in code, with only the types and members this project calls. See README, "Stand-ins".
 */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/** A view of a model element, with its styles. */
public interface View extends EObject {
	default EObject getElement() {
		return (EObject) eGet(eClass().getEStructuralFeature("element"));
	}

	/** The first style of the view of that class, or null. */
	default Style getStyle(EClass type) {
		for (Object style : (Iterable<?>) eGet(eClass().getEStructuralFeature("styles")))
			if (type.isInstance(style))
				return (Style) style;
		return null;
	}
}
