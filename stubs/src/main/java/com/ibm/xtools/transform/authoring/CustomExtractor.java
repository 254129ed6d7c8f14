/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformContext;

/** Runs its map transform on each element the custom code selects, under the current target. */
public class CustomExtractor extends AbstractContentExtractor {
	private final MapTransform transform;
	private final ExtractorExtension extension;

	public CustomExtractor(String id, String name, MapTransform transform, ExtractorExtension extension) {
		super(id, name);
		this.transform = transform;
		this.extension = extension;
	}

	public void execute(ITransformContext context) throws Exception {
		for (Object element : extension.execute((EObject) context.getSource()))
			transform.execute(new TransformContext(context, element, context.getTargetContainer()));
	}
}
