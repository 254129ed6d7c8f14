package example;

import java.io.File;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditorInput;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.resource.UMLResource;

import com.ibm.mdd.udp.common.util.DiagramUtil;
import com.ibm.mdd.udp.common.util.Uml2Api;
import com.ibm.mdd.udp.common.util.WBMTraceabilityHelper;
import com.ibm.xtools.modeler.ui.UMLModeler;

/**
 * A short use of the helper library as a user of the host would make it: copies a business model
 * into a new target model (UML's standard profile applied) with trace links and diagrams, saves it,
 * opens its main diagram, selects two elements and prints what DiagramUtil answers. The library's
 * Logger prints its trace during the copy. Arguments: the business model file, the target model file.
 */
public class LibraryExample {
	public static void main(String[] args) throws Exception {
		ResourceSet resources = UMLModeler.getEditingDomain().getResourceSet();
		// The first root of the business model file must be a Model, or the cast fails.
		Model source = (Model) resources.getResource(URI.createFileURI(new File(args[0]).getAbsolutePath()), true).getContents().get(0);
		Resource targetResource = resources.createResource(URI.createFileURI(new File(args[1]).getAbsolutePath()));
		Model target = UMLFactory.eINSTANCE.createModel();
		target.setName("Bank Design");
		// The target is put into its resource first, so the model and everything the trace adds to
		// it are written by the save below.
		targetResource.getContents().add(target);
		// The standard profile is loaded into the same resource set as both models.
		target.applyProfile((Profile) resources.getResource(URI.createURI(UMLResource.STANDARD_PROFILE_URI), true).getContents().get(0));

		// The copy runs before the save, so the saved file holds the copied elements and their
		// trace links.
		new WBMTraceabilityHelper(source, target).createTrace();
		targetResource.save(null);
		System.out.println("Target model saved in " + targetResource.getURI().toFileString());

		Diagram main = Uml2Api.createFreeFormDiagram(target, WBMTraceabilityHelper.MAIN_DIAGRAM);
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new DiagramEditorInput(main), "diagram");
		// This assumes the copy made a nested package "Business Workers" owning a type "Clerk".
		// Otherwise a null is dereferenced here or at the print below.
		NamedElement clerk = (NamedElement) target.getNestedPackage("Business Workers").getOwnedType("Clerk");
		// Both elements are added to the list the helper returns. The prints below show what
		// DiagramUtil reports afterwards.
		List selection = UMLModeler.getUMLUIHelper().getSelectedElements();
		selection.add(clerk);
		// The main diagram needs at least one node, or get(0) fails here and in the last print.
		selection.add(main.getPersistedChildren().get(0));

		Diagram active = DiagramUtil.getActiveDiagram();
		System.out.println("Active diagram: " + active.getName());
		System.out.println("Its model: " + DiagramUtil.getContaingModel(active).getName() + ", its package: "
				+ DiagramUtil.getContainingPackage(active).getName());
		System.out.println("Diagram containing Clerk: " + DiagramUtil.getContainingDiagram(clerk).getName());
		for (Object selected : DiagramUtil.getSelectedElements())
			System.out.println("Selected: " + selected.getClass().getSimpleName().replace("Impl", "") + " "
					+ (selected instanceof NamedElement ? ((NamedElement) selected).getName() : ""));
		System.out.println("Nodes on the main diagram: " + main.getPersistedChildren().size() + ", showing "
				+ ((View) main.getPersistedChildren().get(0)).getElement().eClass().getName());
	}
}
