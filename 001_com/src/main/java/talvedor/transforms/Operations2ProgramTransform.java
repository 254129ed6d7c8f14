/*
 * Maps each UML Operation stereotyped CobolProfile::Program to a COBOL Program. The constructor
 * hands the id, label, registry and feature adapter to MapTransform, then registers three custom
 * rules and one extractor. The extractor sends the Activity selected from each operation through
 * Activity2ProcedureTransform, and the result is stored in the new Program's procedure feature.
 * ModelTransform obtains this transform from the registry with an adapter on the unit root's
 * program feature, so each Program created here lands there.
 */
package talvedor.transforms;

import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.mdd.custom.extractors.SelectActivityFromOperation;
import com.ibm.mdd.custom.rules.Operation2ProgramRule;
import com.ibm.mdd.custom.rules.Parameter2LinkageRule;
import com.ibm.mdd.custom.rules.Parameter2ResourceRule;
import com.ibm.xtools.transform.authoring.CreateRule;
import com.ibm.xtools.transform.authoring.CustomExtractor;
import com.ibm.xtools.transform.authoring.CustomRule;
import com.ibm.xtools.transform.authoring.DirectFeatureAdapter;
import com.ibm.xtools.transform.authoring.FeatureAdapter;
import com.ibm.xtools.transform.authoring.InstanceOfCondition;
import com.ibm.xtools.transform.authoring.MapTransform;
import com.ibm.xtools.transform.authoring.Registry;
import com.ibm.xtools.transform.authoring.uml2.StereotypeCondition;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractRule;

import org.eclipse.emf.query.conditions.Condition;
import org.eclipse.uml2.uml.UMLPackage;

import talvedor.l10n.TalveDor_2Messages;

/**
 * Operation2Program gets all of the Operations stereotyped as programs in the source and creates Program objects in the target file.
 */
public class Operations2ProgramTransform extends MapTransform {
	/**
	 * Prefix of every rule and extractor id below; for example, CREATE_RULE becomes
	 * "Operations2Program_Transform_Create_Rule", which is also a field name in
	 * TalveDor_2Messages.
	 */
	static public final String TRANSFORM = "Operations2Program_Transform";
	
	static public final String CREATE_RULE = TRANSFORM + "_Create_Rule";
	static public final String _TO__RULE =  TRANSFORM + "_To_Rule";
	static public final String OWNED_PARAMETER_TO_RESOURCE_RULE = TRANSFORM + "_OwnedParameterToResource_Rule";
	static public final String OWNED_PARAMETER_TO_LINKAGE$LINKAGE_DATA_RULE = TRANSFORM + "_OwnedParameterToLinkage$LinkageData_Rule";
	static public final String OWNER_TO_PROCEDURE_USING_ACTIVITY2PROCEDURE_EXTRACTOR = TRANSFORM + "_OwnerToProcedure_UsingActivity2Procedure_Extractor";
	
	
	/**
	 * Standard Constructor
	 */
	public Operations2ProgramTransform(Registry registry, FeatureAdapter adapter) {
		// The adapter passed in decides where each created Program is attached in the target
		// model.
		super(TRANSFORM, TalveDor_2Messages.Operations2Program_Transform, registry, adapter);
		// Runs after super so the elements are added to an initialized MapTransform.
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
		// Elements are added in this order: the To rule first and the procedure extractor last.
		add(getTo_Rule());
		add(getOwnedParameterToResource_Rule());
		add(getOwnedParameterToLinkage$LinkageData_Rule());
		add(getOwnerToProcedure_UsingActivity2Procedure_Extractor(registry));
	}
	
	/**
	 * Get the accept condition for this transformation
	 * 
	 * This transform accepts any Operation that has the stereotype CobolProfile::Program
	 * 
	 * 
	 */
	protected Condition getAccept_Condition() {
		// Both conditions must hold, so non-Operations and Operations without the Program
		// stereotype are rejected.
		return new InstanceOfCondition(UMLPackage.Literals.OPERATION).AND(new StereotypeCondition(new String[]{"CobolProfile::Program"}));
	}

	protected CreateRule getCreate_Rule(FeatureAdapter adapter) {
		// Creates a PROGRAM instance for each accepted operation and stores it through the
		// supplied adapter.
		CreateRule rule = new CreateRule(CREATE_RULE, TalveDor_2Messages.Operations2Program_Transform_Create_Rule, this, adapter, ModelPackage.Literals.PROGRAM);
		return rule;
	}

	protected AbstractRule getTo_Rule() {
		// Wraps Operation2ProgramRule so it fills the created Program from the operation.
		CustomRule rule = new CustomRule(_TO__RULE, TalveDor_2Messages.Operations2Program_Transform_To_Rule, new Operation2ProgramRule());
		return rule;
	}

	protected AbstractRule getOwnedParameterToResource_Rule() {
		// Wraps Parameter2ResourceRule, which handles the operation's owned parameters as
		// resources.
		CustomRule rule = new CustomRule(OWNED_PARAMETER_TO_RESOURCE_RULE, TalveDor_2Messages.Operations2Program_Transform_OwnedParameterToResource_Rule, new Parameter2ResourceRule());
		return rule;
	}

	protected AbstractRule getOwnedParameterToLinkage$LinkageData_Rule() {
		// Wraps Parameter2LinkageRule for the owned parameters' linkage data.
		CustomRule rule = new CustomRule(OWNED_PARAMETER_TO_LINKAGE$LINKAGE_DATA_RULE, TalveDor_2Messages.Operations2Program_Transform_OwnedParameterToLinkage$LinkageData_Rule, new Parameter2LinkageRule());
		return rule;
	}

	protected AbstractContentExtractor getOwnerToProcedure_UsingActivity2Procedure_Extractor(Registry registry) {
		// registry.get supplies an Activity2ProcedureTransform whose output goes into
		// PROGRAM__PROCEDURE, and SelectActivityFromOperation chooses which elements it receives.
		CustomExtractor extractor = new CustomExtractor(OWNER_TO_PROCEDURE_USING_ACTIVITY2PROCEDURE_EXTRACTOR, TalveDor_2Messages.Operations2Program_Transform_OwnerToProcedure_UsingActivity2Procedure_Extractor, registry.get(Activity2ProcedureTransform.class, new DirectFeatureAdapter(ModelPackage.Literals.PROGRAM__PROCEDURE)), new SelectActivityFromOperation());
		return extractor;
	}
}
