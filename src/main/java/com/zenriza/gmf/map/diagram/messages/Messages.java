/*
 * Holds the plug-in's externalized message texts as public static String fields, which the static
 * initializer near the end fills from one properties bundle the first time the class is used.
 * Callers read a field such as SearchBar_25 directly; there is no lookup method, cache or instance
 * to go through. The field list and the bundle's key list are two halves of one mapping, kept in
 * step by hand and matched purely by name. Field order, grouping and suffix numbering have no
 * effect on loading; they only help readers find entries.
 */
package com.zenriza.gmf.map.diagram.messages;

import org.eclipse.osgi.util.NLS;

/**
 * This class provides the access point to the content of the
 * com.zenriza.gmf.map.diagram.messages package.
 */
public class Messages extends NLS {

    /**
     * Base name of the bundle, resolved as messages.properties inside this package, plus locale
     * variants such as messages_de.properties next to it. It must match both the package path and
     * the file name exactly. A wrong name leaves every field below holding its placeholder text.
     * The marker comment stops the Eclipse string externalization check from reporting this
     * literal as text to translate.
     */
    private static final String BUNDLE_NAME = "com.zenriza.gmf.map.diagram.messages.messages"; //$NON-NLS-1$

    /**
     * Every field in this class is filled by reflection. Each one must stay public, static and
     * non-final, and its name must match a bundle key exactly, including case. If a field is
     * renamed without its key, or the other way round, the text quietly becomes the
     * missing-message placeholder, and the compiler cannot catch it. The numeric suffixes only
     * have to match keys. Gaps in a sequence, such as _3 followed by _5, are harmless.
     */
    public static String DatastoreEditHelper_0;

    /**
     * The text before the underscore is just part of one flat key, and NLS does not treat it as a
     * section or namespace. DatastoreEditHelper_1 and DatastoreEditHelper_2 are unrelated entries
     * that happen to share their leading characters.
     */
    public static String DatastoreEditHelper_1;

    public static String DatastoreEditHelper_2;

    public static String DatastoreEditHelper_3;

    public static String DatastoreEditHelper_5;

    public static String DatastoreEditHelper_7;

    /**
     * A field's value comes only from the key with its own name. If FilterEditHelper_0 is absent
     * from the bundle, it gets its own placeholder and never borrows text from a field with the
     * same suffix, such as JoinEditHelper_0 just below.
     */
    public static String FilterEditHelper_0;

    public static String JoinEditHelper_0;

    public static String JoinEditHelper_4;

    public static String OperatorEditHelper_0;

    public static String QueryFieldEditHelper_0;

    public static String SetDescriptorEditHelper_3;

    /**
     * This field sits between EditHelper entries, so position in the class is free. NLS matches
     * each key to a field by name, which means moving declarations around or sorting them
     * differently changes nothing at run time.
     */
    public static String ItemPropertyEditPart_2;

    public static String OperatorEditPart_0;

    public static String OperatorEditPart_1;

    public static String QueryItemSemanticEditPolicy_0;

    public static String QueryItemSemanticEditPolicy_1;

    public static String QueryItemSemanticEditPolicy_2;

    public static String QueryItemSemanticEditPolicy_4;

    public static String QueryItemSemanticEditPolicy_5;

    /**
     * Nothing ties the prefix before the underscore to any Java type. Renaming a class elsewhere
     * leaves this field and its key as they are, so both must be renamed together by hand if the
     * naming is to follow.
     */
    public static String MapDomainNavigatorContentProvider_1;

    public static String MapDomainNavigatorLabelProvider_0;

    public static String MapDomainNavigatorLabelProvider_3;

    public static String MapDomainNavigatorLabelProvider_4;

    public static String MapDomainNavigatorLabelProvider_6;

    /**
     * The order _11 to _29, then _9 at the bottom, is plain text order. Compared character by
     * character, the "2" in _29 comes before "9", so _29 sorts ahead of _9. This is a tidiness
     * convention, not a requirement.
     */
    public static String MapDiagramActionBarContributor_11;

