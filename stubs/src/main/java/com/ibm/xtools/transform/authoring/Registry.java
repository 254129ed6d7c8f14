/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

/** Builds map transforms through their (Registry, FeatureAdapter) constructor. */
public class Registry {
	public MapTransform get(Class<? extends MapTransform> transformClass, FeatureAdapter adapter) {
		try {
			return transformClass.getConstructor(Registry.class, FeatureAdapter.class).newInstance(this, adapter);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot build " + transformClass.getName(), e);
		}
	}
}
