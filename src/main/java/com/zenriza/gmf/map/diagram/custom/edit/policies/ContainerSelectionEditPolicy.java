/*
 * Tracks the viewer's selection, maps it to the nearest datastore or query edit part, and keeps
 * that part as currentPrimarySelected. From its semantic IContainer, showSelection finds the
 * source containers (through their data sets and inheritance hierarchies) and the usage
 * containers, looks up their edit parts from the diagram root, and recolors their title figures;
 * hideSelection walks the same containers to restore black on white. Because hideSelection
 * recomputes those containers from currentPrimarySelected, every change of that field is preceded
 * by hideSelection. The enabled flag gates both passes: activate turns it on, and deactivate hides
 * first and then turns it off.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.diagram.edit.parts.DatastoreAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerAliasEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerEditPart;
import com.zenriza.map.diagram.edit.parts.QueryAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.util.InheritanceHelper;
import com.zenriza.ui.custom.out.Activator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Colors the headers of the source and target containers of the selected datastore or query,
 * following the viewer's selection.
 */
public class ContainerSelectionEditPolicy extends SelectionEditPolicy implements ISelectionChangedListener {

	/**
	 * Created once and shared by all instances of this policy.
	 */
	public static final Font REGULAR_FONT;
	public static final Font BOLD_FONT;
	
	static {
		// Highlighted titles use the bold font and restored titles the regular one, both Arial 9
		// on the default display.
		REGULAR_FONT = new Font(Display.getDefault(), "Arial", 9 ,SWT.NORMAL);
		BOLD_FONT = new Font(Display.getDefault(), "Arial", 9 ,SWT.BOLD);
	}
	
	public final static String ROLE_HEADER_COLORING = "containerHeaderColorRole";
	/**
	 * Holds the datastore or query part found by getContainerEp, not necessarily the part the user
	 * clicked; null means nothing is highlighted.
	 */
	private IGraphicalEditPart currentPrimarySelected;
	/**
	 * Starts false, so showing and hiding do nothing until activate enables the policy.
	 */
	private boolean enabled = false;
	
	/**
	 * Hides, then shows. Both return at once while disabled, so enabling draws the highlight, but
	 * disabling does not clear it.
	 */
	public void setEnabled(boolean enabled) {
		// Passing the current value does nothing, so repeated setEnabled(true) calls do not
		// redraw.
		if (enabled != this.enabled) {
			this.enabled = enabled;
			hideSelection();
			showSelection();
		}
	}
	
	/**
	 * Hide selection
	 */
	protected void hideSelection() {
		if (!enabled) {
			return;
		}
		
		// Colors every container of each data set, not only the selected container's direct source
		// containers.
		for (DataSet ds : getSourceDataSets()) {
			for (IContainer c : ds.getContainer()) {
				// The lookup starts from the diagram contents; gep is null for a container with no
				// part on this diagram, and that container is skipped.
				IGraphicalEditPart gep = (IGraphicalEditPart) ((DiagramEditPart) getHost().getRoot()
						.getContents()).findEditPart(getHost().getRoot(), c);
				if (gep != null) {
					// Restored state: black text, white background, not opaque, regular font.
					colorTitle(gep, ColorConstants.black.getRGB(), ColorConstants.white.getRGB(), false, false);
				}
			}
		}
		for (IContainer c : getTargetContainer()) {
			IGraphicalEditPart gep = (IGraphicalEditPart) ((DiagramEditPart) getHost().getRoot()
					.getContents()).findEditPart(getHost().getRoot(), c);
			if (gep != null) {
				colorTitle(gep, ColorConstants.black.getRGB(), ColorConstants.white.getRGB(), false, false);
			}
		}
	}
	
	private List<IContainer> getTargetContainer() {
		IContainer container = getContainer();
		if (container == null) {
			return Collections.emptyList();
		}
		
		// Target containers are the usage containers of the selected container; with no container
		// selected the list is empty.
		return container.getUsageContainers();
	}
	
	/**
	 * Each source container adds its data set and that data set's inheritance hierarchy, without
	 * duplicates.
	 */
	private List<DataSet> getSourceDataSets() {
		IContainer container = getContainer();
		if (container == null) {
			return Collections.emptyList();
		}
		
		List<DataSet> l = new ArrayList<DataSet>();
		for (IContainer c : container.getSrcContainers()) {
			// A source whose data set is already listed is skipped. If D1's hierarchy is [D1, D0]
			// and D2's is [D2, D0], sources D1 then D2 yield [D1, D0, D2].
			if (!l.contains(c.getDataset())) {
				for (DataSet ds : InheritanceHelper.getDataSetHierarchy(c.getDataset())) {
					if (!l.contains(ds)) {
						l.add(ds);
					}
				}
			}
		}
		
		return l;
	}

