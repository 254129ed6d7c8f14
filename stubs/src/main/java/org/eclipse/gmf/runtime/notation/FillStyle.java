/*
 * Stand-in for the GMF notation model (not served by a package registry): a real EMF model built
 * in code, with only the types and members this project calls. See README, "Stand-ins".
 */
package org.eclipse.gmf.runtime.notation;

/** The fill colour of a view. */
public interface FillStyle extends Style {
	default int getFillColor() {
		return (Integer) eGet(eClass().getEStructuralFeature("fillColor"));
	}

	default void setFillColor(int color) {
		eSet(eClass().getEStructuralFeature("fillColor"), color);
	}
}
