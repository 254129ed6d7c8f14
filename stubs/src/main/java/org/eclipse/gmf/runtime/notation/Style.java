/*
 * Stand-in for the GMF notation model (not served by a package registry): a real EMF model built
 * in code, with only the types and members this project calls. See README, "Stand-ins".
 */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EObject;

/** A style of a view. */
public interface Style extends EObject {
}