	/**
	 * Show selection of this container's Datasets
	 */
	protected void showSelection() {
		if (!enabled) {
			return;
		}
		
		for (DataSet ds : getSourceDataSets()) {
			for (IContainer c : ds.getContainer()) {
				IGraphicalEditPart gep = (IGraphicalEditPart) ((DiagramEditPart) getHost().getRoot()
							.getContents()).findEditPart(getHost().getRoot(), c);
				if (gep != null) {
					// Read from the preference store on each pass, so a changed preference applies
					// at the next showSelection.
					RGB color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor");
					// Highlighted state: white text on the preference color, opaque and bold.
					colorTitle(gep, ColorConstants.white.getRGB(), color, true, true);
				}
			}
		}
		
		for (IContainer c : getTargetContainer()) {
			IGraphicalEditPart gep = (IGraphicalEditPart) ((DiagramEditPart) getHost().getRoot()
					.getContents()).findEditPart(getHost().getRoot(), c);
			if (gep != null) {
				RGB color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColor");
				colorTitle(gep, ColorConstants.white.getRGB(), color, true, true);
			}
		}
	}
	
	/**
	 * Only datastore, query and outliner parts have a title child to color; other parts are left
	 * unchanged.
	 */
	private void colorTitle(IGraphicalEditPart gep, RGB foreGround, RGB backGround, boolean opaque, boolean bold) {
		IGraphicalEditPart titleGep = null;
		if (gep instanceof DatastoreEditPart) {
			titleGep = gep.getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreAliasEditPart.VISUAL_ID));
		} else if (gep instanceof QueryEditPart) {
			titleGep = gep.getChildBySemanticHint(MapVisualIDRegistry.getType(QueryAliasEditPart.VISUAL_ID));
		} else if (gep instanceof OutlinerEditPart) {
			titleGep = gep.getChildBySemanticHint(MapVisualIDRegistry.getType(OutlinerAliasEditPart.VISUAL_ID));
		}
		if (titleGep != null) {
			titleGep.getFigure().setBackgroundColor(Activator.getDefault().getColor(backGround));
			titleGep.getFigure().setForegroundColor(Activator.getDefault().getColor(foreGround));
			// A draw2d figure paints its background only when opaque, so this decides whether the
			// colored background shows at all.
			titleGep.getFigure().setOpaque(opaque);
			if (bold) {
				titleGep.getFigure().setFont(BOLD_FONT);
			} else {
				titleGep.getFigure().setFont(REGULAR_FONT);
			}
		}
			
	}
	
	private IContainer getContainer() {
		if (currentPrimarySelected == null) {
			return null;
		}
		
		// Resolved at each call, so a part whose element is not an IContainer gives null and show
		// and hide do nothing.
		EObject o = currentPrimarySelected.resolveSemanticElement();
		if (o instanceof IContainer) {
			return (IContainer) o;
		}
		
		return null;
	}

	protected void addSelectionListener() {
		// Registers on the viewer rather than on the host, so this policy hears every selection
		// change in the viewer.
		getHost().getRoot().getViewer().addSelectionChangedListener(this);
	}
	
	protected void removeSelectionListener() {
		getHost().getRoot().getViewer().removeSelectionChangedListener(this);
	}
	
	@Override
	public void deactivate() {
		// Must come before setEnabled(false), because hideSelection does nothing once the policy
		// is disabled.
		hideSelection();
		// setEnabled(false) calls hideSelection again, which now returns at once.
		setEnabled(false);
		
		// Cleared so that a later activate has nothing to redraw.
		currentPrimarySelected = null;
		super.deactivate();
	}
	@Override
	public void activate() {
		setEnabled(true);
		super.activate();
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		if (!selection.isEmpty()) {
			IGraphicalEditPart crGep = null;
			for (Object part : selection.toList()) {
				// Each selected part is mapped to its container part; a part outside any datastore
				// or query clears the highlight.
				IGraphicalEditPart containerEp = getContainerEp((IGraphicalEditPart) part);
				if (containerEp == null) {
					hideSelection();
					currentPrimarySelected = null;
				}
				else if (crGep == null) {
					crGep = containerEp;
				} else {
					// Selecting a column of datastore A together with query B resets the highlight
					// here, yet crGep stays A, so the step after the loop shows A.
					if (crGep != containerEp) {
						hideSelection();
						currentPrimarySelected = null;
					}
				}
			}
			// A container found by the loop is shown even if a later part cleared the highlight,
			// because that clearing reset currentPrimarySelected.
			if (crGep != null && crGep != currentPrimarySelected) {
				hideSelection();
				currentPrimarySelected = crGep;
				showSelection();
			}
		} else if (currentPrimarySelected != null) {
			hideSelection();
			currentPrimarySelected = null;
		}
	}

	/**
	 * Walks up the parents to the nearest datastore or query part, and returns null once a parent
	 * is not an IGraphicalEditPart.
	 */
	private IGraphicalEditPart getContainerEp(IGraphicalEditPart o) {
		if (o == null || !(o instanceof IGraphicalEditPart)) 
			return null;
		
		// Outliner parts are not stopping points here, so an outliner never becomes the current
		// container through selection, although colorTitle can recolor one.
		if (o instanceof DatastoreEditPart || o instanceof QueryEditPart) {
			return o;
		}
		
		if (!(o.getParent() instanceof IGraphicalEditPart)) {
			return null;
		}
		
		return getContainerEp((IGraphicalEditPart) o.getParent());
	}

}
