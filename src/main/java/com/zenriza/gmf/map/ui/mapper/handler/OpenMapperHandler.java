/*
 * Opens a resizable popup shell holding a mapper editor for the first element selected in the
 * active part, but only when that element adapts to MapperAdapter. Window location, size and the
 * alphabetical-sorting flag are read from an instance-scope preference node before the shell is
 * built. They are written back and flushed when the shell is disposed, so the next popup opens
 * where the last one closed.
 */
package com.zenriza.gmf.map.ui.mapper.handler;

import com.zenriza.gmf.map.edit.provider.custom.MapperAdapter;
import com.zenriza.gmf.map.ui.mapper.MapperUI;
import com.zenriza.gmf.map.ui.mapper.Messages;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class OpenMapperHandler extends AbstractHandler{

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		ISelectionService selectionService = (ISelectionService)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getService(ISelectionService.class);

		IStructuredSelection selection = (IStructuredSelection)selectionService.getSelection();

		Object obj = selection.getFirstElement();
		
		// A null adapter skips the popup, although the preference reads below still run.
		MapperAdapter adapter = (MapperAdapter)Platform.getAdapterManager().getAdapter(obj, MapperAdapter.class);
		
		
		//Load previous window size and location
		final Preferences preferences = InstanceScope.INSTANCE.getNode("com.zenriza.gmf.map.diagram").node("mapperPopup");
		
		// This stays null unless both saved coordinates parse. A missing key gives null, which
		// Integer.valueOf rejects, so the catch leaves the cursor placement in effect.
		Point location = null;
		try{
			location = new Point(Integer.valueOf(preferences.get("x",null)),Integer.valueOf(preferences.get("y",null)));
		}catch(Exception e){
			//Nothing. Use default location then.
		}
		
		Point size = new Point(800,600);
		try{
			// Both values must parse before the size is replaced. For example, a stored width of
			// 1024 with no stored height leaves 800 by 600.
			size = new Point(Integer.valueOf(preferences.get("width",null)),Integer.valueOf(preferences.get("height",null)));
		}catch(Exception e){
			//Nothing. Use default size then. 
		}
		
		
		if (adapter != null){
			//Create a new editor UI
			final MapperUI mapperUI = new MapperUI();
			Shell popup = new Shell(HandlerUtil.getActiveShell(event), SWT.SHELL_TRIM);
			popup.setText(Messages.OpenMapperHandler_6);
			popup.setSize(size);
			// The cursor position is the fallback, and a saved location set just below overrides
			// it.
			popup.setLocation(HandlerUtil.getActivePart(event).getSite().getShell().getDisplay().getCursorLocation());
			popup.setImage(ExtendedImageRegistry.getInstance().getImage(MapperUI.mapperImg));
			if (location != null){
				popup.setLocation(location);
			}
			FillLayout layout;
			popup.setLayout(layout = new FillLayout());
			layout.marginHeight = 0;
			
			
			
			// Values are stored as decimal strings, the form that the Integer.valueOf reads above
			// expect on the next open.
			popup.addDisposeListener(new DisposeListener() {
				
				@Override
				public void widgetDisposed(DisposeEvent e) {
					preferences.put("width", ((Shell) e.widget).getSize().x+"");
					preferences.put("height", ((Shell) e.widget).getSize().y+"");
					preferences.put("y", ((Shell) e.widget).getLocation().y+"");
					preferences.put("x", ((Shell) e.widget).getLocation().x+"");
					preferences.putBoolean("alphabeticalSorting", mapperUI.isAlphabeticalSorting());
					try {
						// A failed flush is only printed, so the values may not persist.
						preferences.flush();
					} catch (BackingStoreException e1) {
						e1.printStackTrace();
					}
				}
			});
			
			
			// The saved sorting flag defaults to false when it was never stored. The input is set
			// only after the shell opens.
			mapperUI.createControl(popup,preferences.getBoolean("alphabeticalSorting", false));			
			popup.open();
			mapperUI.setInput(adapter);	
		}
		
		return null;
	}

}
