/*
 * Tool-bar drop-down helper. Items added with add go into a pop-up menu that opens beneath the
 * tool item when it is selected. Choosing an item calls onMenuItemSelection with the object given
 * when that item was added.
 */
package com.torrimex.ui.tools;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolItem;

public abstract class DropdownSelectionListener extends SelectionAdapter{


	private ToolItem dropdown;
	private Menu menu;

	int mouseX = 0;
	int mouseY = 0;

	private Map<String,MenuItem> menuItems;
	
	public DropdownSelectionListener(ToolItem _dropdown) {
		dropdown = _dropdown;
		menu = new Menu(dropdown.getParent().getShell());
		menuItems = new HashMap<String, MenuItem>();
	}

	public void clear(){
		for(MenuItem menuItem : menu.getItems()){
			menuItem.dispose();
		}
		menuItems.clear();
	}
	
	public void add(String item,Image image,  final Object obj) {
		MenuItem menuItem = new MenuItem(menu, SWT.NONE);
		menuItem.setText(item);
		menuItem.setImage(image);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				onMenuItemSelection(obj);
			}
		});
		
		// Keyed by label: adding a second item with the same label replaces only the map entry,
		// and both menu items stay in the menu.
		menuItems.put(item,menuItem);
	}

	public abstract void onMenuItemSelection(Object obj);
	
	public void widgetSelected(SelectionEvent event) {

		ToolItem item = (ToolItem) event.widget;
		Rectangle rect = item.getBounds();
		// The item's top-left corner is converted to display coordinates, and its height is added
		// so the menu opens just below the item.
		Point pt = item.getParent().toDisplay(new Point(rect.x, rect.y));
		
		menu.setLocation(pt.x, pt.y + rect.height);
		menu.setVisible(true);
	}
}
