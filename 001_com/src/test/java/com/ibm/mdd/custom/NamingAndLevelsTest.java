/*
 * Checks the word, level and occurs rules of RenamingPolicy and UmlCobolLibrary on single inputs,
 * plus the stereotype filter on a small model with CobolProfile applied.
 */
package com.ibm.mdd.custom;

import static org.junit.Assert.*;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.junit.Test;

import com.ibm.mdd.custom.translate.RenamingPolicy;
import com.ibm.mdd.custom.utils.UmlCobolLibrary;
import com.ibm.xtools.modeler.ui.UMLModeler;

import talvedor.CobolModels;

/** COBOL words, data levels and occurs counts. */
public class NamingAndLevelsTest {
	private static String legal(String name) {
		return RenamingPolicy.makeLegal(new StringBuffer(name)).toString();
	}

	private static String legalReserved(String name) {
		return RenamingPolicy.makeLegalPossiblyReservedWords(new StringBuffer(name)).toString();
	}

	@Test
	public void namesBecomeLegalCobolWords() {
		assertEquals("CUSTOMER-NAME", legal("customer_name"));
		// The dot becomes a hyphen, then leading and trailing hyphens are trimmed: "--A-B--" gives
		// "A-B".
		assertEquals("A-B", legal("--a.b--"));
		assertEquals("X-10", legal("x(10)"));
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123", legal("abcdefghijklmnopqrstuvwxyz0123456789"));
		// The underscore becomes a hyphen at position 30, so the 30-character cut leaves a
		// trailing hyphen that is trimmed again, giving 29 characters.
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ012", legal("abcdefghijklmnopqrstuvwxyz012_45"));
		// É and Ô are upper case but outside A to Z, so each becomes a hyphen.
		assertEquals("J-R-ME", legal("jérôme"));
	}

	@Test
	public void picturesAndOptionsKeepTheirParentheses() {
		assertEquals("X(10)", legalReserved("x(10)"));
		assertEquals("S9(5)V99", legalReserved("S9(5)V99"));
		assertEquals("NOT-SPACE", legalReserved("not space"));
	}

	@Test
	public void levelsStepByTheOffsetAndSkipTheSpecialOnes() {
		assertEquals(5, UmlCobolLibrary.computeSubLevel(1, 5));
		assertEquals(10, UmlCobolLibrary.computeSubLevel(5, 5));
		// 61 + 5 is 66 and 83 + 5 is 88, the COBOL levels for RENAMES and condition names; the
		// expected results are one past each.
		assertEquals(67, UmlCobolLibrary.computeSubLevel(61, 5));
		assertEquals(89, UmlCobolLibrary.computeSubLevel(83, 5));
		// Levels under 10 are padded to two digits; longer ones are unchanged.
		assertEquals("05", UmlCobolLibrary.translateLevel(5));
		assertEquals("120", UmlCobolLibrary.translateLevel(120));
	}

	@Test
	public void filterKeepsElementsOfTheMetaclassOnlyWithAllTheStereotypes() {
		Model model = CobolModels.model();
		Class file = model.createOwnedClass("F", false);
		CobolModels.apply(file, "File");
		Class plain = model.createOwnedClass("P", false);
		Operation operation = plain.createOwnedOperation("O", null, null);
		// The Class metaclass is read from the UML metamodel resource loaded into the modeler's
		// resource set.
		Class metaclass = (Class) ((Model) UMLModeler.getEditingDomain().getResourceSet()
				.getResource(URI.createURI(UMLResource.UML_METAMODEL_URI), true).getContents().get(0)).getOwnedType("Class");
		// The operation is not an instance of the metaclass and is expected to pass through; only
		// the Class without «File» is dropped.
		assertEquals(List.of(file, operation), UmlCobolLibrary.filterElements(List.of(file, plain, operation), metaclass, List.of("CobolProfile::File")));
	}

	@Test
	public void occursComeFromTheUpperBound() {
		Property p = UMLFactory.eINSTANCE.createProperty();
		// A new property's upper bound is 1.
		assertEquals(1, UmlCobolLibrary.computeMultiplicity(p));
		p.setUpper(7);
		assertEquals(7, UmlCobolLibrary.computeMultiplicity(p));
		// -1 is the unlimited bound, which maps to 10 occurrences.
		p.setUpper(-1);
		assertEquals(10, UmlCobolLibrary.computeMultiplicity(p));
		((LiteralString) p.createUpperValue(null, null, UMLPackage.Literals.LITERAL_STRING)).setValue("n");
		// A string upper bound of "n" counts as unlimited too, while other text such as "some"
		// gives 1.
		assertEquals(10, UmlCobolLibrary.computeMultiplicity(p));
		((LiteralString) p.getUpperValue()).setValue("some");
		assertEquals(1, UmlCobolLibrary.computeMultiplicity(p));
	}
}