    public static String MapDiagramActionBarContributor_12;

    public static String MapDiagramActionBarContributor_13;

    public static String MapDiagramActionBarContributor_14;

    public static String MapDiagramActionBarContributor_15;

    public static String MapDiagramActionBarContributor_16;

    public static String MapDiagramActionBarContributor_17;

    public static String MapDiagramActionBarContributor_18;

    public static String MapDiagramActionBarContributor_19;

    public static String MapDiagramActionBarContributor_20;

    public static String MapDiagramActionBarContributor_21;

    public static String MapDiagramActionBarContributor_22;

    public static String MapDiagramActionBarContributor_23;

    public static String MapDiagramActionBarContributor_24;

    public static String MapDiagramActionBarContributor_25;

    public static String MapDiagramActionBarContributor_26;

    public static String MapDiagramActionBarContributor_27;

    public static String MapDiagramActionBarContributor_28;

    public static String MapDiagramActionBarContributor_29;

    /**
     * Reading any one field, this one included, starts class initialization if it has not happened
     * yet. The first access anywhere therefore loads the whole bundle at once, not just this key.
     */
    public static String MapDiagramActionBarContributor_9;

    /**
     * These fields are not final, so javac cannot inline them as compile-time constants where they
     * are read. Each read fetches the current static value, which is the text NLS stored at class
     * load. A final field with a literal initializer would instead have that literal baked into
     * callers, and the bundle value would never reach them.
     */
    public static String MapDiagramEditorUtil_0;

    public static String MapDocumentProvider_3;

    public static String MapDocumentProvider_5;

    /**
     * These fields use descriptive suffixes instead of numbers, but the same rule applies: each
     * name must equal its bundle key exactly.
     */
    public static String MapNewDiagramFileWizard_CreationPageName;

    /**
     * Descriptive and numbered suffixes can be mixed freely in one class, because NLS compares
     * only whole names. CreationPageName and CreationPageTitle are two separate keys, even though
     * both begin with MapNewDiagramFileWizard_CreationPage.
     */
    public static String MapNewDiagramFileWizard_CreationPageTitle;

    public static String MapNewDiagramFileWizard_CreationPageDescription;

    public static String MapNewDiagramFileWizard_RootSelectionPageName;

    public static String MapNewDiagramFileWizard_RootSelectionPageTitle;

    public static String MapNewDiagramFileWizard_RootSelectionPageDescription;

    /**
     * Long key names cost nothing at run time beyond the one-time load. After initialization, each
     * access is a plain static field read with no string lookup.
     */
    public static String MapNewDiagramFileWizard_RootSelectionPageSelectionTitle;

    public static String MapNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

    public static String MapNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

    public static String MapNewDiagramFileWizard_IncorrectRootError;

    public static String MapNewDiagramFileWizard_InitDiagramCommand;

    public static String MapDiagramUpdater_2;

    public static String MapDiagramUtil_13;

    public static String MapDiagramUtil_14;

    public static String MapDiagramUtil_6;

    /**
     * This name has no underscore, and NLS does not need one. Any legal Java identifier works,
     * provided the bundle holds a key spelled identically, here ModelElementSelectionPageMessage.
     */
    public static String ModelElementSelectionPageMessage;

    public static String DiagramEditorContextMenuProvider_0;

    public static String DiagramEditorContextMenuProvider_12;

    public static String DiagramEditorContextMenuProvider_15;

    public static String DiagramEditorContextMenuProvider_22;

    public static String DiagramEditorContextMenuProvider_23;

    public static String DiagramEditorContextMenuProvider_25;

    public static String DiagramEditorContextMenuProvider_26;

    public static String DiagramEditorContextMenuProvider_9;

