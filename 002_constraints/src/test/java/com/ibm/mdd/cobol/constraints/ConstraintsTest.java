/*
 * Runs the COBOL constraints Composition, Name and Type directly through validate, each time on a
 * ValidationContext built around one target element. A single in-memory UML model, created fresh
 * for each test, supplies every element.
 */
package com.ibm.mdd.cobol.constraints;

import static org.junit.Assert.*;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.ValidationContext;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

public class ConstraintsTest {
	private final Model model = UMLFactory.eINSTANCE.createModel();

	/**
	 * Reduces a constraint run to whether the returned status is OK.
	 */
	private static boolean passes(AbstractModelConstraint constraint, EObject target) {
		return constraint.validate(new ValidationContext("test", target)).isOK();
	}

	/**
	 * Each call adds a new HOLDER class and a new primitive type with the given name, so no
	 * property shares its type with an earlier one.
	 */
	private Property typed(String typeName) {
		return model.createOwnedClass("HOLDER", false).createOwnedAttribute("P", model.createOwnedPrimitiveType(typeName));
	}

	@Test
	public void compositionFailsOnlyForAnAssociationNamedError() {
		Association association = UMLFactory.eINSTANCE.createAssociation();
		// An unnamed association and one named OWNS both pass; only the exact name ERROR fails,
		// and the failure message must mention that name.
		assertTrue(passes(new Composition(), association));
		association.setName("OWNS");
		assertTrue(passes(new Composition(), association));
		association.setName("ERROR");
		assertFalse(passes(new Composition(), association));
		assertTrue(new Composition().validate(new ValidationContext("test", association)).getMessage().contains("ERROR"));
	}

	@Test
	public void nameMustBeALegalCobolWordOf3To30Characters() {
		org.eclipse.uml2.uml.Class c = model.createOwnedClass("CUSTOMER-ID2", false);
		assertTrue(passes(new Name(), c));
		// Each bad name breaks one rule: it is too short, has a leading or trailing hyphen, uses
		// lower case or an underscore, or is 31 characters long, one over the limit.
		for (String bad : new String[] { "AB", "-ABC", "ABC-", "Customer", "A_BC", "ABCDEFGHIJKLMNOPQRSTUVWXYZ01234" }) {
			c.setName(bad);
			assertFalse(bad, passes(new Name(), c));
		}
		// Exactly 30 characters is the upper bound and passes.
		c.setName("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123");
		assertTrue(passes(new Name(), c));
		// A missing name fails instead of being skipped.
		c.setName(null);
		assertFalse(passes(new Name(), c));
	}

	@Test
	public void typeMustBeAPictureOrAKnownTypeName() {
		// The good values cover a repeat count, a sign with an implied decimal, repeated symbols
		// and the known names DATE, VARCHAR and DATETIME; an empty repeat count such as X() is
		// rejected.
		for (String good : new String[] { "X(10)", "S9(5)V9(2)", "9", "XXX", "S999V99", "DATE", "VARCHAR", "DATETIME" })
			assertTrue(good, passes(new Type(), typed(good)));
		for (String bad : new String[] { "STRING", "X()" })
			assertFalse(bad, passes(new Type(), typed(bad)));
		// An enumeration-typed attribute fails while a class-typed one passes, so the result
		// depends on the kind of type and not only on its name.
		Property enumerated = model.createOwnedClass("E", false).createOwnedAttribute("S", model.createOwnedEnumeration("STATUS"));
		assertFalse(passes(new Type(), enumerated));
		Property classTyped = model.createOwnedClass("C", false).createOwnedAttribute("C", model.createOwnedClass("ADDRESS", false));
		assertTrue(passes(new Type(), classTyped));
	}
}
