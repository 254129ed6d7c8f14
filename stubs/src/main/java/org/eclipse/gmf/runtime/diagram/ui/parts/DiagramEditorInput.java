/*
 * Stand-in for GMF's diagram editor input (GMF is not served by a package registry): only the
 * members this project calls. See README, "Stand-ins".
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorInput;

/** The input of a diagram editor: the diagram it shows. */
public class DiagramEditorInput implements IEditorInput {
	private final Diagram diagram;

	public DiagramEditorInput(Diagram diagram) {
		this.diagram = diagram;
	}

	public Diagram getDiagram() {
		return diagram;
	}
}
