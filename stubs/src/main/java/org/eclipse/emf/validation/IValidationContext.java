/*
 * Stand-in for EMF Validation (not served by a package registry), the host's validation
 * service: only the members this project and its example call. See README, "Stand-ins".
 */
package org.eclipse.emf.validation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/** What a constraint validates, and the statuses it answers with. */
public interface IValidationContext {
	EObject getTarget();

	IStatus createSuccessStatus();

	/** A failure; its message lists the arguments the constraint gives. */
	IStatus createFailureStatus(Object... messageArguments);
}
