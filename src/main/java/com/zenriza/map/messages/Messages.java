/*
 * Holds the localized user-facing strings for the map packages as public static String fields.
 * When the class first loads, Eclipse's NLS mechanism reads the properties bundle named below and
 * assigns each entry to the field whose name equals the entry's key. Callers read the fields
 * directly, so they see values only after that class initialization has run.
 */
package com.zenriza.map.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends
		NLS
{
	/**
	 * Resolved by NLS as the base name of messages.properties in the com.zenriza.map.messages
	 * package. Locale-specific files with suffixes such as _fr are chosen for the current locale
	 * and fall back to the base file.
	 */
	private static final String BUNDLE_NAME = "com.zenriza.map.messages.messages"; //$NON-NLS-1$

	/**
	 * Each field name must exactly match a key in the bundle. Renaming a field without renaming
	 * its key leaves the field holding the NLS missing-message placeholder. A key with no matching
	 * field is reported but not loaded.
	 */
	public static String MapBuilder_1;

	public static String MetadataAndProcessBuilder_0;
	public static String MetadataAndProcessBuilder_2;

	
	public static String UDFRequirementFinder_5;
	public static String UDFRequirementFinder_7;
	public static String FlowGraphBuilder_3;
	public static String FlowGraphBuilder_7;
	public static String ResourceDependanciesGraphBuilder_4;

	public static String AbstractGraphValidator_0;
	public static String AbstractGraphValidator_1;
	public static String DataSetInheritanceValidator_0;
	public static String DataSetInheritanceValidator_1;
	public static String DataSetInheritanceValidator_2;
	public static String DataSetInheritanceValidator_3;
	public static String DataSetInheritanceValidator_4;
	public static String DataSetOperatorValidator_0;
	public static String DataSetOperatorValidator_1;
	public static String DataSetOperatorValidator_2;
	public static String DataSetOperatorValidator_3;
	public static String DataSetOperatorValidator_4;
	public static String DataSetOperatorValidator_5;
	public static String DataSetOperatorValidator_6;
	public static String JoinValidator_0;
	public static String JoinValidator_1;
	public static String JoinValidator_10;
	public static String JoinValidator_13;
	public static String JoinValidator_2;
	public static String JoinValidator_3;
	public static String JoinValidator_4;
	public static String JoinValidator_5;
	public static String JoinValidator_6;
	public static String JoinValidator_7;
	public static String MappingValidator_11;
	public static String MappingValidator_14;
	public static String MappingValidator_17;
	public static String MappingValidator_2;
	public static String MappingValidator_20;
	public static String MappingValidator_23;
	public static String MappingValidator_25;
	public static String MappingValidator_28;
	public static String MappingValidator_31;
	public static String MappingValidator_4;
	public static String MappingValidator_5;
	public static String MappingValidator_8;
	public static String UpdateInstanceCommand_0;
	public static String UpdateInstanceCommand_2;
	public static String UpdateInstanceCommand_3;
	public static String UpdateInstanceCommand_4;
	public static String ContainerLexer_0;
	public static String ContainerLexer_4;
	public static String SubExpressionParser_12;
	public static String SubExpressionParser_13;
	public static String SubExpressionParser_14;
	public static String INotificationService_0;
	public static String MapReferencesSynchronizerImpl_4;
	public static String RefModelUpdateListener_0;
	public static String TemplateUpdateListener_1;
	public static String TemplateUpdateListener_11;
	public static String TemplateUpdateListener_12;
	public static String TemplateUpdateListener_3;
	public static String TemplateUpdateListener_4;
	public static String TemplateUpdateListener_9;
	public static String DataSetUpdater_0;
	public static String DataSetUpdater_1;
	public static String DataSetUpdater_2;
	public static String DataSetUpdater_3;
	public static String ComputedFieldUpdater_1;
	public static String ExpressionUpdater_0;
	public static String ExpressionUpdater_2;
	public static String TemplateUpdater_11;
	public static String TemplateUpdater_2;
	public static String TemplateUpdater_3;
	public static String TemplateUpdater_4;
	public static String TemplateUpdater_9;
	public static String ClauseUpdater_0;
	public static String ContainerConstraint_1;
	public static String ExpressionConstraint_6;
	public static String ExpressionConstraint_7;
	public static String ExpressionConstraint_8;
	public static String JoinConstraint_1;
	public static String MetaDataConstraint_0;
	public static String MetaDataConstraint_1;
	public static String MetaDataConstraint_10;
	public static String MetaDataConstraint_2;
	public static String MetaDataConstraint_3;
	public static String MetaDataConstraint_4;
	public static String UDFVariableConflictState_1;
	public static String UDFVariableConflictState_2;
	public static String UDFVariableConflictState_4;
	/**
	 * Runs once at class initialization, after the fields are declared, so every field is filled
	 * before any caller can read it.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Blocks instantiation, since all the state is static.
	 */
	private Messages()
	{
	}
}
