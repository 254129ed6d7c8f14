package talvedor.transforms;

import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.mdd.custom.extractors.SelectOperations;
import com.ibm.xtools.transform.authoring.CreateRule;
import com.ibm.xtools.transform.authoring.CustomExtractor;
import com.ibm.xtools.transform.authoring.DirectFeatureAdapter;
import com.ibm.xtools.transform.authoring.FeatureAdapter;
import com.ibm.xtools.transform.authoring.MapTransform;
import com.ibm.xtools.transform.authoring.Registry;
import com.ibm.xtools.transform.core.AbstractContentExtractor;

import org.eclipse.emf.query.conditions.Condition;

import talvedor.l10n.TalveDor_2Messages;

/**
 * The Model transform starts with the Model, creates an empty COBOL UNIT ROOT then uses the Operations2ProgramTransform to fill it in
 */
public class ModelTransform extends MapTransform {
	static public final String TRANSFORM = "Model_Transform";
	static public final String CREATE_RULE = TRANSFORM + "_Create_Rule";
	/**
	 * The resulting ID is
	 * "Model_Transform_OwnedElementToProgram_UsingOperations2Program_Extractor" and must match the
	 * message key of the same name.
	 */
	static public final String OWNED_ELEMENT_TO_PROGRAM_USING_OPERATIONS2PROGRAM_EXTRACTOR = TRANSFORM + "_OwnedElementToProgram_UsingOperations2Program_Extractor";

	
	/**
	 * Standard Constructor
	 */
	public ModelTransform(Registry registry, FeatureAdapter adapter) {
		super(TRANSFORM, TalveDor_2Messages.Model_Transform, registry, adapter);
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
		// The extractor is the only content step; without it the created COBOL_UNIT_ROOT stays
		// empty.
		add(getOwnedElementToProgram_UsingOperations2Program_Extractor(registry));
	}
	
	/**
	 * Get the accept condition for this transformation - a Model or a Package.
	 * 
	 */
	protected Condition getAccept_Condition() {
		// Shares the Model-or-Package condition, so a plain Package is also accepted as a root.
		return new MainTransformAcceptCondition();
	}


	protected CreateRule getCreate_Rule(FeatureAdapter adapter) {
		// One COBOL_UNIT_ROOT is created per accepted Model or Package.
		CreateRule rule = new CreateRule(CREATE_RULE, TalveDor_2Messages.Model_Transform_Create_Rule, this, adapter, ModelPackage.Literals.COBOL_UNIT_ROOT);
		return rule;
	}
	
	protected AbstractContentExtractor getOwnedElementToProgram_UsingOperations2Program_Extractor(Registry registry) {
		// SelectOperations picks the source elements; each one is run through
		// Operations2ProgramTransform and the result is stored in the root's PROGRAM feature.
		CustomExtractor extractor = new CustomExtractor(OWNED_ELEMENT_TO_PROGRAM_USING_OPERATIONS2PROGRAM_EXTRACTOR, TalveDor_2Messages.Model_Transform_OwnedElementToProgram_UsingOperations2Program_Extractor, registry.get(Operations2ProgramTransform.class, new DirectFeatureAdapter(ModelPackage.Literals.COBOL_UNIT_ROOT__PROGRAM)), new SelectOperations());
		return extractor;
	}
}
