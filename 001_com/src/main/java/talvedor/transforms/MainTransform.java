package talvedor.transforms;

import talvedor.l10n.TalveDor_2Messages;

/**
 * The Main transform for this transformation.  This is the starting point.
 */
public class MainTransform  extends com.ibm.xtools.transform.authoring.MainTransform {
	static public final String TRANSFORM = "mainTransform";

	/**
	 * Standard Constructor
	 */
	public MainTransform() {
		super(TRANSFORM, TalveDor_2Messages.mainTransform);
		// All three transforms are registered with the main transform so the registry can look
		// them up by class from extractors.
		add(ModelTransform.class);
		add(Operations2ProgramTransform.class);
		add(Activity2ProcedureTransform.class);
	}
}