    /**
     * The whole name, underscore and descriptive suffix included, is the key, so the bundle line
     * must read NavigatorActionProvider_OpenDiagramActionName exactly.
     */
    public static String NavigatorActionProvider_OpenDiagramActionName;

    /**
     * The field holds only the raw text from the bundle. Any value with positional placeholders
     * such as {0} is filled in by the caller, for example with NLS.bind, each time it is shown.
     * The stored value is never changed.
     */
    public static String AbstractParser_UnexpectedValueType;

    public static String AbstractParser_WrongStringConversion;

    public static String AbstractParser_UnknownLiteral;

    public static String MessageFormatParser_InvalidInputError;

    /**
     * The Title entry and the Message entry below it are matched independently. A bundle missing
     * only one of them leaves just that one showing placeholder text, while the other still loads
     * normally.
     */
    public static String MapModelingAssistantProviderTitle;

    public static String MapModelingAssistantProviderMessage;

    public static String MapQuickCreationWizard_1;

    public static String MapQuickCreationWizard_2;

    public static String MapQuickCreationWizard_3;

    public static String MapQuickCreationWizard_6;

    public static String DeleteElementAction_0;

    public static String DiagramAppearancePreferencePage_0;

    public static String DiagramAppearancePreferencePage_1;

    public static String DiagramAppearancePreferencePage_12;

    public static String DiagramAppearancePreferencePage_2;

    public static String DiagramAppearancePreferencePage_3;

    /**
     * Edits to the properties file take effect only when this class is loaded again, because the
     * static block runs once. In a running JVM that normally means a restart.
     */
    public static String ProjectConfigurationResourceListener_0;

    public static String ProjectConfigurationResourceListener_1;

    public static String ProjectConfigurationResourceListener_2;

    public static String ProjectConfigurationResourceListener_3;

    public static String ProjectConfigurationResourceListener_4;

    public static String ProjectConfigurationResourceListener_5;

    public static String StageAreaPopup_0;

    public static String StageAreaPopup_1;

    public static String StageAreaPopup_2;

    public static String StageAreaPopup_3;

    public static String StagePreferencePage_0;

    public static String StagePreferencePage_1;

    public static String StagePreferencePage_2;

    public static String StagePreferencePage_7;

    public static String StagePreferencePage_8;

    /**
     * The lowercase suffix counts. A bundle line keyed StagePreferencePage_Description would not
     * fill this field. The field would then show the missing-key placeholder, and the capitalized
     * key would go unused.
     */
    public static String StagePreferencePage_description;

    public static String TorrimexIncrementalBuilder_3;

    public static String TorrimexIncrementalBuilder_6;

    public static String ClausePropertySection_0;

    public static String ClausePropertySection_1;

    public static String ClausePropertySection_2;

    public static String ClausePropertySection_3;

    public static String FilterPropertySection_0;

    public static String FilterPropertySection_1;

    /**
     * The _qualify and _tooltip suffixes are part of the key names themselves. NLS does no special
     * handling of them, so they must appear in the bundle spelled exactly this way.
     */
    public static String FilterPropertySection_qualify;

    public static String FilterPropertySection_qualify_tooltip;

    /**
     * Text order explains this block: _1 is followed by _10 to _19, then _2, _20 and so on. In
     * that run, _25 jumps straight to _27, so there is no GlobalPropertySection_26 field, and a
     * bundle key with that name would have nothing to fill.
     */
    public static String GlobalPropertySection_0;

    public static String GlobalPropertySection_1;

    public static String GlobalPropertySection_10;

    public static String GlobalPropertySection_11;

    public static String GlobalPropertySection_12;

    public static String GlobalPropertySection_13;

    public static String GlobalPropertySection_14;

    public static String GlobalPropertySection_15;

    public static String GlobalPropertySection_16;

    public static String GlobalPropertySection_17;

    public static String GlobalPropertySection_18;

    public static String GlobalPropertySection_19;

