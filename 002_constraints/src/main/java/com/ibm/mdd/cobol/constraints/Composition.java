/*
 * Validates a UML association, failing with its name as the message argument when the name is
 * exactly ERROR, and succeeding otherwise.
 */
package com.ibm.mdd.cobol.constraints;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.eclipse.uml2.uml.Association;

/** 
 * Checks that an association is not named 'ERROR'. 
 */
public class Composition extends AbstractModelConstraint {
	
	public IStatus validate (final IValidationContext ctx)
	{
		Association asso = (Association)ctx.getTarget();
		
		// Calling equals on the literal means an unnamed association passes instead of throwing;
		// the match is case-sensitive, so "error" also passes.
		if ( "ERROR".equals(asso.getName()))
		{
			return ctx.createFailureStatus(asso.getName());
		}
		else
		{
			return ctx.createSuccessStatus();
		}
	}
}
