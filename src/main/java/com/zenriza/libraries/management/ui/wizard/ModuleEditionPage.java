/*
 * Wizard page that lays out three columns: base modules, the modules of the chosen base module,
 * and a ModuleDetailsUI panel. Choosing a base module makes the controller list its modules,
 * preselects one and refills the details panel. Choosing a module tells the controller and refills
 * the details. The page registers controller callbacks that turn errors into the page's error
 * message and re-evaluate the wizard buttons. The page counts as complete when there is no error
 * and a module is selected. refreshContent runs each time the page is shown and restores a
 * starting selection.
 */
package com.zenriza.libraries.management.ui.wizard;

import com.zenriza.engine.core.module.IModuleService.IBaseModule;
import com.zenriza.engine.core.module.IModuleService.IBaseModuleExtension;
import com.zenriza.engine.core.module.IModuleService.IModuleDescriptor;
import com.zenriza.libraries.management.ui.wizard.ModuleControler.DummyModule;
import com.zenriza.libraries.management.ui.wizard.ModuleControler.Listener;
import com.zenriza.libraries.management.ui.wizard.ModuleControler.ModuleContent;
import com.zenriza.libraries.management.ui.wizard.ModuleControler.ModuleState;
import com.zenriza.libraries.management.ui.wizard.ModuleControler.ModuleStateListener;
import com.zenriza.libraries.management.ui.wizard.NiceList.TextProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ModuleEditionPage extends WizardPage {
	
	/**
	 * Both lists are created in createControl, so they are null before it runs. isPageComplete and
	 * refreshContent depend on them.
	 */
	NiceList moduleBaseList;
	NiceList moduleList;

	ModuleControler controler;
	
	
	public ModuleEditionPage(ModuleControler controler, String pageName) {
		super(pageName);
		setTitle(Messages.ModuleEditionPage_0);
		setDescription(Messages.ModuleEditionPage_1);
		
		this.controler = controler;
		
		// getContainer().updateButtons() makes the wizard call isPageComplete again, so
		// Finish/Next follow the current error state.
		this.controler.setListener(new Listener() {
			@Override
			public void handleError(String error) {
				ModuleEditionPage.this.setErrorMessage(error);
				getContainer().updateButtons();
			}
		});
		
		this.controler.setModuleStateListener(new ModuleStateListener() {
			@Override
			public void handleModuleState() {
				getContainer().updateButtons();
			}
		});
	}

	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			refreshContent();
			// computeSize(-1, -1) gives the shell's preferred size. The shell is only ever
			// widened, never narrowed, and its height is kept; for example, a preferred width of
			// 900 against a current 700 widens it to 900.
			Point pt = getShell().computeSize(-1, -1);
			if (pt.x > getShell().getSize().x) {
				getShell().setSize( new Point(pt.x, getShell().getSize().y) );
			}
		}
	}

	@Override
	public boolean isPageComplete() {
		if (getErrorMessage() == null && !moduleList.getSelection().isEmpty()) return true;
		return false;
	}

	@Override
	public void createControl(Composite parent) {
		final Composite main = new Composite(parent, SWT.NONE);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		main.setLayout(new GridLayout(3, false));
		
		
		// three labels
		Label label = new Label(main, SWT.NONE);
		label.setText(Messages.ModuleEditionPage_2);
		label.setLayoutData(new GridData());

		label = new Label(main, SWT.NONE);
		label.setText(Messages.ModuleEditionPage_3);
		label.setLayoutData(new GridData());
		
		label = new Label(main, SWT.NONE);
		label.setText(Messages.ModuleEditionPage_4);
		label.setLayoutData(new GridData());
		
		moduleBaseList = new NiceList(new TextProvider() {
			@Override
			public String getSecondaryText(Object element) {
				return ((IBaseModule)element).getDescription();
			}
			@Override
			public String getMainText(Object element) {
				// The label is followed by the controller's module count for that base, e.g.
				// "Label [3]".
				return ((IBaseModule)element).getLabel() + getDecoration(element);
			}
			@Override
			public Image getIcon(Object element) {
				return null;
			}
			@Override
			public Color getColor(Object element) {
				return getContainer().getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK);
			}
			private String getDecoration(Object element) {
				int count = ModuleEditionPage.this.controler.getModuleCount((IBaseModule) element);
				return " ["+count+"]"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			@Override
			public String getTooltip(Object element) {
				return null;
			}
		});
		Control baseControl = moduleBaseList.createControl(main, SWT.FULL_SELECTION|SWT.V_SCROLL|SWT.BORDER);
		baseControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		((GridData)baseControl.getLayoutData()).minimumWidth = 150;
		((GridData)baseControl.getLayoutData()).widthHint = 300;
		
		moduleList = new NiceList(new TextProvider() {
			HashMap<String, String> cachedExtensionLabels = new HashMap<String, String>();
			@Override
			public Image getIcon(Object element) {
				if (element instanceof IModuleDescriptor) {
					ModuleState s = null;
					// The selected module is judged against the controller's working content. Any
					// other row gets a fresh ModuleContent built from the module service's stored
					// module, so working edits don't affect other rows' icons.
					if ( moduleList.getSelection().getFirstElement() == element ) {
						s = controler.computeModuleState(((IModuleDescriptor) element), controler.content);
					} else {
						ModuleContent content = controler.new ModuleContent();
						content.initFrom( controler.getModuleService().getModule(((IModuleDescriptor) element).getModuleName()) );
						s = controler.computeModuleState(((IModuleDescriptor) element), content);
					}
					if ( s != null ) return s.getIcon();
				}
				return null;
			}
			@Override
			public String getSecondaryText(Object element) {
				// The label is looked up by extension id among the base module's available
				// extensions and kept in cachedExtensionLabels. The text is empty when no base is
				// selected or the module has no extension, and any exception is printed rather
				// than shown.
				StringBuffer builder = new StringBuffer();
				IBaseModule base = ((IBaseModule) moduleBaseList.getSelection().getFirstElement());
				if (base != null && ((IModuleDescriptor) element).getBaseModuleExtensionInfo() != null) {
					boolean needLibs = base.expectAdditionalFiles();
					try {
						String extensionLabel = cachedExtensionLabels.get(((IModuleDescriptor) element).getBaseModuleExtensionInfo().getId());
						if (extensionLabel == null) {
							for (IBaseModuleExtension e : ModuleEditionPage.this.controler.getAvailableExtensions(base)) {
								if(e.getInfo().getId().equals(((IModuleDescriptor) element).getBaseModuleExtensionInfo().getId())) {
									extensionLabel = e.getLabel();
									needLibs = needLibs && base.expectAdditionalFiles();
									break;
								}
							}
							cachedExtensionLabels.put(((IModuleDescriptor) element).getBaseModuleExtensionInfo().getId(), extensionLabel);
						}
						if (extensionLabel != null) builder.append(extensionLabel);
					}catch(Exception ex){ex.printStackTrace();}
				}
				return builder.toString();
			}
			@Override
			public String getMainText(Object element) {
				return ((IModuleDescriptor)element).getModuleName();
			}
			@Override
			public Color getColor(Object element) {
				return getContainer().getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK);
			}
			@Override
			public String getTooltip(Object element) {
				// A tooltip appears only on rows that have a state icon. Calling getIcon here
				// recomputes that state.
				if (getIcon(element) != null){
					return Messages.ModuleEditionPage_7;
				}
				return null;
			}
		});
		Control listControl = moduleList.createControl(main, SWT.FULL_SELECTION|SWT.V_SCROLL|SWT.BORDER);
		listControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		((GridData)listControl.getLayoutData()).minimumWidth = 150;
		((GridData)listControl.getLayoutData()).widthHint = 200;
		
		
		final ModuleDetailsUI details = new ModuleDetailsUI(new TabbedPropertySheetWidgetFactory(), controler);
		Control detailsControl = details.createControl(main);
		detailsControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		((GridData)detailsControl.getLayoutData()).minimumWidth = 250;
		((GridData)detailsControl.getLayoutData()).widthHint = 300;
		
		
		
		setControl(main);
		
		
		
		moduleBaseList.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// The steps run in this order: set the base module, fetch its modules, set the
				// list input, preselect a row, set the default name, redraw the dummy row, refill
				// the details panel, then update the buttons.
				controler.setSelectedBaseModule( (IBaseModule) event.getStructuredSelection().getFirstElement() );
				
				List l = controler.getModules4Selection();
				moduleList.setInput(l );
				// preselect the dummy when creating, otherwise the first real module
				if (!l.isEmpty()) {
					// When creating, the first row is selected only if it is the dummy. Otherwise
					// the first real module is chosen; for [dummy, A, B] that is A, and a list
					// holding only the dummy gets no selection.
					if (controler.isCreating()) {
						if (l.get(0) instanceof DummyModule) {
							moduleList.setSelection(l.get(0));
						}
					} else {
						if (!(l.get(0) instanceof DummyModule)) {
							moduleList.setSelection(l.get(0));
						} else if (l.size() > 1) {
							moduleList.setSelection(l.get(1));
						}
					}
				}
				
				
				if (controler.getSelectedBaseModule() != null) {
					controler.setModuleName( controler.getSelectedBaseModule().getLabel() ); // just default naming...
				}

				// The dummy row is refreshed here because setModuleName above can change its
				// displayed name.
				moduleList.getViewer().refresh(controler.dummy);
				
				details.fillData();
				getContainer().updateButtons();
			}
		});
		moduleList.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection leaves the controller's selected module unchanged, but the
				// buttons are still re-evaluated.
				if (!event.getSelection().isEmpty()) {
					controler.setSelectedModule( (IModuleDescriptor) event.getStructuredSelection().getFirstElement() );
					details.fillData();
				}
				getContainer().updateButtons();
			}
		});
		
		
	}


	public void refreshContent() {
		moduleBaseList.setInput(controler.getBaseModules());
		
		IModuleDescriptor initalSelection = controler.getSelectedModule();
		controler.getSelectedBaseModule();
		
		// if we are dealing with a concrete module, lets try to prefill wisely
		if ( ! (initalSelection == null || initalSelection instanceof DummyModule) 
				&& !initalSelection.getBaseModuleInfo().getId().equals( "com.zenriza.baseModule.default" ) //$NON-NLS-1$
				&& !initalSelection.getBaseModuleInfo().getId().equals( "com.zenriza.baseModule.generic" ) ) //$NON-NLS-1$
				 {
			// Selecting the matching base module fires the base listener, which loads that base's
			// modules; the initial module is then selected among them.
			for (IBaseModule baseModule : controler.getBaseModules()) {
				if (baseModule.getInfo().getId().equals( initalSelection.getBaseModuleInfo().getId()) ) {
					moduleBaseList.setSelection(baseModule);
					moduleList.setSelection(initalSelection);
					return;
				}
			}
			// If no base module matches, the list shows only the initial module so it can still be
			// selected.
			moduleList.setInput(Collections.singletonList(initalSelection));
			moduleList.setSelection(initalSelection);
			return;
		}
		
		// else, if editing or creating, we preselect nothing
		if ( controler.isEditOrCreate() ) return;
		// for other cases, we preselect the first base module other than the default and generic ones
		for (IBaseModule baseModule : controler.getBaseModules()) {
			// Skips the default and generic base modules. Selecting the first other one fires the
			// base listener, which also preselects a module.
			if ( baseModule.getInfo().getId().equals( "com.zenriza.baseModule.default" ) //$NON-NLS-1$
					|| baseModule.getInfo().getId().equals( "com.zenriza.baseModule.generic" ) //$NON-NLS-1$
					) {
				continue;
			} else {
				moduleBaseList.setSelection(baseModule);
				break;
			}
		}
	}
	
	
	@Override
	public void performHelp() {
		// Opens the help resource for modules in the workbench help system.
		PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("com.zenriza.ui.help.redirects/designer/modules");
	}

}
