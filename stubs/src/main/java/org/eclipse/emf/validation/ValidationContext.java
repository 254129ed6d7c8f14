/*
 * Stand-in for EMF Validation (not served by a package registry), the host's validation
 * service: only the members this project and its example call. See README, "Stand-ins".
 */
package org.eclipse.emf.validation;

import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

/** The context the validation service hands to a constraint for one target. */
public class ValidationContext implements IValidationContext {
	private final String constraintId;
	private final EObject target;

	public ValidationContext(String constraintId, EObject target) {
		this.constraintId = constraintId;
		this.target = target;
	}

	public EObject getTarget() {
		return target;
	}

	public IStatus createSuccessStatus() {
		return Status.OK_STATUS;
	}

	public IStatus createFailureStatus(Object... messageArguments) {
		// Always ERROR here; EMF Validation takes severity and message from the constraint's
		// declaration.
		return new Status(IStatus.ERROR, constraintId, constraintId + " failed " + Arrays.toString(messageArguments));
	}
}
