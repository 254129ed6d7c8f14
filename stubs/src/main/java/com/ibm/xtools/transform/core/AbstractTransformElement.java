/*
 * Stand-in for the modeling host's transformation framework (not available outside the host):
 * a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.core;

/** A named step of a transformation: a transform, a rule or an extractor. */
public abstract class AbstractTransformElement {
	/** The id and the readable name are the host's to show; nothing here reads them. */
	protected AbstractTransformElement(String id, String name) {
	}

	/** Runs the step in the given context. */
	public abstract void execute(ITransformContext context) throws Exception;
}
