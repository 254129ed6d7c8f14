package talvedor;

import com.ibm.xtools.transform.authoring.TransformationValidator;

/**
 * Transformation Validator
 * This provides the logic to validate whether Source and Target elements are
 * appropriate for this transformation.
 */
public class TalveDor_2TransformationValidator extends TransformationValidator {
	/**
	 * Singleton instance of this class
	 */
	static public TalveDor_2TransformationValidator INSTANCE = new TalveDor_2TransformationValidator();
	
	
	/**
	 * Return the id of the plugin containing this code.
	 */
	protected String getPluginID() {
		// Must match the plugin ID, since the base class uses it for status reporting.
		return "TalveDor";
	}

	/**
	 * Private constructor to prevent construction from any other
	 * class.
	 */
	private TalveDor_2TransformationValidator() {
		// Construction is kept private so INSTANCE stays the only validator the GUI and provider
		// share.
		super();
	}
	
	/**
	 * Overridden to changed visibility
	 */
	protected boolean isSourceElementValid(Object element) {
		// Widened only so the GUI in this package can call it; behaviour is entirely the base
		// class's.
		return super.isSourceElementValid(element);
	}
	
	/**
	 * Overridden to changed visibility
	 */
	protected boolean isTargetElementValid(Object element) {
		return super.isTargetElementValid(element);
	}
	
	/**
	 * Overridden to changed visibility
	 */
	protected boolean isAuxiliarySourceURIValid(String uri) {
		return super.isAuxiliarySourceURIValid(uri);
	}
	
	/**
	 * Overridden to changed visibility
	 */
	protected boolean isAuxiliaryTargetURIValid(String uri) {
		return super.isAuxiliaryTargetURIValid(uri);
	}
}
