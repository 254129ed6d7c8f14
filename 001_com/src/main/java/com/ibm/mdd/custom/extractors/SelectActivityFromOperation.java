/*
 * Given a program Operation, searches the classes in its nearest package that carry the
 * COBOL_PROGRAMS stereotype and returns a list holding the first Activity whose specification is
 * that operation. The list is empty if no activity matches.
 */
package com.ibm.mdd.custom.extractors;

import com.ibm.mdd.custom.utils.CobolNames;
import com.ibm.xtools.transform.authoring.ExtractorExtension;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;

/**
 * Select Activity inside of the COBOL_program class that implements
 * the (Program) Operation being transformed.
 * 
 */
public class SelectActivityFromOperation implements ExtractorExtension {

	public  Collection execute(EObject source) {
		Operation op = (Operation) source;
		
		// Only elements owned directly by this package are scanned, so classes in nested packages
		// are never searched.
		org.eclipse.uml2.uml.Package pkg = op.getNearestPackage();
		EList result = new BasicEList();
		for (Iterator i = pkg.getOwnedElements().iterator(); i.hasNext();) {
			Element element = (Element) i.next();
			if ( ! (element instanceof org.eclipse.uml2.uml.Class) ) {
				continue;
			}
			if ( element.getAppliedStereotype(CobolNames.COBOL_PROGRAMS) == null ) {
				continue;
			}
			org.eclipse.uml2.uml.Class cls = (org.eclipse.uml2.uml.Class) element;
			// allOwnedElements reaches activities nested at any depth inside the class, not just
			// its direct members.
			for (Iterator j = cls.allOwnedElements().iterator(); j.hasNext();) {
				Element next = (Element) j.next();
				if ( ! (next instanceof Activity) ) {
					continue;
				}
				Activity activity = (Activity) next;  
				Object spec = activity.getSpecification();
				// This compares by identity. The first match ends the search, so at most one
				// activity is returned.
				if ( op == spec ) {
					result.add(activity);
					return result;
				}
			}
		}
		
		return result;
	}
	
}
