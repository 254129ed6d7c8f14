package com.ibm.mdd.custom.extractors;

import com.ibm.mdd.custom.utils.CobolNames;
import com.ibm.xtools.transform.authoring.ExtractorExtension;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;

/**
 * Select all Operations that are stereotyped as COBOL programs
 * whose container of nesting is either a Model or Package.
 *
 * Note that nested packages are NOT navigated.
 * 
 */
public class SelectOperations implements ExtractorExtension {

	/**
	 * A source that is neither a Model nor a Package yields an empty list rather than an error.
	 */
	public Collection execute(EObject source) {
		EList result = new BasicEList();
		
		Iterator elements = null;
		// A Model is also a Package, so this branch must come first only if the two are ever
		// treated differently; today both read the directly owned elements.
		if ( source instanceof Model ) {
			Model model = (Model) source;
			elements = model.getOwnedElements().iterator();
		} else if (source instanceof org.eclipse.uml2.uml.Package){
			org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) source;
			elements = pkg.getOwnedElements().iterator();
		} else {
			return result;
		}

		// Only classes stereotyped as COBOL_programs contribute operations
		Element element = null;
		while (elements.hasNext()) {
			element = (Element) elements.next();
			if ( ! (element instanceof org.eclipse.uml2.uml.Class) ) {
				continue;
			}
			if ( element.getAppliedStereotype(CobolNames.COBOL_PROGRAMS) == null ) {
				continue;
			}
			org.eclipse.uml2.uml.Class cls = (org.eclipse.uml2.uml.Class) element;
			// Only operations owned by the class itself are read, so inherited operations are
			// skipped, and an operation without the PROGRAM stereotype is left out even in a
			// stereotyped class.
			for (Iterator i = cls.getOwnedOperations().iterator(); i.hasNext();) {
				Operation op = (Operation) i.next();
				if ( op.getAppliedStereotype(CobolNames.PROGRAM) != null ) {
					result.add(op);
				}
			}
		}
		return result;
	}
	
}
