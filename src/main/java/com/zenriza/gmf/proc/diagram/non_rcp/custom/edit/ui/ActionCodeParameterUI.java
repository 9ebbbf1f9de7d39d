/*
 * Builds an SWT panel with a text field, two read-only lists and a navigator tree, and can show
 * that panel in a popup for an action code. All widgets come from one property-sheet widget
 * factory. openInShell creates a NicePopup whose dialog area calls createComposite, so the viewer
 * fields are filled only once the popup is created. configureViewers must run after all three
 * viewers exist.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.edit.ui;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.dialog.NicePopup;

import org.eclipse.swt.layout.GridData;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ActionCodeParameterUI
{

	/**
	 * One factory builds the widgets both in createComposite and in the popup's dialog area, so
	 * they share the tabbed property sheet style.
	 */
	private TabbedPropertySheetWidgetFactory widgetFactory = new TabbedPropertySheetWidgetFactory();
	/**
	 * Assigned by createComposite; null until it runs and replaced each time it runs again, as are
	 * the other two viewer fields.
	 */
	private ListViewer paramViewer;
	private ListViewer mdLinkViewer;
	private CommonViewer mdViewer;
	
	
	/**
	 * Builds the editor controls under parent and returns the outer composite. Every control comes
	 * from widgetFactory.
	 */
	public Control createComposite(Composite parent)
	{
		Composite main = widgetFactory.createComposite(parent);
		main.setLayout(new GridLayout());
		{
			Composite inner = widgetFactory.createComposite(main);
			// Two columns not forced to equal width; inner's children fill cells left to right in
			// creation order, so the filter text, the parameter list and the navigator take the
			// first three cells.
			inner.setLayout(new GridLayout(2 , false));
			inner.setLayoutData(new GridData(SWT.FILL ,SWT.FILL , true, true));
			{	
				Text mdFilter = widgetFactory.createText(inner, "");//CNG_NLS
				mdFilter.setLayoutData(new GridData(SWT.FILL , GridData.CENTER , true, false));
				Label l = widgetFactory.createLabel(main, Messages.ActionCodeParameterUI_1);
				l.setLayoutData(new GridData());
				
				
				paramViewer = new ListViewer(widgetFactory.createList(inner, SWT.READ_ONLY));
				paramViewer.getControl().setLayoutData(new GridData(SWT.FILL ,SWT.FILL , true, true));
				
				// Bound to the Project Explorer viewer id, so the tree draws on that view's
				// navigator content extensions; configureViewers chooses which of them are active.
				mdViewer = new CommonViewer("org.eclipse.ui.navigator.ProjectExplorer" /*CNG_ID*/, inner, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL );
				mdViewer.getControl().setLayoutData(new GridData(SWT.FILL ,SWT.FILL , true, true));
				
				l = widgetFactory.createLabel(main, Messages.ActionCodeParameterUI_3);
				l.setLayoutData(new GridData());
				mdLinkViewer = new ListViewer(widgetFactory.createList(main, SWT.READ_ONLY));
				mdLinkViewer.getControl().setLayoutData(new GridData(SWT.FILL ,SWT.FILL , true, true));
			
				// Runs last because it dereferences all three viewers, which are only assigned
				// above.
				configureViewers();
			}
		}
				
		return main;
	}
	
	
	private void configureViewers()
	{
		// Passing true deactivates every other content extension, so only resource content and the
		// domain resource content feed this tree.
		mdViewer.getNavigatorContentService().getActivationService().activateExtensions(
				new String[]{"org.eclipse.ui.navigator.resourceContent" /*CNG_ID*/, "com.zenriza.md.ui.diagram.domainResourceContent"  /*CNG_ID*/}, true);
		
		// ArrayContentProvider takes an array or collection as input and LabelProvider shows each
		// element's toString; no input is set here, so both lists start empty.
		paramViewer.setContentProvider(new ArrayContentProvider());
		paramViewer.setLabelProvider(new LabelProvider());
		
		mdLinkViewer.setContentProvider(new ArrayContentProvider());
		mdLinkViewer.setLabelProvider(new LabelProvider());
	}
	
	public void openInShell(ActionCodeEditPart ep)
	{
		// The cast requires the edit part's semantic element to be an ActionCode; its name becomes
		// the popup title.
		ActionCode ac = (ActionCode)ep.resolveSemanticElement();
		NicePopup np = new NicePopup(ep.getViewer().getControl().getShell(), ac.getName(), null, true)
		{

			@Override
			protected Composite createDialogArea(Composite parent)
			{
				Composite main = widgetFactory.createComposite(parent, SWT.NONE);
				main.setLayout(new GridLayout());
				((GridLayout)main.getLayout()).verticalSpacing = 0;
				main.setLayoutData(new GridData(GridData.FILL_BOTH));
				
				// Qualified so the outer object's createComposite runs and its viewer fields are
				// filled.
				ActionCodeParameterUI.this.createComposite(main);
				return main;
			}
		};
		
		// create() builds the shell and runs createDialogArea, so the shell exists and can be
		// resized to 800 by 600 before open() shows it.
		np.create();
		np.getShell().setSize(800, 600);
		np.open();
	}
	
}
