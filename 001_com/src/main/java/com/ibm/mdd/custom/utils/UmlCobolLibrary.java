package com.ibm.mdd.custom.utils;

import com.ibm.etools.umlx.udp.log.Logger;
import com.ibm.mdd.custom.translate.Messages;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * This is library of common functions. Some function uses the names of
 * the custom Cobol profile.
 * 
 */
public class UmlCobolLibrary {

	/**
	 * Returns the second applied stereotype of <code>element</code>.
	 * 
	 * @param element
	 *            the element whose stereotypes are read
	 * @return the second stereotype if exactly two are applied, otherwise
	 *         <code>null</code>
	 */
	public static Stereotype getSecondStereotype(Element element) {
		// Order follows getAppliedStereotypes; any count other than two, including one or three,
		// gives null.
		List stereotypes = element.getAppliedStereotypes();

		if (stereotypes.size() == 2)
			return (Stereotype) stereotypes.get(1);
		else
			return null;
	}

	/**
	 * Returns true if the given element has the applicable stereotype
	 * <code>stereotypeName</code> applied.
	 * 
	 * @param element
	 * @param stereotypeName
	 *            the fully qualified name of the stereotype.
	 */
	public static boolean elementHasStereotype2(Element element,
			String stereotypeName) {
		if (element == null)
			return false;
		// Only stereotypes applicable to the element are considered, so a name that is not
		// applicable returns false even before the applied check.
		Stereotype s = element.getApplicableStereotype(stereotypeName);
		if (s == null)
			return false;
		return (element.isStereotypeApplied(s));
	}

	/**
	 * Returns true if the given element has the applied stereotype
	 * <code>stereotypeName</code>.
	 * 
	 * @param element
	 * @param stereotypeName
	 *            the Name of the stereotype.
	 */
	public static boolean elementHasStereotype(Element element,
			String stereotypeName) {
		// Unlike elementHasStereotype2, a null element is not handled here.
		if (element.getAppliedStereotype(stereotypeName) != null)
			return true;
		return false;
	}


	/**
	 * Returns the stereotypes applied to <code>element</code> whose names are
	 * not in <code>stereotypeNameList</code>.
	 * 
	 * @param stereotypeNameList
	 * @return
	 */
	public static Collection getStereotypesExceptThese(Collection stereotypeNameList, Element element) {
		// Names are compared against the stereotype's simple name, not its qualified name; an
		// empty name list returns every applied stereotype.
		Collection result = new BasicEList();
		Iterator i = element.getAppliedStereotypes().iterator();
		while (i.hasNext()) {
			Stereotype s = (Stereotype) i.next();
			// See if this stereo name does not match anything in the selection
			// list
			Iterator j = stereotypeNameList.iterator();
			boolean match = false;
			while (j.hasNext()) {
				String name = (String) j.next();
				if (s.getName().equals(name)) {
					match = true;
					break;
				}
			}
			if (!match) {
				result.add(s);
			}
		}
		return result;
	}

	/**
	 * Selects only the parmeters that have the <em>@ResourceDescription</em>
	 * stereotype.
	 * 
	 * @param parameters
	 *            a collection of {@link Parameter}s
	 * @return a new collection of {@link Parameter} containing only the ones
	 *         stereotyped with <em>@ResourceDescription</em>.
	 */
	public static EList selectResourceParameters(List parameters) {
		EList l = new BasicEList();
		Iterator i = parameters.iterator();
		while (i.hasNext()) {
			Parameter p = (Parameter) i.next();
			// Tests the parameter's type, not the parameter itself; a parameter without a type is
			// not handled.
			if (p.getType().getAppliedStereotype(CobolNames.RESOURCE_DESCRIPTION) != null)
				l.add(p);
		}
		return l;
	}

	/**
	 * Selects only the parmeters that do not have the
	 * <em>@ResourceDescription</em> stereotype.
	 * 
	 * @param ownedParameters
	 *            a collection of {@link Parameter}s
	 * @return a new collection of {@link Parameter} containing only the ones.
	 */
	public static EList selectLinkageParameters(EList ownedParameters) {
		EList l = new BasicEList();
		Iterator i = ownedParameters.iterator();
		while (i.hasNext()) {
			Parameter p = (Parameter) i.next();
			// Exact complement of selectResourceParameters for the same input, preserving order.
			if (p.getType().getAppliedStereotype(CobolNames.RESOURCE_DESCRIPTION) == null)
				l.add(p);
		}
		return l;
	}

