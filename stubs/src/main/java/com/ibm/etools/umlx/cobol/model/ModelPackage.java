/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The COBOL model's package, built in code and registered under its namespace URI. */
public class ModelPackage extends EPackageImpl {
	public static final String eNS_URI = "http:///com/ibm/etools/umlx/cobol/model.ecore";

	public static final ModelPackage eINSTANCE = new ModelPackage();

	/**
	 * Only five literals are defined here, whereas a generated EMF Literals interface has one for
	 * every class and feature; other classes must be found by name through type.
	 */
	public interface Literals {
		EClass COBOL_UNIT_ROOT = eINSTANCE.type("CobolUnitRoot");
		EReference COBOL_UNIT_ROOT__PROGRAM = (EReference) COBOL_UNIT_ROOT.getEStructuralFeature("program");
		EClass PROGRAM = eINSTANCE.type("Program");
		EReference PROGRAM__PROCEDURE = (EReference) PROGRAM.getEStructuralFeature("procedure");
		EClass SEQUENCE = eINSTANCE.type("Sequence");
	}

	/**
	 * The whole model is built and registered in this constructor, which runs once through
	 * eINSTANCE, whereas a generated EMF package does this in a static init that first checks the
	 * registry for a package already registered under the URI.
	 */
	private ModelPackage() {
		setName("model");
		setNsPrefix("cobol");
		setNsURI(eNS_URI);
		EClassifier string = EcorePackage.Literals.ESTRING;
		EClassifier bool = EcorePackage.Literals.EBOOLEAN;
		EEnum fileType = enumeration("FileType", FileType.values());
		EEnum openMode = enumeration("OpenMode", OpenMode.values());

		EClass root = type("CobolUnitRoot", false);
		EClass program = type("Program", false);
		EClass linkage = type("Linkage", false);
		EClass data = type("Data", true);
		EClass record = type("Record", false, data);
		EClass element = type("Element", false, data);
		EClass resource = type("Resource", true);
		EClass file = type("File", false, resource);
		EClass sequence = type("Sequence", false);
		EClass statement = type("Statement", true);
		EClass text = type("Text", false, statement);
		EClass label = type("Label", false, statement);
		EClass jump = type("Goto", false, statement);
		EClass test = type("If", false, statement);
		EClass loop = type("Loop", true, statement);
		type("Until", false, loop);
		type("While", false, loop);
		EClass fileStatement = type("FileStatement", true, statement);
		EClass open = type("Open", false, fileStatement);
		for (String name : new String[] { "Close", "Read", "Write", "Delete" })
			type(name, false, fileStatement);
		EClass call = type("Call", false, statement);
		type("Move", false, statement);

		reference(root, "program", program, true, true);
		attribute(program, "author", string, false);
		attribute(program, "id", string, false);
		attribute(program, "options", string, true);
		reference(program, "linkage", linkage, true, false);
		reference(program, "resource", resource, true, true);
		reference(program, "procedure", sequence, true, false);
		reference(linkage, "linkageData", record, true, true);
		attribute(data, "name", string, false);
		attribute(data, "depth", string, false);
		attribute(data, "occurs", EcorePackage.Literals.EINTEGER_OBJECT, false);
		attribute(data, "usage", string, false);
		reference(record, "inner", data, true, true);
		reference(record, "redefines", record, false, false);
		attribute(record, "toCopyBook", bool, false);
		attribute(element, "editedPicture", string, false);
		attribute(element, "value", string, false);
		attribute(element, "elementType", string, false);
		attribute(resource, "logicalName", string, false);
		reference(resource, "dataStructure", record, true, true);
		attribute(file, "type", fileType, false);
		attribute(file, "physicalName", string, false);
		reference(sequence, "statement", statement, true, true);
		attribute(text, "comment", bool, false);
		attribute(text, "content", string, false);
		attribute(label, "name", string, false);
		reference(jump, "label", label, false, false);
		attribute(test, "cond", string, false);
		reference(test, "then", sequence, true, false);
		reference(test, "else", sequence, true, false);
		attribute(loop, "condition", string, false);
		reference(loop, "body", statement, true, true);
		reference(fileStatement, "resource", resource, false, false);
		attribute(open, "reverse", bool, false);
		attribute(open, "mode", openMode, false);
		attribute(call, "calledProgram", string, false);
		attribute(call, "param", string, true);

		setEFactoryInstance(ModelFactory.eINSTANCE);
		EPackage.Registry.INSTANCE.put(eNS_URI, this);
	}

	EClass type(String name) {
		return (EClass) getEClassifier(name);
	}

	private EClass type(String name, boolean isAbstract, EClass... supertypes) {
		EClass type = EcoreFactory.eINSTANCE.createEClass();
		type.setName(name);
		type.setAbstract(isAbstract);
		for (EClass supertype : supertypes)
			type.getESuperTypes().add(supertype);
		getEClassifiers().add(type);
		return type;
	}

	private EEnum enumeration(String name, Enumerator[] values) {
		EEnum type = EcoreFactory.eINSTANCE.createEEnum();
		type.setName(name);
		type.setInstanceClass(values.getClass().getComponentType());
		for (Enumerator value : values) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(value.getName());
			literal.setLiteral(value.getLiteral());
			literal.setValue(value.getValue());
			literal.setInstance(value);
			type.getELiterals().add(literal);
		}
		getEClassifiers().add(type);
		return type;
	}

	private void attribute(EClass owner, String name, EClassifier type, boolean many) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		feature(owner, attribute, name, type, many);
	}

	private void reference(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setContainment(containment);
		feature(owner, reference, name, type, many);
	}

	private void feature(EClass owner, EStructuralFeature feature, String name, EClassifier type, boolean many) {
		feature.setName(name);
		feature.setEType(type);
		feature.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(feature);
	}
}
