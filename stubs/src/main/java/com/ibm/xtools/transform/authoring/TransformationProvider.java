/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import org.eclipse.core.runtime.IStatus;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

/** What the host asks a transformation plug-in for: its transform and a check of a context. */
public abstract class TransformationProvider {
	public abstract AbstractTransform createTransformation(ITransformationDescriptor descriptor);

	public abstract IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context);
}
