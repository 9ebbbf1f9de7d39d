/*
 * Builds and maintains one tab of a property sheet for a Configuration, with one control for each
 * attribute of its level whose category maps to this tab, grouped by the category's group label.
 * setInput and refreshContent call forceRebuildUI whenever needToRebuildUI is set; the rebuild
 * disposes the top composite, recreates every control, then refreshes values and enablement.
 * update sets that flag when a model notification touches an attribute listed in
 * propertyWhoseChangeRequiresUIRebuild, which setEObject recomputes. The inner Helper gives the
 * value setter and control factory the section's editing domain, edited object and read-only
 * state.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.common.properties.UIControl;
import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor.Type;
import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor.ValueProvider;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;
import com.drarara.xdi.designer.core.models.IRebuildableUI;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.Util;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;
import com.torrimex.md.diagram.part.MdDiagramEditorPlugin;
import com.torrimex.md.presentation.MdEditor;
import com.torrimex.md.util.MdNodeInitializer;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.views.IReadOnlyDiagramPropertySheetPageContributor;
import org.eclipse.gmf.runtime.diagram.ui.properties.views.PropertiesBrowserPage;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/** Property section showing the attributes of a Configuration for one tab. */
public class PropertySection extends GlobalPropertySection implements IRebuildableUI {

	/**
	 * Created in initializeControls, so a rebuild that creates controls needs initializeControls
	 * to have run first.
	 */
	MdSectionControlFactory controlFactory;
	MdValueSetter valueSetter;

	class Helper implements IMdSectionHelper {
		
		/**
		 * True only when the part is an editor whose URIEditorInput URI equals the edited
		 * configuration's resource URI; a missing configuration or resource gives false.
		 */
		boolean isCurrentEditorOfEditedObject() {
			IWorkbenchPart part = getPart();
			if (part instanceof IEditorPart) {
				IEditorInput input = ((IEditorPart)part).getEditorInput();
				if (input instanceof URIEditorInput) {
					URI uri = ((URIEditorInput)input).getURI();
					Configuration conf = getEObject();
					if (conf == null || conf.eResource() == null) {
						return false;
					}
					URI resourceURI = conf.eResource().getURI();
					return uri.equals(resourceURI);
				}
			}
			return false;
		}

		@Override
		public boolean isReadOnly() {
			ITabbedPropertySheetPageContributor contributor = null;
			TabbedPropertySheetPage sheetPage = PropertySection.this.getTabbedPropertySheetPage();
			if (sheetPage instanceof PropertiesBrowserPage) {
				contributor = ((PropertiesBrowserPage)sheetPage).getContributor();
			} else if (sheetPage instanceof IAdaptable) {
				contributor = ((IAdaptable) sheetPage).getAdapter(ITabbedPropertySheetPageContributor.class);
			} else if (sheetPage instanceof com.zenriza.ui.custom.out.PropertiesBrowserPage) {
				contributor = ((com.zenriza.ui.custom.out.PropertiesBrowserPage)sheetPage).getContributor();
			}
			if(contributor != null) {
				if(contributor instanceof IReadOnlyDiagramPropertySheetPageContributor) {
					return true;
					
				} else if(contributor instanceof DiagramEditor && !((DiagramEditor)contributor).isWritable()) {
					return true;
					
				} else if(contributor instanceof IDiagramWorkbenchPart && ((IDiagramWorkbenchPart)contributor).getDiagramEditPart() != null && !((IDiagramWorkbenchPart)contributor).getDiagramEditPart().isEditModeEnabled()) {
					return true;
				}
			}
			if(isCurrentEditorOfEditedObject()) {
				return false;
			}
			IWorkbenchPart part = getPart();
			if(part != null && part instanceof MdEditor) {
				return false;
			}
			return true;
		}

		@Override
		public EditingDomain getEditingDomain() {
			return PropertySection.this.getEditingDomain();
		}

		@Override
		public Configuration getEObject() {
			return (Configuration) PropertySection.this.getEObject();
		}