	/**
	 * Filters the items of <code>elements</code>. Items whose class is not
	 * <code>type</code> are kept; the others are kept only if every checked
	 * name has its stereotype applied.
	 */
	public static EList filterElements(List elements,
			org.eclipse.uml2.uml.Class type, List stereotypeNames) {
		EList l = new BasicEList();
		Iterator i = elements.iterator();
		while (i.hasNext()) {
			Element e = (Element) i.next();
			boolean addItem = true;
			// Compares the name of the element's metaclass with the name of the given UML Class.
			if (e.eClass().getName().equals(type.getName())) {
				// Drop the element as soon as one stereotype is not applied.
				Iterator j = stereotypeNames.iterator();
				while (j.hasNext()) {
					String name = (String) j.next();
					if (e.getAppliedStereotype(name) == null) {
						addItem = false;
						break;
					}
				}
			}
			if (addItem)
				l.add(e);
		}
		return l;
	}

	/**
	 * XXX The following methods are experimental rewriting. They need to solve
	 * the following problems: - use a class stack instead of recursing over
	 * each class. - access to the line number and column number for an error.
	 * Indeed, problems comes up when there are several root nodes for class
	 * hierarchies (i.e more than one class without parents and at least one
	 * class without parents, with several parents). The logical step is to use
	 * the class stack but to use a Map for storing intermediate results.
	 */

	/**
	 * XXX WARNING -> This algorithm only proceeds by one set of sibblings. In
	 * fact, it is very fragile.
	 * 
	 * @param c
	 * @return
	 */
	public static EList listParents(org.eclipse.uml2.uml.Class c) {
		EList result = new BasicEList();

		// First build list of parent classes
		EList parents = c.getSuperClasses();
		// if no parents, stop immediately
		if (parents.size() == 0)
			return result;

		// Else follow the first parent while classes have at most one parent
		org.eclipse.uml2.uml.Class ptr = (org.eclipse.uml2.uml.Class) parents.get(0);
		// Stops at the first class having two or more parents, which is itself left out; the
		// starting class is never included.
		while (true) {
			if (ptr.getSuperClasses().size() <= 1) {
				result.add(ptr);
				if (ptr.getSuperClasses().size() == 0)
					break;
				else
					ptr = ptr.getSuperClasses().get(0);
			} else {
				break;
			}
		}
		return result;
	}

	/**
	 * An alternative version of listParents that follows the first
	 * generalization of each class and records the mapping strategy of each
	 * step.
	 * 
	 * @param clazz
	 * @return
	 */
	public static EList listParentsWithStrategies(org.eclipse.uml2.uml.Class clazz) {
		// Each result entry is a Couple of mapping strategy and superclass, ordered from the
		// nearest parent upwards.
		if (clazz == null)
			throw new IllegalArgumentException();
		EList res = new BasicEList();
		org.eclipse.uml2.uml.Class ptr = clazz;

		/*
		 * In order to work properly, we use the hypothesis that if a
		 * generalization is not stereotyped, then it uses the same map strategy
		 * as its previous version, on which we can set it to "groupAll".
		 */
		EnumerationLiteral lastStrategy = null;
		// Walks only the first generalization per class; a cycle in the hierarchy would never end
		// this loop.
		while (ptr.getGeneralizations() != null
				&& ptr.getGeneralizations().size() > 0) {
			EList gs = ptr.getGeneralizations();
			int gscount = gs.size();
			if (gscount < 1)
				continue;
			// Signal an error for multiply inherited elements.
			if (gscount != 1) {
				// Multiple inheritance is logged against the current class, and the walk still
				// continues on the first parent.
				String error = MessageFormat.format(Messages.getString("UmlCobolLibrary.MultipleInheritance"),  //$NON-NLS-1$
						new Object[] { ptr.getName(), Integer.valueOf(gscount) });
				Logger.error(error);
			}

			Generalization generalization = (Generalization) gs.get(0);
			org.eclipse.uml2.uml.Class generalizationClass = (org.eclipse.uml2.uml.Class) generalization
					.getGeneral();

			// Try to obtain information about the generalization strategy.
			Stereotype s = generalization
					.getAppliedStereotype("CobolProfile::Generalization"); // Hardcoded stereotype //$NON-NLS-1$
			EnumerationLiteral strategy = null;
			// If no stereotype application, then get the definition strategy.
			if (s == null) {
				// An unstereotyped generalization inherits the strategy of the step below it; only
				// the first step falls back to 'groupAll' from the profile.
				if (lastStrategy == null) {
					// Requires CobolProfile applied to the starting class's nearest package;
					// otherwise pr is null here.
					Profile pr = clazz.getNearestPackage()
							.getAppliedProfile("CobolProfile"); //$NON-NLS-1$
					Enumeration er = (Enumeration) pr
							.getOwnedType("GeneralizationType"); //$NON-NLS-1$
					strategy = er.getOwnedLiteral("groupAll"); //$NON-NLS-1$
				} else {
					strategy = lastStrategy;
				}
			} else {
				strategy = (EnumerationLiteral) generalization.getValue(s, "type"); //$NON-NLS-1$
			}
			lastStrategy = strategy;

			// And, finally, add the super class.
			Couple c = new Couple(strategy, generalizationClass);
			res.add(c);

			// And prepare next iteration.
			ptr = generalizationClass;
		}

		return res;
	}

