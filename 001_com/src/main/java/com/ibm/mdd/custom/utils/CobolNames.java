/*
 * Builds the stereotype, property and literal name strings of the Cobol profiles once, when the
 * class initializes, by looking up keys in the CobolNames bundle through CobolNamesAccessor.
 * Data-profile stereotypes join CobolProfile_ProfileName directly to their looked-up name.
 * Procedure-profile stereotypes join CobolProcedureProfileName through "::". Property and literal
 * names are used without a prefix. Fields are filled in declaration order, so each prefix is set
 * before any field reads it. A missing key does not stop initialization; it leaves the marked
 * "!key!" text inside that constant.
 */
package com.ibm.mdd.custom.utils;

public class CobolNames {
	/**
	 * Prefix for the data-profile stereotypes below, joined with no separator added by this code,
	 * so DATA_OBJECT is exactly this value followed by the UmlCobolNames.DATA_OBJECT value. It
	 * must stay declared above those fields, because Java rejects a forward reference to it by
	 * simple name in a static initializer.
	 */
	public static final String CobolProfile_ProfileName = (CobolNamesAccessor.getString("UmlCobolNames.CobolDataProfileName")); //$NON-NLS-1$
	
	/**
	 * When the DATA_OBJECT key is absent, this becomes the profile prefix followed by
	 * "!UmlCobolNames.DATA_OBJECT!", so lookups by this name match no stereotype.
	 */
	public static final String DATA_OBJECT = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.DATA_OBJECT")); //$NON-NLS-1$
	/**
	 * Property names such as this one carry no profile prefix; the bundle value is used as is.
	 */
	public static final String DATA_OBJECT__USAGE = CobolNamesAccessor.getString("UmlCobolNames.DATA_OBJECT__USAGE"); //$NON-NLS-1$
	public static final String DATA_OBJECT__TO_COPYBOOK = CobolNamesAccessor.getString("UmlCobolNames.DATA_OBJECT__TO_COPYBOOK"); //$NON-NLS-1$
	
	public static final String ELEMENT = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.ELEMENT")); //$NON-NLS-1$
	public static final String ELEMENT__USAGE = CobolNamesAccessor.getString("UmlCobolNames.ELEMENT__USAGE"); //$NON-NLS-1$
	public static final String ELEMENT__EDITED_PICTURE = CobolNamesAccessor.getString("UmlCobolNames.ELEMENT__EDITED_PICTURE"); //$NON-NLS-1$
	public static final String ELEMENT__VALUE = CobolNamesAccessor.getString("UmlCobolNames.ELEMENT__VALUE"); //$NON-NLS-1$
	
	public static final String FACTORIZE = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.FACTORIZE")); //$NON-NLS-1$
	
	public static final String IMBRICATION = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.IMBRICATION")); //$NON-NLS-1$
	public static final String REDEFINES = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.REDEFINES")); //$NON-NLS-1$
	public static final String REFERENCE = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.REFERENCE")); //$NON-NLS-1$
	public static final String TABLE = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.TABLE")); //$NON-NLS-1$
	public static final String TOPLEVEL = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.TOPLEVEL")); //$NON-NLS-1$
	
	/**
	 * USAGE_TYPE is prefixed like the stereotypes, while the USAGE_ values after it are taken from
	 * the bundle without a prefix.
	 */
	public static final String USAGE_TYPE = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.USAGE_TYPE")); //$NON-NLS-1$
	public static final String USAGE_COMP = CobolNamesAccessor.getString("UmlCobolNames.USAGE_COMP"); //$NON-NLS-1$
	public static final String USAGE_COMP_1 = CobolNamesAccessor.getString("UmlCobolNames.USAGE_COMP_1"); //$NON-NLS-1$
	public static final String USAGE_COMP_2 = CobolNamesAccessor.getString("UmlCobolNames.USAGE_COMP_2"); //$NON-NLS-1$
	public static final String USAGE_COMP_3 = CobolNamesAccessor.getString("UmlCobolNames.USAGE_COMP_3"); //$NON-NLS-1$
	public static final String USAGE_COMP_4 = CobolNamesAccessor.getString("UmlCobolNames.USAGE_COMP_4"); //$NON-NLS-1$
	public static final String USAGE_COMP_5 = CobolNamesAccessor.getString("UmlCobolNames.USAGE_COMP_5"); //$NON-NLS-1$
	public static final String USAGE_DISPLAY = CobolNamesAccessor.getString("UmlCobolNames.USAGE_DISPLAY"); //$NON-NLS-1$
	public static final String USAGE_DISPLAY_1 = CobolNamesAccessor.getString("UmlCobolNames.USAGE_DISPLAY_1"); //$NON-NLS-1$
	public static final String USAGE_NATIONAL = CobolNamesAccessor.getString("UmlCobolNames.USAGE_NATIONAL"); //$NON-NLS-1$
	public static final String USAGE_POINTER = CobolNamesAccessor.getString("UmlCobolNames.USAGE_POINTER"); //$NON-NLS-1$
	
