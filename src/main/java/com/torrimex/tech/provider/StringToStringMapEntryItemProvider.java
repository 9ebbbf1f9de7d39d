package com.torrimex.tech.provider;

import com.torrimex.tech.TechPackage;
import com.torrimex.tech.impl.StringToStringMapEntryImpl;
import com.torrimex.tech.provider.internal.WizardPageDescriptorDialog;
import com.torrimex.tech.provider.wizard.WizardDescriptor;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.PropertyEditorFactory;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.osgi.framework.wiring.BundleWiring;

/**
 * This is the item provider adapter for a {@link java.util.Map.Entry} object.
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
public class StringToStringMapEntryItemProvider
		extends
		ItemProviderAdapter
		implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public StringToStringMapEntryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			
			addKeyPropertyDescriptor(object);
			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * This adds a property descriptor for the Key feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addKeyPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_StringToStringMapEntry_key_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_StringToStringMapEntry_key_feature", "_UI_StringToStringMapEntry_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						TechPackage.Literals.STRING_TO_STRING_MAP_ENTRY__KEY,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null) {
					List<String> predefinedValue = Arrays
							.asList(
									"com.zenriza.ui.custom.out.common.properties.hint.deprecated.message", 
									"com.zenriza.ui.custom.out.common.properties.hint.dnd.emfMetaInf",
									"com.zenriza.ui.custom.out.common.properties.hint.fileditor.extensions",
									"com.zenriza.ui.custom.out.common.properties.hint.fileditor.folder",
									"com.zenriza.ui.custom.out.common.properties.hint.hexadecimalEditor",
									"com.zenriza.ui.custom.out.common.properties.hint.valueprovider.className"
									);
					
					public Collection<?> getChoiceOfValues(Object object) {
						return predefinedValue;
					}
					
					@Override
					public boolean isChoiceArbitrary(Object object) {
						return true;
					}
				});
	}
	
	/**
	 * This adds a property descriptor for the Value feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_StringToStringMapEntry_value_feature"), //$NON-NLS-1$
				getString(
						"_UI_PropertyDescriptor_description", "_UI_StringToStringMapEntry_value_feature", "_UI_StringToStringMapEntry_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				TechPackage.Literals.STRING_TO_STRING_MAP_ENTRY__VALUE, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
				null, new PropertyEditorFactory(null) {
					
					@Override
					public Object createEditor(final Object object,
							IItemPropertyDescriptor descriptor,
							final Object context) {
						if ("com.zenriza.addons.wizards.template.TemplateWizard.preConfPages"
								.equals(((StringToStringMapEntryImpl) object)
										.getKey())) {
							return new DialogCellEditor() {
								
								@Override
								public void activate() {
									
									if (getControl() == null
											|| getControl().isDisposed()) {
										create((Composite) context);
									}
									getControl().setVisible(true);
									
								}
								
								@Override
								protected Object openDialogBox(
										Control cellEditorWindow) {
									String descString = ((StringToStringMapEntryImpl) object)
											.getValue();
									WizardDescriptor desc = null;
									Exception readError = null;
									ClassLoader ccl = Thread.currentThread()
											.getContextClassLoader();
									if (descString != null) {
										try {
											Thread
													.currentThread()
													.setContextClassLoader(
															Platform
																	.getBundle(
																			"com.zenriza.ui.howto.model")
																	.adapt(
																			BundleWiring.class)
																	.getClassLoader());
											try {
												JAXBContext context = JAXBContext
														.newInstance(WizardDescriptor.class);
												Unmarshaller m = context
														.createUnmarshaller();
												// parse without DTDs or external entities
												XMLInputFactory xif = XMLInputFactory
														.newInstance();
												xif.setProperty(
														XMLInputFactory.SUPPORT_DTD,
														Boolean.FALSE);
												xif.setProperty(
														XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
														Boolean.FALSE);
												desc = (WizardDescriptor) m
														.unmarshal(xif
																.createXMLStreamReader(new ByteArrayInputStream(
																		descString
																				.getBytes("UTF-8"))));
											} catch (Exception ex) {
												ex.printStackTrace();
												if (descString.trim().length() > 0) {
													readError = ex;
												}
											}
										} finally {
											Thread.currentThread()
													.setContextClassLoader(
															ccl);
										}
									}
									// An unreadable value is replaced only when the user
									// agrees to start from an empty descriptor.
									if (readError != null
											&& !MessageDialog.openQuestion(cellEditorWindow.getShell(), "Wizard pages", //$NON-NLS-1$
													"The value cannot be read as a wizard descriptor:\n" + readError //$NON-NLS-1$
															+ "\n\nReplace it with a new one?")) { //$NON-NLS-1$
										return null;
									}
									if (desc == null) {
										desc = new WizardDescriptor();
									}
									WizardPageDescriptorDialog dialog = new WizardPageDescriptorDialog(
											cellEditorWindow.getShell(), desc);
									int code = dialog.open();
									if (code == Dialog.OK) {
										
										StringWriter writer = new StringWriter();
										try {
											Thread
													.currentThread()
													.setContextClassLoader(
															Platform
																	.getBundle(
																			"com.zenriza.ui.howto.model")
																	.adapt(
																			BundleWiring.class)
																	.getClassLoader());
											try {
												JAXBContext context = JAXBContext
														.newInstance(WizardDescriptor.class);
												Marshaller m = context
														.createMarshaller();
												m.setProperty(
														Marshaller.JAXB_FRAGMENT,
														Boolean.TRUE);
												m.marshal(desc, writer);
												return writer.toString();
											} catch (Exception ex) {
												ex.printStackTrace();
											}
										} finally {
											Thread.currentThread()
													.setContextClassLoader(ccl);
										}
									}
									return null;
								}
							};
						} else {
							return null;
						}
					}
				}));
		
	}
	
	/**
	 * This returns the StringToStringMapEntry image.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator().getImage("full/obj16/StringToStringMapEntry")); //$NON-NLS-1$ 
	}
	
	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		final Map.Entry<?, ?> stringToStringMapEntry = (Map.Entry<?, ?>) object;
		return stringToStringMapEntry.getKey() + " -> " + stringToStringMapEntry.getValue(); //$NON-NLS-1$
	}
	
	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		
		switch (notification.getFeatureID(Map.Entry.class)) {
			case TechPackage.STRING_TO_STRING_MAP_ENTRY__KEY:
			case TechPackage.STRING_TO_STRING_MAP_ENTRY__VALUE:
				fireNotifyChanged(new ViewerNotification(notification,
						notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}
	
	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
	
	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return TechEditPlugin.INSTANCE;
	}
	
}
