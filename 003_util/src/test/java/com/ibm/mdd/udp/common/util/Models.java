/*
 * Puts every test model and profile into the modeler's editing-domain resource set, each under a
 * new test: URI. Tests therefore share that set but never share a resource.
 */
package com.ibm.mdd.udp.common.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.resource.UMLResource;

import com.ibm.xtools.modeler.ui.UMLModeler;

/** Models in the host's resource set, with UML's standard profile applied, and small profiles. */
class Models {
	/**
	 * Shared by all tests in the JVM; nothing here removes a resource once it has been added.
	 */
	static final ResourceSet RESOURCES = UMLModeler.getEditingDomain().getResourceSet();
	/**
	 * Numbers the URIs so every call gets its own, for example test:/1.uml followed by
	 * test:/2.profile.uml.
	 */
	private static int count;

	static Model model(String name) {
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName(name);
		RESOURCES.createResource(URI.createURI("test:/" + ++count + ".uml")).getContents().add(model);
		// getResource with load set to true reuses the standard profile once it is in the set.
		model.applyProfile((Profile) RESOURCES.getResource(URI.createURI(UMLResource.STANDARD_PROFILE_URI), true).getContents().get(0));
		return model;
	}

	/** A defined profile with the given stereotypes, each extending the given metaclass. */
	static Profile profile(String name, String... stereotypeAndMetaclass) {
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		profile.setName(name);
		RESOURCES.createResource(URI.createURI("test:/" + ++count + ".profile.uml")).getContents().add(profile);
		Model metamodel = (Model) RESOURCES.getResource(URI.createURI(UMLResource.UML_METAMODEL_URI), true).getContents().get(0);
		// Arguments come in pairs, a stereotype name followed by a metaclass name such as
		// Documentation then Comment, so their count must be even.
		for (int i = 0; i < stereotypeAndMetaclass.length; i += 2) {
			org.eclipse.uml2.uml.Class metaclass = (org.eclipse.uml2.uml.Class) metamodel.getOwnedType(stereotypeAndMetaclass[i + 1]);
			// Several stereotypes may extend the same metaclass, so its reference is made only
			// once.
			if (!profile.getReferencedMetaclasses().contains(metaclass))
				profile.createMetaclassReference(metaclass);
			profile.createOwnedStereotype(stereotypeAndMetaclass[i], false).createExtension(metaclass, false);
		}
		// define has to follow all stereotype creation, so that the stereotypes become applicable
		// to elements.
		profile.define();
		return profile;
	}

}
