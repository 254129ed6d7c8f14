package com.ibm.mdd.cobol.constraints;

import com.ibm.mdd.custom.translate.Messages;

import com.ibm.etools.umlx.udp.log.Logger;

import java.text.MessageFormat;
import java.util.regex.Matcher;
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
			// matches() must cover the whole name. Counts in parentheses may have any number of
			// digits, so "S9(5)V9(2)" and "X(10)" pass, and so does an empty name.
			String cobolTypeRegexp = "^[\\-S]?([AX9]?|([AX9](\\(\\d*\\)))*)(V?([AX9]?|([AX9](\\(\\d*\\)))*))?";
			String name = t.getName();
			Pattern pat = Pattern.compile(cobolTypeRegexp); // compile
			Matcher mat = pat.matcher(name);
			boolean b = mat.matches();

			// These names are accepted even though they are not picture clauses.
			boolean nonPictureType = "DATE".equals(name) || "VARCHAR".equals(name) || "DATETIME".equals(name); 

			if (b || nonPictureType) {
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
