/*
 * Stand-in for the modeling host's modeler API (not available outside the host): the host's
 * editing domain for UML models, set up as the host sets it up (the UML resource factory, the
 * pathmaps of the UML2 resources and of CobolProfile). Only what the project and its examples use.
 * See README, "Stand-ins".
 */
package com.ibm.xtools.modeler.ui;

import java.net.URL;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

public class UMLModeler {
	/** Where the host keeps CobolProfile. */
	public static final URI COBOL_PROFILE = URI.createURI("pathmap://COBOL_PROFILES/CobolProfile.profile.uml");

	private static EditingDomain editingDomain;

	static {
		EPackage.Registry.INSTANCE.put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(UMLResource.FILE_EXTENSION,
				UMLResource.Factory.INSTANCE);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION,
				new org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl());
		URI resources = classPathFolder("metamodels/UML.metamodel.uml", 2);
		URIConverter.URI_MAP.put(URI.createURI(UMLResource.METAMODELS_PATHMAP), resources.appendSegment("metamodels").appendSegment(""));
		URIConverter.URI_MAP.put(URI.createURI(UMLResource.LIBRARIES_PATHMAP), resources.appendSegment("libraries").appendSegment(""));
		URIConverter.URI_MAP.put(URI.createURI(UMLResource.PROFILES_PATHMAP), resources.appendSegment("profiles").appendSegment(""));
		URIConverter.URI_MAP.put(COBOL_PROFILE, URI.createURI(resource("profiles/CobolProfile.profile.uml").toString()));
	}

	private static URL resource(String path) {
		return UMLModeler.class.getClassLoader().getResource(path);
	}

	private static URI classPathFolder(String path, int depth) {
		URI uri = URI.createURI(resource(path).toString());
		return uri.trimSegments(depth);
	}

	/** The editing domain holding the models the host has open. */
	public static synchronized EditingDomain getEditingDomain() {
		if (editingDomain == null)
			editingDomain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		return editingDomain;
	}
}