		@Override
		public Collection<EObject> getInput() {
			return PropertySection.this.getInput();
		}

	}
	Helper helper = new Helper(); 
	Composite topComposite;
	/**
	 * Keyed by group label. Entries outlive a rebuild and may then hold disposed groups, which
	 * getParentComposite replaces.
	 */
	Map<String, Group> groupComposites = new HashMap<>();
	/**
	 * Set to null by dispose; forceRebuildUI checks for null and then skips creating controls.
	 */
	Map<UIControlDescriptorImpl, UIControl> controls = new HashMap<>();
	Map<UIControl, ControlDecoration> controlsDecoration = new HashMap<>();
	ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
	AdapterFactoryLabelProvider aflp = new AdapterFactoryLabelProvider(adapterFactory);
	/**
	 * Full codes of attributes whose change requires a rebuild; null until setEObject first
	 * receives a Configuration.
	 */
	Collection<String> propertyWhoseChangeRequiresUIRebuild;
	/**
	 * Starts true so that the first setInput builds the controls.
	 */
	boolean needToRebuildUI = true;
	/**
	 * Held true during a rebuild so that refresh calls made meanwhile return at once.
	 */
	boolean lock = false;
	/**
	 * The tab label; isPropertyDisplayed keeps only properties whose tab name equals it.
	 */
	String categoryFilter;
	
	public PropertySection(String tabLabel) {
		this.categoryFilter = tabLabel;
		valueSetter = new MdValueSetter(helper);
	}

	/**
	 * Accepts SET, UNSET, ADD and REMOVE events, and only those whose notifier is an EObject.
	 */
	public NotificationFilter getFilter() {
		return NotificationFilter
				.createEventTypeFilter(Notification.SET)
				.or(NotificationFilter.createEventTypeFilter(Notification.UNSET)
						.or(NotificationFilter.createEventTypeFilter(Notification.ADD))
								.or(NotificationFilter
										.createEventTypeFilter(Notification.REMOVE)))
				.and(NotificationFilter
						.createNotifierTypeFilter(EObject.class));
	}

	@Override
	public void dispose() {
		// The descriptors are disposed as value providers. Nulling the map also stops any later
		// rebuild from creating controls.
		if(controls!=null) {
			controls.entrySet().stream()
			.map(Entry::getKey)
			.forEach(ValueProvider::dispose);
			controls.clear();
			controls = null;
		}
		controlsDecoration.entrySet().stream()
		.map(Entry::getValue)
		.forEach(ControlDecoration::dispose);
		controlsDecoration.clear();
		super.dispose();
		aflp.dispose();
		adapterFactory.dispose();
	}

	@Override
	protected void initializeControls(Composite parent) {
		controlFactory = new MdSectionControlFactory(helper, getWidgetFactory());
		parent.setLayout(new GridLayout(1,false));
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);
		
		final Composite composite = getWidgetFactory().createComposite(parent);
		gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		// Three columns; groups created in getParentComposite span all three.
		composite.setLayout(new GridLayout(3, false));

