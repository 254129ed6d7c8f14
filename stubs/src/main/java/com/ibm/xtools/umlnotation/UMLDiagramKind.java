/*
 * Stand-in for the modeling host's UML diagram kinds (not available outside the host): only the
 * kinds this project uses. See README, "Stand-ins".
 */
package com.ibm.xtools.umlnotation;

/** The kind of a UML diagram. */
public enum UMLDiagramKind {
	CLASS_LITERAL, FREEFORM_LITERAL, OBJECT_LITERAL
}
