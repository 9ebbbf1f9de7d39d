/*
 * Supplies the text and icons that the Common Navigator shows for map diagram entries. Groups use
 * their own name and bundled icon. Items whose View belongs to the "Map" model are dispatched on
 * the view's visual ID to an image-registry lookup and to a per-type text builder. Images are
 * cached in the plugin's shared ImageRegistry under string keys, with two fallback keys registered
 * once at class load. Text comes either straight from a domain attribute (name or id) or from a
 * parser chosen by element type and label hint. Items of any other model get null text and the
 * superclass image.
 */
package com.zenriza.map.diagram.navigator;

import com.zenriza.map.Filter;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.diagram.providers.MapParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITreePathLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.ViewerLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;
import com.zenriza.map.diagram.edit.parts.ConstraintEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterNameEditPart;
import com.zenriza.map.diagram.edit.parts.ItemPropertyEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.edit.parts.QueryAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryEditPart;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptor2EditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;
import com.zenriza.map.diagram.edit.parts.VariableAliasEditPart;
import com.zenriza.map.diagram.edit.parts.VariableEditPart;

public class MapNavigatorLabelProvider extends LabelProvider implements ICommonLabelProvider, ITreePathLabelProvider {

	// Fallback images for unknown elements and missing icons
	static {
		// Runs once at class load, before any lookup. getImage(String, IElementType) falls back to
		// the "Navigator?ImageNotFound" entry, and the unknown-element case reads
		// "Navigator?UnknownElement" with no element type, so both keys must be registered first.
		MapDiagramEditorPlugin.getInstance().getImageRegistry().put("Navigator?UnknownElement", ImageDescriptor.getMissingImageDescriptor());
		MapDiagramEditorPlugin.getInstance().getImageRegistry().put("Navigator?ImageNotFound", ImageDescriptor.getMissingImageDescriptor());
	}

	/**
	 * Tree-path variant for viewers that pass the full path; only the last segment is labelled.
	 * Foreign-model items return without touching the label, so whatever text and image it already
	 * holds remain.
	 */
	public void updateLabel(ViewerLabel label, TreePath elementPath) {
		Object element = elementPath.getLastSegment();
		if (element instanceof MapNavigatorItem && !isOwnView(((MapNavigatorItem) element).getView())) {
			return;
		}
		label.setText(getText(element));
		label.setImage(getImage(element));
	}

	/**
	 * Groups take their icon from the plugin's bundled images by the group's icon path. Items of
	 * this model resolve through the visual-ID switch. Anything else, including foreign-model
	 * items, gets the superclass image.
	 */
	public Image getImage(Object element) {
		if (element instanceof MapNavigatorGroup) {
			MapNavigatorGroup group = (MapNavigatorGroup) element;
			return MapDiagramEditorPlugin.getInstance().getBundledImage(group.getIcon());
		}

		if (element instanceof MapNavigatorItem) {
			MapNavigatorItem navigatorItem = (MapNavigatorItem) element;
			if (!isOwnView(navigatorItem.getView())) {
				return super.getImage(element);
			}
			return getImage(navigatorItem.getView());
		}

		return super.getImage(element);
	}

