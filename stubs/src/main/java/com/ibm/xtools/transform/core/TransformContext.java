/*
 * Stand-in for the modeling host's transformation framework (not available outside the host):
 * a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.core;

import java.util.HashMap;
import java.util.Map;

/** A context the host fills in; a nested context reads the properties it lacks from its parent. */
public class TransformContext implements ITransformContext {
	private final ITransformContext parent;
	private final Map<String, Object> properties = new HashMap<String, Object>();
	private Object source;
	private Object targetContainer;

	public TransformContext(ITransformContext parent, Object source, Object targetContainer) {
		this.parent = parent;
		this.source = source;
		this.targetContainer = targetContainer;
	}

	public Object getSource() {
		return source;
	}

	public Object getTargetContainer() {
		return targetContainer;
	}

	public Object getPropertyValue(String id) {
		if (properties.containsKey(id) || parent == null)
			return properties.get(id);
		return parent.getPropertyValue(id);
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public void setTargetContainer(Object targetContainer) {
		this.targetContainer = targetContainer;
	}

	public void setPropertyValue(String id, Object value) {
		properties.put(id, value);
	}
}
