/*
 * Stand-in for the GMF notation model (not served by a package registry): a real EMF model built
 * in code, with only the types and members this project calls. See README, "Stand-ins".
 */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The notation package, built in code and registered under its namespace URI. */
public class NotationPackage extends EPackageImpl {
	public static final NotationPackage eINSTANCE = new NotationPackage();

	private final EClass node, diagram, fillStyle;

	private NotationPackage() {
		setName("notation");
		setNsPrefix("notation");
		setNsURI("http://www.eclipse.org/gmf/runtime/notation");
		EClass view = type("View", true, null);
		EClass style = type("Style", true, null);
		node = type("Node", false, view);
		diagram = type("Diagram", false, view);
		fillStyle = type("FillStyle", false, style);
		feature(view, EcoreFactory.eINSTANCE.createEReference(), "element", EcorePackage.Literals.EOBJECT, false);
		EReference styles = EcoreFactory.eINSTANCE.createEReference();
		styles.setContainment(true);
		feature(view, styles, "styles", style, true);
		feature(diagram, EcoreFactory.eINSTANCE.createEAttribute(), "name", EcorePackage.Literals.ESTRING, false);
		// In this stub type is an attribute of Diagram alone, whereas GMF declares it on View, so
		// a node here has no type.
		feature(diagram, EcoreFactory.eINSTANCE.createEAttribute(), "type", EcorePackage.Literals.ESTRING, false);
		EReference children = EcoreFactory.eINSTANCE.createEReference();
		children.setContainment(true);
		// persistedChildren is declared on Diagram in this stub, while GMF declares it on View, so
		// here a node cannot hold child nodes.
		feature(diagram, children, "persistedChildren", node, true);
		feature(fillStyle, EcoreFactory.eINSTANCE.createEAttribute(), "fillColor", EcorePackage.Literals.EINT, false);
		setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				if (eClass == node)
					return new NodeImpl(eClass);
				if (eClass == diagram)
					return new DiagramImpl(eClass);
				if (eClass == fillStyle)
					return new FillStyleImpl(eClass);
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
		});
		EPackage.Registry.INSTANCE.put(getNsURI(), this);
	}

	public EClass getNode() {
		return node;
	}

	public EClass getDiagram() {
		return diagram;
	}

	public EClass getFillStyle() {
		return fillStyle;
	}

	private EClass type(String name, boolean isAbstract, EClass supertype) {
		EClass type = EcoreFactory.eINSTANCE.createEClass();
		type.setName(name);
		type.setAbstract(isAbstract);
		if (supertype != null)
			type.getESuperTypes().add(supertype);
		getEClassifiers().add(type);
		return type;
	}

	private void feature(EClass owner, EStructuralFeature feature, String name, EClassifier type, boolean many) {
		feature.setName(name);
		feature.setEType(type);
		feature.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(feature);
	}

	static class NodeImpl extends DynamicEObjectImpl implements Node {
		NodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class DiagramImpl extends DynamicEObjectImpl implements Diagram {
		DiagramImpl(EClass eClass) {
			super(eClass);
		}
	}

	static class FillStyleImpl extends DynamicEObjectImpl implements FillStyle {
		FillStyleImpl(EClass eClass) {
			super(eClass);
		}
	}
}
