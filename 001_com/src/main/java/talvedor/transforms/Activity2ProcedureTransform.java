package talvedor.transforms;

import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.mdd.custom.rules.Activity2ProcedureRule;
import com.ibm.xtools.transform.authoring.CreateRule;
import com.ibm.xtools.transform.authoring.CustomRule;
import com.ibm.xtools.transform.authoring.FeatureAdapter;
import com.ibm.xtools.transform.authoring.InstanceOfCondition;
import com.ibm.xtools.transform.authoring.MapTransform;
import com.ibm.xtools.transform.authoring.Registry;
import com.ibm.xtools.transform.core.AbstractRule;

import org.eclipse.emf.query.conditions.Condition;
import org.eclipse.uml2.uml.UMLPackage;

import talvedor.l10n.TalveDor_2Messages;

/**
 * Maps a UML Activity to a COBOL procedure sequence.
 */
public class Activity2ProcedureTransform extends MapTransform {
	static public final String TRANSFORM = "Activity2Procedure_Transform";
	
	/**
	 * Rule IDs are built from TRANSFORM, so renaming the transform changes every derived ID, for
	 * example "Activity2Procedure_Transform_Create_Rule".
	 */
	static public final String CREATE_RULE = TRANSFORM + "_Create_Rule";
	static public final String _TO__RULE =  TRANSFORM + "_To_Rule";
	
	
	/**
	 * Standard Constructor
	 */
	public Activity2ProcedureTransform(Registry registry, FeatureAdapter adapter) {
		super(TRANSFORM, TalveDor_2Messages.Activity2Procedure_Transform, registry, adapter);
		addTransformElements(registry);
	}
	
	/**
	 * Add all of the transform elements for this transform
	 */
	protected void addTransformElements(Registry registry) {
		addGeneratedTransformElements(registry);
	}

	/**
	 * This methods is used to create only the transform elements and properties, and not the transform configuration.
	*/
	protected void addGeneratedTransformElements(Registry registry) {
		// Only the custom To rule is added here; the create rule comes from getCreate_Rule,
		// supplied with the adapter the registry passes in.
		add(getTo_Rule());
	}
	
	/**
	 * Get the accept condition for this transformation
	 * 
	 * This transform accepts any activity
	 * 
	 * 
	 */
	protected Condition getAccept_Condition() {
		// Any Activity is accepted, with no stereotype filter; callers decide which activities
		// reach this transform.
		return new InstanceOfCondition(UMLPackage.Literals.ACTIVITY);
	}

	protected CreateRule getCreate_Rule(FeatureAdapter adapter) {
		// Each accepted Activity produces one COBOL SEQUENCE, attached by the adapter given in the
		// constructor.
		CreateRule rule = new CreateRule(CREATE_RULE, TalveDor_2Messages.Activity2Procedure_Transform_Create_Rule, this, adapter, ModelPackage.Literals.SEQUENCE);
		return rule;
	}

	protected AbstractRule getTo_Rule() {
		// The actual field mapping lives in Activity2ProcedureRule; this transform only wires it
		// in.
		CustomRule rule = new CustomRule(_TO__RULE, TalveDor_2Messages.Activity2Procedure_Transform_To_Rule, new Activity2ProcedureRule());
		return rule;
	}
}
