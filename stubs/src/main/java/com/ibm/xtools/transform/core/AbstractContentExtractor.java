/*
 * Stand-in for the modeling host's transformation framework (not available outside the host):
 * a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.core;

/** An extractor: selects elements of the source and runs a transform on each of them. */
public abstract class AbstractContentExtractor extends AbstractTransformElement {
	protected AbstractContentExtractor(String id, String name) {
		super(id, name);
	}
}