	public static final String COBOL_PROGRAMS = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.COBOL_PROGRAMS")); //$NON-NLS-1$ 
	public static final String PROGRAM = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.PROGRAM")); //$NON-NLS-1$
	/**
	 * selectResourceParameters and selectLinkageParameters in UmlCobolLibrary pass this string to
	 * getAppliedStereotype on a parameter's type. The joined text must therefore match that
	 * stereotype's name exactly; otherwise every parameter is classed as a linkage parameter.
	 */
	public static final String RESOURCE_DESCRIPTION = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.RESOURCE_DESCRIPTION")); //$NON-NLS-1$
	public static final String FILE = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.FILE")); //$NON-NLS-1$
	public static final String DATABASE = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.DATABASE")); //$NON-NLS-1$
	public static final String RESOURCE_IS_STRUCTURED = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.RESOURCE_IS_STRUCTURED")); //$NON-NLS-1$
	public static final String FILE_TYPE = CobolProfile_ProfileName + (CobolNamesAccessor.getString("UmlCobolNames.FILE_TYPE")); //$NON-NLS-1$
	/**
	 * The FILE_TYPE__ values come from the bundle without a prefix, unlike FILE_TYPE itself.
	 */
	public static final String FILE_TYPE__SEQUENTIAL = CobolNamesAccessor.getString("UmlCobolNames.FILE_TYPE__SEQUENTIAL"); //$NON-NLS-1$
	public static final String FILE_TYPE__LINE_SEQUENTIAL = CobolNamesAccessor.getString("UmlCobolNames.FILE_TYPE__LINE_SEQUENTIAL"); //$NON-NLS-1$
	public static final String FILE_TYPE__INDEXED = CobolNamesAccessor.getString("UmlCobolNames.FILE_TYPE__INDEXED");  //$NON-NLS-1$
	public static final String FILE_TYPE__RELATIVE = CobolNamesAccessor.getString("UmlCobolNames.FILE_TYPE__RELATIVE"); //$NON-NLS-1$
	
	/**
	 * Second profile prefix, for the procedure stereotypes from CONDITIONAL to OPENING_TYPES.
	 * Unlike CobolProfile_ProfileName it is joined through separator, so CONDITIONAL reads as this
	 * value, then "::", then the UmlCobolNames.CONDITIONAL value.
	 */
	public static final String CobolProcedureProfileName = CobolNamesAccessor.getString("UmlCobolNames.CobolProcedureProfileName"); //$NON-NLS-1$
	
	/**
	 * A compile-time constant, so its value is fixed before any static initializer runs; it is the
	 * same "::" qualifier that listParentsWithStrategies writes by hand in
	 * "CobolProfile::Generalization".
	 */
	private static final String separator = "::"; //$NON-NLS-1$
	
	public static final String CONDITIONAL = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.CONDITIONAL"); //$NON-NLS-1$
	public static final String CONDITIONAL__CONDITION = CobolNamesAccessor.getString("UmlCobolNames.CONDITIONAL__CONDITION"); //$NON-NLS-1$
	
	public static final String CLOSE = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.CLOSE"); //$NON-NLS-1$
	public static final String CLOSE__RESOURCE = CobolNamesAccessor.getString("UmlCobolNames.CLOSE__RESOURCE"); //$NON-NLS-1$
	
