/*
 * Runs the full transformation on a model whose «COBOL_programs» class holds one «Program»
 * operation, and checks the COBOL data made from that operation's parameters. setUp builds that
 * skeleton and a primitive type named like a picture. structuredResource adds a
 * «ResourceDescription» class composed with a record through a «ResourceIsStructured» association,
 * while linkage adds a plain class; each helper also adds a parameter of that type. The tests read
 * depths and names of the generated data through names.
 */
package talvedor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.umlx.cobol.model.Data;
import com.ibm.etools.umlx.cobol.model.Element;
import com.ibm.etools.umlx.cobol.model.File;
import com.ibm.etools.umlx.cobol.model.FileType;
import com.ibm.etools.umlx.cobol.model.Program;
import com.ibm.etools.umlx.cobol.model.Record;

/** Resources and linkage records made from the parameters of a «Program» operation. */
public class DataTranslationTest {
	private Model model;
	private Operation operation;
	private PrimitiveType text;

	@Before
	public void setUp() {
		model = CobolModels.model();
		Class programs = model.createOwnedClass("Programs", false);
		CobolModels.apply(programs, "COBOL_programs");
		operation = programs.createOwnedOperation("Run", null, null);
		CobolModels.apply(operation, "Program");
		// Its name serves as the picture of every attribute typed by it; the generated element
		// type is the upper-case X(5).
		text = model.createOwnedPrimitiveType("x(5)");
	}

	private Class structuredResource(String name, String recordName) {
		Class resource = model.createOwnedClass(name, false);
		CobolModels.apply(resource, "ResourceDescription");
		Class record = model.createOwnedClass(recordName, false);
		record.createOwnedAttribute("field", text);
		// The first end, typed by the record, is the navigable composite end, so the resource owns
		// its record.
		CobolModels.apply(resource.createAssociation(true, AggregationKind.COMPOSITE_LITERAL, "record", 1, 1, record,
				false, AggregationKind.NONE_LITERAL, "owner", 1, 1), "ResourceIsStructured");
		// Tests expect generated resources and linkage records in the order their parameters are
		// created here.
		operation.createOwnedParameter(name.toLowerCase(), resource);
		return resource;
	}

	private Class linkage(String name) {
		Class c = model.createOwnedClass(name, false);
		operation.createOwnedParameter(name.toLowerCase(), c);
		return c;
	}

	private static List<String> names(List<? extends Data> data) {
		List<String> names = new ArrayList<String>();
		for (Data d : data)
			names.add(d.getDepth() + " " + d.getName());
		return names;
	}

	@Test
	public void resourceParametersBecomeFilesWithTheirRecord() throws Exception {
		Class described = structuredResource("AccountFile", "AccountRecord");
		Stereotype file = CobolModels.apply(described, "File");
		// The type tag takes a literal of the profile's FileType enumeration.
		described.setValue(file, "type", ((Enumeration) CobolModels.PROFILE.getOwnedType("FileType")).getOwnedLiteral("relative"));
		described.setValue(file, "externalName", "acct.dat");
		Class alternative = model.createOwnedClass("AltRecord", false);
		alternative.createOwnedAttribute("other", text);
		Class record = (Class) model.getOwnedType("AccountRecord");
		// A «Redefines» association from the record to AltRecord makes AltRecord a second 01
		// record that redefines the first.
		CobolModels.apply(record.createAssociation(true, AggregationKind.NONE_LITERAL, "alt", 1, 1, alternative,
				false, AggregationKind.NONE_LITERAL, "base", 1, 1), "Redefines");
		structuredResource("Virtual", "VirtualRecord");
		// A ResourceDescription with no «ResourceIsStructured» association yields no file, which
		// is why only two resources are expected.
		model.createOwnedClass("Unstructured", false);
		CobolModels.apply(model.getOwnedType("Unstructured"), "ResourceDescription");
		operation.createOwnedParameter("unstructured", model.getOwnedType("Unstructured"));

		Program program = CobolModels.program(operation);
		assertEquals(2, program.getResource().size());
		File f = (File) program.getResource().get(0);
		assertEquals(FileType.RELATIVE_LITERAL, f.getType());
		// The external name goes through the COBOL word rules, so the dot becomes a hyphen; the
		// logical name is the class name in upper case.
		assertEquals("ACCT-DAT", f.getPhysicalName());
		assertEquals("ACCOUNTFILE", f.getLogicalName());
		assertEquals(List.of("01 ACCOUNTRECORD", "01 ALTRECORD"), names(f.getDataStructure()));
		assertSame(f.getDataStructure().get(0), f.getDataStructure().get(1).getRedefines());
		assertEquals(List.of("05 FIELD"), names(f.getDataStructure().get(0).getInner()));
		File virtual = (File) program.getResource().get(1);
		// Without «File», the resource is expected to default to an indexed file named after the
		// class.
		assertEquals(FileType.INDEXED_LITERAL, virtual.getType());
		assertEquals("VIRTUAL", virtual.getPhysicalName());
		assertEquals("VIRTUAL", virtual.getLogicalName());
		// Every parameter here is a resource, so the linkage section stays empty.
		assertTrue(program.getLinkage().getLinkageData().isEmpty());
	}