    public static String GlobalPropertySection_2;

    public static String GlobalPropertySection_20;

    public static String GlobalPropertySection_21;

    public static String GlobalPropertySection_22;

    public static String GlobalPropertySection_23;

    public static String GlobalPropertySection_24;

    public static String GlobalPropertySection_25;

    public static String GlobalPropertySection_27;

    public static String GlobalPropertySection_28;

    public static String GlobalPropertySection_29;

    public static String GlobalPropertySection_3;

    public static String GlobalPropertySection_4;

    public static String GlobalPropertySection_5;

    public static String GlobalPropertySection_6;

    public static String GlobalPropertySection_7;

    public static String GlobalPropertySection_8;

    public static String GlobalPropertySection_9;

    public static String InputParameterPropertySection_0;

    public static String InputParameterPropertySection_1;

    public static String InputParameterPropertySection_2;

    public static String InputParameterPropertySection_4;

    public static String JoinPropertySection_0;

    public static String JoinPropertySection_1;

    public static String JoinPropertySection_2;

    public static String JoinPropertySection_4;

    public static String JoinPropertySection_7;

    public static String JoinPropertySection_8;

    public static String JoinPropertySection_9;

    /**
     * JoinPropertySectionAdvanced_1 shares a long leading text with the JoinPropertySection
     * entries above. NLS compares full names, though, so JoinPropertySection_1 and
     * JoinPropertySectionAdvanced_1 never receive each other's values.
     */
    public static String JoinPropertySectionAdvanced_1;

    public static String JoinPropertySectionAdvanced_10;

    public static String JoinPropertySectionAdvanced_14;

    public static String JoinPropertySectionAdvanced_15;

    public static String JoinPropertySectionAdvanced_16;

    public static String JoinPropertySectionAdvanced_17;

    public static String JoinPropertySectionAdvanced_2;

    public static String JoinPropertySectionAdvanced_3;

    public static String JoinPropertySectionAdvanced_4;

    public static String JoinPropertySectionAdvanced_5;

    public static String JoinPropertySectionAdvanced_8;

    public static String JoinPropertySectionAdvanced_9;

    public static String MappingURIEditorInput_0;

    public static String MapPreferencePage_0;

    public static String MapPreferencePage_2;

    public static String MapPreferencePage_3;

    public static String MapPreferencePage_4;

    public static String MapPreferencePage_5;

    public static String MapPreferencePage_6;

    public static String MapPreferencePage_7;

    public static String MetaDataPropertySection_0;

    public static String MetaDataPropertySection_7;

    public static String MetaDataPropertySection_8;

    public static String OperatorPropertySection_0;

    public static String OperatorPropertySection_1;

    public static String OperatorPropertySection_2;

    public static String QueryEditHelper_0;

    public static String QueryFieldPropertySection_1;

    public static String QueryFieldPropertySection_2;

    /**
     * Numbering for this prefix starts at _25. A suffix is just characters in the key, so a
     * sequence need not start at _0 or _1 as long as each field matches its key.
     */
    public static String SearchBar_25;

    public static String SearchBar_26;

    public static String SearchBar_27;

    public static String SearchBar_28;

    public static String SearchBar_29;

    public static String SearchBar_30;

    public static String SearchBar_31;

    public static String SearchBar_32;

    public static String SearchBar_33;

    public static String SearchBar_34;

    public static String SearchBar_35;

    public static String SearchBar_36;

    public static String SourcePropertySectionAdvanced_0;

    public static String TargetFilterPropertySection_0;

    public static String TargetPropertySectionAdvanced_0;

    public static String ArrangeAllAction_1;

    public static String AutomaticMap_0;

    /**
     * Here the order is _0, _8, _9, _10, which is numeric rather than text order, unlike the
     * GlobalPropertySection block. Both orders work, since declaration order plays no part in how
     * NLS assigns values.
     */
    public static String BuilderVersionManager_0;

