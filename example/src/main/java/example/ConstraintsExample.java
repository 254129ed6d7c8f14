package example;

import java.io.File;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.ValidationContext;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

import com.ibm.mdd.cobol.constraints.Composition;
import com.ibm.mdd.cobol.constraints.Name;
import com.ibm.mdd.cobol.constraints.Type;
import com.ibm.xtools.modeler.ui.UMLModeler;

/**
 * The host's part of a validation: loads a model and runs each constraint on the elements the
 * plug-in registers it for (Composition on associations, Name on classes and properties, Type on
 * properties), printing each failure. Argument: the UML model file.
 */
public class ConstraintsExample {
	/**
	 * Argument: the UML model file. Only the first root of its resource is walked, so an empty
	 * resource fails at get(0).
	 */
	public static void main(String[] args) {
		EObject model = UMLModeler.getEditingDomain().getResourceSet()
				.getResource(URI.createFileURI(new File(args[0]).getAbsolutePath()), true).getContents().get(0);
		int checked = 0, failed = 0;
		for (Iterator<EObject> i = model.eAllContents(); i.hasNext();) {
			EObject element = i.next();
			// Association is tested first, so an element that is both an Association and a Class
			// gets only Composition. The exact eClass test keeps subtypes of Class out of the Name
			// check.
			AbstractModelConstraint[] constraints = element instanceof Association ? new AbstractModelConstraint[] { new Composition() }
					: element instanceof Property ? new AbstractModelConstraint[] { new Name(), new Type() }
					: element.eClass() == org.eclipse.uml2.uml.UMLPackage.Literals.CLASS ? new AbstractModelConstraint[] { new Name() }
					: new AbstractModelConstraint[0];
			for (AbstractModelConstraint constraint : constraints) {
				// The simple class name serves both as the context's constraint id and as the
				// label printed for a failure.
				String id = constraint.getClass().getSimpleName();
				IStatus status = constraint.validate(new ValidationContext(id, element));
				checked++;
				if (!status.isOK()) {
					failed++;
					// The cast holds for every element that gets a constraint, since associations,
					// properties and classes are all named elements.
					System.out.println("FAILED " + id + " on " + element.eClass().getName() + " '"
							+ ((NamedElement) element).getName() + "': " + status.getMessage());
				}
			}
		}
		System.out.println(checked + " checks, " + failed + " failures");
	}
}
