/*
 * Stand-in for the modeling host's COBOL model (not available outside the host): a real EMF model
 * built in code by ModelPackage, with only the types and features this project uses.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Creates the objects of the COBOL model, each as the typed class of its type. */
public class ModelFactory extends EFactoryImpl {
	/**
	 * This factory is constructed directly, whereas a generated EMF factory's eINSTANCE is looked
	 * up through the package registry; it gets its package only when ModelPackage's constructor
	 * calls setEFactoryInstance, and every create method below triggers that by touching
	 * ModelPackage.eINSTANCE.
	 */
	public static final ModelFactory eINSTANCE = new ModelFactory();

	/**
	 * Each object is a DynamicEObjectImpl that also implements the typed interface, so its values
	 * are held in EMF's dynamic settings and the default accessors reach them by feature name; a
	 * generated EMF factory instead returns generated classes with fields. Any class not listed
	 * here, including the abstract ones, throws.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
		case "CobolUnitRoot":
			return new CobolUnitRootImpl(eClass);
		case "Program":
			return new ProgramImpl(eClass);
		case "Linkage":
			return new LinkageImpl(eClass);
		case "Record":
			return new RecordImpl(eClass);
		case "Element":
			return new ElementImpl(eClass);
		case "File":
			return new FileImpl(eClass);
		case "Sequence":
			return new SequenceImpl(eClass);
		case "Text":
			return new TextImpl(eClass);
		case "Label":
			return new LabelImpl(eClass);
		case "Goto":
			return new GotoImpl(eClass);
		case "If":
			return new IfImpl(eClass);
		case "Until":
			return new UntilImpl(eClass);
		case "While":
			return new WhileImpl(eClass);
		case "Open":
			return new OpenImpl(eClass);
		case "Close":
			return new CloseImpl(eClass);
		case "Read":
			return new ReadImpl(eClass);
		case "Write":
			return new WriteImpl(eClass);
		case "Delete":
			return new DeleteImpl(eClass);
		case "Call":
			return new CallImpl(eClass);
		case "Move":
			return new MoveImpl(eClass);
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/** Turns the text of an enumeration value back into that value, as the model saves it. */
	public Object createFromString(EDataType eDataType, String value) {
		if (eDataType instanceof EEnum) {
			EEnumLiteral literal = ((EEnum) eDataType).getEEnumLiteralByLiteral(value);
			if (literal == null)
				throw new IllegalArgumentException("The value '" + value + "' is not a valid " + eDataType.getName());
			return literal.getInstance();
		}
		return super.createFromString(eDataType, value);
	}

	public Program createProgram() {
		return (Program) create(ModelPackage.eINSTANCE.type("Program"));
	}

	public Linkage createLinkage() {
		return (Linkage) create(ModelPackage.eINSTANCE.type("Linkage"));
	}

	public Record createRecord() {
		return (Record) create(ModelPackage.eINSTANCE.type("Record"));
	}

	public Element createElement() {
		return (Element) create(ModelPackage.eINSTANCE.type("Element"));
	}

	public File createFile() {
		return (File) create(ModelPackage.eINSTANCE.type("File"));
	}

	public Sequence createSequence() {
		return (Sequence) create(ModelPackage.eINSTANCE.type("Sequence"));
	}

	public Text createText() {
		return (Text) create(ModelPackage.eINSTANCE.type("Text"));
	}

	public Label createLabel() {
		return (Label) create(ModelPackage.eINSTANCE.type("Label"));
	}

	public Goto createGoto() {
		return (Goto) create(ModelPackage.eINSTANCE.type("Goto"));
	}

	public If createIf() {
		return (If) create(ModelPackage.eINSTANCE.type("If"));
	}

	public Until createUntil() {
		return (Until) create(ModelPackage.eINSTANCE.type("Until"));
	}

	public While createWhile() {
		return (While) create(ModelPackage.eINSTANCE.type("While"));
	}

	public Open createOpen() {
		return (Open) create(ModelPackage.eINSTANCE.type("Open"));
	}

	public Close createClose() {
		return (Close) create(ModelPackage.eINSTANCE.type("Close"));
	}

	public Read createRead() {
		return (Read) create(ModelPackage.eINSTANCE.type("Read"));
	}

	public Write createWrite() {
		return (Write) create(ModelPackage.eINSTANCE.type("Write"));
	}

	public Delete createDelete() {
		return (Delete) create(ModelPackage.eINSTANCE.type("Delete"));
	}

	public Call createCall() {
		return (Call) create(ModelPackage.eINSTANCE.type("Call"));
	}

	public Move createMove() {
		return (Move) create(ModelPackage.eINSTANCE.type("Move"));
	}

	static class CobolUnitRootImpl extends DynamicEObjectImpl implements CobolUnitRoot {
		CobolUnitRootImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class ProgramImpl extends DynamicEObjectImpl implements Program {
		ProgramImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class LinkageImpl extends DynamicEObjectImpl implements Linkage {
		LinkageImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class RecordImpl extends DynamicEObjectImpl implements Record {
		RecordImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class ElementImpl extends DynamicEObjectImpl implements Element {
		ElementImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class FileImpl extends DynamicEObjectImpl implements File {
		FileImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class SequenceImpl extends DynamicEObjectImpl implements Sequence {
		SequenceImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class TextImpl extends DynamicEObjectImpl implements Text {
		TextImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class LabelImpl extends DynamicEObjectImpl implements Label {
		LabelImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class GotoImpl extends DynamicEObjectImpl implements Goto {
		GotoImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class IfImpl extends DynamicEObjectImpl implements If {
		IfImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class UntilImpl extends DynamicEObjectImpl implements Until {
		UntilImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class WhileImpl extends DynamicEObjectImpl implements While {
		WhileImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class OpenImpl extends DynamicEObjectImpl implements Open {
		OpenImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class CloseImpl extends DynamicEObjectImpl implements Close {
		CloseImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class ReadImpl extends DynamicEObjectImpl implements Read {
		ReadImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class WriteImpl extends DynamicEObjectImpl implements Write {
		WriteImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class DeleteImpl extends DynamicEObjectImpl implements Delete {
		DeleteImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class CallImpl extends DynamicEObjectImpl implements Call {
		CallImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class MoveImpl extends DynamicEObjectImpl implements Move {
		MoveImpl(EClass eClass) {
			super(eClass);
		}
	}
}