    public static String BuilderVersionManager_8;

    public static String BuilderVersionManager_9;

    public static String BuilderVersionManager_10;

    public static String BuilderVersionManager_17;

    public static String BuilderVersionManager_18;

    public static String BuilderVersionManager_20;

    public static String CreateComputedField_1;

    public static String CreateComputedField_4;

    public static String CreateComputedField_6;

    public static String CreateComputedField_9;

    public static String CreateHierarchyField_1;

    public static String FilterSpecificTargetAction_0;

    public static String FilterSpecificTargetAction_1;

    public static String FilterSpecificTargetAction_2;

    public static String FilterSpecificTargetAction_3;

    public static String FilterSpecificTargetAction_4;

    public static String FilterSpecificTargetAction_5;

    public static String FilterSpecificTargetAction_6;

    public static String MergeDatasetAction_1;

    public static String RebuildRModel_1;

    public static String RecomputeModel_1;

    public static String RecomputeModel_2;

    public static String RecomputeModel_3;

    public static String RecomputeModel_4;

    public static String RemoveContainerFromDataSet_1;

    public static String RemoveJoinLeftFromDatasetAction_2;

    public static String RemoveJoinLeftFromDatasetAction_3;

    public static String RepairMetaData_1;

    /**
     * Text order again: _10, _11, _19, then _2, _20, _21, _22, with _9 last because "9" sorts
     * after "2".
     */
    public static String ExecuteActionMapHandler_10;

    public static String ExecuteActionMapHandler_11;

    public static String ExecuteActionMapHandler_19;

    public static String ExecuteActionMapHandler_2;

    public static String ExecuteActionMapHandler_20;

    public static String ExecuteActionMapHandler_21;

    public static String ExecuteActionMapHandler_22;

    public static String ExecuteActionMapHandler_9;

    /**
     * Field names are matched as written, so these keys must have exactly the same spelling in the
     * properties file, including the wording and case of each suffix.
     */
    public static String ExecuteActionMapHandler_lcokAtutoBuild;

    public static String ExecuteActionMapHandler_lockManual;

    public static String ExecuteActionMapHandler_lockTask;

    public static String ExecuteActionMapHandler_waitTask;

    /**
     * Removing a field that other code still reads is caught at compile time. Removing or
     * misspelling only its key is not: the field still compiles and runs, and it shows placeholder
     * text.
     */
    public static String OpenMapperEditPolicy_1;

    public static String OpenMapperEditPolicy_2;

    public static String OpenMetadataHandler_1;

    public static String TargetFilterCreateCommand_0;

    public static String ContainerEditPart_2;

    public static String ContainerEditPart_3;

    public static String ContainerEditPart_4;

    public static String ContainerEditPart_5;

    public static String LinkEditPart_6;

    public static String AbstractFieldDndEditPolicy_4;

    public static String AbstractFieldDndEditPolicy_5;

    public static String AbstractFieldDndEditPolicy_6;

    public static String AbstractFieldDndEditPolicy_7;

    public static String AbstractFieldDndEditPolicy_8;

    public static String ActiveHierarchyEditPolicy_3;

    public static String ActiveHierarchyEditPolicy_4;

    public static String ClauseDragDropEditPolicy_0;

    public static String ClauseEditPolicy_0;

    public static String ClauseEditPolicy_1;

    public static String ClauseEditPolicy_2;

    public static String ColorContainerHeaderEditPolicy_2;

    public static String ComputedFieldDropEditPolicy_5;

    public static String DataSetInheritanceEditPolicy_3;

    public static String DataSetInheritanceEditPolicy_4;

    public static String DatastoreDragDropEditPolicy_3;

    public static String DatastoreDragDropEditPolicy_4;

    public static String DatastoreDragDropEditPolicy_7;

    public static String DatastoreDragDropEditPolicy_8;

    public static String DatastoreDragDropEditPolicy_9;

