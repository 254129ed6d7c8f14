/*
 * Checks the TalveDor_2 provider and its GUI from the outside. The provider builds a root
 * transformation and validates contexts only for CobolModels.DESCRIPTOR, and the GUI filters
 * source and target trees by the same rules. A full run must turn stereotyped UML operations into
 * a COBOL unit model that is saved in the target project. Each test builds its own model and
 * context through CobolModels.
 */
package talvedor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.junit.Test;

import com.ibm.etools.umlx.cobol.model.CobolUnitRoot;
import com.ibm.etools.umlx.cobol.model.Program;
import com.ibm.xtools.transform.authoring.RootTransformation;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformContext;

public class TalveDor_2TransformationProviderTest {
	private final TalveDor_2TransformationProvider provider = new TalveDor_2TransformationProvider();
	/**
	 * A descriptor written as a lambda that returns a different string, so any call made with it
	 * falls outside the provider's own id.
	 */
	private final ITransformationDescriptor other = () -> "other.Transformation";

	@Test
	public void createsTheRootTransformationForItsIdOnly() {
		assertTrue(provider.createTransformation(CobolModels.DESCRIPTOR) instanceof RootTransformation);
		assertNull(provider.createTransformation(other));
	}

	@Test
	public void validatesOneModelOrPackageAndAProject() throws Exception {
		Model model = CobolModels.model();
		TransformContext context = CobolModels.context(model);
		assertTrue(provider.validateContext(CobolModels.DESCRIPTOR, context).isOK());
		// For a foreign descriptor the provider returns null instead of a status, so callers must
		// check for null before calling isOK.
		assertNull(provider.validateContext(other, context));
		// A nested package is accepted as a source just as a whole model is.
		assertTrue(provider.validateContext(CobolModels.DESCRIPTOR, CobolModels.context(model.createNestedPackage("P"))).isOK());

		// Each case below breaks one rule in turn: a bare model instead of a list, two sources, a
		// class instead of a model or package, and finally a string as the target container.
		context.setSource(model);
		assertError(context);
		context.setSource(Arrays.asList(model, model));
		assertError(context);
		context.setSource(List.of(model.createOwnedClass("C", false)));
		assertError(context);
		// The source is put back to a valid one-element list so that only the target container is
		// wrong in the last case.
		context.setSource(List.of(model));
		context.setTargetContainer("not a project");
		assertError(context);
	}

	/**
	 * A failure must carry ERROR severity and the plug-in id TalveDor, not merely a non-OK status.
	 */
	private void assertError(TransformContext context) {
		IStatus status = provider.validateContext(CobolModels.DESCRIPTOR, context);
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("TalveDor", status.getPlugin());
	}

	@Test
	public void theXmlLogSetupStandsAnEmptyWorkspace() throws Exception {
		// Points the OSGi instance area at a new, empty temporary directory; the property stays
		// set for any later test in the same JVM.
		System.setProperty("osgi.instance.area", Files.createTempDirectory("empty").toString());
		// Loading the class runs its static initialiser, so the test passes as long as that
		// initialiser throws nothing against the empty directory.
		Class.forName("com.ibm.mdd.custom.utils.UDPLoggerInit");
	}

	@Test
	public void theGuiOffersWhatTheValidatorAccepts() throws Exception {
		TalveDor_2TransformationGUI gui = new TalveDor_2TransformationGUI();
		Model model = CobolModels.model();
		// The tree filters match validateContext: a model is offered and a class is not, and only
		// the container taken from a valid context appears as a target.
		assertTrue(gui.showInSourceTree(CobolModels.DESCRIPTOR, model));
		assertFalse(gui.showInSourceTree(CobolModels.DESCRIPTOR, model.createOwnedClass("C", false)));
		assertTrue(gui.showInTargetContainerTree(CobolModels.DESCRIPTOR, CobolModels.context(model).getTargetContainer()));
		assertFalse(gui.showInTargetContainerTree(CobolModels.DESCRIPTOR, model));
	}

	@Test
	public void runMakesOneProgramPerProgramOperationAndSavesIt() throws Exception {
		Model model = CobolModels.model();
		org.eclipse.uml2.uml.Class programs = model.createOwnedClass("Programs", false);
		// Only operations that carry Program and sit in a class stereotyped COBOL_programs become
		// programs. First and Second qualify, NotAProgram lacks the stereotype, and Ignored lives
		// in a plain class, which gives the expected count of two.
		CobolModels.apply(programs, "COBOL_programs");
		Operation first = programs.createOwnedOperation("First", null, null);
		org.eclipse.uml2.uml.Stereotype program = CobolModels.apply(first, "Program");
		// The expected values show the tags being normalised: upper-cased, with spaces,
		// apostrophes and underscores turned into hyphens and the outer hyphens dropped. For
		// example, -first_program- becomes FIRST-PROGRAM, and option parentheses are kept.
		first.setValue(program, "author", "ann o'neil");
		first.setValue(program, "id", "-first_program-");
		first.setValue(program, "options", Arrays.asList("apost", "x(10)"));
		CobolModels.apply(programs.createOwnedOperation("Second", null, null), "Program");
		programs.createOwnedOperation("NotAProgram", null, null);
		org.eclipse.uml2.uml.Class plain = model.createOwnedClass("Plain", false);
		CobolModels.apply(plain.createOwnedOperation("Ignored", null, null), "Program");

		TransformContext context = CobolModels.context(model);
		provider.createTransformation(CobolModels.DESCRIPTOR).execute(context);
		// The result is read from the editing domain that the run stores under
		// TargetEditingDomain; the first resource of that domain must hold exactly one
		// CobolUnitRoot.
		Resource result = ((EditingDomain) context.getPropertyValue("TargetEditingDomain")).getResourceSet().getResources().get(0);
		CobolUnitRoot root = (CobolUnitRoot) result.getContents().get(0);
		assertEquals(1, result.getContents().size());
		assertEquals(2, root.getProgram().size());
		Program p = root.getProgram().get(0);
		assertEquals("ANN-O-NEIL", p.getAuthor());
		assertEquals("FIRST-PROGRAM", p.getId());
		assertEquals(Arrays.asList("APOST", "X(10)"), p.getOptions());
		// Second had no author tag, so its author stays null rather than becoming an empty string.
		assertNull(root.getProgram().get(1).getAuthor());
		// The run must also save the resource to disk as result.cobolumlmodel in the Test project,
		// which is checked through the platform resource path.
		assertTrue(new File(EcorePlugin.resolvePlatformResourcePath("/Test/result.cobolumlmodel").toFileString()).isFile());
	}
}
