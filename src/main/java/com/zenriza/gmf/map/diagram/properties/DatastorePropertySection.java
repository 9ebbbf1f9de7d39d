/*
 * Property section for a datastore. It shows alias, CDC and reject check boxes, an update-key
 * combo, a staging-area picker with browse and clear buttons, description and tags, and a panel of
 * item properties. Refresh reloads every widget from the first selected datastore inside a read
 * action. Each refresh rebuilds the properties panel and both combo inputs. Combo selections and
 * button clicks write back through setValue. A label provider built from the global adapter
 * factory registry names the objects in both combos, and it is released when the parent composite
 * is disposed.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.custom.preferences.stage.StagePreferenceManager;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Datastore;
import com.zenriza.map.MapPackage;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;
import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor;
import com.torrimex.md.MdNode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public class DatastorePropertySection extends GlobalPropertySectionWithAlias {


	/**
	 * Loaded once for the class and shared by all instances. If the URL is malformed, the field
	 * stays null and the clear button shows no image.
	 */
	private static Image stagingAreaIcon;
	static {
		try {
			stagingAreaIcon = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.ui/icons/full/obj16/delete_obj.png")).createImage();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
	}

	private Button enableReject;
	private Button useCdc;
	private Button clearStagingArea;

	private Text alias;

	private Composite props;

	private ItemPropertiesUI itemPropertiesUI;
	private ComboViewer updateKey;
	private ComboViewer stagingAreaViewer;

	/**
	 * This factory and the label provider below live as long as the section's parent composite.
	 * The dispose listener in initializeControls releases both.
	 */
	ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);


	AdapterFactoryLabelProvider aflp = new AdapterFactoryLabelProvider(adapterFactory);

	@Override
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1,false));
		// The label provider is disposed before the factory it was built on.
		parent.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				aflp.dispose();
				adapterFactory.dispose();
			}
		});
		GridData gd = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gd);

		Composite top = this.getWidgetFactory().createComposite(parent);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		top.setLayoutData(gd);
		top.setLayout(new GridLayout(4, false));
		((GridLayout)top.getLayout()).marginHeight=0;
		MacOsTextHelper.handle(top, parent.getParent());

		this.getWidgetFactory().createLabel(top, aliasLabel);
		alias = this.getWidgetFactory().createText(top, ""); //$NON-NLS-1$
		this.connectText(alias, true, MapPackage.eINSTANCE.getDatastore_Alias());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		alias.setLayoutData(gd);

		useCdc = this.getWidgetFactory().createButton(top, useCDCLabel, SWT.CHECK);

		this.connectCheckBox(useCdc, MapPackage.eINSTANCE.getDatastore_UseCDC());
		gd = new GridData();
		useCdc.setLayoutData(gd);

		enableReject = this.getWidgetFactory().createButton(top, enableRejectLabel, SWT.CHECK);
		enableReject.setLayoutData(gd);
		this.connectCheckBox(enableReject, MapPackage.eINSTANCE.getDatastore_Control());
		enableReject.setLayoutData(new GridData());

		Composite c = this.getWidgetFactory().createComposite(parent);
		c.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));

		c.setLayout(new GridLayout(2, false));
		((GridLayout)c.getLayout()).marginHeight = 1;

		Label l = this.getWidgetFactory().createLabel(c,  Messages.DatastorePropertySection_0);
		l.setLayoutData(new GridData());

		// Read-only combo. At refresh its input becomes a marker string in slot 0, followed by any
		// key objects supplied by the referenced node.
		updateKey = new ComboViewer(this.getWidgetFactory().createCCombo(c, SWT.READ_ONLY));
		updateKey.setLabelProvider(aflp);
		updateKey.setContentProvider(new ArrayContentProvider());
		// Any selection that is not an EObject clears the update-key reference by storing null.
		// The leading marker string is one such selection.
		updateKey.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent aEvent) {
				Object o = aEvent.getStructuredSelection().getFirstElement();
				if (o instanceof EObject) {
					DatastorePropertySection.this.setValue(o, MapPackage.eINSTANCE.getDatastore_UpdateKeyRef());
				} else {
					DatastorePropertySection.this.setValue(null, MapPackage.eINSTANCE.getDatastore_UpdateKeyRef());
				}
			}
		});


		Composite cstaging = this.getWidgetFactory().createComposite(parent);
		cstaging.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));

		cstaging.setLayout(new GridLayout(5, false));
		((GridLayout)cstaging.getLayout()).marginHeight = 5;

		l = this.getWidgetFactory().createLabel(cstaging,  Messages.DatastorePropertySection_1);
		l.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false));

		// This combo is created directly with a border, not through the widget factory. It is
		// therefore adapted to the factory's look afterwards.
		stagingAreaViewer = new ComboViewer(new CCombo(cstaging, SWT.READ_ONLY | SWT.BORDER));
		stagingAreaViewer.getControl().setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
		stagingAreaViewer.setContentProvider(new ArrayContentProvider());
		stagingAreaViewer.setLabelProvider(aflp);
		stagingAreaViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// The first selected element is stored as is, and an empty selection writes null.
				setValue(event.getStructuredSelection().getFirstElement(), MapPackage.eINSTANCE.getDatastore_StagingArea());
			}
		});
		this.getWidgetFactory().adapt((Composite) stagingAreaViewer.getControl());

		Button stagingAreaButton = this.getWidgetFactory().createButton(cstaging, "...", SWT.PUSH);
		stagingAreaButton.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false));

		clearStagingArea = this.getWidgetFactory().createButton(cstaging, "", SWT.PUSH);
		clearStagingArea.setImage(stagingAreaIcon);
		clearStagingArea.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		// The clear action fires on mouse release and removes the staging area by writing null.
		clearStagingArea.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				setValue(null, MapPackage.eINSTANCE.getDatastore_StagingArea());
			}
		});
		stagingAreaButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The candidate popup opens at the click position. A null descriptor leaves the
				// current staging area untouched.
				StagingAreaDescriptor desc = StagePreferenceManager.INSTANCE.openStageCandidatePopup(stagingAreaButton.getShell(), new Point(e.x, e.y), true);
				if (desc != null) {
					// the staging area is stored as a proxy pointing to the chosen model
					AnyType t = XMLTypeFactory.eINSTANCE.createAnyType();
					((InternalEObject)t).eSetProxyURI( desc.getStagingAreaModelURI() );
					setValue(t, MapPackage.eINSTANCE.getDatastore_StagingArea());
				}
			}
		});


		Composite mainGroup = this.getWidgetFactory().createComposite(parent);
		gd = new GridData(GridData.FILL_BOTH);
		mainGroup.setLayoutData(gd);
		mainGroup.setLayout(new GridLayout(2,false));

		this.createDescriptionGroup(mainGroup,1);
		this.createTagGroup(mainGroup, tagLabel, MapPackage.eINSTANCE.getMapModelItem_Tag(),true,1,1);

		// The panel starts empty. Each refresh disposes its contents and rebuilds them from the
		// selected datastore's properties, honouring read-only mode.
		props = this.getWidgetFactory().createComposite(parent, SWT.NONE);
		props.setLayout(new GridLayout(3,  false));
		props.setLayoutData(new GridData(SWT.FILL, GridData.END, true, false));

		itemPropertiesUI = new ItemPropertiesUI(this.getWidgetFactory());
	}

	@Override
	protected void changeDescription(String desc) {
		this.setValue(desc, MapPackage.eINSTANCE.getMapModelItem_Description());
	}

	@Override
	public void refresh() {
		super.refresh();
		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {

				@Override
				public void run() {
					EObject eObject = getEObject();
					if (eObject instanceof Datastore) {
						Datastore source = (Datastore) eObject;

						itemPropertiesUI.disposePropertiesUI(props);
						itemPropertiesUI.createPropertiesUI(props, source.getProperty(), isReadOnly());
						useCdc.setSelection(source.isUseCDC());
						enableReject.setSelection(source.isControl());

						// The reject box can be changed only when the datastore has at least one
						// set descriptor. Its checked state still mirrors the model either way.
						boolean isTarget = !source.getSetDescriptor().isEmpty();
						enableReject.setEnabled(isTarget);

						String desc = source.getDescription();
						if (desc != null) {
							descriptionText.setText(desc);
						} else {
							descriptionText.setText("");
						}
						tagsList.removeAll();

						QName aliasName = source.getAlias();
						if (aliasName != null) {
							alias.setText(aliasName.getLocalPart());
						} else {
							alias.setText("");
						}
						if (getEObjectList().size() > 1) {
							alias.setEnabled(false);
						} else {
							alias.setEnabled(true);
						}
						tagsList.removeAll();
						for (QName tag : source.getTag()) {
							tagsList.add(tag.getLocalPart());
						}
						// Slot 0 always holds the manual-definition marker. Extra keys are added
						// only when the reference is an MdNode whose cached expression returns a
						// Collection. Any exception is printed and leaves just the marker in the
						// list.
						List l = new ArrayList();
						l.add("--- Manual Definition ---");
						if (source.getRef() instanceof MdNode) {
							try {
								Object r = ((MdNode)source.getRef()).evaluateXpathExpressionMdSetCached("INTERNAL_UPDATE_KEY_REF_PROVIDER");
								if (r instanceof Collection) {
									l.addAll((Collection) r);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						updateKey.setInput(l);
						// A datastore without an update-key reference selects the marker in slot
						// 0. Otherwise its current reference is selected.
						updateKey.setSelection(new StructuredSelection(source.getUpdateKeyRef() == null?l.get(0):source.getUpdateKeyRef()));


						// The candidates are the preferred staging descriptors, each resolved
						// through the datastore's resource set with load on demand. A descriptor
						// that fails to resolve is printed and skipped.
						l = new ArrayList();
						for (StagingAreaDescriptor d : StagePreferenceManager.INSTANCE.getPreferredStageArea()) {
							try {
								EObject o = source.eResource().getResourceSet().getEObject(d.getStagingAreaModelURI(), true);
								l.add(o);
							}catch(Exception e) {
								e.printStackTrace();
							}
						}
						stagingAreaViewer.setInput(l);
						// The combo text is set straight to the current area's label, so it shows
						// even if that area is not among the preferred candidates. The clear
						// button is enabled only while an area is set.
						if (source.getStagingArea() != null) {
							stagingAreaViewer.getCCombo().setText(aflp.getText(source.getStagingArea()));
							clearStagingArea.setEnabled(true);
							l.add(source.getStagingArea());
						} else {
							stagingAreaViewer.getCCombo().setText("");
							clearStagingArea.setEnabled(false);
						}
					}
				}
			});
		}
	}

	/**
	 * Returns true only for a datastore's alias feature. This tells the inherited alias handling
	 * which feature holds the alias. Every other object and feature returns false.
	 */
	@Override
	protected boolean isAlias(EObject semanticObject, EStructuralFeature feature) {
		if (semanticObject instanceof Datastore && feature == MapPackage.eINSTANCE.getDatastore_Alias()) {
			return true;
		}
		return false;
	}

}
