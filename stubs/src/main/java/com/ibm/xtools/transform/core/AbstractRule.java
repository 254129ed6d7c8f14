/*
 * Stand-in for the modeling host's transformation framework (not available outside the host):
 * a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.core;

/** A rule: creates or updates a target in the context it runs in. */
public abstract class AbstractRule extends AbstractTransformElement {
	protected AbstractRule(String id, String name) {
		super(id, name);
	}

	public void execute(ITransformContext context) throws Exception {
		createTarget(context);
	}

	/** Creates the rule's target, or works by side effect and returns null. */
	protected abstract Object createTarget(ITransformContext context) throws Exception;
}
