/*
 * Breadcrump keeps a horizontal row of BreadcrumpItem widgets in a composite and follows
 * NavigationManager events. The constructor registers it as a navigation listener. create() has to
 * be called before any item is added, because createItem and removeItem re-layout the composite
 * and its parent. A renamed action updates its item's text, and the current flag moves with the
 * navigation position. The static getActionProcessImage picks a step icon by comparing URIs.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.breadcrump;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.NavigationManager;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;
import com.zenriza.gmf.proc.provider.custom.Util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;

public class Breadcrump implements NavigationManager.INavigationListener {

	/**
	 * Picks an icon from the URIs. A target in the same resource as the main process, ignoring
	 * fragments, gets the sub-process icon. A platform resource whose third segment is
	 * "indy.build" gets the map icon, as in platform:/resource/Proj/indy.build/... with segments
	 * resource, Proj, indy.build. Anything else gets the reference icon, wrapped in a
	 * ComposedImage from the registry.
	 */
	public static Image getActionProcessImage(URI uri,URI previousURI,URI mainURI) {
		Image im = null;
		List<Object> images= new ArrayList<Object>();
		if(uri.trimFragment().equals(mainURI.trimFragment())){
			// sub process
			images.add( Util.getSmallSubProcessImage());
		} else if(uri.isPlatformResource() && uri.segment(2).equals("indy.build")){
			//map
			images.add(ProcEditPlugin.INSTANCE.getImage("full/obj16/Map.png"));
		} else {
			images.add(ProcEditPlugin.INSTANCE.getImage("full/obj16/ActionProcessRef.png"));
		}

		im = ExtendedImageRegistry.getInstance().getImage(
				new ComposedImage(images));

		return im;
	}

	private Composite composite;

	private List<BreadcrumpItem> items = new ArrayList<BreadcrumpItem>();

	private NavigationManager navigator;

	/**
	 * Position of the item flagged as current; it starts at 0 and follows
	 * handleCurrentIndexPositionChanged.
	 */
	private int currentActiveItemIndex=0;

	public Breadcrump(NavigationManager navigator) {
		this.navigator = navigator;
		this.navigator.addNavigationLister(this);
	}

	public Composite create(Composite parent){
		composite = new Composite(parent, SWT.NONE);

		RowLayout layout = new RowLayout();

		layout.spacing=0;

		layout.marginBottom=0;
		layout.marginTop=0;
		layout.marginHeight=0;
		layout.marginWidth=0;
		layout.marginLeft=2;
		layout.marginRight=0;
		composite.setLayout(layout);

		composite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND ));

		return composite;
	}

	public Composite getControl(){
		return composite;
	}

	protected NavigationManager getNavigationManager() {
		return navigator;
	}

	public BreadcrumpItem createItem(Image image, String text,String tooltip, boolean locked) {
		// An item's index is the list size before it is added, so indexes run from 0 in creation
		// order.
		BreadcrumpItem item = new BreadcrumpItem(items.size(),this,SWT.NONE,locked);
		item.setText(text);
		item.setImage(image);
		item.setTooltip(tooltip);
		items.add(item);
		item.create();

		updateLastItem();
		return item;
	}

	public void removeItem(int index) {
		// List.remove throws on an index outside the list.
		BreadcrumpItem item = items.remove(index);
		if(item!=null)item.dispose();
		updateLastItem();

		composite.layout(true);
		composite.getParent().layout(true);
	}

	public BreadcrumpItem getItem(int index) {
		return items.get(index);
	}

	@Override
	public void handleActionChanged(int position,Action action) {

		// Positions beyond the existing items are ignored, and a null name leaves the old text in
		// place.
		if(position < items.size() ){
			BreadcrumpItem item = items.get(position);
			if(action.getName() != null)
				item.setText(action.getName());
		}
	}
	@Override
	public void handleCurrentIndexPositionChanged(int newPosition) {
		// Both the old and new positions are bounds-checked, since items can be removed after the
		// position was recorded.
		if(currentActiveItemIndex < items.size())
			items.get(currentActiveItemIndex).setCurrent(false);

		currentActiveItemIndex = newPosition;

		if(currentActiveItemIndex < items.size())
			items.get(currentActiveItemIndex).setCurrent(true);
	}


	public void updateLastItem(){
		for(int i=0;i<items.size();i++){
			// only the last item, never the first one, is marked as last
			if(i!=0 && i== (items.size() - 1)){
				getItem(i).setLast(true);			
			} else {
				getItem(i).setLast(false);	
			}
		}

		composite.layout(true);
		composite.getParent().layout(true);

	}

	public int getItemCount(){
		return items.size();
	}
}
