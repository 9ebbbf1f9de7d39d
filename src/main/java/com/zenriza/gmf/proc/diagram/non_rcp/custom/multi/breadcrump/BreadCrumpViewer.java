/*
 * Shows a popup list of the child processes and process references of one breadcrumb step, and
 * opens the one the user picks. show() builds the shared popup shell through createDialog when
 * none exists and fills its table with the step's ActionProcess and ActionProcessRef children. It
 * then places the popup at the item's popup location and installs a display-wide mouse-down
 * filter; close() removes that filter and hides the shell. Picking a row turns the element into a
 * URI, mapping .map resources onto a .proc path, and passes it to MultiPageEditorHelper with the
 * active editor's input. The fields currentURI, _breadcrump and _index are state shared by show,
 * the label provider and the move/resize listener.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.breadcrump;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditorHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.NavigationManager;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class BreadCrumpViewer {

	/**
	 * One shared popup, reused by every breadcrumb that calls show().
	 */
	public static BreadCrumpViewer INSTANCE= new BreadCrumpViewer();

	private Shell shell;

	private TableViewer viewer;

	/**
	 * URI of the step whose popup is open, or null after close(); calling show() again for the
	 * same step closes the popup.
	 */
	private URI currentURI;

	private Breadcrump _breadcrump;

	/**
	 * Index of the breadcrumb item the popup belongs to; getFont compares entries against step
	 * _index + 1.
	 */
	private int _index;

	/**
	 * Keeps the popup anchored to its breadcrumb item when the parent shell moves or resizes, but
	 * only while the popup is visible.
	 */
	protected void createDialog(final Shell parent) {

		parent.addControlListener(new ControlListener() {

			public void controlResized(ControlEvent e) {
				if(shell !=null && ! shell.isDisposed() && shell.isVisible()) {
					refreshShellLocation(_breadcrump.getItem(_index).getPopupLocation());
				}
			}

			public void controlMoved(ControlEvent e) {
				if(shell!=null && ! shell.isDisposed() && shell.isVisible()) {
					refreshShellLocation(_breadcrump.getItem(_index).getPopupLocation());
				}
			}
		});

		// popup shell kept above the editor; it is hidden on a mouse press outside its bounds
		shell = new Shell(parent,  SWT.ON_TOP | SWT.RESIZE);
		shell.setVisible(false);

		FillLayout layout = new FillLayout();
		shell.setLayout(layout);

		viewer = new TableViewer(shell,SWT.V_SCROLL);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new CustomLabelProvider());
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if(event.getSelection().isEmpty()) return;

				// build the uri of the selected element and open the matching page or editor
				EObject selected = (EObject) ((IStructuredSelection)event.getSelection()).getFirstElement();

				URI uri =  computeSelectedItemURI(selected,true);

				// Only a reference passes its own URI as the second argument; a nested
				// ActionProcess passes null.
				MultiPageEditorHelper.openPageOrEditor( uri ,(selected instanceof ActionProcessRef) ? EcoreUtil.getURI(selected) : null , 
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput()

						);
				// Closing also clears currentURI and removes the mouse filter, so the next show()
				// starts fresh.
				close();
			}
		});

		// The shell is opened and then hidden at once, so nothing appears until show() makes it
		// visible.
		shell.open();
		shell.setVisible(false);
	}

	/**
	 * With computeReference set, a reference is replaced by its target, and a proxy yields its
	 * proxy URI, so an unresolved target still gives a URI.
	 */
	private URI computeSelectedItemURI(EObject selected, boolean computeReference) {
		// compute EObject reference

		if(computeReference && selected instanceof ActionProcessRef){
			selected = ((ActionProcessRef) selected).getTargetName();
		}

		URI uri = null;
		if(selected.eIsProxy())
			uri = ((InternalEObject)selected).eProxyURI();
		else
			uri = EcoreUtil.getURI(selected);

		// For a .map target the result is a platform resource URI to a .proc file. For example,
		// platform:/resource/Proj/a/b.map#x trims to segments resource, Proj, a, b; the loop skips
		// "resource" and builds Proj/indy.build/a/b.proc.
		if("map".equals(uri.fileExtension())){

			URI localURI = (selected.eResource() != null ? selected.eResource().getURI() : uri).trimFileExtension().trimFragment();
			IPath p = new Path("");

			// rebuild the path of the matching .proc file, inserting "indy.build" after the project name

			for(int i=1;i<localURI.segmentCount();i++){
				p = p.append(URI.decode( localURI.segment(i)));
				if(i==1){
					p = p.append("indy.build");
				}
			}
			p = p.addFileExtension("proc");
			uri = URI.createPlatformResourceURI(p.toString(),true);
		}

		return uri;
	}

	/**
	 * Renders a table row: bold marks the entry that is the next navigation step, text is the
	 * action name, and the icon depends on where the target lives.
	 */
	private class CustomLabelProvider extends LabelProvider implements IFontProvider{

		public Font getFont(Object element) {
			// 1- build the uri from the element
			if(_breadcrump!= null)
			{
				// Passing false keeps a reference's own URI, so it can be matched against the
				// step's origin reference URI rather than its target.
				URI uri = computeSelectedItemURI((EObject)element,false);

				NavigationManager.Step s = _breadcrump.getNavigationManager().getStep( _index + 1);
				if(s != null)
				{
					if(s.getOriginRef() != null)
					{
						if(s.getOriginRefURI().equals(uri))
							return BreadcrumpItem.bold;
					}
					else{
						if(s.getEditedProcessURI().equals(uri))
							return BreadcrumpItem.bold;
					}
				}
			}

			return BreadcrumpItem.basique;
		}

		public String getText(Object element) {
			if(element instanceof Action ){
				return ((Action) element).getName();
			}else if(element instanceof EObject){
				// Elements that are not Actions are labelled with their resource's decoded file
				// name without extension.
				return  URI.decode(((EObject) element).eResource().getURI().trimFragment().trimFileExtension().lastSegment());
			}else
				return super.getText(element);
		}

		public Image getImage(Object element) {
			if(element instanceof ActionProcessRef){
				element =  ((ActionProcessRef) element).getTargetName();
				URI uri=null;
				if(((EObject)element).eIsProxy())
					uri= ((InternalEObject)element).eProxyURI();
				else
					uri= EcoreUtil.getURI((EObject)element);
				// A target in a .map resource gets the map icon directly; any other target is
				// classified against the main process of step 0.
				if("map".equals(uri.fileExtension()) ){
					return ExtendedImageRegistry.getInstance().getImage( ProcEditPlugin.INSTANCE.getImage("full/obj16/Map.png") );
				}else
					return Breadcrump.getActionProcessImage(uri,currentURI,_breadcrump.getNavigationManager().getStep(0).getEditedProcessURI());
			}
			if(element instanceof Action){
				URI uri=null;
				if(((EObject)element).eIsProxy())
					uri= ((InternalEObject)element).eProxyURI();
				else
					uri= EcoreUtil.getURI((EObject)element);
				return Breadcrump.getActionProcessImage(EcoreUtil.getURI((Action)element),currentURI,_breadcrump.getNavigationManager().getStep(0).getEditedProcessURI());
			}

			return super.getImage(element);
		}
	};

	/**
	 * Registered as a display filter, so it sees mouse presses on any widget. It converts
	 * widget-relative coordinates to display coordinates and closes the popup when the press falls
	 * outside the shell's bounds.
	 */
	private Listener displayListener = new Listener() {
		public void handleEvent(Event event) {

			if(event.type == SWT.MouseDown){
				Point shellLocation = shell.getLocation();
				Point shellSize = shell.getSize();

				Point mousePos = (event.widget instanceof Control) ? ((Control) event.widget)
						.toDisplay(event.x, event.y) : new Point(event.x, event.y);

						Rectangle bounds = new Rectangle(shellLocation.x, shellLocation.y,shellSize.x,shellSize.y);

						if(!bounds.contains(mousePos.x, mousePos.y))
							close();
			}
		}
	};

	public void show(Breadcrump breadcrump, int index) {
		if(shell== null || shell.isDisposed()) 
			createDialog(breadcrump.getControl().getShell());

		NavigationManager.Step step = breadcrump.getNavigationManager().getStep(index);

		// The step is identified the same way getFont does it: by its origin reference URI when it
		// has one, otherwise by its edited process URI.
		URI uri = (step.getOriginRef() == null) ? step.getEditedProcessURI() : step.getOriginRefURI() ;

		if(uri.equals(currentURI)){
			close();
			return;
		}else{

			currentURI = uri;
		}

		List<EObject> content = new ArrayList<EObject>();

		ActionProcess proc = step.getEditedProcess();	
		// Only child processes and process references are listed; other actions are skipped.
		for (Action activity : proc.getAction()) {
			if(activity instanceof ActionProcess){
				content.add((EObject) activity);
			} else if(activity instanceof ActionProcessRef) {
				content.add((EObject) activity);
			}
		}

		_breadcrump = breadcrump;
		_index = index;

		viewer.setInput(content);
		shell.setSize(100, 100);
		// An empty list returns before the popup is shown or the filter is added, but currentURI
		// stays set, so a second show() for that step only runs close().
		if(content.isEmpty()) return;

		refreshShellLocation(breadcrump.getItem(_index).getPopupLocation());


		shell.setVisible(true);
		shell.getDisplay().addFilter(SWT.MouseDown, displayListener);
	}

	private void close() {
		currentURI = null;
		shell.getDisplay().removeFilter(SWT.MouseDown, displayListener);
		shell.setVisible(false);
	}

	private void refreshShellLocation(Point itemLocation) {
		// Width follows the table's preferred size, and height is capped at 200 pixels; longer
		// lists scroll vertically.
		Point preferredSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		shell.setLocation(itemLocation.x, itemLocation.y);
		shell.setSize(preferredSize.x, Math.min(200, preferredSize.y));
	}
}
