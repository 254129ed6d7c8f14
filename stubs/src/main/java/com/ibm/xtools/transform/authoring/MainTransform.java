/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformContext;

/**
 * Runs each registered map transform on each source element of the context; the roots they
 * create go into the first resource of the context's TargetEditingDomain.
 */
public class MainTransform extends AbstractTransform {
	private final Registry registry = new Registry();
	private final List<Class<? extends MapTransform>> transforms = new ArrayList<Class<? extends MapTransform>>();

	public MainTransform(String id, String name) {
		super(id, name);
	}

	public void add(Class<? extends MapTransform> transformClass) {
		transforms.add(transformClass);
	}

	public void execute(ITransformContext context) throws Exception {
		EditingDomain domain = (EditingDomain) context.getPropertyValue("TargetEditingDomain");
		final Resource target = domain.getResourceSet().getResources().get(0);
		FeatureAdapter toResource = new FeatureAdapter() {
			public void adapt(Object parent, EObject child) {
				target.getContents().add(child);
			}
		};
		List<MapTransform> roots = new ArrayList<MapTransform>();
		for (Class<? extends MapTransform> transformClass : transforms)
			roots.add(registry.get(transformClass, toResource));
		for (Object source : (List<?>) context.getSource())
			for (MapTransform transform : roots)
				transform.execute(new TransformContext(context, source, context.getTargetContainer()));
	}
}