	@Test
	public void linkageRecordsHoldLeavesEnumerationsCompositionsAndPointers() throws Exception {
		Class customer = linkage("Customer");
		customer.createOwnedAttribute("name", text);
		Property amount = customer.createOwnedAttribute("amount", model.createOwnedPrimitiveType("S9(5)V99"));
		Stereotype element = CobolModels.apply(amount, "Element");
		Enumeration usage = (Enumeration) CobolModels.PROFILE.getOwnedType("UsageType");
		// Usage, edited picture and value set on «Element» are expected to pass through unchanged.
		amount.setValue(element, "usage", usage.getOwnedLiteral("COMP-3"));
		amount.setValue(element, "editedPicture", "ZZZ9.99");
		amount.setValue(element, "value", "ZERO");
		Property plain = customer.createOwnedAttribute("plain", text);
		// Usage None is expected to leave the generated usage null, while an attribute with no
		// «Element» gets DISPLAY and edited picture X(10).
		plain.setValue(CobolModels.apply(plain, "Element"), "usage", usage.getOwnedLiteral("None"));
		// The specification value of each literal, not its name, becomes the value of its 88-level
		// entry.
		Enumeration status = model.createOwnedEnumeration("Status");
		((LiteralString) status.createOwnedLiteral("OPEN").createSpecification(null, null, UMLPackage.Literals.LITERAL_STRING)).setValue("OP");
		((LiteralString) status.createOwnedLiteral("CLOSED").createSpecification(null, null, UMLPackage.Literals.LITERAL_STRING)).setValue("CLS");
		customer.createOwnedAttribute("status", status);
		Class address = model.createOwnedClass("Address", false);
		address.createOwnedAttribute("city", text);
		// Composite ends become nested groups: upper bound 3 gives occurs 3, while upper bound 1
		// below gives no occurs.
		customer.createAssociation(true, AggregationKind.COMPOSITE_LITERAL, "addresses", 0, 3, address, false, AggregationKind.NONE_LITERAL, "a", 1, 1);
		customer.createAssociation(true, AggregationKind.COMPOSITE_LITERAL, "home", 1, 1, address, false, AggregationKind.NONE_LITERAL, "b", 1, 1);
		Class branch = model.createOwnedClass("Branch", false);
		// Non-composite ends, plain or shared, become POINTER elements; the unbounded advisors end
		// gets occurs 10.
		customer.createAssociation(true, AggregationKind.NONE_LITERAL, "branch", 1, 1, branch, false, AggregationKind.NONE_LITERAL, "c", 0, -1);
		customer.createAssociation(true, AggregationKind.SHARED_LITERAL, "advisors", 0, -1, branch, false, AggregationKind.NONE_LITERAL, "d", 0, -1);

		Record record = CobolModels.program(operation).getLinkage().getLinkageData().get(0);
		assertEquals("01", record.getDepth());
		// The enumeration attribute keeps its name as written, and each literal adds an 88 entry
		// named attribute-literal.
		assertEquals(List.of("05 NAME", "05 AMOUNT", "05 PLAIN", "05 status", "88 status-OPEN", "88 status-CLOSED",
				"05 ADDRESSES", "05 HOME", "05 BRANCH", "05 ADVISORS"), names(record.getInner()));
		Element name = (Element) record.getInner().get(0);
		assertEquals("DISPLAY", name.getUsage());
		assertEquals("X(10)", name.getEditedPicture());
		assertEquals("X(5)", name.getElementType());
		Element amountItem = (Element) record.getInner().get(1);
		assertEquals("COMP-3", amountItem.getUsage());
		assertEquals("ZZZ9.99", amountItem.getEditedPicture());
		assertEquals("ZERO", amountItem.getValue());
		assertNull(((Element) record.getInner().get(2)).getUsage());
		// The expected X(3) matches the three characters of CLS, the longer literal value.
		assertEquals("X(3)", ((Element) record.getInner().get(3)).getElementType());
		assertEquals("CLS", ((Element) record.getInner().get(5)).getValue());
		Record addresses = (Record) record.getInner().get(6);
		assertEquals(Integer.valueOf(3), addresses.getOccurs());
		// Members of a nested group sit one step deeper, at level 10.
		assertEquals(List.of("10 CITY"), names(addresses.getInner()));
		assertNull(((Record) record.getInner().get(7)).getOccurs());
		assertEquals("POINTER", ((Element) record.getInner().get(8)).getUsage());
		assertEquals(Integer.valueOf(10), ((Element) record.getInner().get(9)).getOccurs());
		assertEquals("POINTER", ((Element) record.getInner().get(9)).getUsage());
	}

	private Class child(String name, String strategy) {
		Class parent = model.createOwnedClass(name + "Parent", false);
		parent.createOwnedAttribute("inherited", text);
		Class child = linkage(name);
		child.createOwnedAttribute("own", text);
		org.eclipse.uml2.uml.Generalization g = child.createGeneralization(parent);
		// A null strategy leaves the generalization without the «Generalization» stereotype.
		if (strategy != null)
			g.setValue(CobolModels.apply(g, "Generalization"), "type",
					((Enumeration) CobolModels.PROFILE.getOwnedType("GeneralizationType")).getOwnedLiteral(strategy));
		return child;
	}

	@Test
	public void inheritanceFollowsTheGeneralizationStrategy() throws Exception {
		child("Flat", "flatten");
		child("All", null);
		child("Parents", "groupParents");
		List<Record> records = CobolModels.program(operation).getLinkage().getLinkageData();
		// flatten copies parent attributes into the child, prefixed with the parent's name.
		assertEquals(List.of("05 FLATPARENT-INHERITED", "05 OWN"), names(records.get(0).getInner()));
		// With no strategy, the parent and the child each become a 05 group holding their own
		// attributes at level 10.
		assertEquals(List.of("05 ALLPARENT", "05 ALL"), names(records.get(1).getInner()));
		assertEquals(List.of("10 INHERITED"), names(((Record) records.get(1).getInner().get(0)).getInner()));
		assertEquals(List.of("10 OWN"), names(((Record) records.get(1).getInner().get(1)).getInner()));
		// groupParents wraps only the parent's attributes in a group and keeps the child's
		// attributes at level 05.
		assertEquals(List.of("05 PARENTSPARENT", "05 OWN"), names(records.get(2).getInner()));
	}
}
