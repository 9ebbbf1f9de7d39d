/*
 * Loads the plug-in's localized user-facing strings into static fields. At class initialization,
 * NLS.initializeMessages reads the properties bundle named by BUNDLE_NAME and assigns to each
 * public static String field the value whose key equals the field's name. Callers then read the
 * fields directly, for example Messages.SearchBar_7, with no lookup at use time. Most keys follow
 * a ClassName_number pattern; a few later ones use descriptive names.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Extends NLS so the static initializer can fill the fields by reflection. The fields must stay
 * public, static and non-final, because NLS cannot assign a final field.
 */
public class Messages extends NLS {
    /**
     * Base name of the bundle: NLS looks for messages.properties in this package on the classpath.
     * It picks a locale variant such as messages_fr.properties when one exists for the default
     * locale.
     */
    private static final String BUNDLE_NAME = "com.zenriza.gmf.proc.diagram.non_rcp.messages.messages"; //$NON-NLS-1$
	/**
	 * Reading any field of this class from another class first runs class initialization, so the
	 * static block has filled every field before the read. If a field has no matching key in the
	 * bundle, class loading does not fail; NLS stores a missing-message text in that field
	 * instead. A bundle key with no matching field is not loaded anywhere.
	 */
	public static String PopupGenerationConditionHandle_0;
	public static String ChildURIEditorInput_1;
	public static String CodeEncrypter_4;
	/**
	 * The numeric suffixes are identifiers, not positions, so gaps such as _2 followed by _8 carry
	 * no meaning. Renaming a field breaks its link to the bundle unless the properties key is
	 * renamed the same way.
	 */
	public static String AbstractActionStandardPropertySection_10;
	public static String AbstractActionStandardPropertySection_11;
	public static String AbstractActionStandardPropertySection_2;
	public static String AbstractActionStandardPropertySection_8;
	public static String AbstractActionStandardPropertySection_9;
	public static String ActionCodeAdvancedPropertySection_0;
	public static String ActionCodeAdvancedPropertySection_1;
	public static String ActionCodeAdvancedPropertySection_2;
	public static String ActionCodeAdvancedPropertySection_3;
	public static String ActionCodeAdvancedPropertySection_4;
	public static String ActionCodeAdvancedPropertySection_5;
	public static String ActionCodeAdvancedPropertySection_6;
	public static String ActionCodeAdvancedPropertySection_7;
	public static String ActionCodeAdvancedPropertySection_8;
	public static String ActionCodeAdvancedPropertySection_9;
	public static String ActionCodeEditorCommand_0;
	public static String ActionCodeEditorCommand_1;
	public static String ActionGenerationPropertySection_0;
	public static String ActionGenerationPropertySection_10;
	public static String ActionGenerationPropertySection_2;
	public static String ActionGenerationPropertySection_3;
	public static String ActionGenerationPropertySection_5;
	public static String ActionGenerationPropertySection_7;
	public static String ActionGenerationPropertySection_8;
	public static String ActionGenerationPropertySection_9;
	public static String BindLinkExecutionPropertySection_0;
	public static String BindLinkExecutionPropertySection_1;
	public static String BindLinkExecutionPropertySection_2;
	public static String LinkGenerationPropertySection_0;
	public static String LinkGenerationPropertySection_1;
	public static String LinkGenerationPropertySection_5;
	/**
	 * NLS assigns these fields in a single reflective pass, matching by name. Declaration order
	 * has no effect on which value a field receives, and fields may be reordered freely.
	 */
	public static String MdStatusLineContribution_0;
	public static String MetaDataLinkPropertySection_0;
	public static String MetaDataLinkPropertySection_2;
	public static String MetaDataLinkPublicationSection_0;
	public static String MetaDataLinkPublicationSection_1;
	public static String MetaDataLinkPublicationSection_2;
	public static String MetaDataLinkPublicationSection_3;
	public static String ParameterAdvancedPropertySection_0;
	public static String ParameterEditorCommand_0;
	public static String ParameterEditorCommand_1;
	public static String ParameterPublicationSection_0;
	public static String ParameterPublicationSection_1;
	public static String ParameterPublicationSection_2;
	public static String XslVariablePropertySection_0;
	public static String XslVariablePropertySection_10;
	public static String XslVariablePropertySection_2;
	public static String XslVariablePropertySection_6;
	public static String MetaInfPropertySection_0;
	public static String ActionAdvancedPropertySection_0;
	public static String ActionAdvancedPropertySection_2;
	public static String ActionAdvancedPropertySection_3;
	public static String DescriptionPropertySection_0;
	/**
	 * Matching is exact, case included. DiagramAppearancePreferencePage_0 receives only the value
	 * of the key DiagramAppearancePreferencePage_0, not a key differing in case or spacing.
	 */
	public static String DiagramAppearancePreferencePage_0;
	public static String DiagramAppearancePreferencePage_1;
	public static String DiagramAppearancePreferencePage_2;
	public static String DiagramAppearancePreferencePage_3;
	public static String DiagramAppearancePreferencePage_4;
	public static String DiagramGeneralPreferencePage_3;
	public static String DiagramGeneralPreferencePage_4;
	public static String DiagramGeneralPreferencePage_5;
	public static String DiagramGeneralPreferencePage_7;
	public static String LinkExecutionPropertySection_0;
	public static String LinkExecutionPropertySection_1;
	public static String LinkExecutionPropertySection_5;
	public static String OpendDiagramRefEditPolicy_6;
	public static String OpendDiagramRefEditPolicy_7;
	public static String ParameterStandardPropertySection_0;
	public static String ParameterStandardPropertySection_2;
	public static String ParameterStandardPropertySection_6;
	public static String ParameterStandardPropertySection_8;
	public static String ProcDiagramDragDropEditPolicy_1;
	public static String ProcDiagramDragDropEditPolicy_11;
	public static String ProcDiagramDragDropEditPolicy_21;
	public static String ProcDiagramDragDropEditPolicy_5;
	public static String ProcDiagramUtil_13;
	public static String ProcessDiagramLinker_11;
	public static String ProcessDiagramLinker_2;
	public static String ProcessDiagramLinker_4;
	public static String ProcessDiagramLinker_6;
	public static String ProcessDiagramLinker_8;
	public static String ProcessDiagramLinker_9;
	public static String ProcessLayoutProvider_2;
	public static String SearchBar_7;
	public static String SearchBar_8;
	public static String ParseAction_0;
	public static String ParseAction_1;
	public static String ParseAction_3;
	public static String ParseAction_4;
	public static String ParseAction_5;
	public static String ParseAction_6;
	public static String ParseAction_7;
	public static String ExecuteProcHandler_0;
	public static String ExecuteProcHandler_1;
	public static String ExecutionActionProcHandler_1;
	public static String ExecutionActionProcHandler_2;
	public static String OpenMetadataHandler_1;
	public static String ProcessPreferenceHandler_0;
	public static String ShowHideAllCompartmentsHandler_2;
	public static String ShowHideAllCompartmentsHandler_3;
	public static String ShowHideAllCompartmentsHandler_4;
	public static String ShowHideAllHandler_2;
	public static String ShowHideAllHandler_3;
	public static String CustomClipboardSupportGlobalActionHandler_1;
	public static String CustomClipboardSupportGlobalActionHandler_2;
	public static String CustomClipboardSupportGlobalActionHandler_4;
	public static String CustomClipboardSupportGlobalActionHandler_6;
	public static String CustomClipboardSupportGlobalActionHandler_7;
	/**
	 * The JVM completes class initialization before another thread can use the class. Readers on
	 * any thread therefore see the loaded values, never the null each field holds before the
	 * static block runs.
	 */
	public static String NameGenerator_0;
	public static String NameGenerator_1;
	public static String ActionCodeParameterUI_1;
	public static String ActionCodeParameterUI_3;
	public static String Disposer_0;
	public static String MultiPageEditor_0;
	public static String MultiPageEditor_1;
	public static String MultiPageEditor_11;
	public static String MultiPageEditor_12;
	public static String MultiPageEditor_13;
	public static String MultiPageEditor_14;
	public static String MultiPageEditor_2;
	public static String MultiPageEditor_3;
	public static String MultiPageEditor_7;
	public static String MultiPageEditor_8;
	public static String MultiPageEditor_9;
	public static String MultiPageEditorHelper_0;
	public static String NavigationManager_0;
	public static String NavigationManager_1;
	public static String NavigationManager_11;
	public static String NavigationManager_2;
	public static String NavigationManager_3;
	public static String NavigationManager_6;
	public static String NavigationManager_8;
	public static String NavigationManager_9;
	/**
	 * The BreadcrumpItem names must match the bundle keys character for character as spelled here.
	 * Changing the spelling on only one side leaves these fields holding the missing-message text.
	 */
	public static String BreadcrumpItem_1;
	public static String BreadcrumpItem_10;
	public static String BreadcrumpItem_12;
	public static String BreadcrumpItem_13;
	public static String BreadcrumpItem_3;
	public static String BreadcrumpItem_5;
	public static String BreadcrumpItem_6;
	public static String BreadcrumpItem_7;
	public static String BreadcrumpItem_8;
	public static String BreadcrumpItem_9;
	public static String BreadcrumpItem_14;
	public static String SearchProcessNavigatorContentProvider_0;
	public static String SearchProcessNavigatorContentProvider_1;
	public static String ActionToolEditPolicy_11;
	public static String ActionToolEditPolicy_12;
	public static String ActionToolEditPolicy_13;
	public static String ActionToolEditPolicy_14;
	public static String ActionToolEditPolicy_15;
	public static String ActionToolEditPolicy_16;
	public static String ActionToolEditPolicy_17;
	public static String ActionToolEditPolicy_18;
	public static String ActionToolEditPolicy_19;
	public static String ActionToolEditPolicy_20;
	public static String ActionToolEditPolicy_21;
	public static String ActionToolEditPolicy_23;
	public static String ActionToolEditPolicy_24;
	public static String ActionToolEditPolicy_28;
	public static String ActionToolEditPolicy_31;
	public static String ActionToolEditPolicy_32;
	public static String ActionToolEditPolicy_33;
	public static String ActionToolEditPolicy_34;
	public static String ActionToolEditPolicy_35;
	public static String ActionToolEditPolicy_36;
	public static String ActionToolEditPolicy_37;
	public static String ActionToolEditPolicy_7;
	public static String CustomLinkEditPolicy_5;
	public static String CustomLinkEditPolicy_6;
	public static String CustomLinkEditPolicy_7;
	public static String PopupGenerationConditionHandle_1;
	public static String PopupStackTraceHandle_1;
	public static String PopupStackTraceHandle_2;
	/**
	 * The values stay as loaded for the life of the class. Nothing in this class reloads the
	 * bundle, so a locale change after loading does not alter them.
	 */
	public static String ProcPreferencePage_0;
	public static String ProcPreferencePage_1;
	public static String AbstractActionParametersPropertySection_0;
	public static String AbstractActionParametersPropertySection_16;
	public static String AbstractActionParametersPropertySection_18;
	public static String ProcessStandardPropertySection_0;
	public static String Parameter2CreateCommand_0;
	public static String Parameter2CreateCommand_1;
	public static String Parameter3CreateCommand_0;
	public static String Parameter3CreateCommand_1;
	public static String ActionCodeEditHelper_2;
	public static String ActionCodeEditPart_0;
	public static String ActionCodeNameEditPart_0;
	public static String ActionProcessRefNameEditPart_5;
	public static String ActionProcessRefNameEditPart_7;
	public static String BindLinkEditPart_0;
	public static String LinkEditPart_2;
	public static String Parameter2EditPart_0;
	public static String Parameter3EditPart_0;
	public static String Parameter4EditPart_0;
	public static String ParameterNameValueEditPart_0;
	public static String MdHolderEditPart_3;
	public static String MdHolderEditPart_5;
	public static String TechParamEditPart_0;
	public static String ActionProcessItemSemanticEditPolicy_0;
	public static String ActionProcessRefItemSemanticEditPolicy_6;
	public static String OpenDiagramEditPolicy_0;
	public static String OpenDiagramEditPolicy_1;
	public static String OpenDiagramEditPolicy_2;
	public static String OpenDiagramEditPolicy_3;
	public static String OpenDiagramEditPolicy_4;
	public static String OpenDiagramEditPolicy_5;
	public static String OpenDiagramEditPolicy_6;
	public static String OpenDiagramEditPolicy_7;
	public static String SubActionProcessItemSemanticEditPolicy_0;
	public static String ProcDomainNavigatorContentProvider_1;
	public static String ProcDomainNavigatorContentProvider_5;
	public static String ProcDomainNavigatorLabelProvider_8;
	public static String ProcessDocumentationActionProvider_0;
	/**
	 * From here on, many names are descriptive rather than numbered. They are still plain keys and
	 * load in exactly the same way as the numbered ones.
	 */
	public static String ProcCreationWizardTitle;
	public static String ProcCreationWizard_DomainModelFilePageTitle;
	public static String ProcCreationWizard_DomainModelFilePageDescription;
	public static String ProcCreationWizardOpenEditorError;
	public static String ProcCreationWizardCreationError;
	public static String ProcCreationWizardPageExtensionError;
	public static String ProcDiagramEditorUtil_CreateDiagramProgressTask;
	public static String ProcDiagramEditorUtil_CreateDiagramCommandLabel;
	public static String ProcDocumentProvider_5;
	public static String ProcDocumentProvider_isModifiable;
	public static String ProcDocumentProvider_handleElementContentChanged;
	public static String ProcDocumentProvider_IncorrectInputError;
	public static String ProcDocumentProvider_NoDiagramInResourceError;
	public static String ProcDocumentProvider_DiagramLoadingError;
	public static String ProcDocumentProvider_UnsynchronizedFileSaveError;
	public static String ProcDocumentProvider_SaveDiagramTask;
	public static String ProcDocumentProvider_SaveNextResourceTask;
	public static String ProcDocumentProvider_SaveAsOperation;
	public static String ProcDiagramEditor_SavingDeletedFile;
	public static String ProcDiagramEditor_SaveAsErrorTitle;
	public static String ProcDiagramEditor_SaveAsErrorMessage;
	public static String ProcDiagramEditor_SaveErrorTitle;
	public static String ProcDiagramEditor_SaveErrorMessage;
	public static String ModelElementSelectionPageMessage;
	public static String Component1Group_title;
	public static String Component1Group_desc;
	public static String Link2Group_title;
	public static String Link2Group_desc;
	/**
	 * The creation tool strings appear as _title and _desc pairs, but each half is an independent
	 * key. If the bundle lacks one half, only that field falls back to the missing-message text.
	 * The KOLink pair is declared in the reverse order, which, like all field order here, does not
	 * matter.
	 */
	public static String Action1CreationTool_title;
	public static String Action1CreationTool_desc;
	public static String Process2CreationTool_title;
	public static String Process2CreationTool_desc;
	public static String Parameter3CreationTool_title;
	public static String Parameter3CreationTool_desc;
	public static String XslVariable4CreationTool_title;
	public static String XslVariable4CreationTool_desc;
	public static String OKLink1CreationTool_title;
	public static String OKLink1CreationTool_desc;
	public static String KOLink1CreationTool_desc;
	public static String KOLink1CreationTool_title;
	public static String OKKOLink1CreationTool_title;
	public static String OKKOLink1CreationTool_desc;
	public static String BindLink2CreationTool_title;
	public static String BindLink2CreationTool_desc;
	public static String MetaDataLink3CreationTool_title;
	public static String MetaDataLink3CreationTool_desc;
	/**
	 * The numbers inside these names, such as 1000, 2001 or 4001, are simply part of the key text.
	 * They must appear in the bundle exactly as written here for the fields to load.
	 */
	public static String NavigatorGroupName_ActionProcess_1000_links;
	public static String NavigatorGroupName_ActionCode_2001_incominglinks;
	public static String NavigatorGroupName_ActionCode_2001_outgoinglinks;
	public static String NavigatorGroupName_ActionProcessRef_2003_incominglinks;
	public static String NavigatorGroupName_ActionProcessRef_2003_outgoinglinks;
	public static String NavigatorGroupName_SubActionProcess_2004_incominglinks;
	public static String NavigatorGroupName_SubActionProcess_2004_outgoinglinks;
	public static String NavigatorGroupName_Link_4001_target;
	public static String NavigatorGroupName_Link_4001_source;
	public static String NavigatorGroupName_BindLink_4002_target;
	public static String NavigatorGroupName_BindLink_4002_source;
	public static String NavigatorActionProvider_OpenDiagramActionName;
	/**
	 * Each field holds the raw text from the bundle. Any placeholder that text contains stays
	 * unfilled until a caller formats it.
	 */
	public static String AbstractParser_UnexpectedValueTypeMessage;
	public static String AbstractParser_WrongStringConversionMessage;
	public static String AbstractParser_UnknownLiteralMessage;
	public static String DiagramEditorContextMenuProvider_1;
	public static String DiagramEditorContextMenuProvider_2;
	public static String MessageFormatParser_InvalidInputError;
	public static String ProcMatchingStrategy_0;
	public static String ProcMatchingStrategy_1;
	public static String ProcModelingAssistantProviderTitle;
	public static String ProcModelingAssistantProviderMessage;
	public static String ProcQuickCreationWizard_8;
	public static String ProcAbstractParser_0;
	public static String ProcAbstractParser_1;
	public static String ProcAbstractParser_10;
	public static String ProcAbstractParser_11;
	public static String ProcAbstractParser_12;
	public static String ProcAbstractParser_13;
	public static String ProcAbstractParser_14;
	public static String ProcAbstractParser_15;
	public static String ProcAbstractParser_16;
	public static String ProcAbstractParser_2;
	public static String ProcAbstractParser_3;
	public static String ProcAbstractParser_4;
	public static String ProcAbstractParser_5;
	public static String ProcAbstractParser_6;
	public static String ProcAbstractParser_7;
	public static String ProcAbstractParser_8;
	public static String ProcAbstractParser_9;
	public static String ReplaceActionProcessWizard_11;
	public static String ReplaceActionProcessWizard_19;
	public static String ReplaceActionProcessWizard_2;
	public static String ReplaceActionProcessWizard_25;
	public static String ReplaceActionProcessWizard_3;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private, so the class is never instantiated. All access goes through the static fields.
     */
    private Messages() {
    }
}
