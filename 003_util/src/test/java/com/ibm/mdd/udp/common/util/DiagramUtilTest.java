/*
 * Exercises the DiagramUtil lookups inside the running workbench and modeler. It covers finding a
 * diagram through an element's package, the model and package of a diagram, the diagram in the
 * active editor, and the UML elements in the current selection. Models and diagrams come from
 * Models and Uml2Api, so an active UI platform is needed.
 */
package com.ibm.mdd.udp.common.util;

import static org.junit.Assert.*;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditorInput;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.junit.Test;

import com.ibm.xtools.modeler.ui.UMLModeler;

public class DiagramUtilTest {
	@Test
	public void answersForTheDiagramsOfAPackageTheActiveEditorAndTheSelection() {
		Model model = Models.model("Design");
		Package pkg = model.createNestedPackage("Accounts");
		org.eclipse.uml2.uml.Class account = pkg.createOwnedClass("Account", false);
		org.eclipse.uml2.uml.Class loose = model.createOwnedClass("Loose", false);
		// Loose sits directly in a model that has no diagram, so no containing diagram is found;
		// once Accounts gets a diagram, Account's lookup returns it.
		assertNull(DiagramUtil.getContainingDiagram(loose));
		Diagram diagram = Uml2Api.createClassDiagram(pkg, "Accounts Mapping");
		assertSame(diagram, DiagramUtil.getContainingDiagram(account));
		assertSame(model, DiagramUtil.getContaingModel(diagram));
		assertSame(pkg, DiagramUtil.getContainingPackage(diagram));

		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// An editor input with no diagram behind it leaves the active diagram null.
		page.openEditor(new IEditorInput() {
		}, "text");
		assertNull(DiagramUtil.getActiveDiagram());
		page.openEditor(new DiagramEditorInput(diagram), "diagram");
		assertSame(diagram, DiagramUtil.getActiveDiagram());

		Node node = Uml2Api.createNode(diagram, account);
		// The selection list is changed in place. A notation node counts as the element it shows,
		// and entries that are not elements are dropped, which gives loose and then account in
		// selection order.
		List selection = UMLModeler.getUMLUIHelper().getSelectedElements();
		selection.add(loose);
		selection.add(node);
		selection.add("not an element");
		assertEquals(List.of(loose, account), DiagramUtil.getSelectedElements());
		selection.clear();
		assertTrue(DiagramUtil.getSelectedElements().isEmpty());
	}
}
