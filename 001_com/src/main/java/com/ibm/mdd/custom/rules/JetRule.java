package com.ibm.mdd.custom.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jet.JET2Platform;

public class JetRule extends AbstractRule 
{
	protected static final String JET_RULE = "JETRule2";

	/** Name of the main JET transform to be used */
	protected String jetTransformId;

	/** The EMF URI of the source model */
	protected URI jetSourceUri;

	/**
	 * Construct a new JetRule
	 * 
	 * @param jetTransformId the Id of the transform
	 * @param jetSourceUri the URI of the source model
	 */
	public JetRule( String jetTransformId, URI jetSourceUri )
	{
		// Every instance shares the rule id JET_RULE, whatever transform id it is built with.
		super( JetRule.JET_RULE, "jet rule to generate cobol source unit" );
		this.jetTransformId = jetTransformId;
		this.jetSourceUri   = jetSourceUri;
	}

	/**
	 * Runs the JET transform on the first resource of the target editing domain.
	 * 
	 */
	protected Object createTarget(ITransformContext context) throws Exception {

		EditingDomain domain = ((EditingDomain)context.getPropertyValue("TargetEditingDomain"));
		ResourceSet resourceSet = domain.getResourceSet();
		// Throws if the target editing domain has no resources; only the first resource is
		// transformed and any others are ignored.
		Resource resource = resourceSet.getResources().get(0);
		URI uri = resource.getURI();

		// the second URI segment is the project name
		String project =  uri.segments()[1];
		Map<String,String> parmMap = new HashMap<String,String>();		
		parmMap.put("org.eclipse.jet.resource.project.name", project);
		// The output file name is always chain_jet, whatever the source model is.
		parmMap.put("org.eclipse.jet.resource.fileName", "chain_jet");

		// jetSourceUri is never read here; the transform runs on the target resource instead.
		JET2Platform.runTransformOnObject(this.jetTransformId, resource, parmMap, new NullProgressMonitor());
 
		// No target object is returned; the JET run works by side effect.
		return null;
	}
}
