/*
 * Stand-in for the modeling host's diagram helper (not available outside the host): only the
 * members this project calls; UMLModeler gives the implementation. See README, "Stand-ins".
 */
package com.ibm.xtools.uml.ui.diagram;

import java.util.List;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Package;

import com.ibm.xtools.umlnotation.UMLDiagramKind;

/** Finds and creates the diagrams of a package, and the nodes of a diagram. */
public interface IUMLDiagramHelper {
	/** The diagrams kept in the namespace, of any kind. */
	List getDiagrams(Namespace namespace);

	List getDiagrams(Package pkg, UMLDiagramKind kind);

	Diagram createDiagram(Package pkg, UMLDiagramKind kind);

	/** A new node showing the element, with a fill style. */
	Node createNode(Diagram diagram, Element element);
}
