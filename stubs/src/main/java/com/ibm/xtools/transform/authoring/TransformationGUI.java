/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import com.ibm.xtools.transform.core.ITransformationDescriptor;

/** What the host's configuration dialog asks: which elements to offer as source and target. */
public abstract class TransformationGUI {
	public abstract boolean showInSourceTree(ITransformationDescriptor descriptor, Object suggestedSource);

	public abstract boolean showInTargetContainerTree(ITransformationDescriptor descriptor, Object suggestedTarget);
}
