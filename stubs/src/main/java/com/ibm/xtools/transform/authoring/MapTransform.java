/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.query.conditions.Condition;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformContext;

/**
 * On a source its accept condition takes, creates the target with its create rule, then runs its
 * rules and extractors in the order added, with that target as their target container.
 */
public abstract class MapTransform extends AbstractTransform {
	private final FeatureAdapter adapter;
	private final List<AbstractTransformElement> elements = new ArrayList<AbstractTransformElement>();

	protected MapTransform(String id, String name, Registry registry, FeatureAdapter adapter) {
		super(id, name);
		this.adapter = adapter;
	}

	public void add(AbstractTransformElement element) {
		elements.add(element);
	}

	protected abstract Condition getAccept_Condition();

	protected abstract CreateRule getCreate_Rule(FeatureAdapter adapter);

	public void execute(ITransformContext context) throws Exception {
		if (!getAccept_Condition().isSatisfied(context.getSource()))
			return;
		EObject target = getCreate_Rule(adapter).createTarget(context);
		TransformContext inner = new TransformContext(context, context.getSource(), target);
		for (AbstractTransformElement element : elements)
			element.execute(inner);
	}
}
