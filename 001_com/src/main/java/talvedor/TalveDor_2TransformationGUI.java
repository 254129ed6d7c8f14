package talvedor;

import com.ibm.xtools.transform.authoring.TransformationGUI;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * Transformation GUI
 */
public class TalveDor_2TransformationGUI extends TransformationGUI {
	
	/**
	 * Return true if the given element is valid as a source element for this transformation
	 */
	public boolean showInSourceTree(ITransformationDescriptor transformationdescriptor, Object suggestedsource) {
		// The GUI shares the validator singleton, so the trees offered in the dialog use the same
		// source test as validation of the run.
		return TalveDor_2TransformationValidator.INSTANCE.isSourceElementValid(suggestedsource);
	}
	
	/**
	 * Return true if the given element is valid as a target container for this transformation
	 */
	public boolean showInTargetContainerTree(ITransformationDescriptor transformationdescriptor, Object suggestedtarget) {
		// Same shared validator as the source tree, so target containers shown here match what
		// validation accepts.
		return TalveDor_2TransformationValidator.INSTANCE.isTargetElementValid(suggestedtarget);
	}
}
