/*
 * Shows a small tool shell with a searchable, checkable flat list of the levels reachable from a
 * node's level, and hands the checked level codes to a level-code filter when the shell closes.
 * The constructor gathers the node's level plus every level that lists a gathered level's code
 * among its parents, and sorts them by code. openPopup builds the list and a toolbar of check
 * actions, seeds the checks from the filter, and keeps checkedDefTypes in step with check events.
 * A display-wide mouse-down filter closes the shell on outside clicks, and the dispose listener
 * writes the result back and refreshes the target viewer.
 */
package com.torrimex.md.presentation;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.LevelCodeInfo;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.Tech;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public class LevelFilterPopup {
	public static ImageDescriptor	checkAll;
	
	public static ImageDescriptor	uncheckAll;
	
	public static ImageDescriptor	reset;
	
	static{
		// Each icon gets its own try, so a malformed URL leaves only that descriptor null and the
		// action simply shows no image.
		try {
			checkAll = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.diagram/icons/obj16/checkAll.png"));
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		try {
			uncheckAll = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.diagram/icons/obj16/uncheckall.png"));
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		try {
			reset = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.ui/icons/full/elcl16/progress_remall.png"));
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Filled and sorted once in the constructor, then used as the viewer input.
	 */
	List<Level>		availableLevels	= new ArrayList<Level>();
	
	/**
	 * Codes of the currently checked levels; this same set object is assigned to the filter on
	 * dispose, not a copy.
	 */
	Set<String>		checkedDefTypes	= new HashSet<>();
	Tech			tech;
	
	/**
	 * Requires the node's level to be contained in a Tech, otherwise the casts throw
	 * ClassCastException.
	 */
	public LevelFilterPopup(MdNode node){
		Set<Level> visibleLevels = new HashSet<>();
		List<Level> allLvls = new ArrayList<>(((Tech)node.getLevel().eContainer()).getLevel());
		
		Level l = node.getLevel();
		tech = (Tech)l.eContainer();
		
		// Example: A; B with parent A; C with parent B; D with parent X. Starting at A gives {A,
		// B, C}.
		gatherLvl(visibleLevels, allLvls, l);
		
		availableLevels.addAll(visibleLevels);
		// HashSet order is arbitrary, so sorting by code gives the list a stable order.
		availableLevels.sort((l1, l2) -> l1.getCode().compareTo(l2.getCode()));
	}
	
	private void gatherLvl(Set<Level> visibleLevels, List<Level> allLvls, Level cur){
		// add returns false for a level already visited, which stops the recursion on cycles and
		// shared parents.
		if(visibleLevels.add(cur)){
			for(Level lvl : allLvls){
				if(lvl.getParent().contains(cur.getCode()))
					gatherLvl(visibleLevels, allLvls, lvl);
			}
		}
	}
	
	public void openPopup(Shell parentShell, Point location,	final TreeViewer target, final MdEditorForm.LevelCodeFilter filter){
		
		// Caches level icons by code for this popup only; it is disposed together with the shell.
		final ImageRegistry imageReg = new ImageRegistry();
		Shell sh = new Shell(parentShell, SWT.TOOL);
		
		sh.setLayout(new GridLayout());
		
		final IRegistryService.IRegistry<LevelCodeInfo> reg = E4InjectorHelper.getService(IRegistryService.class).getRegistry(LevelCodeInfo.class);
		
		FilteredTree tree = new FilteredTree(sh, SWT.V_SCROLL | SWT.H_SCROLL | SWT.CHECK | SWT.FULL_SELECTION, new PatternFilter(), false){
			
			@Override
			protected void selectAll(){
				super.selectAll();
			}
			
			@Override
			protected org.eclipse.swt.widgets.Text doCreateFilterText(Composite parent){
				return new org.eclipse.swt.widgets.Text(parent, SWT.SINGLE | SWT.SEARCH | SWT.BORDER);
			}
			
			@Override
			public void setInitialText(String text){
				// The text shows as a hint; it is put into the field and filtering is run only
				// once the field has focus, now or in a deferred check that skips a disposed
				// field.
				this.initialText = text;
				filterText.setMessage(text);
				if(filterText.isFocusControl()){
					this.setFilterText(initialText);
					textChanged();
				}else{
					getDisplay().asyncExec(() -> {
						if(!filterText.isDisposed() && filterText.isFocusControl()){
							setFilterText(initialText);
							textChanged();
						}
					});
				}
			}
			
			@Override
			protected Composite createFilterControls(final Composite parent){
				Composite c = super.createFilterControls(parent);
				// FilteredTree makes no toolbar of its own: the actions get one beside the filter text.
				((GridLayout) c.getLayout()).numColumns = 2;
				this.filterToolBar = new ToolBarManager(SWT.FLAT | SWT.HORIZONTAL);
				this.filterToolBar.createControl(c);
				
				Action checkAll = new Action(Messages.LevelFilterPopup_0){
					@Override
					public void run(){
						
						// Only top-level items are touched; setChecked fires no event, so a
						// Selection event with CHECK detail is sent for the listener below to add
						// each code.
						TreeItem[] children = getViewer().getTree().getItems();
						for(TreeItem item : children){
							if(item.getData() != null){
								item.setChecked(true);
								Event event = new Event();
								event.item = item;
								event.detail = SWT.CHECK;
								getViewer().getTree().notifyListeners(SWT.Selection, event);
							}
						}
					}
				};
				
				checkAll.setImageDescriptor(LevelFilterPopup.checkAll);
				checkAll.setToolTipText(Messages.LevelFilterPopup_1);
				this.filterToolBar.add(checkAll);
				
				Action uncheckAll = new Action(Messages.LevelFilterPopup_2){
					@Override
					public void run(){
						
						// This action notifies Paint rather than Selection, so the check listener
						// never runs and the set must be cleared here directly.
						checkedDefTypes.clear();
						TreeItem[] children = getViewer().getTree().getItems();
						for(TreeItem item : children){
							if(item.getData() != null){
								item.setChecked(false);
								Event event = new Event();
								event.item = item;
								event.detail = SWT.CHECK;
								getViewer().getTree().notifyListeners(SWT.Paint, event);
							}
						}
					}
				};
				uncheckAll.setToolTipText(Messages.LevelFilterPopup_3);
				uncheckAll.setImageDescriptor(LevelFilterPopup.uncheckAll);
				
				this.filterToolBar.add(uncheckAll);
				
				Action checkDefault = new Action(Messages.LevelFilterPopup_4){
					@Override
					public void run(){
						TreeItem[] children = getViewer().getTree().getItems();
						for(TreeItem item : children){
							if(item.getData() != null){
								// Checks the levels whose isFiltered is false and updates the set
								// itself, for the same reason as above.
								item.setChecked(!((Level)item.getData()).isFiltered());
								Event event = new Event();
								event.item = item;
								event.detail = SWT.CHECK;
								if(item.getChecked())
									checkedDefTypes.add(((Level)item.getData()).getCode());
								else
									checkedDefTypes.remove(((Level)item.getData()).getCode());
								getViewer().getTree().notifyListeners(SWT.Paint, event);
							}
						}
					}
				};
				checkDefault.setToolTipText(Messages.LevelFilterPopup_5);
				checkDefault.setImageDescriptor(LevelFilterPopup.reset);
				
				this.filterToolBar.add(checkDefault);
				
				this.filterToolBar.update(true);
				this.filterToolBar.getControl().setVisible(true);
				
				this.getFilterControl().setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
				
				return c;
			}
			
			@Override
			protected void updateToolbar(boolean visible){
				// Overridden so the action toolbar stays visible even when the clear button is
				// hidden.
				if(this.clearButtonControl != null){
					this.clearButtonControl.setVisible(visible);
				}
				
				if(this.filterToolBar != null){
					this.filterToolBar.getControl().setVisible(true);
				}
			}
			
		};
		
		tree.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Flat list: no element has children, and the input must be a Collection.
		tree.getViewer().setContentProvider(new ITreeContentProvider(){
			@Override
			public Object[] getChildren(Object parentElement){
				return null;
			}
			
			@Override
			public Object[] getElements(Object inputElement){
				return ((Collection<?>)inputElement).toArray(new Object[((Collection<?>)inputElement).size()]);
			}
			
			@Override
			public Object getParent(Object element){
				return null;
			}
			
			@Override
			public boolean hasChildren(Object element){
				return false;
			}
		});
		
		tree.getViewer().setLabelProvider(new LabelProvider(){
			@Override
			public String getText(Object element){
				return ((Level)element).getDisplayName();
			}
			
			@Override
			public Image getImage(Object element){
				Level lvl = (Level)element;
				// Uses the first registry entry matching the code; the image is built once per
				// code and then served from imageReg, and any failure converting the URI yields no
				// icon.
				List<LevelCodeInfo> l = reg.find(new LevelCodeInfo.LevelCodeMatcher(lvl.getCode()));
				if(l != null && !l.isEmpty()){
					LevelCodeInfo lvlI = l.get(0);
					try{
						Image img = imageReg.get(lvl.getCode());
						if(img == null){
							imageReg.put(lvl.getCode(), ImageDescriptor.createFromURL(new URI(lvlI.getImageURI().toString()).toURL()));
							img = imageReg.get(lvl.getCode());
						}
						return img;
					}catch(Exception e){
						return null;
					}
				}
				return null;
			}
		});
		
		tree.getViewer().setInput(availableLevels);
		
		// A null lvlCodes means no selection was made yet, so all levels start checked; otherwise
		// only listed codes are. Example: lvlCodes {A} over items A, B leaves the set {A}.
		for(TreeItem it : tree.getViewer().getTree().getItems()){
			if(filter.lvlCodes != null){
				if(filter.lvlCodes.contains(((Level)it.getData()).getCode())){
					it.setChecked(true);
					checkedDefTypes.add(((Level)it.getData()).getCode());
				}
			}else{
				it.setChecked(true);
				checkedDefTypes.add(((Level)it.getData()).getCode());
			}
		}
		
		// Keeps the set in step with the user's own check-box clicks.
		tree.getViewer().getTree().addListener(SWT.Selection, new Listener(){
			@Override
			public void handleEvent(Event event){
				if(event.detail == SWT.CHECK){
					Level lvl = (Level)((TreeItem)event.item).getData();
					if(((TreeItem)event.item).getChecked())
						checkedDefTypes.add(lvl.getCode());
					else
						checkedDefTypes.remove(lvl.getCode());
				}
			}
		});
		
		sh.setSize(300, 400);
		sh.setLocation(location);
		
		// close the popup when the mouse is pressed outside of it
		final Listener l = new Listener(){
			public void handleEvent(Event event){
				// Cursor and shell bounds are both in display coordinates, so clicks on the
				// shell's own widgets keep it open.
				Point pt = sh.getDisplay().getCursorLocation();
				Rectangle r1 = sh.getBounds();
				if(!r1.contains(pt)){
					sh.close();
				}
			}
		};
		sh.getDisplay().addFilter(SWT.MouseDown, l);
		
		sh.addDisposeListener(new DisposeListener(){
			@Override
			public void widgetDisposed(DisposeEvent e){
				// The display filter would otherwise outlive the shell and keep firing for every
				// mouse press.
				e.display.removeFilter(SWT.MouseDown, l);
				imageReg.dispose();
				// Re-applying the current pattern lets the filter pick up the new codes, and the
				// target is refreshed only while the filter is enabled.
				filter.lvlCodes = checkedDefTypes;
				if(filter.enabled){
					filter.setPattern(filter.pattern);
					target.refresh();
				}
			}
		});
		
		tree.getViewer().setAutoExpandLevel(TreeViewer.ALL_LEVELS);
		
		sh.open();
	}
}