	/**
	 * Maps each known visual ID to a registry key and element type. The key is both cache entry
	 * and identity, so the two SetDescriptor cases, which share one key, show whichever image was
	 * cached first.
	 */
	public Image getImage(View view) {
		switch (MapVisualIDRegistry.getVisualID(view)) {
		case MapEditPart.VISUAL_ID:
			return getImage("Navigator?Diagram?http://www.zenriza.com/v2/map?Map", MapElementTypes.Map_1000); //$NON-NLS-1$
		case FilterEditPart.VISUAL_ID:
			return getImage("Navigator?TopLevelNode?http://www.zenriza.com/v2/map?Filter", MapElementTypes.Filter_2002); //$NON-NLS-1$
		case DatastoreEditPart.VISUAL_ID:
			return getImage("Navigator?TopLevelNode?http://www.zenriza.com/v2/map?Datastore", MapElementTypes.Datastore_2004); //$NON-NLS-1$
		case InputParameterEditPart.VISUAL_ID:
			return getImage("Navigator?TopLevelNode?http://www.zenriza.com/v2/map?InputParameter", MapElementTypes.InputParameter_2007); //$NON-NLS-1$
		case JoinEditPart.VISUAL_ID:
			return getImage("Navigator?TopLevelNode?http://www.zenriza.com/v2/map?Join", MapElementTypes.Join_2005); //$NON-NLS-1$
		case VariableEditPart.VISUAL_ID:
			return getImage("Navigator?TopLevelNode?http://www.zenriza.com/v2/map?Variable", MapElementTypes.Variable_2003); //$NON-NLS-1$
		case QueryEditPart.VISUAL_ID:
			return getImage("Navigator?TopLevelNode?http://www.zenriza.com/v2/map?Query", MapElementTypes.Query_2001); //$NON-NLS-1$
		// Matched by the literal 3008 rather than an edit part constant; the text switch and
		// getField_3008Text use the same number.
		case 3008:
			return getImage("Navigator?Node?http://www.zenriza.com/v2/map?Field", MapElementTypes.Field_3008); //$NON-NLS-1$
		case SetDescriptorEditPart.VISUAL_ID:
			return getImage("Navigator?Node?http://www.zenriza.com/v2/map?SetDescriptor", MapElementTypes.SetDescriptor_3001); //$NON-NLS-1$
		case QueryFieldEditPart.VISUAL_ID:
			return getImage("Navigator?Node?http://www.zenriza.com/v2/map?QueryField", MapElementTypes.QueryField_3002); //$NON-NLS-1$
		case SetDescriptor2EditPart.VISUAL_ID:
			return getImage("Navigator?Node?http://www.zenriza.com/v2/map?SetDescriptor", MapElementTypes.SetDescriptor_3007); //$NON-NLS-1$
		case ComputedFieldEditPart.VISUAL_ID:
			return getImage("Navigator?Node?http://www.zenriza.com/v2/map?ComputedField", MapElementTypes.ComputedField_3012); //$NON-NLS-1$
		case ItemPropertyEditPart.VISUAL_ID:
			return getImage("Navigator?Node?http://www.zenriza.com/v2/map?ItemProperty", MapElementTypes.ItemProperty_3014); //$NON-NLS-1$
		case ConstraintEditPart.VISUAL_ID:
			return getImage("Navigator?Node?http://www.zenriza.com/v2/map?Constraint", MapElementTypes.Constraint_3005); //$NON-NLS-1$
		}
		// Unrecognised IDs pass a null element type, so only the registry entry placed by the
		// static block can supply the image.
		return getImage("Navigator?UnknownElement", null); //$NON-NLS-1$
	}

	/**
	 * Lazily fills the shared registry. For example, the first Filter lookup finds no entry under
	 * its key, asks MapElementTypes for the known type's image and stores it, so later calls
	 * return the cached Image straight from the registry.
	 */
	private Image getImage(String key, IElementType elementType) {
		ImageRegistry imageRegistry = MapDiagramEditorPlugin.getInstance().getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null && elementType != null && MapElementTypes.isKnownElementType(elementType)) {
			image = MapElementTypes.getImage(elementType);
			imageRegistry.put(key, image);
		}

