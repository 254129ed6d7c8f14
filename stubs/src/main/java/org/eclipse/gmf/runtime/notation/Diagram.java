/*
 * Stand-in for the GMF notation model (not served by a package registry): a real EMF model built
 * in code, with only the types and members this project calls. See README, "Stand-ins".
 */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.EList;

/** A diagram: a named view of a package, of a kind (its type), holding nodes. */
public interface Diagram extends View {
	@SuppressWarnings("unchecked")
	default EList<Node> getPersistedChildren() {
		return (EList<Node>) eGet(eClass().getEStructuralFeature("persistedChildren"));
	}

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	default void setName(String name) {
		eSet(eClass().getEStructuralFeature("name"), name);
	}

	default String getType() {
		return (String) eGet(eClass().getEStructuralFeature("type"));
	}
}
