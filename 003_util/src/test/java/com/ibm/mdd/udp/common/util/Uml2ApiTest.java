/*
 * Tests the Uml2Api builders: create methods return an existing element of the same name and kind
 * before making a new one. Diagrams, nodes, trace links, associations and generalisations are made
 * only once, removals work by name, stereotypes and profiles are applied through the COBOL profile
 * file, and convertOld rewrites names. Each test gets a fresh Design model, and Logger's static
 * buffer shows which calls trace.
 */
package com.ibm.mdd.udp.common.util;

import static org.junit.Assert.*;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.FillStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.uml2.uml.Abstraction;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.VisibilityKind;
import org.junit.Test;

import com.ibm.xtools.modeler.ui.UMLModeler;

public class Uml2ApiTest {
	private final Model model = Models.model("Design");
	/**
	 * The profile URI as text, the form that applyStereotype and unApplyStereotype take.
	 */
	private final String cobolProfile = UMLModeler.COBOL_PROFILE.toString();

	@Test
	public void createIsGetOrCreateAndTracesOnlyNewElements() {
		Logger.clear();
		Package pkg = Uml2Api.createPackage(model, "Accounts");
		org.eclipse.uml2.uml.Class account = Uml2Api.createClass(pkg, "Account");
		// The snapshot holds the lines written by the first package and class, checked below as
		// two lines.
		String trace = Logger.traceBuffer.toString();
		assertSame(pkg, Uml2Api.createPackage(model, "Accounts"));
		assertSame(account, Uml2Api.createClass(pkg, "Account"));
		assertSame(Uml2Api.createInterface(pkg, "Counter"), Uml2Api.createInterface(pkg, "Counter"));
		assertSame(Uml2Api.createEnumeration(pkg, "Level"), Uml2Api.createEnumeration(pkg, "Level"));
		assertSame(Uml2Api.createActor(pkg, "Clerk"), Uml2Api.createActor(pkg, "Clerk"));
		assertSame(Uml2Api.createProperty(account, "id", account, 0, 1, VisibilityKind.PUBLIC_LITERAL),
				Uml2Api.createProperty(account, "id", account, 0, 1, VisibilityKind.PUBLIC_LITERAL));
		assertEquals(2, trace.split("\n").length);
		// Repeated createClass calls leave exactly one Account type in the package.
		assertEquals(1, pkg.getOwnedTypes().stream().filter(t -> "Account".equals(t.getName())).count());
		Logger.clear();
	}

	@Test
	public void diagramsAndNodesAreGetOrCreate() {
		// Diagrams are matched by name and kind, so a class diagram and a free-form diagram can
		// both be called Main.
		Diagram classes = Uml2Api.createClassDiagram(model, "Main");
		assertSame(classes, Uml2Api.createClassDiagram(model, "Main"));
		Diagram free = Uml2Api.createFreeFormDiagram(model, "Main");
		assertNotSame(classes, free);
		assertSame(free, Uml2Api.createFreeFormDiagram(model, "Main"));
		assertSame(Uml2Api.createObjectDiagram(model, "Main"), Uml2Api.createObjectDiagram(model, "Main"));
		org.eclipse.uml2.uml.Class c = model.createOwnedClass("C", false);
		Node node = Uml2Api.createNode(classes, c);
		assertSame(node, Uml2Api.createNode(classes, c));
		// Colouring an element that is already shown reuses its node and sets the fill colour.
		assertSame(node, Uml2Api.createColoredNode(classes, c, Uml2Api.GREEN));
		assertEquals(Uml2Api.GREEN, ((FillStyle) node.getStyle(NotationPackage.eINSTANCE.getFillStyle())).getFillColor());
		// Passing the node itself as the element recolours it in place, and the diagram still has
		// a single child.
		Uml2Api.createColoredNode(classes, node, Uml2Api.RED);
		assertEquals(Uml2Api.RED, ((FillStyle) node.getStyle(NotationPackage.eINSTANCE.getFillStyle())).getFillColor());
		assertEquals(1, classes.getPersistedChildren().size());
	}

