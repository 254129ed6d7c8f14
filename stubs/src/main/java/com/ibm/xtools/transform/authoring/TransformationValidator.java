/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.xtools.transform.core.ITransformContext;

/**
 * Checks a context: its source must be a list of exactly one valid source element (a UML package
 * or model) and its target container a valid one (a workspace project).
 */
public abstract class TransformationValidator {
	protected abstract String getPluginID();

	public IStatus isValid(ITransformContext context) {
		Object source = context.getSource();
		if (!(source instanceof List))
			return error("The source is not a list.");
		List<?> elements = (List<?>) source;
		if (elements.size() != 1)
			return error("The source must hold exactly one element, not " + elements.size() + ".");
		if (!isSourceElementValid(elements.get(0)))
			return error("The source element is not valid: " + elements.get(0));
		if (!isTargetElementValid(context.getTargetContainer()))
			return error("The target container is not valid: " + context.getTargetContainer());
		return Status.OK_STATUS;
	}

	private IStatus error(String reason) {
		return new Status(IStatus.ERROR, getPluginID(), reason);
	}

	protected boolean isSourceElementValid(Object element) {
		return element instanceof org.eclipse.uml2.uml.Package;
	}

	protected boolean isTargetElementValid(Object element) {
		return element instanceof IProject;
	}

	protected boolean isAuxiliarySourceURIValid(String uri) {
		return uri != null;
	}

	protected boolean isAuxiliaryTargetURIValid(String uri) {
		return uri != null;
	}
}
