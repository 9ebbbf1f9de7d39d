/*
 * Highlights a selected diagram element, the model elements it draws from, and the elements that
 * use it; it restores their plain look when the selection goes. showSelection paints the host with
 * the selected colour. It then resolves each entry of getSources and getUsages to an edit part
 * with findEditPart, paints that part, and records it in colored. hideSelection resets the host
 * and every recorded part to a white, transparent background, then empties the list. Colours are
 * read from the diagram plugin's preference store and converted to SWT colours through the
 * Activator.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.TargetFilterEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.util.ActiveSetDescriptorHelper;
import com.zenriza.map.Clause;
import com.zenriza.map.Expression;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.InputParameter;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Variable;
import com.zenriza.map.diagram.edit.parts.InputParameterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterNameEditPart;
import com.zenriza.map.diagram.edit.parts.ItemPropertyEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptor2EditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;
import com.zenriza.map.diagram.edit.parts.VariableAliasEditPart;
import com.zenriza.map.diagram.edit.parts.VariableEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RParameter;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RVariable;
import com.zenriza.ui.custom.out.Activator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;

public class UsageColoringEditPolicy extends SelectionEditPolicy {
	/**
	 * Role key under which this policy can be installed on an edit part.
	 */
	public static final String ROLE_USAGE_FEEDBACK = "usagesFeedback.role";
	
	/**
	 * Parts painted by the last showSelection, held weakly so they can be garbage collected;
	 * hideSelection skips any reference that has been cleared.
	 */
	private List<WeakReference<IGraphicalEditPart>> colored = new ArrayList<WeakReference<IGraphicalEditPart>>(); 
	
	protected void hideSelection() {
		IFigure f;
		// A target filter host resets every sibling target filter figure, because showSelection
		// paints every active part showing the same filter, not just the host.
		if (getHost() instanceof TargetFilterEditPart) {
			for(Object gep : getHost().getParent().getChildren()) {
				if (gep instanceof TargetFilterEditPart) {
					f = ((TargetFilterEditPart)gep).getFigure();
					f.setBackgroundColor( ColorConstants.white );
			    	f.setForegroundColor( ColorConstants.black );
					f.setOpaque(false);
				}
			}
		} else {
			f = null;
			// Variable and input parameter shapes are coloured through the figure of their first
			// child part, not the outer shape, so that child must exist.
			if (getHost() instanceof VariableEditPart || getHost() instanceof InputParameterEditPart) {
				f = ((IGraphicalEditPart) getHost().getChildren().get(0)).getFigure();
			} else {
				f = getHostFigure();
			}
			f.setBackgroundColor( ColorConstants.white );
			EditPart host = getHost();
			// Only these host kinds get their text reset to black; any other host keeps whatever
			// foreground it had.
			if (host instanceof LogicalFieldEditPart || 
					host instanceof VariableEditPart ||
					host instanceof InputParameterEditPart ||
					host instanceof SetDescriptor2EditPart ||
					host instanceof SetDescriptorEditPart ||
					host instanceof TargetFilterEditPart) {
				f.setForegroundColor( ColorConstants.black );
			}
			f.setOpaque(false);
		}
		
		// Undo the colouring of sources and usages recorded by showSelection.
		for(Iterator<WeakReference<IGraphicalEditPart>> it = colored.iterator(); it.hasNext();) {
			IGraphicalEditPart gep = it.next().get();
			if (gep != null) {
				// Containers are unwrapped to their first child's figure, the same rule
				// showSelection applies before recording.
				if (gep instanceof VariableEditPart) {
					gep = (IGraphicalEditPart)gep.getChildren().get(0);
				}
				if (gep instanceof InputParameterEditPart) {
					gep = (IGraphicalEditPart)gep.getChildren().get(0);
				}
				
				f = gep.getFigure();
				f.setBackgroundColor( ColorConstants.white );
				if (gep instanceof LogicalFieldEditPart || 
						gep instanceof VariableAliasEditPart ||
						gep instanceof InputParameterNameEditPart ||
						gep instanceof SetDescriptorEditPart ||
						gep instanceof SetDescriptor2EditPart ||
						gep instanceof TargetFilterEditPart ||
						gep instanceof ItemPropertyEditPart) {
					f.setForegroundColor( ColorConstants.black );
				}
				f.setOpaque(false);
			}
		}
		// Emptying the list keeps a later hide from repainting parts from an older selection.
		colored.clear();
	}
	
	/**
	 * Returns the active target filter children of the map part whose semantic element is tf,
	 * compared by identity. It assumes the root's first child is the MapEditPart; any exception is
	 * printed, and the parts found so far are returned.
	 */
	List<IGraphicalEditPart> findAllGepFor(TargetFilter tf) {
		List<IGraphicalEditPart> l = new ArrayList<IGraphicalEditPart>();
		
		try {
			MapEditPart me = ((MapEditPart) getHost().getRoot().getChildren().get(0));
			for(Object o : me.getChildren()) {
				if (o instanceof TargetFilterEditPart && ((TargetFilterEditPart)o).isActive() && ((TargetFilterEditPart)o).resolveSemanticElement() == tf) {
					l.add((IGraphicalEditPart) o);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return l;
	}
	
	protected void showSelection() {
		// Colour for the selected host itself; later loops reuse this variable for other
		// preference keys.
		RGB color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor.selected");
		IFigure f;
		EObject semantic = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		
		// These filter parts are not added to colored; hideSelection instead resets the host's
		// target filter siblings.
		if (getHost() instanceof TargetFilterEditPart) {
			if (semantic instanceof TargetFilter) {
				for (IGraphicalEditPart gep : findAllGepFor((TargetFilter)semantic)) {
					f = gep.getFigure();

					f.setBackgroundColor( Activator.getDefault().getColor(color) );
					f.setForegroundColor( ColorConstants.white );
					f.setOpaque(true);
				}
			}
		} else {
			f = null;
			if (getHost() instanceof VariableEditPart || getHost() instanceof InputParameterEditPart) {
				f = ((IGraphicalEditPart) getHost().getChildren().get(0)).getFigure();
			} else {
				f = getHostFigure();
			}
			f.setBackgroundColor( Activator.getDefault().getColor(color) );
			// White text only for these semantic kinds; other hosts keep their foreground.
			if (semantic instanceof ILogicalField || semantic instanceof Variable || semantic instanceof InputParameter || semantic instanceof TargetFilter) {
				f.setForegroundColor( ColorConstants.white );
			}
			f.setOpaque(true);
		}
		
		// Sources feeding the active set descriptor get sourceColor, others the light variant.
		for(SourceInfo o : getSources()) {
			// findEditPart searches from the root for the part showing o.obj; if none is shown,
			// nothing is painted or recorded.
			IGraphicalEditPart gep = (IGraphicalEditPart)((IGraphicalEditPart)getHost()).findEditPart(getHost().getRoot(), o.obj);
			if (gep != null) {
				if (gep instanceof VariableEditPart || gep instanceof InputParameterEditPart) {
					gep = (IGraphicalEditPart)gep.getChildren().get(0);
				}
				
				color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor");
				if (!o.is4CurrentSetDescriptor) {
					color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColorLight");
				}
				
				f = gep.getFigure();
				
				f.setBackgroundColor( Activator.getDefault().getColor(color) );
				f.setForegroundColor( ColorConstants.white );
				f.setOpaque(true);
				colored.add(new WeakReference(gep));
			}
		}

		for(EObject o : getUsages()) {
			IGraphicalEditPart gep = (IGraphicalEditPart)((IGraphicalEditPart)getHost()).findEditPart(getHost().getRoot(), o);
			if (gep != null) {
				color = null;
				boolean isClause = false;
				// Clause usages get sourceColor, set descriptor parts targetColorLight, and
				// anything else targetColor; isClause marks the first two cases.
				if (o instanceof Clause) {
					color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor");
					isClause = true;
				} else if (gep instanceof SetDescriptor2EditPart || gep instanceof SetDescriptorEditPart) {
					color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColorLight");
					isClause = true;
				} else {
					color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColor");
				}
				
				f = gep.getFigure();
				
				f.setBackgroundColor( Activator.getDefault().getColor(color) );
				// For example, a plain field usage gets white text, while a clause or set
				// descriptor keeps its text colour unless the usage object is a TargetFilter.
				if (!isClause || o instanceof TargetFilter) {
					f.setForegroundColor( ColorConstants.white );
				}
				f.setOpaque(true);
				colored.add(new WeakReference(gep));
			}
		}
	}
	
	/**
	 * Only logical fields and variables have usages here, taken from their map reference; any
	 * other semantic kind yields an empty list. An Expression usage is replaced by its container
	 * and its set descriptor, so the owner and descriptor light up instead.
	 */
	protected List<EObject> getUsages() {
		List<EObject> l = new ArrayList<EObject>();
		// Assumes the host's semantic element is a MapModelItem.
		MapModelItem it = (MapModelItem) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
		
		if (it instanceof ILogicalField || it instanceof Variable) {
			for(RUsage u : ((RSourceItem)((IReferencable)it).getMapReference()).getUsage()) {
				MapModelItem m = (MapModelItem)u.getDataModel();
				if (m instanceof Expression) {
					// Duplicates are skipped with contains; two expressions of one field under one
					// descriptor add that field and that descriptor once each.
					if (!l.contains(m.eContainer())) {
						l.add(m.eContainer()); 
					}
					if (!l.contains(((Expression)m).getSetDescriptorRef())) {
						l.add(((Expression)m).getSetDescriptorRef());
					}
				} else {
					if (!l.contains(m)) {
						l.add(m);
					}
				}
			}
		}
		
		return l; 
	}
	
	/**
	 * Linear search by identity; returns null when obj has no entry yet.
	 */
	private SourceInfo findSource(List<SourceInfo> l, EObject obj) {
		for (SourceInfo s : l) {
			if (s.obj == obj) {
				return s;
			}
		}
		return null;
	}
	
	/** A source element to highlight, and whether it belongs to the active set descriptor. */
	protected class SourceInfo {
		EObject obj;
		/**
		 * Chooses the full or the light source colour.
		 */
		boolean is4CurrentSetDescriptor;
		
		SourceInfo(EObject obj, boolean is4CurrentSetDescriptor) {
			this.obj = obj;
			this.is4CurrentSetDescriptor = is4CurrentSetDescriptor;
		}
	}
	
	/**
	 * Collects the elements the host reads from, one entry per element, with a flag telling
	 * whether each feeds the active set descriptor.
	 */
	@SuppressWarnings("unchecked")
	protected List<SourceInfo> getSources() {
		List<SourceInfo> l = new ArrayList<SourceInfo>();
		boolean is4CurrentSetDescriptor;
		MapModelItem it = (MapModelItem) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
		
		// No semantic element gives the shared immutable empty list, which callers only iterate.
		if (it == null) {
			return Collections.EMPTY_LIST;
		}
		
		// Every source of a clause counts as current.
		if (it instanceof Clause) {
			for(RSourceItem ref : ((RClause)((Clause)it).getMapReference()).getSourceRef()) {
				if (!l.contains(ref.getDataModel())) {
					l.add(new SourceInfo(((MapModelItem)ref.getDataModel()), true));
				}
			}
		} else if (it instanceof ILogicalField) {
				// The host must be a LogicalFieldEditPart here, since the active set descriptor is
				// looked up from it.
				SetDescriptor currentSetDesc = ActiveSetDescriptorHelper.getActiveSetDescriptor((LogicalFieldEditPart)getHost());
			
			for(Expression ex : ((ILogicalField)it).getExpression()) {
				for(RSourceItem ref : ((RExpression)ex.getMapReference()).getSourceRef()) {
					// The flag is per expression and can only be raised. For example, source S
					// seen first under inactive descriptor A is added as false, then set to true
					// when seen under active descriptor B.
					is4CurrentSetDescriptor = (currentSetDesc == ex.getSetDescriptorRef());
					SourceInfo known = findSource(l, ref.getDataModel());
					if (known == null) {
						l.add(new SourceInfo(ref.getDataModel(), is4CurrentSetDescriptor));
					} else if (is4CurrentSetDescriptor) {
						known.is4CurrentSetDescriptor = true;
					}
				}
			}
			
			RLogicalField ref = (RLogicalField)((IReferencable)it).getMapReference();
			
			// If the field's reference is itself a usage, its direct source refs are current and
			// upgrade any existing entry.
			if (ref instanceof RUsage) {
				for(RSourceItem r : ((RUsage)ref).getSourceRef()) {
					SourceInfo known = findSource(l, r.getDataModel());
					if (known == null) {
						l.add(new SourceInfo(r.getDataModel(), true));
					} else {
						known.is4CurrentSetDescriptor = true;
					}
				}
			}
		} else if (it instanceof Variable){
			// Variables and input parameters list their usages as sources, each marked current.
			for(RUsage u : ((RVariable)((Variable)it).getMapReference()).getUsage()) {
				if (!l.contains(u.getDataModel())) {
					l.add(new SourceInfo(u.getDataModel(), true));
				}
			}
		} else if (it instanceof InputParameter){
			for(RUsage u : ((RParameter)((InputParameter)it).getMapReference()).getUsage()) {
				if (!l.contains(u.getDataModel())) {
					l.add(new SourceInfo(u.getDataModel(), true));
				}
			}
		}
		
		return l;
	}
}