    public static String ExpressionDirectEditPolicy_0;

    public static String ExpressionDirectEditPolicy_1;

    public static String FieldDragDropEditPolicy_12;

    public static String FieldDragDropEditPolicy_13;

    public static String FieldDragDropEditPolicy_8;

    public static String FieldDragDropEditPolicy_9;

    public static String FieldMetaDataDndEditPolicy_5;

    public static String InheritanceConnectionEditPolicy_1;

    public static String InheritanceConnectionEditPolicy_2;

    public static String ItemPropertyDropEditPolicy_0;

    public static String LayerEditPolicy_2;

    public static String LayerEditPolicy_5;

    public static String LayerEditPolicy_6;

    /**
     * The _1, _14, _15, _2 sequence follows text order. The bundle file may list these keys in any
     * order, since matching is by key and not by position in the file.
     */
    public static String MapDragDropEditPolicy_1;

    public static String MapDragDropEditPolicy_14;

    public static String MapDragDropEditPolicy_15;

    public static String MapDragDropEditPolicy_2;

    public static String MapDragDropEditPolicy_3;

    public static String MapDragDropEditPolicy_4;

    public static String MapDragDropEditPolicy_5;

    public static String QueryDragDropEditPolicy_3;

    public static String QueryDragDropEditPolicy_4;

    public static String TargetFieldDropEditPolicy_15;

    public static String TargetFieldDropEditPolicy_16;

    public static String TargetFilterDragDropEditPolicy_9;

    public static String TargetLinkDndEditPolicy_12;

    public static String TargetLinkDndEditPolicy_13;

    public static String TargetLinkDndEditPolicy_14;

    public static String TargetLinkDndEditPolicy_15;

    public static String TargetLinkDndEditPolicy_16;

    public static String TargetLinkDndEditPolicy_17;

    public static String TargetLinkDndEditPolicy_18;

    public static String TargetLinkDndEditPolicy_2;

    public static String TargetLinkDndEditPolicy_3;

    public static String TemplateToolEditPolicy_8;

    public static String UnmapEditPolicy_1;

    public static String ConstraintToolEditPolicy_2;

    public static String DatastoreToolEditPolicy_0;

    public static String DatastoreToolEditPolicy_1;

    public static String DatastoreToolEditPolicy_2;

    public static String DatastoreToolEditPolicy_3;

    public static String FieldToolEditPolicy_11;

    public static String FieldToolEditPolicy_16;

    public static String FieldToolEditPolicy_18;

    public static String FieldToolEditPolicy_20;

    public static String FieldToolEditPolicy_22;

    public static String FieldToolEditPolicy_24;

    public static String FieldToolEditPolicy_25;

    public static String FieldToolEditPolicy_7;

    public static String FieldToolEditPolicy_9;

    public static String FilterEditPolicy_1;

    public static String IFeatureToolDescriptor_1;

    public static String LogicalFieldToolEditPolicy_2;

    public static String NorthToolEditPolicy_5;

    public static String NorthToolEditPolicy_6;

    public static String QueryFieldToolEditPolicy_3;

    public static String QueryFieldToolEditPolicy_5;

    public static String QueryFieldToolEditPolicy_7;

    public static String QueryToolEditPolicy_1;

    public static String QueryToolEditPolicy_2;

    /**
     * This is one of the larger groups, but its values are independent. Translating one key never
     * changes another, even where two of them happen to hold the same text.
     */
    public static String DatastoreFieldSelectorUI_22;

    public static String DatastoreFieldSelectorUI_23;

    public static String DatastoreFieldSelectorUI_24;

    public static String DatastoreFieldSelectorUI_26;

    public static String DatastoreFieldSelectorUI_27;

    public static String DatastoreFieldSelectorUI_28;

    public static String DatastoreFieldSelectorUI_29;

    public static String DatastoreFieldSelectorUI_30;

    public static String DatastoreFieldSelectorUI_31;

