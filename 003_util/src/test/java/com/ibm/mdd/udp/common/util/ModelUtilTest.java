/*
 * Tests the ModelUtil helpers against models made by Models. They cover name finders per element
 * kind, model-wide searches, stereotype value queries through the COBOL profile, operation
 * equality, case helpers, documentation comments and diagram node lookup. Each test gets a fresh
 * Bank model, but every model lives in the shared modeler resource set.
 */
package com.ibm.mdd.udp.common.util;

import static org.junit.Assert.*;

import java.util.List;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Test;

import com.ibm.xtools.modeler.ui.UMLModeler;

public class ModelUtilTest {
	private final Model model = Models.model("Bank");

	@Test
	public void findersReturnTheFirstElementOfTheirKindAndName() {
		Package pkg = model.createNestedPackage("Accounts");
		org.eclipse.uml2.uml.Class account = pkg.createOwnedClass("Account", false);
		// A second class and an interface with the same name show that each finder returns the
		// first matching element of the kind it asks for.
		pkg.createOwnedClass("Account", false);
		Interface counter = pkg.createOwnedInterface("Account");
		Enumeration level = pkg.createOwnedEnumeration("Level");
		Operation open = account.createOwnedOperation("open", null, null);
		Activity activity = (Activity) pkg.createPackagedElement("Flow", UMLPackage.Literals.ACTIVITY);
		assertSame(pkg, ModelUtil.getPackageByName(model, "Accounts"));
		assertSame(account, ModelUtil.getClassByName(pkg, "Account"));
		assertSame(counter, ModelUtil.getInterfaceByName(pkg, "Account"));
		assertSame(level, ModelUtil.getEnumByName(pkg, "Level"));
		assertSame(level.createOwnedLiteral("HIGH"), ModelUtil.getEnumerationLiteralByName(level, "HIGH"));
		assertSame(open, ModelUtil.getOperationByName(account, "open"));
		assertSame(activity, ModelUtil.getActivityByName(pkg, "Flow"));
		// The finders filter by kind, so Level, an enumeration, is no class. They also look only
		// at directly owned elements, so Account is not found straight under the model.
		assertNull(ModelUtil.getClassByName(pkg, "Level"));
		assertNull(ModelUtil.getActorByName(pkg, "Account"));
		assertNull(ModelUtil.getClassByName(model, "Account"));
		// The model-wide search reaches into nested packages; only the name of the result is
		// checked, so which of the two duplicates comes back is left open.
		assertEquals("Account", ModelUtil.getClassInModelByName(model, "Account").getName());
		assertSame(level, ModelUtil.getTypeInModelByName(model, "Level"));
		// A missing name gives null rather than an exception.
		assertNull(ModelUtil.getTypeInModelByName(model, "Nothing"));
	}

	@Test
	public void stereotypeValueFindersMatchTheValue() {
		// The COBOL profile is loaded into the shared resource set from the modeler's URI and
		// applied, so that File can be applied to the classes.
		Profile cobol = (Profile) Models.RESOURCES.getResource(UMLModeler.COBOL_PROFILE, true).getContents().get(0);
		model.applyProfile(cobol);
		Stereotype file = cobol.getOwnedStereotype("File");
		org.eclipse.uml2.uml.Class a = model.createOwnedClass("A", false);
		org.eclipse.uml2.uml.Class b = model.createOwnedClass("B", false);
		a.applyStereotype(file);
		b.applyStereotype(file);
		a.setValue(file, "externalName", "a.dat");
		b.setValue(file, "externalName", "b.dat");
		// The value match picks b over a, and a value nobody holds gives null.
		assertSame(b, ModelUtil.getClassFromStereotypeId(model, file, "externalName", "b.dat"));
		assertNull(ModelUtil.getClassFromStereotypeId(model, file, "externalName", "c.dat"));
		// Here the value is addressed by profile, stereotype and property names given as strings.
		assertEquals("a.dat", ModelUtil.getStereotypePropertyValue(a, "CobolProfile", "File", "externalName"));
	}

	@Test
	public void operationsAreEqualByNameAndSignature() {
		org.eclipse.uml2.uml.Class c = model.createOwnedClass("C", false);
		org.eclipse.uml2.uml.Class d = model.createOwnedClass("D", false);
		Operation first = c.createOwnedOperation("run", null, null);
		first.createOwnedParameter("x", c);
		first.createOwnedParameter("r", c).setDirection(ParameterDirectionKind.RETURN_LITERAL);
		Operation second = d.createOwnedOperation("run", null, null);
		second.createOwnedParameter("y", d);
		// The two operations count as equal despite different parameter names, owners and class
		// types, and despite first's extra return parameter.
		assertTrue(ModelUtil.areOperationsEqual(first, second));
		assertTrue(ModelUtil.classContainsOperation(c, second));
		// Switching second's parameter to out, or to an interface type, makes the two differ.
		second.getOwnedParameters().get(0).setDirection(ParameterDirectionKind.OUT_LITERAL);
		assertFalse(ModelUtil.haveSameSignature(first, second));
		// The direction is reset first so that only the type differs in the next check.
		second.getOwnedParameters().get(0).setDirection(ParameterDirectionKind.IN_LITERAL);
		second.getOwnedParameters().get(0).setType(model.createOwnedInterface("I"));
		assertFalse(ModelUtil.areOperationsEqual(first, second));
		// A different name alone is enough for c not to contain the operation.
		second.setName("walk");
		assertFalse(ModelUtil.classContainsOperation(c, second));
	}

	@Test
	public void firstLetterCaseDocumentationAndNodes() {
		assertEquals("account", ModelUtil.toFirstLetterLowerCase("Account"));
		assertEquals("Account", ModelUtil.toFirstLetterUpperCase("account"));
		org.eclipse.uml2.uml.Class c = model.createOwnedClass("C", false);
		// A plain comment is not documentation: only a comment with the Documentation stereotype
		// of a profile named Default counts, and its body is returned.
		c.createOwnedComment().setBody("not documentation");
		assertEquals("", ModelUtil.getDocumentation(c));
		Profile defaults = Models.profile("Default", "Documentation", "Comment");
		model.applyProfile(defaults);
		Comment doc = c.createOwnedComment();
		doc.setBody("What C is for");
		doc.applyStereotype(defaults.getOwnedStereotype("Documentation"));
		assertEquals("What C is for", ModelUtil.getDocumentation(c));

		Diagram diagram = UMLModeler.getUMLDiagramHelper().createDiagram(model, com.ibm.xtools.umlnotation.UMLDiagramKind.CLASS_LITERAL);
		// The new diagram is empty, so the first call must create a node for c. The second call
		// must return the same list without adding a node, which leaves one child.
		List nodes = ModelUtil.getNodesForElement(c, diagram);
		assertEquals(1, nodes.size());
		assertSame(c, ((org.eclipse.gmf.runtime.notation.Node) nodes.get(0)).getElement());
		assertEquals(nodes, ModelUtil.getNodesForElement(c, diagram));
		assertEquals(1, diagram.getPersistedChildren().size());
	}
}
