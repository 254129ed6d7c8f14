/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;

/** Hands the source and the target of its map transform to custom code. */
public class CustomRule extends AbstractRule {
	private final RuleExtension extension;

	public CustomRule(String id, String name, RuleExtension extension) {
		super(id, name);
		this.extension = extension;
	}

	protected Object createTarget(ITransformContext context) {
		extension.execute((EObject) context.getSource(), (EObject) context.getTargetContainer());
		return null;
	}
}
