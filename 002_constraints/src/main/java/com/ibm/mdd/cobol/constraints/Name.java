package com.ibm.mdd.cobol.constraints;

import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.eclipse.uml2.uml.NamedElement;

/** 
 * Checks the element name is made of valid COBOL chars (3 to 30 of them)
 * and neither starts nor ends with a hyphen. 
 */

public class Name extends AbstractModelConstraint {

	public IStatus validate(IValidationContext ctx) {
		NamedElement e = (NamedElement) ctx.getTarget();
		
		// matches() must cover the whole name, so the length is 3 to 30. The first and last
		// characters must be uppercase letters or digits; middle characters may also be hyphens.
		// An element with no name fails.
		String cobolNameRegexp = "[A-Z0-9]([A-Z0-9\\-]{1,28})[A-Z0-9]$";
		String name = e.getName();
		Pattern pat = Pattern.compile(cobolNameRegexp);
		boolean isCobolName = name != null && pat.matcher(name).matches();

		if (isCobolName) {
			return ctx.createSuccessStatus();
		} else {
			// The failure status carries the element name as its message argument.
			return ctx.createFailureStatus(e.getName());
		}
	}
}
