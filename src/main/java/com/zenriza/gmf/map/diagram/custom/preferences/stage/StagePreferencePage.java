/*
 * Preference page that edits the list of preferred staging areas in a table. The page keeps its
 * own working list, preferredStagingArea, as the viewer input; the add and remove tool items
 * change only that list, and performOk hands it to StagePreferenceManager to save. initialize,
 * performCancel and performDefaults each reload the list from the stored preferences, so edits not
 * confirmed with OK are dropped. Row labels are built from the resource path of each descriptor's
 * model, and row icons come from level code images held in a resource manager that is released in
 * dispose.
 */
package com.zenriza.gmf.map.diagram.custom.preferences.stage;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.ui.custom.out.common.properties.AbstractUnboundedControl;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistry;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.registry.LevelCodeInfo;
import com.drarara.xdi.designer.core.services.registry.LevelCodeInfo.LevelCodeMatcher;
import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class StagePreferencePage extends AbstractPreferencePage {
	TableViewer viewer;
	/**
	 * Working copy that the viewer shows and performOk writes out; initialize fills it from the
	 * stored preferences.
	 */
	List<StagingAreaDescriptor> preferredStagingArea = new ArrayList<>();
	/**
	 * Owns the images created for table rows; disposing it in dispose releases them.
	 */
	LocalResourceManager resourceManager= new LocalResourceManager(JFaceResources.getResources());

	public StagePreferencePage() {
		// Changes are confirmed only through the OK/Cancel flow, because the page shows no Restore
		// Defaults or Apply button.
		noDefaultAndApplyButton();
	}

	@Override
	public void dispose() {
		resourceManager.dispose();
		super.dispose();
	}
	
	@Override
	protected void addFields(final Composite parent) {

		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		main.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Label label = new Label(main, SWT.WRAP);
		label.setLayoutData(new GridData());
		((GridData) label.getLayoutData()).widthHint = 600;
		label.setText(Messages.StagePreferencePage_description);


		label = new Label(main, SWT.NONE);
		label.setLayoutData(new GridData());
		label.setText(Messages.StagePreferencePage_0);

		ToolBar tb = new ToolBar(main, SWT.FLAT | SWT.HORIZONTAL);
		tb.setLayoutData(new GridData());
		final ToolItem add = new ToolItem(tb, SWT.PUSH);
		add.setToolTipText(Messages.StagePreferencePage_1);
		add.setImage(AbstractUnboundedControl.addIcon);
		add.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// allowPreferred is false, so the popup writes no preferences itself; the choice
				// is stored only when the page is confirmed with OK.
				StagingAreaDescriptor desc = StagePreferenceManager.INSTANCE.openStageCandidatePopup(
						parent.getShell(),
						null,
						false);
				if (desc != null) {
					preferredStagingArea.add(desc);
					viewer.refresh();
				}
			};
		});

		ToolItem remove = new ToolItem(tb, SWT.PUSH);
		remove.setImage(AbstractUnboundedControl.delIcon);
		remove.setToolTipText(Messages.StagePreferencePage_2);
		// Starts disabled; the selection listener added below enables it only while at least one
		// row is selected.
		remove.setEnabled(false);
		remove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Removal goes by equality against the working list, so every entry equal to a
				// selected descriptor is removed.
				preferredStagingArea.removeAll(viewer.getStructuredSelection().toList());
				viewer.refresh();
			};
		});

		
		viewer = new TableViewer(main, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
		viewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			HashMap<String, ImageDescriptor> descriptorsMap = new HashMap<String, ImageDescriptor>(); 

			// Builds a workspace-style path: the model's file ID is resolved to its resource URI,
			// the segments after the first are decoded and joined, and the descriptor label is
			// appended. Example: platform:/resource/Proj/dir/f.map with label Stage gives
			// "/Proj/dir/f.map/Stage". A non-platform URI gets the "/internalResource" prefix
			// instead, and an unresolved file ID shows the raw model URI.
			public String getText(Object element) {
				String s = "";
				String modelId = CacheHelper.extractFileID(((StagingAreaDescriptor) element).
						getStagingAreaModelURI().
						fragment());
				
				URI u = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(modelId);
				if (u==null) {
					return ((StagingAreaDescriptor) element).getStagingAreaModelURI().toString();
				}
				if (!u.isPlatformResource()) {
					s = "/internalResource";
				}
				for (int i = 1; i < u.segmentCount(); i++)
					s += "/" + URI.decode(u.segment(i));
				return s + "/" + ((StagingAreaDescriptor) element).getLabel();
			}
			
			@Override
			public Image getImage(Object element) {
				
				// Image descriptors are cached per level definition type, so the registry lookup
				// runs once per type unless it fails.
				ImageDescriptor desc = descriptorsMap.get(((StagingAreaDescriptor) element).getLvlDefType());
				if (desc==null) {
					LevelCodeInfo lvlInfo = null;
					IRegistry<LevelCodeInfo> reg = E4InjectorHelper.getService(IRegistryService.class).getRegistry(LevelCodeInfo.class);
					List<LevelCodeInfo> l = reg.find(
							new LevelCodeMatcher(((StagingAreaDescriptor) element).getLvlDefType()));
					if (l!=null && !l.isEmpty()) {
						// Prefers the first level code whose image is not default_icon.gif; if
						// every image is that default, the last entry with an image is used.
						for (LevelCodeInfo i : l) {
							if (i.getImageURI()!=null) {
								lvlInfo=i;
								if (!lvlInfo.getImageURI().toString().endsWith("default_icon.gif")) {
									break;
								}
							}
						}
					}
					if (lvlInfo!=null) {
						try {
							descriptorsMap.put(
									((StagingAreaDescriptor) element).getLvlDefType(), 
									desc = ImageDescriptor.createFromURL(
											new URL(lvlInfo.getImageURI().toString())));
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
					}
				}
				if (desc!=null) {
					// Images come from the resource manager, which releases them when the page's
					// dispose runs.
					return (Image) resourceManager.get(desc);
				}
				return null;
			}
		});

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				remove.setEnabled(!event.getSelection().isEmpty());
			}
		});
		// Rows are sorted by their label text through the default ViewerComparator, not by their
		// order in the working list.
		viewer.setComparator(new ViewerComparator());
		viewer.setInput(preferredStagingArea);

	}

	@Override
	protected void adjustGridLayout() {
	}

	@Override
	protected void initHelp() {
	}

	@Override
	public boolean performCancel() {
		// Discards unsaved edits by reloading the stored list; returning true lets the dialog
		// close.
		preferredStagingArea.clear();
		preferredStagingArea.addAll(StagePreferenceManager.INSTANCE.getPreferredStageArea());
		viewer.refresh();

		return true;
	}
	
	@Override
	protected void performDefaults() {
		// The defaults restored here are the last saved list, not a built-in value.
		preferredStagingArea.clear();
		preferredStagingArea.addAll(StagePreferenceManager.INSTANCE.getPreferredStageArea());
		viewer.refresh();
	}
	
	@Override
	public boolean performOk() {
		try {
			// On failure an error dialog is shown and returning false keeps the preference dialog
			// open, so the user can try again.
			StagePreferenceManager.INSTANCE.savePreferred(preferredStagingArea);
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.openError(getShell(), Messages.StagePreferencePage_7, Messages.StagePreferencePage_8);
			return false;
		}
		return true;
	}

	@Override
	protected void initialize() {
		super.initialize();
		preferredStagingArea.clear();
		preferredStagingArea.addAll(StagePreferenceManager.INSTANCE.getPreferredStageArea());
		// The viewer must already exist here, so this relies on addFields having run before
		// initialize.
		viewer.refresh();
	}
	
}
