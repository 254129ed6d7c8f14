/*
 * Test fixture that builds UML models with CobolProfile applied, runs the transformation the way
 * the host would, and reads back its output. model, apply, activity, node, action and flow grow
 * the source model. context makes a fresh workspace directory and a target editing domain holding
 * one empty resource. run executes the provider's transformation on a package and returns the root
 * it put into that resource, and program chains these for tests that need only the first generated
 * program.
 */
package talvedor;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

import com.ibm.etools.umlx.cobol.model.CobolUnitRoot;
import com.ibm.etools.umlx.cobol.model.Program;
import com.ibm.xtools.modeler.ui.UMLModeler;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformContext;

/** Builds UML models with CobolProfile applied, and runs the transformation on them as the host does. */
public class CobolModels {
	/**
	 * The descriptor's one method answers the provider's TRANSFORMATION constant; run hands it to
	 * createTransformation.
	 */
	public static final ITransformationDescriptor DESCRIPTOR = () -> TalveDor_2TransformationProvider.TRANSFORMATION;
	/**
	 * Loaded once at class initialisation through the modeler's shared resource set; the profile
	 * is the resource's first root.
	 */
	public static final Profile PROFILE = (Profile) UMLModeler.getEditingDomain().getResourceSet()
			.getResource(UMLModeler.COBOL_PROFILE, true).getContents().get(0);
	/**
	 * Shared by every test in the run, so each model gets its own name and resource URI: the first
	 * is M1 in test:/m1.uml.
	 */
	private static int count;

	public static Model model() {
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("M" + ++count);
		// The model is put in the same resource set as PROFILE before the profile is applied.
		UMLModeler.getEditingDomain().getResourceSet().createResource(URI.createURI("test:/m" + count + ".uml")).getContents().add(model);
		model.applyProfile(PROFILE);
		return model;
	}

	public static Stereotype apply(Element element, String stereotype) {
		// Stereotypes are looked up by unqualified name in PROFILE; returning the stereotype lets
		// callers set its tag values.
		Stereotype s = PROFILE.getOwnedStereotype(stereotype);
		element.applyStereotype(s);
		return s;
	}

	public static Activity activity(Operation operation) {
		// The activity is owned by the operation's class under the operation's name, and its
		// specification ties it to that operation.
		Activity activity = (Activity) operation.getClass_().createOwnedBehavior(operation.getName(), UMLPackage.Literals.ACTIVITY);
		activity.setSpecification(operation);
		return activity;
	}

	public static ActivityNode node(Activity activity, EClass kind, String name) {
		return activity.createNode(name, kind);
	}

	public static ActivityNode action(Activity activity, String name, String stereotype, String resource) {
		ActivityNode node = node(activity, UMLPackage.Literals.OPAQUE_ACTION, name);
		if (stereotype != null)
			node.setValue(apply(node, stereotype), "resource", resource);
		return node;
	}

	/** A control flow; a guard of null leaves it unguarded. */
	public static ActivityEdge flow(ActivityNode from, ActivityNode to, String guard) {
		ActivityEdge edge = from.getActivity().createEdge(null, UMLPackage.Literals.CONTROL_FLOW);
		edge.setSource(from);
		edge.setTarget(to);
		// An empty string still creates a LiteralString guard, which the tests use for the other
		// branch of a decision.
		if (guard != null)
			((LiteralString) edge.createGuard(null, null, UMLPackage.Literals.LITERAL_STRING)).setValue(guard);
		return edge;
	}

	/** A context for one source, a project of a new workspace as target, and a new target resource. */
	public static TransformContext context(Object source) throws Exception {
		File workspace = Files.createTempDirectory("workspace").toFile();
		new File(workspace, "Test").mkdir();
		// osgi.instance.area is the property Eclipse reads for the workspace location.
		System.setProperty("osgi.instance.area", workspace.getPath());
		// The first project of the workspace root becomes the transformation's target.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProjects()[0];
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		// run later takes resource 0 of this set, so this must be the domain's first resource.
		domain.getResourceSet().createResource(URI.createPlatformResourceURI("Test/result.cobolumlmodel", true));
		TransformContext context = new TransformContext(null, Collections.singletonList(source), project);
		// run reads the editing domain back under this key.
		context.setPropertyValue("TargetEditingDomain", domain);
		return context;
	}

	/** Runs the transformation on the package and returns the COBOL unit root it saved. */
	public static CobolUnitRoot run(org.eclipse.uml2.uml.Package pkg) throws Exception {
		TransformContext context = context(pkg);
		new TalveDor_2TransformationProvider().createTransformation(DESCRIPTOR).execute(context);
		Resource result = ((AdapterFactoryEditingDomain) context.getPropertyValue("TargetEditingDomain")).getResourceSet().getResources().get(0);
		return (CobolUnitRoot) result.getContents().get(0);
	}

	/** Runs the transformation on a model with one «COBOL_programs» class holding the operation. */
	public static Program program(Operation operation) throws Exception {
		// The whole nearest package is transformed and only the first program of the result is
		// returned.
		return run(operation.getNearestPackage()).getProgram().get(0);
	}
}
