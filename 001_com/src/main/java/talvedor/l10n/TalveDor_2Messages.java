/*
 * Holds the localized display names for the transformation's transforms, rules and extractors as
 * public static String fields. The static block binds each field to the bundle entry whose key is
 * exactly the field's name, once, when the class is first used. The transform classes then read
 * these fields as labels, and each field name matches an id string built in those classes.
 */
package talvedor.l10n;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings
 */
public class TalveDor_2Messages extends NLS {
	/**
	 * Bundle
	 */
	private static final String BUNDLE_NAME = "talvedor.l10n.TalveDor_2Messages";

	/**
	 * Constructor
	 */
	private TalveDor_2Messages() {
		// Do not instantiate
	}

	/**
	 * Init block to load the strings
	 */
	static {
		// Binding is by field name, so a field renamed here without its key in the bundle no
		// longer gets that entry's text.
		NLS.initializeMessages(BUNDLE_NAME, TalveDor_2Messages.class);
	}
	
	public static String status_ok;
	public static String source_notList;
	public static String source_notOneElement;
	public static String source_invalidElement;
	public static String target_invalidElement;
	public static String mainTransform;
	public static String Model_Transform;
	public static String Model_Transform_Create_Rule;
	public static String Model_Transform_OwnedElementToProgram_UsingOperations2Program_Extractor;
	public static String Operations2Program_Transform;
	public static String Operations2Program_Transform_Create_Rule;
	public static String Operations2Program_Transform_To_Rule;
	public static String Operations2Program_Transform_OwnedParameterToResource_Rule;
	/**
	 * The $ is part of the key name and of the matching id built in Operations2ProgramTransform,
	 * so both must keep it.
	 */
	public static String Operations2Program_Transform_OwnedParameterToLinkage$LinkageData_Rule;
	public static String Operations2Program_Transform_OwnerToProcedure_UsingActivity2Procedure_Extractor;
	public static String Activity2Procedure_Transform;
	public static String Activity2Procedure_Transform_Create_Rule;
	public static String Activity2Procedure_Transform_To_Rule;
}