		MacOsTextHelper.handle(composite, parent.getParent());
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;		
		getWidgetFactory().paintBordersFor(composite);
		topComposite = composite;
		
	}
	
	@Override
	public void setInput(final IWorkbenchPart part, ISelection selection) {
		// The rebuild runs only while a rebuild is pending; when the sheet page is still missing,
		// forceRebuildUI just leaves the flag set.
		super.setInput(part, selection);
		if(needToRebuildUI) {
			forceRebuildUI();
		}
	}

	/** Rebuild the UI
	 *  Dispose existing controls and recreate them. 
	 * */
	public void forceRebuildUI() {
		
		// Without a tabbed page nothing is rebuilt, and needToRebuildUI stays true so a later
		// setInput or refreshContent retries.
		TabbedPropertySheetPage tabbedPropertySheetPage = getTabbedPropertySheetPage();
		if(tabbedPropertySheetPage != null) {
			// Cleared before the refresh at the end, so the nested refreshContent refreshes values
			// instead of rebuilding again.
			needToRebuildUI = false;
			//Dispose
			final Composite parent= topComposite.getParent();
			lock = true;
			try {
				// Read before disposal and passed back to setEObject below, which recomputes the
				// list of attributes that trigger a rebuild.
				Configuration conf = (Configuration) getEObject();
				topComposite.dispose();
				
				//Create Only if not disposed before
				if(controls!=null){
					controls.entrySet().stream()
					.map(Entry::getKey)
					.forEach(ValueProvider::dispose);
					controls.clear();
					createControls(parent, tabbedPropertySheetPage);
					
					// The Standard tab gets a leading control: a name control for an MdNode whose
					// level has names, and a configuration control in every other case, including
					// a null configuration.
					if (categoryFilter.equals("Standard")) {
						UIControlDescriptorImpl desc = null;
						if(conf instanceof MdNode) {
							if(conf.getLevel().isHasName()) {
								desc = new NameUIControlDescriptor(helper, valueSetter);
							}
						} else {
							desc = new ConfigurationControlDescriptor(null, helper, valueSetter, aflp);	
						}
					if (desc != null) {
						UIControl ctr = controlFactory.createControl(topComposite, desc);
						desc.setUIControl(ctr);
						controls.put(desc, ctr);
						ctr.hookListeners();
						}
					}
					if(conf!=null) {
						//Sort properties to get a reproducible order
						conf.getLevel().getAttribute().stream()
						.sorted(new PropertyComparator(conf))
						.filter(p -> isPropertyDisplayed(p,conf))
						.forEach(this::createPropertyControl);
					}
					parent.layout(true);
				}
				
				setEObject(conf);
				
			} finally {
				lock = false;
			}

			// Runs after lock is released, because refresh returns early while locked.
			aboutToBeShown();

			refresh();
		} else {
			needToRebuildUI = true;
		}
	}

	/**
	 * The first label from getTabAndGroupName must equal this tab. A non-empty XPath condition
	 * must also hold for conf. For example, a category that maps to Standard with a false
	 * condition is hidden.
	 */
	private boolean isPropertyDisplayed(Property prop, Configuration conf) {
		String[] compositeLabels = MdTabDescriptorProvider.getTabAndGroupName(prop.getCategory());
		boolean test = compositeLabels[0].equals(categoryFilter);
		if(test && prop.getXpathCondition()!=null && !prop.getXpathCondition().equals("")) {
			test = Util.isXpathConditionValided(conf, prop.getXpathCondition());
		}
		return test;
	}

	/**
	 * An empty group label places the control directly in topComposite. Otherwise the Group cached
	 * under that label is reused, or created again if missing or disposed, spanning all three
	 * columns.
	 */
	private Composite getParentComposite(Property prop) {
		
		String[] compositeLabels = MdTabDescriptorProvider.getTabAndGroupName(prop.getCategory());
	
		Composite parent = null;
		if(!compositeLabels[1].isEmpty()) {
			parent = groupComposites.get(compositeLabels[1]);
			if(parent == null || parent.isDisposed()) {
				parent = getWidgetFactory().createGroup(topComposite,compositeLabels[1]);
				groupComposites.put(compositeLabels[1], (Group) parent);
				GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
				gridData.horizontalSpan = 3;
				parent.setLayoutData(gridData);
				parent.setLayout(new GridLayout(3, false));
			}
			
		} else {
			parent = topComposite;
		}
		return parent;
	}

	private void createPropertyControl(Property prop) {

		UIControlDescriptorImpl desc = new UIControlDescriptorImpl(prop, helper, valueSetter, aflp);
		
		ControlEnabler enabler = new ControlEnabler(desc);
		// Skipped unless its hyperlink is enabled or it is a Sub-MD property shown for an MdNode.
		if(!enabler.getHyperlinkEnablement() && !(enabler.isSubmd() && desc.sectionHelper.getEObject() instanceof MdNode)) {
			return;//Property should be displayed but not hyperlinked NOR created into Sub-MD
		}
		
		Composite currentComposite = getParentComposite(prop);
		// A group disposed with the old top composite cannot host new controls.
		if(currentComposite.isDisposed()) {
			return;
		}
		UIControl ctr = controlFactory.createControl(currentComposite, desc);
		desc.setUIControl(ctr);		
		final Control labelControl = ctr.getLabelControl();
		// Tags both controls with the property's full code under the key "qa".
		labelControl.setData("qa",prop.getFullCode());
		final Control mainControl = ctr.getMainControl();
		mainControl.setData("qa",prop.getFullCode());
	
		if (desc.hintValueProvider instanceof ModuleListValueProvider) {
			controlFactory.createModuleListControl(ctr, desc, (Configuration)getEObject());
		}
		controls.put(desc,ctr);
		ctr.hookListeners();
		
		// Reference properties get extra controls. A missing drag-and-drop hint, or one containing
		// "MdNode", selects the MdNode variant; any other hint selects the process variant.
		if(prop.getType()==PropertyType.REFERENCE) {
			String hint = desc.getHint("com.zenriza.ui.custom.out.common.properties.hint.dnd.emfMetaInf");
			if(hint==null || hint.contains("MdNode")) {
				controlFactory.createMdReferenceAdditionalControls(ctr, desc);
			} else { //ProcessNode
				controlFactory.createProcessReferenceAdditionalControls(ctr, desc);
			}
		}
		//Hyperlink
		if(desc.isHyperlink()) {
			// Clicking the label toggles the attribute. When absent, it is created by
			// MdNodeInitializer with the key defType + "." + property code; when present, it is
			// removed through the command stack, so the removal can be undone.
			labelControl.addMouseListener(new MouseAdapter() {
				
				@Override
				public void mouseUp(MouseEvent e) {
					Configuration cf = (Configuration) getEObject();
					Attribute att = cf.getAttributeByShortCode(desc.getPropertyCode());
					if(att == null) {
						 MdNodeInitializer.initialize(cf.getDefType()+"."+desc.getPropertyCode(), cf, cf);
					} else {
						getEditingDomain().getCommandStack().execute(new RemoveCommand(getEditingDomain(), cf, MdPackage.eINSTANCE.getConfiguration_Attribute(), att));
					}
				}
			});
		}
	}

	@Override
	protected void setEObject(EObject object) {
		// The old list is cleared; if the new object is not a Configuration, the list stays empty.
		if(propertyWhoseChangeRequiresUIRebuild!=null) {
			propertyWhoseChangeRequiresUIRebuild.clear();
		}
		if(object instanceof Configuration) {
			propertyWhoseChangeRequiresUIRebuild = ((Configuration)object).getLevel().getAttribute().stream()
					.filter(p -> p.isRefreshPropertiesCompositeOnValueChange())
					.map(p -> p.getFullCode())
					.collect(Collectors.toList());
		}
		super.setEObject(object);
	}

	public void refresh() {
		// Skips the refresh while a rebuild is locked, once disposed, or when the object is not in
		// a resource. Otherwise the content is refreshed inside a read action.
		if (lock) {
			return;
		}
		if (isDisposed()) {
			return;
		}
		EObject eObject = getEObject();
		if (eObject != null && eObject.eResource() != null) {
			executeAsReadAction(this::refreshContent);
		}
	}
	
	@Override
	public void update(Notification notification, EObject element) {
		
		String attributeDeftype = null;
		// The def type comes from an Attribute notifier on SET, REMOVE or ADD, or else from the
		// Attribute added to or removed from a configuration's attribute list.
		if((notification.getEventType()==Notification.SET || notification.getEventType()==Notification.REMOVE || notification.getEventType()==Notification.ADD)
				&& notification.getNotifier() instanceof Attribute) {
			attributeDeftype = ((Attribute)notification.getNotifier()).getDefType();
		} else {
			if(notification.getFeature() == MdPackage.eINSTANCE.getConfiguration_Attribute() && (notification.getEventType()==Notification.ADD || notification.getEventType()==Notification.REMOVE)) {
				if(notification.getOldValue() instanceof Attribute) {
					attributeDeftype = ((Attribute)notification.getOldValue()).getDefType();
				} else if(notification.getNewValue() instanceof Attribute) {
					attributeDeftype = ((Attribute)notification.getNewValue()).getDefType();
				}
			}
		}
		if(attributeDeftype!=null && propertyWhoseChangeRequiresUIRebuild.contains(attributeDeftype)) {
			// This only marks a rebuild; it happens on the next setInput or refreshContent.
			needToRebuildUI = true;
		}
		//Basically change the EObject to the relative Configuration. Default behavior is to get the model element
		while(element!=null && !(element instanceof Configuration)) {
			element = element.eContainer();
		}
		super.update(notification, element);
	}

	@Override
	protected boolean isCurrentSelection(Notification notification, EObject element) {
		//Otherwise accept notifications when the active editor edits the current object
		boolean res = super.isCurrentSelection(notification, element);
		if(!res) {
			// Also accepts notifications when the active editor's resource is the edited
			// configuration's resource.
			return helper.isCurrentEditorOfEditedObject();
		}
		return res;
	}
	
	private void refreshContent() {
		try {
			// A pending rebuild runs first; forceRebuildUI clears the flag, so this does not
			// recurse endlessly.
			if (needToRebuildUI) {
				forceRebuildUI();
			}

			EObject eObject = getEObject();
			if(eObject instanceof Configuration) {
				controls.entrySet().stream()
					.map(Entry::getKey)
					.forEach(this::refreshControl);
			}
			if(Platform.OS_MACOSX.equals(Platform.getOS())) {
				topComposite.setFocus();
			}
			
		} catch (Exception ex) {
			MdDiagramEditorPlugin.getInstance().getLog().error("Failed to refresh Metadata UI", ex);
		}
	}

	private void refreshControl(UIControlDescriptorImpl desc) {
		UIControl c = controls.get(desc);
		desc.refreshUIControl();

		// Read-only disables both the control and its hyperlink. This path leaves any existing
		// warning decoration untouched.
		if (helper.isReadOnly()) {
			c.setEnabled(false, false);
		} else {
			ControlEnabler enabler = new ControlEnabler(desc);
			c.setEnabled(enabler.getControlEnablement(), enabler.getHyperlinkEnablement());

			//Decoration to be added if an attribute is forbiden by configuration XPATH
			decorateControl(enabler.shouldDisplayWarning(), desc, c);
		}
		
		
	}

	/**
	 * Without a warning, the control's decoration is removed, hidden and disposed. With a warning,
	 * one decoration per control is created once: on the main control for BOOLEAN types, otherwise
	 * on the label. Its parent is then laid out again so the icon gets room.
	 */
	private void decorateControl(boolean shouldDisplayWarning, UIControlDescriptorImpl desc, UIControl c) {
		ControlDecoration decoration = null;
		if(!shouldDisplayWarning) {
			decoration = controlsDecoration.remove(c);
			if(decoration!=null) {
				decoration.hide();
				decoration.dispose();
			}
		} else {
			decoration = controlsDecoration.get(c);
			if(decoration==null) {
				Control toDecorate = null;
				if (desc.getType()==Type.BOOLEAN) {
					toDecorate = c.getMainControl();
				} else {
					toDecorate = c.getLabelControl();
				}
				decoration = new ControlDecoration(toDecorate, SWT.RIGHT);
				decoration.setDescriptionText(Messages.propertySectionWarningTootipAttributeForbiden);
				decoration.setImage(MdSectionControlFactory.warningIcon);
				decoration.show();  
				toDecorate.getParent().layout(true);
				controlsDecoration.put(c, decoration);
			}
		}
	}

	@Override
	protected EObject adapt(Object object) {
		// Navigator items are unwrapped to their model object; everything else, and a null result,
		// falls back to the superclass.
		EObject res = null;
		if(object instanceof MdDomainNavigatorItem) {
			res = ((MdDomainNavigatorItem)object).getEObject();
		}
		if(res==null) {
			res = super.adapt(object);
		}
		return res;
	}
}
