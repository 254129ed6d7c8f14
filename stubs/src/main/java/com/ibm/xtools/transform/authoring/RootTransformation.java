/*
 * Stand-in for the modeling host's transformation authoring framework (not available outside the
 * host): a small working engine, only the members this project calls. See README, "Stand-ins".
 */
package com.ibm.xtools.transform.authoring;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * Runs the main transform on the context, then its post-processing rules in the order added;
 * by default the one post-processing rule saves the resources of the target editing domain.
 */
public class RootTransformation extends AbstractTransform {
	private final MainTransform mainTransform;
	private final List<AbstractRule> postProcessingRules = new ArrayList<AbstractRule>();

	public RootTransformation(ITransformationDescriptor descriptor, MainTransform mainTransform) {
		super(descriptor.getId(), descriptor.getId());
		this.mainTransform = mainTransform;
		addPostProcessingRules();
	}

	public void add(AbstractRule rule) {
		postProcessingRules.add(rule);
	}

	protected void addPostProcessingRules() {
		add(new AbstractRule("SaveRule", "save the target resources") {
			protected Object createTarget(ITransformContext context) throws Exception {
				EditingDomain domain = (EditingDomain) context.getPropertyValue("TargetEditingDomain");
				for (Resource resource : domain.getResourceSet().getResources())
					resource.save(null);
				return null;
			}
		});
	}

	public void execute(ITransformContext context) throws Exception {
		mainTransform.execute(context);
		for (AbstractRule rule : postProcessingRules)
			rule.execute(context);
	}
}
