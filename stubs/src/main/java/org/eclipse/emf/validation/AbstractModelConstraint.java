/*
 * Stand-in for EMF Validation (not served by a package registry), the host's validation
 * service: only the members this project and its example call. See README, "Stand-ins".
 */
package org.eclipse.emf.validation;

import org.eclipse.core.runtime.IStatus;

/** A model constraint: checks the target of the context it is given. */
public abstract class AbstractModelConstraint {
	public abstract IStatus validate(IValidationContext ctx);
}
