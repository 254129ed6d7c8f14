/*
 * Runs the TalveDor_2 transformation once without its dialog: main loads the UML model named by
 * the first argument, asks the GUI class whether that model is offered as a source, and takes the
 * first workspace project the GUI accepts as the target. It then builds a TransformContext that
 * carries a separate editing domain holding a new, empty result resource. The provider validates
 * that context before it creates and executes the transformation, and the process exits with
 * status 1 when validation is not OK. After the run, print walks the result resource depth first
 * and writes each object with its non-containment values on one line.
 */
package example;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.uml2.uml.Model;

import com.ibm.xtools.modeler.ui.UMLModeler;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformContext;

import talvedor.TalveDor_2TransformationGUI;
import talvedor.TalveDor_2TransformationProvider;

/**
 * The host's part of a run of the UML to COBOL transformation: loads a model, configures the
 * context as the host's dialog would, validates it, runs the transformation and prints a summary
 * of the COBOL model it saved. Arguments: the UML model file, the workspace folder.
 */
public class TransformationExample {
	public static void main(String[] args) throws Exception {
		File workspace = new File(args[1]);
		// The Test folder is created before anything reads the workspace, and mkdirs leaves an
		// existing folder as it is.
		new File(workspace, "Test").mkdirs();
		System.setProperty("osgi.instance.area", workspace.getAbsolutePath());

		Model model = (Model) UMLModeler.getEditingDomain().getResourceSet()
				.getResource(URI.createFileURI(new File(args[0]).getAbsolutePath()), true).getContents().get(0);
		// The lambda stands for the descriptor's single abstract method, so the GUI checks and the
		// provider calls all get the provider's TRANSFORMATION constant.
		ITransformationDescriptor descriptor = () -> TalveDor_2TransformationProvider.TRANSFORMATION;
		TalveDor_2TransformationGUI gui = new TalveDor_2TransformationGUI();
		if (!gui.showInSourceTree(descriptor, model))
			throw new IllegalStateException("The model is not offered as a source");
		// target keeps the first project the GUI accepts; if no project is accepted it stays null,
		// and target.getName() below throws a NullPointerException.
		IProject target = null;
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects())
			if (target == null && gui.showInTargetContainerTree(descriptor, project))
				target = project;

		// The result resource belongs to this editing domain, not to UMLModeler's, and is created
		// before the run; the same Resource object is printed after execute.
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		// This places result.cobolumlmodel at the top of the chosen project, for example the path
		// Test/result.cobolumlmodel when the project is Test.
		Resource result = domain.getResourceSet().createResource(
				URI.createPlatformResourceURI(target.getName() + "/result.cobolumlmodel", true));
		TransformContext context = new TransformContext(null, Collections.singletonList(model), target);
		context.setPropertyValue("TargetEditingDomain", domain);

		TalveDor_2TransformationProvider provider = new TalveDor_2TransformationProvider();
		IStatus status = provider.validateContext(descriptor, context);
		System.out.println("Context: " + status.getMessage());
		if (!status.isOK())
			System.exit(1);
		AbstractTransform transform = provider.createTransformation(descriptor);
		transform.execute(context);

		// toPlatformString(true) gives the project-relative path, and resolvePlatformResourcePath
		// maps it to its location in the workspace folder.
		System.out.println("COBOL model saved in " + EcorePlugin.resolvePlatformResourcePath(result.getURI().toPlatformString(true)));
		for (EObject root : result.getContents())
			print(root, "");
	}

	/** Prints an object of the COBOL model with its attributes and references, then its contents. */
	private static void print(EObject object, String indent) {
		// Each level of containment adds two spaces of indent, so a Program directly under the
		// root prints as "  Program ...".
		StringBuilder line = new StringBuilder(indent + object.eClass().getName());
		for (EStructuralFeature feature : object.eClass().getEAllStructuralFeatures()) {
			// Containment features are skipped here because the objects they hold are printed as
			// children by the recursion at the end.
			if (feature instanceof EReference && ((EReference) feature).isContainment())
				continue;
			Object value = object.eGet(feature);
			// A referenced object is shown by its name, or by its logicalName when it is a
			// Resource, because only plain values are printed.
			if (value instanceof EObject)
				value = ((EObject) value).eGet(((EObject) value).eClass().getEStructuralFeature(
						value instanceof com.ibm.etools.umlx.cobol.model.Resource ? "logicalName" : "name"));
			// Null values, objects and empty lists are left out, so a Call with no params gets no
			// param entry, while a non-empty list prints through its toString, as in param=[A, B].
			if (value != null && !(value instanceof EObject) && !(value instanceof List && ((List<?>) value).isEmpty()))
				line.append(' ').append(feature.getName()).append('=').append(value);
		}
		System.out.println(line);
		for (EObject child : object.eContents())
			print(child, indent + "  ");
	}
}
