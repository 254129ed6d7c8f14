/*
 * Stand-in for the modeling host's transformation framework (not available outside the host):
 * a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.core;

/** Describes a transformation the host offers; the provider builds a transform for its id. */
public interface ITransformationDescriptor {
	String getId();
}
