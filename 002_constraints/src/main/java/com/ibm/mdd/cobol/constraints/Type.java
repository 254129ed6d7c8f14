package com.ibm.mdd.cobol.constraints;

import com.ibm.mdd.custom.translate.Messages;

import com.ibm.etools.umlx.udp.log.Logger;

import java.text.MessageFormat;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;

/** 
 * Checks that a primitive property type is a valid COBOL PIC clause
 * or one of DATE, VARCHAR, DATETIME. Enumerations fail, other types pass.
 */

public class Type extends AbstractModelConstraint {

	public IStatus validate(IValidationContext ctx) {
		Property p = (Property) ctx.getTarget();
		org.eclipse.uml2.uml.Type t = p.getType();

		if (t instanceof PrimitiveType) {
			// matches() must cover the whole name. Each symbol may repeat or take a count of one
			// or more digits in parentheses, so "S9(5)V9(2)", "X(10)" and "S999V99" pass, and so
			// does an empty name; an unnamed type fails.
			String cobolTypeRegexp = "^[\\-S]?([AX9](\\(\\d+\\))?)*(V?([AX9](\\(\\d+\\))?)*)?";
			String name = t.getName();
			Pattern pat = Pattern.compile(cobolTypeRegexp);
			boolean isPicture = name != null && pat.matcher(name).matches();

			// These names are accepted even though they are not picture clauses.
			boolean nonPictureType = "DATE".equals(name) || "VARCHAR".equals(name) || "DATETIME".equals(name); 

			if (isPicture || nonPictureType) {
				return ctx.createSuccessStatus();
			} else {
				return ctx.createFailureStatus(p.getName());
			}
		} else {
			if(t instanceof Enumeration)
			{
				String info = MessageFormat.format("CRRZU0011I: "+Messages.getString("Type.PropertyIsAnEnumeration"), p.getName());
				Logger.info(info);
				// An enumeration type always fails, with no message arguments.
				return ctx.createFailureStatus(new Object[0]);
			}
			else
			{
				// Types that are neither primitive nor enumerations are logged and then accepted
				// without any check.
				String info = MessageFormat.format("CRRZU0012I: "+Messages.getString("Type.PropertyHasAComplexType"), p.getName());
				Logger.info(info);
				return ctx.createSuccessStatus();
			}
		}
	}
}
