package talvedor.transforms;

import org.eclipse.emf.query.conditions.Condition;
import org.eclipse.uml2.uml.Model;

/**
 * 
 * Condition that accepts a UML Model or a UML Package.
 *
 */
public class MainTransformAcceptCondition extends Condition {
	/**
	 * Standard Condition method
	 */
	public boolean isSatisfied(Object value) {
		// Model is a subtype of Package, so this check only short-circuits the next one.
		if(value instanceof Model) return true;
		if(!(value instanceof org.eclipse.uml2.uml.Package)) return false;
		return true;
	}
}
