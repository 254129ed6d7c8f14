/*
 * Stand-in for the modeling host's transformation framework (not available outside the host):
 * a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.core;

/** A transform: runs on the context's source. */
public abstract class AbstractTransform extends AbstractTransformElement {
	protected AbstractTransform(String id, String name) {
		super(id, name);
	}
}
