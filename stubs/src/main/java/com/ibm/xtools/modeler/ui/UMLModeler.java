/*
 * Stand-in for the modeling host's modeler API (not available outside the host): the host's
 * editing domain for UML models, set up as the host sets it up (the UML resource factory, the
 * pathmaps of the UML2 resources and of CobolProfile), its diagram helper (a diagram is kept in an
 * annotation of its package, a node shows one element and has a fill style) and the user's
 * selection. Only what the project and its examples use.
 * See README, "Stand-ins".
 */
package com.ibm.xtools.modeler.ui;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

import com.ibm.xtools.uml.ui.diagram.IUMLDiagramHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

public class UMLModeler {
	/** Where the host keeps CobolProfile. */
	public static final URI COBOL_PROFILE = URI.createURI("pathmap://COBOL_PROFILES/CobolProfile.profile.uml");

	/** The annotation of a package that keeps its diagrams. */
	private static final String DIAGRAMS = "diagrams";

	private static EditingDomain editingDomain;

	/** The elements the user has selected; the host's part selects by filling it. */
	private static final List<Object> selection = new ArrayList<Object>();

	/** What the host's user interface tells of its state. */
	public interface UIHelper {
		List getSelectedElements();
	}

	private static final IUMLDiagramHelper diagramHelper = new IUMLDiagramHelper() {
		public List getDiagrams(Namespace namespace) {
			EAnnotation diagrams = namespace.getEAnnotation(DIAGRAMS);
			return diagrams == null ? new ArrayList<Object>() : new ArrayList<Object>(diagrams.getContents());
		}

		public List getDiagrams(Package pkg, UMLDiagramKind kind) {
			List<Object> result = new ArrayList<Object>();
			for (Object diagram : getDiagrams(pkg))
				if (kind.name().equals(((Diagram) diagram).getType()))
					result.add(diagram);
			return result;
		}

		public Diagram createDiagram(Package pkg, UMLDiagramKind kind) {
			Diagram diagram = (Diagram) create(NotationPackage.eINSTANCE.getDiagram(), "element", pkg);
			diagram.eSet(diagram.eClass().getEStructuralFeature("type"), kind.name());
			EAnnotation diagrams = pkg.getEAnnotation(DIAGRAMS);
			(diagrams == null ? pkg.createEAnnotation(DIAGRAMS) : diagrams).getContents().add(diagram);
			return diagram;
		}

		@SuppressWarnings("unchecked")
		public Node createNode(Diagram diagram, Element element) {
			Node node = (Node) create(NotationPackage.eINSTANCE.getNode(), "element", element);
			((List<Object>) node.eGet(node.eClass().getEStructuralFeature("styles")))
					.add(EcoreUtil.create(NotationPackage.eINSTANCE.getFillStyle()));
			diagram.getPersistedChildren().add(node);
			return node;
		}

		private EObject create(org.eclipse.emf.ecore.EClass type, String feature, Object value) {
			EObject object = EcoreUtil.create(type);
			object.eSet(type.getEStructuralFeature(feature), value);
			return object;
		}
	};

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

	public static IUMLDiagramHelper getUMLDiagramHelper() {
		return diagramHelper;
	}

	public static UIHelper getUMLUIHelper() {
		return () -> selection;
	}

	/** The editing domain holding the models the host has open. */
	public static synchronized EditingDomain getEditingDomain() {
		// This stub builds a plain AdapterFactoryEditingDomain on a BasicCommandStack, with no
		// transactions. The host's editing domain is a TransactionalEditingDomain, where model
		// changes must run inside write transactions.
		if (editingDomain == null)
			editingDomain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		return editingDomain;
	}
}
