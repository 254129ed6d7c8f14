/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;

/** Creates an object of the given class and attaches it to the target container. */
public class CreateRule extends AbstractRule {
	private final FeatureAdapter adapter;
	private final EClass eClass;

	public CreateRule(String id, String name, MapTransform transform, FeatureAdapter adapter, EClass eClass) {
		super(id, name);
		this.adapter = adapter;
		this.eClass = eClass;
	}

	protected EObject createTarget(ITransformContext context) {
		EObject target = EcoreUtil.create(eClass);
		adapter.adapt(context.getTargetContainer(), target);
		return target;
	}
}
