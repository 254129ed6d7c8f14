package com.ibm.mdd.custom.utils;

import com.ibm.mdd.custom.rules.JetRule;
import com.ibm.xtools.transform.authoring.RootTransformation;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import org.eclipse.emf.common.util.URI;

import talvedor.transforms.MainTransform;

public class PostProcess {

	/**
	 * Creates a new {@link RootTransformation} using the given descriptor that
	 * includes a {@link JetRule} as a post-processing rule.
	 * 
	 * The rule is present to simplify testing, and its file paths point that way. Feel free to modify them.
	 * 
	 * @param descriptor
	 *            descriptor where the transformation info is taken (description,
	 *            name, and transformation id)
	 * @return The resulting root transformation.
	 */
	public static RootTransformation addJetAsPostProcess(ITransformationDescriptor descriptor) {

		// Anonymous subclass so the JET rule is added before the inherited post-processing rules
		// run.
		RootTransformation rt = new RootTransformation(descriptor, new MainTransform()){
			protected void addPostProcessingRules() {
				// Workspace-relative path; createPlatformResourceURI resolves it against the
				// platform workspace, so the project 'Test' must exist there.
				String resultPath = "Test/result.cobolumlmodel";
				URI resultUri = URI.createPlatformResourceURI(resultPath);
				add(new JetRule("com.ibm.etools.umlx.cobol.transform", resultUri));
				super.addPostProcessingRules();
			};		
		};
		return rt;
	}
}