	@Test
	public void traceLinksAssociationsAndInheritanceAreMadeOnce() {
		Model business = Models.model("Business");
		org.eclipse.uml2.uml.Class source = business.createOwnedClass("Clerk", false);
		org.eclipse.uml2.uml.Class target = model.createOwnedClass("Clerk", false);
		// The stereotyped link makes the design class the client and the business class the
		// supplier.
		Abstraction trace = Uml2Api.createTraceLink(source, target, model);
		assertNotNull(trace.getAppliedStereotype(Uml2Api.TRACE_STEREOTYPE));
		assertEquals(target, trace.getClients().get(0));
		assertEquals(source, trace.getSuppliers().get(0));
		// A second call with the same ends returns the existing link, while passing a name makes a
		// separate one.
		assertSame(trace, Uml2Api.createTraceLink(source, target, model));
		assertNotSame(trace, Uml2Api.createTraceLink(source, target, model, "second"));

		org.eclipse.uml2.uml.Class other = model.createOwnedClass("Desk", false);
		Uml2Api.createAssociation(target, other, "desk", "clerk");
		// The same ends and role names given twice yield a single association.
		Uml2Api.createAssociation(target, other, "desk", "clerk");
		assertEquals(1, target.getAssociations().size());
		Diagram diagram = Uml2Api.createClassDiagram(model, "D");
		Uml2Api.createAndDisplayAssociation(other, model.createOwnedClass("Room", false), "room", "desk", diagram);
		assertEquals(1, diagram.getPersistedChildren().size());
		org.eclipse.uml2.uml.Class parent = model.createOwnedClass("Employee", false);
		// The expectations show createInheritance returning false when it adds the generalisation
		// and true when it already exists, so the second call adds nothing.
		assertFalse(Uml2Api.createInheritance(target, parent));
		assertTrue(Uml2Api.createInheritance(target, parent));
		assertEquals(1, target.getSuperClasses().size());
	}

	@Test
	public void removeHelpersTakeTheNamedElementOut() {
		Package pkg = Uml2Api.createPackage(model, "Gone");
		org.eclipse.uml2.uml.Class c = Uml2Api.createClass(model, "C");
		Uml2Api.createProperty(c, "p", c, 0, 1, VisibilityKind.PUBLIC_LITERAL);
		c.createOwnedOperation("op", null, null);
		Uml2Api.createEnumeration(model, "E");
		Uml2Api.removeProperty(c, "p");
		Uml2Api.removeOperation(c, "op");
		assertTrue(c.getOwnedAttributes().isEmpty());
		assertTrue(c.getOwnedOperations().isEmpty());
		Uml2Api.removePackage(model, "Gone");
		Uml2Api.removeClass(model, "C");
		Uml2Api.removeEnumeration(model, "E");
		assertNull(ModelUtil.getPackageByName(model, "Gone"));
		assertNull(ModelUtil.getClassByName(model, "C"));
		assertNull(ModelUtil.getEnumByName(model, "E"));
		// The removed package is detached from its owner.
		assertNull(pkg.getOwner());
	}

	@Test
	public void stereotypesAndProfilesAreAppliedThroughTheProfileFile() {
		org.eclipse.uml2.uml.Class c = model.createOwnedClass("Programs", false);
		Uml2Api.applyStereotype(c, cobolProfile, "COBOL_programs");
		assertNotNull(c.getAppliedStereotype("CobolProfile::COBOL_programs"));
		// An unknown stereotype name is expected to pass without an exception.
		Uml2Api.applyStereotype(c, cobolProfile, "NoSuchStereotype");
		Uml2Api.unApplyStereotype(c, cobolProfile, "COBOL_programs");
		assertNull(c.getAppliedStereotype("CobolProfile::COBOL_programs"));

		Model copy = Models.model("Copy");
		// The earlier applyStereotype also applied the COBOL profile to model, and setupProfiles
		// applies that profile to copy as well.
		Uml2Api.setupProfiles(model, copy);
		Profile cobol = model.getAppliedProfile("CobolProfile");
		assertTrue(copy.isProfileApplied(cobol));
		Stereotype file = cobol.getOwnedStereotype("File");
		c.applyStereotype(file);
		c.setValue(file, "externalName", "programs.dat");
		c.setValue(file, "type", ((org.eclipse.uml2.uml.Enumeration) cobol.getOwnedType("FileType")).getOwnedLiteral("QSAM"));
		org.eclipse.uml2.uml.Class d = copy.createOwnedClass("Programs", false);
		// Stereotypes and their values are copied to d except for the named property: the QSAM
		// literal comes across, while externalName stays null.
		Uml2Api.setupStereotypes(c, d, "externalName");
		assertTrue(d.isStereotypeApplied(file));
		assertEquals("QSAM", ((org.eclipse.uml2.uml.EnumerationLiteral) d.getValue(file, "type")).getName());
		assertNull(d.getValue(file, "externalName"));
		Package p = copy.createNestedPackage("Programs");
		// File is not applied to a package, a kind it does not extend.
		Uml2Api.setupStereotypes(c, p, "externalName");
		assertFalse(p.isStereotypeApplied(file));
	}

	@Test
	public void convertOldJoinsWordsAndReplacesSpecialCharacters() {
		// Words are joined in camel case and each of - # ? % $ becomes an underscore, so my class
		// name gives myClassName.
		assertEquals("myClassName", Uml2Api.convertOld("my class name"));
		assertEquals("a_b_c_d_e_f", Uml2Api.convertOld("a-b#c?d%e$f"));
	}
}
