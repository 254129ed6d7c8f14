/*
 * Stand-in for the modeling host's transformation framework (not available outside the host):
 * a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.core;

/** What a transform runs on: a source, a target container and named properties. */
public interface ITransformContext {
	Object getSource();

	Object getTargetContainer();

	Object getPropertyValue(String id);
}