    public static String DatastoreFieldSelectorUI_32;

    public static String DatastoreFieldSelectorUI_33;

    public static String DatastoreFieldSelectorUI_34;

    public static String DatastoreFieldSelectorUI_35;

    public static String DatastoreFieldSelectorUI_36;

    public static String DatastoreFieldSelectorUI_38;

    public static String DatastoreFieldSelectorUI_39;

    public static String DatastoreFieldSelectorUI_40;

    public static String DatastoreFieldSelectorUI_41;

    public static String DatastoreFieldSelectorUI_42;

    public static String DatastoreFieldSelectorUI_43;

    public static String DatastoreFieldSelectorUI_45;

    public static String DatastoreFieldSelectorUI_46;

    public static String DatastorePropertySection_0;

    public static String DatastorePropertySection_1;

    /**
     * The camelCase suffix is matched with its case intact. A bundle key spelled
     * DropStageAreaOnMapPopupCommand_menucreatedeserializer would miss this field.
     */
    public static String DropStageAreaOnMapPopupCommand_menuCreateDeserializer;

    public static String DropStageAreaOnMapPopupCommand_menuCreateSerializer;

    public static String NotificationManager_2;

    public static String NotificationManager_3;

    public static String PreferenceUpdater_1;

    public static String MapContributionItemProvider_0;

    public static String MapContributionItemProvider_1;

    public static String MappingDecoratorProvider_4;

    public static String SearchMappingNavigatorContentProvider_0;

    public static String SearchMappingNavigatorContentProvider_1;

    /**
     * Because the fields are static, every caller in the JVM sees the same text, chosen for the
     * locale in effect when the class loaded. A later change of the default locale does not reload
     * them, since the static block never runs again.
     */
    public static String MapDropValidationService_0;

    public static String MapDropValidationService_1;

    public static String MapDropValidationService_12;

    public static String MapDropValidationService_2;

    public static String MapDropValidationService_5;

    public static String MapDropValidationService_6;

    public static String MapDropValidationService_7;

    /**
     * Each value is whatever the bundle line holds under the standard properties format.
     * Whitespace right after the separator is dropped, and a trailing backslash continues the
     * value on the next line, so long texts can be split across lines in the file.
     */
    public static String TooltipFigure_3;

    public static String MappingGMFResourceFactory_0;

    public static String MappingGMFResourceFactory_1;

    /**
     * Java field names in one class are unique, so each bundle key can fill at most one field, and
     * each field receives at most one key's value.
     */
    public static String UpgradeHandler_1;

    public static String UpgradeHandler_10;

    public static String UpgradeHandler_11;

    public static String UpgradeHandler_2;

    public static String UpgradeHandler_3;

    public static String UpgradeHandler_4;

    public static String ItemPropertiesUI_5;

    public static String MapPropertySection_1;

    /**
     * A suffix is tied to its own prefix only. MapTabDescriptorProvider_1 and MapPropertySection_1
     * are different keys, and a shared _1 does not link them in any way.
     */
    public static String MapTabDescriptorProvider_1;

    /**
     * A new message needs both a field here and a key of the same name in the base bundle. Locale
     * files may leave the key out, because lookup falls back to the base file for any key a locale
     * file lacks.
     */
    public static String MapTabDescriptorProvider_2;

    static {
        // Runs once, when the class is first loaded. The JVM's class-initialization rules mean
        // every field below is filled and visible to all threads before any other code can read
        // it. NLS reads the bundle for the current locale and falls back through less specific
        // locale files to the base one. It copies each value into the public static field whose
        // name equals its key. A field with no key, or a key with no field, does not throw. Such a
        // field gets a placeholder text naming the missing key instead of staying null, so a gap
        // shows up as odd text in the UI rather than as an exception.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Never instantiated. All access goes through the static fields, which belong to the class and
     * not to any instance.
     */
    private Messages() {
    }
}