	public static final String OPEN = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.OPEN"); //$NON-NLS-1$
	public static final String OPEN__TYPE = CobolNamesAccessor.getString("UmlCobolNames.OPEN__TYPE"); //$NON-NLS-1$
	public static final String OPEN__RESOURCE = CobolNamesAccessor.getString("UmlCobolNames.OPEN__RESOURCE"); //$NON-NLS-1$
	public static final String OPEN__REVERSE = CobolNamesAccessor.getString("UmlCobolNames.OPEN__REVERSE"); //$NON-NLS-1$
	
	public static final String MOVE = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.MOVE"); //$NON-NLS-1$
	public static final String MOVE__SOURCE = CobolNamesAccessor.getString("UmlCobolNames.MOVE__SOURCE"); //$NON-NLS-1$
	public static final String MOVE__TARGET = CobolNamesAccessor.getString("UmlCobolNames.MOVE__TARGET"); //$NON-NLS-1$
	
	public static final String READ = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.READ"); //$NON-NLS-1$
	public static final String READ__AT_END = CobolNamesAccessor.getString("UmlCobolNames.READ__AT_END"); //$NON-NLS-1$
	public static final String READ__RESOURCE = CobolNamesAccessor.getString("UmlCobolNames.READ__RESOURCE"); //$NON-NLS-1$
	
	public static final String WRITE = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.WRITE"); //$NON-NLS-1$
	public static final String WRITE__RESOURCE = CobolNamesAccessor.getString("UmlCobolNames.WRITE__RESOURCE"); //$NON-NLS-1$
	
	public static final String DELETE = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.DELETE"); //$NON-NLS-1$
	public static final String DELETE__RESOURCE = CobolNamesAccessor.getString("UmlCobolNames.DELETE__RESOURCE"); //$NON-NLS-1$
	
	public static final String PERFORM = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.PERFORM"); //$NON-NLS-1$
	public static final String PERFORM__PARAGRAPH = CobolNamesAccessor.getString("UmlCobolNames.PERFORM__PARAGRAPH"); //$NON-NLS-1$
	
	public static final String CALL = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.CALL"); //$NON-NLS-1$
	public static final String CALL__PROGRAM = CobolNamesAccessor.getString("UmlCobolNames.CALL__PROGRAM"); //$NON-NLS-1$
	/**
	 * The key must match the bundle entry character for character, or the value becomes
	 * "!UmlCobolNames.CALL__PARAMETERSS!".
	 */
	public static final String CALL__PARAMETERSS = CobolNamesAccessor.getString("UmlCobolNames.CALL__PARAMETERSS"); //$NON-NLS-1$
	
	/**
	 * OPENING_TYPES is a prefixed procedure name, while the three OPENING_TYPES__ values after it
	 * are bundle strings without a prefix.
	 */
	public static final String OPENING_TYPES = CobolProcedureProfileName + separator + CobolNamesAccessor.getString("UmlCobolNames.OPENING_TYPES"); //$NON-NLS-1$
	public static final String OPENING_TYPES__EXTEND = CobolNamesAccessor.getString("UmlCobolNames.OPENING_TYPES__EXTEND"); //$NON-NLS-1$
	public static final String OPENING_TYPES__INPUT = CobolNamesAccessor.getString("UmlCobolNames.OPENING_TYPES__INPUT"); //$NON-NLS-1$
	public static final String OPENING_TYPES__OUTPUT = CobolNamesAccessor.getString("UmlCobolNames.OPENING_TYPES__OUTPUT"); //$NON-NLS-1$
	
	/**
	 * CobolBatchProfileName and BizDataProfileName are bundle values without a prefix; no other
	 * constant in this class is built from them.
	 */
	public static final String CobolBatchProfileName = CobolNamesAccessor.getString("UmlCobolNames.CobolBatchProfileName"); //$NON-NLS-1$
	
	public static final String BizDataProfileName = CobolNamesAccessor.getString("UmlCobolNames.BizDataProfileName"); //$NON-NLS-1$
	
	
	// PICTURE clause characters.
	public static final String PICTURE_X = "X"; //$NON-NLS-1$
	/**
	 * Like PICTURE_X above, these are literals in the code rather than bundle values, so no bundle
	 * entry can change them.
	 */
	public static final String PICTURE_A = "A"; //$NON-NLS-1$
	public static final String PICTURE_9 = "9"; //$NON-NLS-1$
	public static final String PICTURE_N = "N"; //$NON-NLS-1$
}
