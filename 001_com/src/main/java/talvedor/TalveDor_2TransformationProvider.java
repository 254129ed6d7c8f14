package talvedor;

import com.ibm.mdd.custom.utils.PostProcess;
import com.ibm.xtools.transform.authoring.RootTransformation;
import com.ibm.xtools.transform.authoring.TransformationProvider;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import org.eclipse.core.runtime.IStatus;

/**
 * Transformation Provider
 */
public class TalveDor_2TransformationProvider extends TransformationProvider {
	/**
	 * ID for transformation
	 */
	public static final String TRANSFORMATION = "talvedor.TalveDor_2Transformation";

	/**
	 * Method called to generated the appropriate transform object for the given
	 * transformation ID
	 */
	public AbstractTransform createTransformation(
			ITransformationDescriptor desc) {
		RootTransformation transformation = null;
		// Any other descriptor ID yields null, meaning this provider builds no transform for it.
		if (TRANSFORMATION.equals(desc.getId())) {
			transformation = createRootTransformation(desc);
		}
		return transformation;
	}

	/**
	 * Method called to create the root transformation, with JET added as post-processing
	 */
	protected RootTransformation createRootTransformation(
			ITransformationDescriptor desc) {
		// The root transformation comes back with JET already attached as a post-processing step,
		// so generated output is processed further after the mapping runs.
		return PostProcess.addJetAsPostProcess(desc);
	}

	/**
	 * Context validator
	 */
	public IStatus validateContext(ITransformationDescriptor descriptor,
			ITransformContext context) {
		// Returning null for a foreign descriptor ID leaves the context unvalidated by this
		// provider.
		if (TRANSFORMATION.equals(descriptor.getId())) {
			return TalveDor_2TransformationValidator.INSTANCE.isValid(context);
		}
		return null;
	}
}
