/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Adds the child to a many-valued feature of the parent, or sets a single-valued one. */
public class DirectFeatureAdapter extends FeatureAdapter {
	private final EStructuralFeature feature;

	public DirectFeatureAdapter(EStructuralFeature feature) {
		this.feature = feature;
	}

	@SuppressWarnings("unchecked")
	public void adapt(Object parent, EObject child) {
		EObject owner = (EObject) parent;
		if (feature.isMany())
			((List<Object>) owner.eGet(feature)).add(child);
		else
			owner.eSet(feature, child);
	}
}