	/**
	 * Partitions the attributes into leaves, aggregations, compositions and
	 * associations.
	 * 
	 * @param attributes :
	 *            attributes to be partitioned
	 * @param leaves :
	 *            a list for attributes that have no association
	 * @param compositions :
	 *            a list for attributes with a composite aggregation
	 * @param aggregations :
	 *            a list for attributes with a shared aggregation
	 * @param associations :
	 *            a list for attributes with no aggregation
	 */
	public static void partitionAttributes(EList attributes, EList leaves,
			EList compositions, EList aggregations, EList associations) {
		Iterator i = attributes.iterator();
		Property p;
		while (i.hasNext()) {
			p = (Property) i.next();
			// Attributes without an association are leaves regardless of their aggregation kind.
			if (p.getAssociation() == null) {
				leaves.add(p);
			} else {
				AggregationKind aggregationKind = p.getAggregation();
				switch (aggregationKind.getValue()) {
				case AggregationKind.NONE:
					associations.add(p);
					break;
				case AggregationKind.COMPOSITE:
					compositions.add(p);
					break;
				case AggregationKind.SHARED:
					aggregations.add(p);
					break;
				}
			}
		}
	}

	public static String rename2CobolName(String umlName) {
		String cobolName = null;
		return cobolName;
	}

	/**
	 * Computes the level of a sub item from the level of its parent.
	 * 
	 * @param current :
	 *            the current level (level of its parent)
	 * @param offset :
	 *            an offset amount that is translated in the Cobol file, e.g.
	 *            not exposed in the UML model. You can avoid this altogether by
	 *            using 1 as the <code>offset</code> value, but this avoid to
	 *            have atoms like fields defined as level 01.
	 * @return the level of the sub item
	 */
	public static int computeSubLevel(int current, int offset) {
		// E.g. offset 5: level 1 gives 5, level 5 gives 10; a result of 66, 77 or 88 moves to 67,
		// 78 or 89.
		int result = current;
		// From level 01, the offset is reduced by one.
		if (current == 1)
			result = current + offset - 1;
		else
			result = current + offset;
		// The following levels are special :
		if (result == 66 || result == 77 || result == 88)
			result++;
		return result;
	}

	/**
	 * Pads single digits to two characters, e.g. 5 becomes '05'; out-of-range values are still
	 * converted after the warning.
	 */
	public static String translateLevel(int level) {
		// Out-of-range levels only raise a warning.
		boolean inRange = level > 0 && level < 100;
		if (!inRange) {
			String warning = Messages.getString("UmlCobolLibrary.TranslationLevelOutOfRange"); //$NON-NLS-1$
			Logger.warning(warning);
		}

		String levelLiteral = Integer.toString(level);
		if (levelLiteral.length() == 1)
			levelLiteral = "0" + levelLiteral; //$NON-NLS-1$
		return levelLiteral;
	}


	/**
	 * Uses only the upper bound: a number is taken as is, '*' or 'n' maps to 10, anything else or
	 * a failing lookup maps to 1.
	 */
	public static int computeMultiplicity(Property p) {
		int result = 1;// Default if no specification.
		ValueSpecification vs = p.getUpperValue();
		String stringValue = null;
		try {
			// The catch also covers a missing upper value, since vs is then null and the call
			// throws.
			stringValue = vs.stringValue();
		} catch (Exception e) {
			return 1;
		}
		try {
			result = Integer.parseInt(stringValue);
		} catch (NumberFormatException nfe) {
			if (stringValue.equalsIgnoreCase("*") //$NON-NLS-1$
					|| stringValue.equalsIgnoreCase("n")) //$NON-NLS-1$
				result = 10; // An arbitrary value must be translated.
			else {
				result = 1;
			}
		}
		return result;

	}
}
