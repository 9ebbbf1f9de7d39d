package com.torrimex.tech.provider;

import com.torrimex.tech.Level;
import com.torrimex.tech.TechFactory;
import com.torrimex.tech.TechPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.torrimex.tech.Level} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class LevelItemProvider
        extends ElementItemProvider {
    /**
     * This constructs an instance from a factory and a notifier.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public LevelItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addParentPropertyDescriptor(object);
            addMappingTypePropertyDescriptor(object);
            addChangeToPropertyDescriptor(object);
            addActiveDisplayNamePropertyDescriptor(object);
            addAutoDeletePropertyDescriptor(object);
            addCodePropertyDescriptor(object);
            addConfigurablePropertyDescriptor(object);
            addConnectionPropertyDescriptor(object);
            addConnectionBundleNamePropertyDescriptor(object);
            addConnectionClassPropertyDescriptor(object);
            addCreateActionPropertyDescriptor(object);
            addDisplayNamePropertyDescriptor(object);
            addFilteredPropertyDescriptor(object);
            addHasNamePropertyDescriptor(object);
            addIsFilePropertyDescriptor(object);
            addMandatoryPropertyDescriptor(object);
            addMdLinkSupportedPropertyDescriptor(object);
            addMoveActionPropertyDescriptor(object);
            addOrderTypePropertyDescriptor(object);
            addOverridePropertyDescriptor(object);
            addOverridePolicyPropertyDescriptor(object);
            addPositionPropertyDescriptor(object);
            addPositionReverseCodePropertyDescriptor(object);
            addRemoveActionPropertyDescriptor(object);
            addReversePropertyDescriptor(object);
            addReverseBundleNamePropertyDescriptor(object);
            addReverseClassPropertyDescriptor(object);
            addReverseCodePropertyDescriptor(object);
            addSubMetaDataFileCapabilityPropertyDescriptor(object);
            addSuperLevelPropertyDescriptor(object);
            addUniquePropertyDescriptor(object);
            addWizardBundleNamePropertyDescriptor(object);
            addWizardClassPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Parent feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated not
     */
    protected void addParentPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (new ItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_parent_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_parent_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__PARENT,
                                true,
                                false,
                                true,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null) {
                    // ajout spécifique
                    @Override
                    public Collection<?> getChoiceOfValues(Object object) {
                        List<String> list = new ArrayList<String>();
                        Collection<EObject> collection = getReachableObjectsOfType((EObject) object, TechPackage.Literals.LEVEL);
                        for (EObject eo : collection) {
                            Level level = (Level) eo;
                            list.add(level.getCode());
                        }
                        return list;
                    }
                });
    }

    /**
     * Plain descriptor for the Parent feature, without the list of level codes as choices.
     */
    protected void addParentPropertyDescriptorbak(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_parent_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_parent_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__PARENT,
                                true,
                                false,
                                true,
                                null,
                                getString("_UI_StandardPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Mapping Type feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addMappingTypePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_mappingType_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_mappingType_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__MAPPING_TYPE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_MappingPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Change To feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated not
     */
    protected void addChangeToPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (new ItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_changeTo_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_changeTo_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__CHANGE_TO,
                                true,
                                false,
                                true,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null) {
                    // ajout spécifique
                    @Override
                    public Collection<?> getChoiceOfValues(Object object) {
                        List<String> list = new ArrayList<String>();
                        Collection<EObject> collection = getReachableObjectsOfType((EObject) object, TechPackage.Literals.LEVEL);
                        for (EObject eo : collection) {
                            Level level = (Level) eo;
                            list.add(level.getCode());
                        }
                        return list;
                    }
                });
    }

    /**
     * This adds a property descriptor for the Active Display Name feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addActiveDisplayNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_activeDisplayName_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_activeDisplayName_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__ACTIVE_DISPLAY_NAME,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_DisplayPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Auto Delete feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addAutoDeletePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_autoDelete_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_autoDelete_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__AUTO_DELETE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_ReversePropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Code feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addCodePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_code_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_code_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__CODE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Configurable feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addConfigurablePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_configurable_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_configurable_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__CONFIGURABLE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Connection feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addConnectionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_connection_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_connection_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__CONNECTION,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_ConnectionPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Connection Bundle Name feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addConnectionBundleNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_connectionBundleName_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_connectionBundleName_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__CONNECTION_BUNDLE_NAME,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_ConnectionPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Connection Class feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addConnectionClassPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_connectionClass_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_connectionClass_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__CONNECTION_CLASS,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_ConnectionPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Create Action feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addCreateActionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_createAction_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_createAction_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__CREATE_ACTION,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_UnusedPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Display Name feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addDisplayNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_displayName_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_displayName_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__DISPLAY_NAME,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_DisplayPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Filtered feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addFilteredPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_filtered_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_filtered_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__FILTERED,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Has Name feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addHasNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_hasName_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_hasName_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__HAS_NAME,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Is File feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addIsFilePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_isFile_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_isFile_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__IS_FILE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Mandatory feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addMandatoryPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_mandatory_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_mandatory_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__MANDATORY,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Md Link Supported feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addMdLinkSupportedPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_mdLinkSupported_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_mdLinkSupported_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__MD_LINK_SUPPORTED,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Move Action feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addMoveActionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_moveAction_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_moveAction_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__MOVE_ACTION,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_UnusedPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Order Type feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addOrderTypePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_orderType_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_orderType_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__ORDER_TYPE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_DisplayPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Override feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addOverridePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_override_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_override_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__OVERRIDE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Override Policy feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addOverridePolicyPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_overridePolicy_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_overridePolicy_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__OVERRIDE_POLICY,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_UnusedPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Position feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addPositionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_position_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_position_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__POSITION,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_DisplayPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Position Reverse Code feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addPositionReverseCodePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_positionReverseCode_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_positionReverseCode_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__POSITION_REVERSE_CODE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_ReversePropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Remove Action feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addRemoveActionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_removeAction_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_removeAction_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__REMOVE_ACTION,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_UnusedPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Reverse feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addReversePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_reverse_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_reverse_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__REVERSE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_ReversePropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Reverse Bundle Name feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addReverseBundleNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_reverseBundleName_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_reverseBundleName_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__REVERSE_BUNDLE_NAME,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_ReversePropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Reverse Class feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addReverseClassPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_reverseClass_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_reverseClass_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__REVERSE_CLASS,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_ReversePropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Reverse Code feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addReverseCodePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_reverseCode_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_reverseCode_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__REVERSE_CODE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_ReversePropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Sub Meta Data File Capability feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addSubMetaDataFileCapabilityPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_subMetaDataFileCapability_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_subMetaDataFileCapability_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__SUB_META_DATA_FILE_CAPABILITY,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Super Level feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addSuperLevelPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (new ItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_superLevel_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_superLevel_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__SUPER_LEVEL,
                                true,
                                false,
                                true,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null) {
                    @Override
                    public Collection<?> getChoiceOfValues(Object object) {
                        List<String> list = new ArrayList<String>();
                        list.add(null);
                        Collection<EObject> collection = getReachableObjectsOfType((EObject) object, TechPackage.Literals.LEVEL);
                        for (EObject eo : collection) {
                            Level level = (Level) eo;
                            list.add(level.getCode());
                        }
                        return list;
                    }
                });
    }

    /**
     * This adds a property descriptor for the Unique feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addUniquePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_unique_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_unique_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__UNIQUE,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                                getString("_UI_StandardPropertyCategory"),
                                null));
    }

    /**
     * This adds a property descriptor for the Wizard Bundle Name feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addWizardBundleNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_wizardBundleName_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_wizardBundleName_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__WIZARD_BUNDLE_NAME,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This adds a property descriptor for the Wizard Class feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void addWizardClassPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                                getResourceLocator(),
                                getString("_UI_Level_wizardClass_feature"),
                                getString("_UI_PropertyDescriptor_description", "_UI_Level_wizardClass_feature", "_UI_Level_type"),
                                TechPackage.Literals.LEVEL__WIZARD_CLASS,
                                true,
                                false,
                                false,
                                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                                null,
                                null));
    }

    /**
     * This returns the features holding the children of the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            childrenFeatures.add(TechPackage.Literals.LEVEL__ATTRIBUTE);
            childrenFeatures.add(TechPackage.Literals.LEVEL__XPATH_EXPRESSION);
            childrenFeatures.add(TechPackage.Literals.LEVEL__PROPERTY_PAGE);
            childrenFeatures.add(TechPackage.Literals.LEVEL__VIEW);
            childrenFeatures.add(TechPackage.Literals.LEVEL__MESSAGES);
            childrenFeatures.add(TechPackage.Literals.LEVEL__HINT);
            childrenFeatures.add(TechPackage.Literals.LEVEL__CHILD_PROPERTY);
        }
        return childrenFeatures;
    }

    /**
     * This returns the feature under which a child is added.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected EStructuralFeature getChildFeature(Object object, Object child) {
        // Check the type of the specified child object and return the proper feature to use for
        // adding (see {@link AddCommand}) it as a child.

        return super.getChildFeature(object, child);
    }

    /**
     * This returns the image for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/TechLevel16x16.png"));
    }

    /**
     * This returns the label text for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated not
     */
    @Override
    public String getText(Object object) {
        String code = ((Level) object).getCode();
        String xmlname = ((Level) object).getXmlName();
        String overrided = ((Level) object).isOverride() ? Messages.LevelItemProvider_154 : ""; //$NON-NLS-1$
        return (code == null || code.isEmpty() ? "" : code)
                + (xmlname == null || xmlname.isEmpty() ? "" : " : " + xmlname)
                + overrided;
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        switch (notification.getFeatureID(Level.class)) {
            case TechPackage.LEVEL__ATTRIBUTE:
            case TechPackage.LEVEL__XPATH_EXPRESSION:
            case TechPackage.LEVEL__PROPERTY_PAGE:
            case TechPackage.LEVEL__VIEW:
            case TechPackage.LEVEL__MESSAGES:
            case TechPackage.LEVEL__HINT:
            case TechPackage.LEVEL__CHILD_PROPERTY:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
                return;
            case TechPackage.LEVEL__MAPPING_TYPE:
            case TechPackage.LEVEL__CHANGE_TO:
            case TechPackage.LEVEL__ACTIVE_DISPLAY_NAME:
            case TechPackage.LEVEL__AUTO_DELETE:
            case TechPackage.LEVEL__CODE:
            case TechPackage.LEVEL__CONFIGURABLE:
            case TechPackage.LEVEL__CONNECTION:
            case TechPackage.LEVEL__CONNECTION_BUNDLE_NAME:
            case TechPackage.LEVEL__CONNECTION_CLASS:
            case TechPackage.LEVEL__CREATE_ACTION:
            case TechPackage.LEVEL__DISPLAY_NAME:
            case TechPackage.LEVEL__FILTERED:
            case TechPackage.LEVEL__HAS_NAME:
            case TechPackage.LEVEL__IS_FILE:
            case TechPackage.LEVEL__MANDATORY:
            case TechPackage.LEVEL__MD_LINK_SUPPORTED:
            case TechPackage.LEVEL__MOVE_ACTION:
            case TechPackage.LEVEL__ORDER_TYPE:
            case TechPackage.LEVEL__OVERRIDE:
            case TechPackage.LEVEL__OVERRIDE_POLICY:
            case TechPackage.LEVEL__POSITION:
            case TechPackage.LEVEL__POSITION_REVERSE_CODE:
            case TechPackage.LEVEL__REMOVE_ACTION:
            case TechPackage.LEVEL__REVERSE:
            case TechPackage.LEVEL__REVERSE_BUNDLE_NAME:
            case TechPackage.LEVEL__REVERSE_CLASS:
            case TechPackage.LEVEL__REVERSE_CODE:
            case TechPackage.LEVEL__SUB_META_DATA_FILE_CAPABILITY:
            case TechPackage.LEVEL__SUPER_LEVEL:
            case TechPackage.LEVEL__UNIQUE:
            case TechPackage.LEVEL__WIZARD_BUNDLE_NAME:
            case TechPackage.LEVEL__WIZARD_CLASS:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);

        newChildDescriptors.add
                (createChildParameter
                        (TechPackage.Literals.LEVEL__ATTRIBUTE,
                                TechFactory.eINSTANCE.createProperty()));

        newChildDescriptors.add
                (createChildParameter
                        (TechPackage.Literals.LEVEL__XPATH_EXPRESSION,
                                TechFactory.eINSTANCE.createXpathExpression()));

        newChildDescriptors.add
                (createChildParameter
                        (TechPackage.Literals.LEVEL__PROPERTY_PAGE,
                                TechFactory.eINSTANCE.createPropertyPage()));

        newChildDescriptors.add
                (createChildParameter
                        (TechPackage.Literals.LEVEL__VIEW,
                                TechFactory.eINSTANCE.createView()));

        newChildDescriptors.add
                (createChildParameter
                        (TechPackage.Literals.LEVEL__MESSAGES,
                                TechFactory.eINSTANCE.createMessageEntry()));

        newChildDescriptors.add
                (createChildParameter
                        (TechPackage.Literals.LEVEL__HINT,
                                TechFactory.eINSTANCE.create(TechPackage.Literals.STRING_TO_STRING_MAP_ENTRY)));

        newChildDescriptors.add
                (createChildParameter
                        (TechPackage.Literals.LEVEL__CHILD_PROPERTY,
                                TechFactory.eINSTANCE.createChildProperty()));
    }

}
