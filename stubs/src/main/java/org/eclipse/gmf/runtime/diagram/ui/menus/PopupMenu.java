// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.menus.PopupMenu (called members only).
package org.eclipse.gmf.runtime.diagram.ui.menus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * A pop-up menu of objects; the chosen object is its result (for an item of a cascading menu, the
 * list of the items from the top-level one to the chosen one).
 */
public class PopupMenu {

	/** An item that opens a sub-menu. */
	public static class CascadingMenu {
		private final Object parentMenuItem;
		private final PopupMenu subMenu;

		public CascadingMenu(Object parentMenuItem, PopupMenu subMenu) {
			this.parentMenuItem = parentMenuItem;
			this.subMenu = subMenu;
		}

		public Object getParentMenuItem() {
			return parentMenuItem;
		}

		public PopupMenu getSubMenu() {
			return subMenu;
		}
	}

	private List<?> content;
	private final ILabelProvider labelProvider;
	private Object result;

	public PopupMenu(List<?> content, ILabelProvider labelProvider) {
		this.content = content;
		this.labelProvider = labelProvider;
	}

	@SuppressWarnings("rawtypes")

	public List getContent() {
		return content;
	}

	protected void setContent(List<?> content) {
		this.content = content;
	}

	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}

	public Object getResult() {
		return result;
	}

	protected void setResult(Object result) {
		this.result = result;
	}

	/** Shows the menu on the control and waits until it closes; true when an item was chosen. */
	public boolean show(Control parent) {
		result = null;
		Menu menu = new Menu(parent);
		createMenuItems(menu, this, new ArrayList<Object>());
		menu.setVisible(true);
		Display display = parent.getDisplay();
		while (!menu.isDisposed() && menu.isVisible()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		while (display.readAndDispatch()) {
			// lets the selection of the chosen item arrive
		}
		menu.dispose();
		return result != null;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void createMenuItems(Menu parentMenu, final PopupMenu rootMenu, final List resultThusFar) {
		for (final Object item : content) {
			if (item instanceof CascadingMenu) {
				CascadingMenu cascading = (CascadingMenu) item;
				MenuItem menuItem = new MenuItem(parentMenu, SWT.CASCADE);
				menuItem.setText(labelProvider.getText(cascading.getParentMenuItem()));
				menuItem.setImage(labelProvider.getImage(cascading.getParentMenuItem()));
				Menu subMenu = new Menu(menuItem);
				menuItem.setMenu(subMenu);
				List path = new ArrayList(resultThusFar);
				path.add(cascading.getParentMenuItem());
				cascading.getSubMenu().createMenuItems(subMenu, rootMenu, path);
			} else {
				MenuItem menuItem = new MenuItem(parentMenu, SWT.PUSH);
				menuItem.setText(labelProvider.getText(item));
				menuItem.setImage(labelProvider.getImage(item));
				menuItem.addListener(SWT.Selection, e -> {
					if (resultThusFar.isEmpty()) {
						rootMenu.result = item;
					} else {
						List path = new ArrayList(resultThusFar);
						path.add(item);
						rootMenu.result = path;
					}
				});
			}
		}
	}
}