		// When no image could be produced, the not-found fallback is also cached under this key,
		// so later calls for the same key take the registry hit and skip the element-type lookup.
		if (image == null) {
			image = imageRegistry.get("Navigator?ImageNotFound"); //$NON-NLS-1$
			imageRegistry.put(key, image);
		}
		return image;
	}

	/**
	 * Mirrors getImage(Object): groups show their group name, foreign-model items get null, and
	 * other objects fall back to the superclass text.
	 */
	public String getText(Object element) {
		if (element instanceof MapNavigatorGroup) {
			MapNavigatorGroup group = (MapNavigatorGroup) element;
			return group.getGroupName();
		}

		if (element instanceof MapNavigatorItem) {
			MapNavigatorItem navigatorItem = (MapNavigatorItem) element;
			if (!isOwnView(navigatorItem.getView())) {
				return null;
			}
			return getText(navigatorItem.getView());
		}

		return super.getText(element);
	}

	public String getText(View view) {
		// The proxy check comes first, so an element that failed to resolve is shown as a
		// placeholder naming the view's type instead of being cast or handed to a parser.
		if (view.getElement() != null && view.getElement().eIsProxy()) {
			return getUnresolvedDomainElementProxyText(view);
		}
		switch (MapVisualIDRegistry.getVisualID(view)) {
		case MapEditPart.VISUAL_ID:
			return getMap_1000Text(view);
		case FilterEditPart.VISUAL_ID:
			return getFilter_2002Text(view);
		case DatastoreEditPart.VISUAL_ID:
			return getDatastore_2004Text(view);
		case InputParameterEditPart.VISUAL_ID:
			return getInputParameter_2007Text(view);
		case JoinEditPart.VISUAL_ID:
			return getJoin_2005Text(view);
		case VariableEditPart.VISUAL_ID:
			return getVariable_2003Text(view);
		case QueryEditPart.VISUAL_ID:
			return getQuery_2001Text(view);
		case 3008:
			return getField_3008Text(view);
		case SetDescriptorEditPart.VISUAL_ID:
			return getSetDescriptor_3001Text(view);
		case QueryFieldEditPart.VISUAL_ID:
			return getQueryField_3002Text(view);
		case SetDescriptor2EditPart.VISUAL_ID:
			return getSetDescriptor_3007Text(view);
		case ComputedFieldEditPart.VISUAL_ID:
			return getComputedField_3012Text(view);
		case ItemPropertyEditPart.VISUAL_ID:
			return getItemProperty_3014Text(view);
		case ConstraintEditPart.VISUAL_ID:
			return getConstraint_3005Text(view);
		}
		// Views whose visual ID matches no case show a placeholder built from the view's type
		// string.
		return getUnknownElementText(view);
	}

	/**
	 * Shows the map's name through String.valueOf, so a null name appears as the text "null". A
	 * view without an element logs an error and shows an empty label. The cast relies on the
	 * dispatch having matched this view's visual ID to a Map element.
	 */
	private String getMap_1000Text(View view) {
		Map domainModelElement = (Map) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getName());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = " + 1000); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Shows the filter's id, with the same null handling as the map name.
	 */
	private String getFilter_2002Text(View view) {
		Filter domainModelElement = (Filter) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getId());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = " + 2002); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Parser-backed label. The parser is looked up by element type, by the semantic element (or
	 * the view itself when the view has none), and by the type string of the label's visual ID as
	 * hint. The same object is wrapped in an EObjectAdapter and printed with no options. A missing
	 * parser is logged and yields an empty string, not null.
	 */
	private String getDatastore_2004Text(View view) {
		IParser parser = MapParserProvider.getParser(MapElementTypes.Datastore_2004, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(DatastoreAliasEditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 5005); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Same parser pattern, with the input parameter name label's type as hint.
	 */
	private String getInputParameter_2007Text(View view) {
		IParser parser = MapParserProvider.getParser(MapElementTypes.InputParameter_2007, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(InputParameterNameEditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 5010); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Shows the join's id; same null handling as the filter.
	 */
	private String getJoin_2005Text(View view) {
		Join domainModelElement = (Join) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getId());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = " + 2005); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Same parser pattern, hinted by the variable alias label.
	 */
	private String getVariable_2003Text(View view) {
		IParser parser = MapParserProvider.getParser(MapElementTypes.Variable_2003, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(VariableAliasEditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 5002); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Same parser pattern, hinted by the query alias label.
	 */
	private String getQuery_2001Text(View view) {
		IParser parser = MapParserProvider.getParser(MapElementTypes.Query_2001, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(QueryAliasEditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 5001); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getField_3008Text(View view) {
		// Here the hint comes from the literal 3008, the same number both dispatch switches match.
		IParser parser = MapParserProvider.getParser(MapElementTypes.Field_3008, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(3008));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 3008); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getSetDescriptor_3001Text(View view) {
		// From here on, each parser-backed label uses the node's own visual ID as the hint.
		IParser parser = MapParserProvider.getParser(MapElementTypes.SetDescriptor_3001, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(SetDescriptorEditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 3001); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getQueryField_3002Text(View view) {
		IParser parser = MapParserProvider.getParser(MapElementTypes.QueryField_3002, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(QueryFieldEditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 3002); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getSetDescriptor_3007Text(View view) {
		IParser parser = MapParserProvider.getParser(MapElementTypes.SetDescriptor_3007, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(SetDescriptor2EditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 3007); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getComputedField_3012Text(View view) {
		IParser parser = MapParserProvider.getParser(MapElementTypes.ComputedField_3012, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(ComputedFieldEditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 3012); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getItemProperty_3014Text(View view) {
		IParser parser = MapParserProvider.getParser(MapElementTypes.ItemProperty_3014, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(ItemPropertyEditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 3014); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getConstraint_3005Text(View view) {
		IParser parser = MapParserProvider.getParser(MapElementTypes.Constraint_3005, view.getElement() != null ? view.getElement() : view, MapVisualIDRegistry.getType(ConstraintEditPart.VISUAL_ID));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			MapDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 3005); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getUnknownElementText(View view) {
		return "<UnknownElement Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	/**
	 * Used by getText(View) whenever the view's element is an unresolved proxy, whatever its
	 * visual ID.
	 */
	private String getUnresolvedDomainElementProxyText(View view) {
		return "<Unresolved domain element Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	/**
	 * Holds no configuration or state, so initialisation and memento handling do nothing.
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	public void restoreState(IMemento aMemento) {
	}

	public void saveState(IMemento aMemento) {
	}

	/**
	 * No status-line description is offered for any element.
	 */
	public String getDescription(Object anElement) {
		return null;
	}

	/**
	 * True only when the registry reports the "Map" model ID for the view. For a view of any other
	 * model it returns false, and updateLabel, getText and getImage then leave the entry to their
	 * fallbacks.
	 */
	private boolean isOwnView(View view) {
		return "Map".equals(MapVisualIDRegistry.getModelID(view)); //$NON-NLS-1$
	}

}
