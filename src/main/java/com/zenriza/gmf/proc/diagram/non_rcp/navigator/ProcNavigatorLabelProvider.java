/*
 * Supplies text and icons for the process diagram's Common Navigator tree. Group nodes show their
 * own name and bundled icon. Item nodes wrap a notation View and are labelled only when that view
 * belongs to the Proc model; the view's visual ID then chooses both the icon key and the text
 * routine. Icons are cached in the plugin's shared image registry under string keys, filled lazily
 * from the element types, with a placeholder registered in the static block as the fallback. Texts
 * come from the domain object's name or id, or from a GMF parser looked up through ParserService;
 * when neither is available an error is logged and the text is empty.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.navigator;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.BindLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLink2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.Parameter2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterNameValueEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcParserProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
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

/**
 * Serves both the plain label calls (getText and getImage) and tree-path labelling through
 * updateLabel, which delegates to those same methods.
 */
public class ProcNavigatorLabelProvider extends LabelProvider implements
		ICommonLabelProvider, ITreePathLabelProvider {

	static {
		// Registers the two placeholder descriptors once, before any instance exists, so the
		// fallback keys used by the image methods below resolve to an image in the plugin
		// registry.
		ProcDiagramEditorPlugin.getInstance().getImageRegistry()
				.put("Navigator?UnknownElement", //$NON-NLS-1$
						ImageDescriptor.getMissingImageDescriptor());
		ProcDiagramEditorPlugin.getInstance().getImageRegistry()
				.put("Navigator?ImageNotFound", //$NON-NLS-1$
						ImageDescriptor.getMissingImageDescriptor());
	}

	public void updateLabel(ViewerLabel label, TreePath elementPath) {
		Object element = elementPath.getLastSegment();
		// Items whose view belongs to another model are skipped outright, and the label keeps its
		// current text and image.
		if (element instanceof ProcNavigatorItem
				&& !isOwnView(((ProcNavigatorItem) element).getView())) {
			return;
		}
		// Only the last path segment is used, so the rest of the tree path has no effect on the
		// label.
		label.setText(getText(element));
		label.setImage(getImage(element));
	}

	/**
	 * Groups take a bundled icon path from the group and items of this model are resolved by
	 * visual ID. Everything else, including items of other models, gets the base LabelProvider
	 * image, which is null.
	 */
	public Image getImage(Object element) {
		if (element instanceof ProcNavigatorGroup) {
			ProcNavigatorGroup group = (ProcNavigatorGroup) element;
			return ProcDiagramEditorPlugin.getInstance().getBundledImage(
					group.getIcon());
		}

		if (element instanceof ProcNavigatorItem) {
			ProcNavigatorItem navigatorItem = (ProcNavigatorItem) element;
			if (!isOwnView(navigatorItem.getView())) {
				return super.getImage(element);
			}
			return getImage(navigatorItem.getView());
		}

		return super.getImage(element);
	}

	/**
	 * Maps the view's visual ID to a registry key and element type and returns the cached image
	 * for that key. The action-code node is the exception: it asks the EMF item provider for the
	 * image of its domain element.
	 */
	public Image getImage(View view) {
		switch (ProcVisualIDRegistry.getVisualID(view)) {

		case ActionProcessEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Diagram?http://www.example.org/proc?ActionProcess", ProcElementTypes.ActionProcess_1000); //$NON-NLS-1$

		// Any exception from the item provider is printed, and the registry image for the
		// action-code kind is used instead.
		case ActionCodeEditPart.VISUAL_ID:
			try {
				return myAdapterFactoryLabelProvider.getImage(view.getElement());

			} catch (java.lang.Exception e) {
				e.printStackTrace();
				return getImage(
						"Navigator?TopLevelNode?http://www.example.org/proc?ActionCode", ProcElementTypes.ActionCode_2001); //$NON-NLS-1$
			}
		case ActionProcessRefEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?http://www.example.org/proc?ActionProcessRef", ProcElementTypes.ActionProcessRef_2003); //$NON-NLS-1$
		case SubActionProcessEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?http://www.example.org/proc?SubActionProcess", ProcElementTypes.SubActionProcess_2004); //$NON-NLS-1$

		case ParameterEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?http://www.example.org/proc?Parameter", ProcElementTypes.Parameter_2005); //$NON-NLS-1$

		case MetaDataLinkEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?http://www.example.org/proc?MetaDataLink", ProcElementTypes.MetaDataLink_2006); //$NON-NLS-1$

		case XslVariableEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?http://www.example.org/proc?XslVariable", ProcElementTypes.XslVariable_2007); //$NON-NLS-1$

		case Parameter2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?http://www.example.org/proc?Parameter", ProcElementTypes.Parameter_3001); //$NON-NLS-1$

		case MetaDataLink2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?http://www.example.org/proc?MetaDataLink", ProcElementTypes.MetaDataLink_3002); //$NON-NLS-1$

		// Visual IDs 3003 to 3006 are matched by literal value. They share keys with the 3001 and
		// 3002 cases, so whichever of these kinds is drawn first fixes the cached image for that
		// shared key.
		case 3003:
			return getImage(
					"Navigator?Node?http://www.example.org/proc?Parameter", ProcElementTypes.Parameter_3003); //$NON-NLS-1$

		case 3004:
			return getImage(
					"Navigator?Node?http://www.example.org/proc?MetaDataLink", ProcElementTypes.MetaDataLink_3004); //$NON-NLS-1$

		case 3005:
			return getImage(
					"Navigator?Node?http://www.example.org/proc?Parameter", ProcElementTypes.Parameter_3005); //$NON-NLS-1$

		case 3006:
			return getImage(
					"Navigator?Node?http://www.example.org/proc?MetaDataLink", ProcElementTypes.MetaDataLink_3006); //$NON-NLS-1$

		case LinkEditPart.VISUAL_ID:
			return getImage("Navigator?Link?http://www.example.org/proc?Link", ProcElementTypes.Link_4001); //$NON-NLS-1$

		case BindLinkEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Link?http://www.example.org/proc?BindLink", ProcElementTypes.BindLink_4002); //$NON-NLS-1$
		}
		// Unmatched IDs fall back to the placeholder key from the static block; the null element
		// type skips the element-type lookup.
		return getImage("Navigator?UnknownElement", null); //$NON-NLS-1$
	}

	/**
	 * Looks up the key first and fills the registry on a miss, so later calls with the same key
	 * hit the registry. Example: the first call with the ActionProcess key misses, fetches the
	 * image of ProcElementTypes.ActionProcess_1000 and stores it; the next call returns the stored
	 * image directly.
	 */
	private Image getImage(String key, IElementType elementType) {
		ImageRegistry imageRegistry = ProcDiagramEditorPlugin.getInstance()
				.getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null && elementType != null
				&& ProcElementTypes.isKnownElementType(elementType)) {
			image = ProcElementTypes.getImage(elementType);
			imageRegistry.put(key, image);
		}

		// When no image was found, the placeholder is also stored under the requested key, so the
		// next lookup for that key returns it without repeating the element-type check.
		if (image == null) {
			image = imageRegistry.get("Navigator?ImageNotFound"); //$NON-NLS-1$
			imageRegistry.put(key, image);
		}
		return image;
	}

	/**
	 * Groups show their group name and items of other models get null text, which matches the skip
	 * in updateLabel. Any other object falls back to LabelProvider, which uses toString.
	 */
	public String getText(Object element) {
		if (element instanceof ProcNavigatorGroup) {
			ProcNavigatorGroup group = (ProcNavigatorGroup) element;
			return group.getGroupName();
		}

		if (element instanceof ProcNavigatorItem) {
			ProcNavigatorItem navigatorItem = (ProcNavigatorItem) element;
			if (!isOwnView(navigatorItem.getView())) {
				return null;
			}
			return getText(navigatorItem.getView());
		}

		return super.getText(element);
	}

	public String getText(View view) {
		// Checked before dispatch, so a domain element that is an unresolved proxy is never cast
		// or parsed; the view type is shown instead.
		if (view.getElement() != null && view.getElement().eIsProxy()) {
			return getUnresolvedDomainElementProxyText(view);
		}
		// Each visual ID routes to its own text routine; IDs without a case produce the
		// unknown-element marker.
		switch (ProcVisualIDRegistry.getVisualID(view)) {

		case ActionProcessEditPart.VISUAL_ID:
			return getActionProcess_1000Text(view);

		case ActionCodeEditPart.VISUAL_ID:
			return getActionCode_2001Text(view);

		case ActionProcessRefEditPart.VISUAL_ID:
			return getActionProcessRef_2003Text(view);

		case SubActionProcessEditPart.VISUAL_ID:
			return getSubActionProcess_2004Text(view);

		case ParameterEditPart.VISUAL_ID:
			return getParameter_2005Text(view);

		case MetaDataLinkEditPart.VISUAL_ID:
			return getMetaDataLink_2006Text(view);

		case XslVariableEditPart.VISUAL_ID:
			return getXslVariable_2007Text(view);

		case Parameter2EditPart.VISUAL_ID:
			return getParameter_3001Text(view);

		case MetaDataLink2EditPart.VISUAL_ID:
			return getMetaDataLink_3002Text(view);

		case 3003:
			return getParameter_3003Text(view);

		case 3004:
			return getMetaDataLink_3004Text(view);

		case 3005:
			return getParameter_3005Text(view);

		case 3006:
			return getMetaDataLink_3006Text(view);

		case LinkEditPart.VISUAL_ID:
			return getLink_4001Text(view);

		case BindLinkEditPart.VISUAL_ID:
			return getBindLink_4002Text(view);
		}
		return getUnknownElementText(view);
	}

	/**
	 * Uses the domain element's name directly instead of a parser. String.valueOf turns a null
	 * name into the text "null"; a view without an element logs an error and yields an empty
	 * label.
	 */
	private String getActionProcess_1000Text(View view) {
		ActionProcess domainModelElement = (ActionProcess) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getName());
		} else {
			ProcDiagramEditorPlugin.getInstance().logError(
					"No domain element for view with visualID = 1000"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Builds a hint adapter from three things: the element type, the domain element (or the view
	 * itself when it has none), and the view type registered for the name label's edit part.
	 * ParserService picks a parser from that hint, and getPrintString renders the label with no
	 * parser options. Without a parser, an error naming the label ID is logged and the label is
	 * empty. The routines below follow the same steps, each with its own element type and label
	 * view type.
	 */
	private String getActionCode_2001Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.ActionCode_2001, view.getElement() != null ? view
						.getElement() : view,
				ProcVisualIDRegistry.getType(ActionCodeNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getActionProcessRef_2003Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.ActionProcessRef_2003,
				view.getElement() != null ? view.getElement() : view,
				ProcVisualIDRegistry
						.getType(ActionProcessRefNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getSubActionProcess_2004Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.SubActionProcess_2004,
				view.getElement() != null ? view.getElement() : view,
				ProcVisualIDRegistry
						.getType(SubActionProcessNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5004"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getParameter_2005Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.Parameter_2005, view.getElement() != null ? view
						.getElement() : view,
				ProcVisualIDRegistry.getType(ParameterNameValueEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5005"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getMetaDataLink_2006Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.MetaDataLink_2006, view.getElement() != null ? view
						.getElement() : view,
				ProcVisualIDRegistry
						.getType(MetaDataLinkNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5006"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getXslVariable_2007Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.XslVariable_2007,
				view.getElement() != null ? view.getElement() : view,
				ProcVisualIDRegistry.getType(XslVariableNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin.getInstance().logError(
					"Parser was not found for label 5007"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Unlike the top-level routines above, this hint uses the view type of the node's own edit
	 * part rather than that of a separate name-label part.
	 */
	private String getParameter_3001Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.Parameter_3001, view.getElement() != null ? view
						.getElement() : view,
				ProcVisualIDRegistry
						.getType(Parameter2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 3001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getMetaDataLink_3002Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.MetaDataLink_3002, view.getElement() != null ? view
						.getElement() : view,
				ProcVisualIDRegistry
						.getType(MetaDataLink2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 3002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * The view type is looked up by the literal visual ID 3003; the routines for 3004 to 3006 do
	 * the same with their own IDs.
	 */
	private String getParameter_3003Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.Parameter_3003, view.getElement() != null ? view
						.getElement() : view,
				ProcVisualIDRegistry.getType(3003));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 3003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getMetaDataLink_3004Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.MetaDataLink_3004, view.getElement() != null ? view
						.getElement() : view,
				ProcVisualIDRegistry
						.getType(3004));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 3004"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getParameter_3005Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.Parameter_3005, view.getElement() != null ? view
						.getElement() : view,
				ProcVisualIDRegistry.getType(3005));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 3005"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	private String getMetaDataLink_3006Text(View view) {
		IAdaptable hintAdapter = new ProcParserProvider.HintAdapter(
				ProcElementTypes.MetaDataLink_3006, view.getElement() != null ? view
						.getElement() : view,
				ProcVisualIDRegistry
						.getType(3006));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			ProcDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 3006"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Links are labelled by id, not name. A null id prints as "null", and a missing element logs
	 * an error and gives an empty label.
	 */
	private String getLink_4001Text(View view) {
		Link domainModelElement = (Link) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getId());
		} else {
			ProcDiagramEditorPlugin.getInstance().logError(
					"No domain element for view with visualID = 4001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Same as the link case, but reads the BindLink id.
	 */
	private String getBindLink_4002Text(View view) {
		BindLink domainModelElement = (BindLink) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getId());
		} else {
			ProcDiagramEditorPlugin.getInstance().logError(
					"No domain element for view with visualID = 4002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Example: a view whose type is "X" is shown as <UnknownElement Visual_ID = X>.
	 */
	private String getUnknownElementText(View view) {
		return "<UnknownElement Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	/**
	 * Uses only the view's own type, so nothing is read from the unresolved element.
	 */
	private String getUnresolvedDomainElementProxyText(View view) {
		return "<Unresolved domain element Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	/**
	 * The navigator lifecycle hooks are empty because the provider keeps no per-view state to set
	 * up, save or restore.
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	public void restoreState(IMemento aMemento) {
	}

	public void saveState(IMemento aMemento) {
	}

	/**
	 * Returning null means no description is supplied for any element.
	 */
	public String getDescription(Object anElement) {
		return null;
	}

	/**
	 * Only views whose model ID is exactly "Proc" are labelled here. A null model ID also fails,
	 * since the literal is on the left of equals.
	 */
	private boolean isOwnView(View view) {
		return "Proc".equals(ProcVisualIDRegistry //$NON-NLS-1$
				.getModelID(view));
	}

	/**
	 * Created once per provider instance from the plugin's item-provider adapter factory; only the
	 * action-code image path uses it. Although it is declared after the methods, it is an instance
	 * field initializer, so it runs during construction before any method call.
	 */
	private AdapterFactoryLabelProvider myAdapterFactoryLabelProvider = new AdapterFactoryLabelProvider(
			ProcDiagramEditorPlugin.getInstance()
					.getItemProvidersAdapterFactory());
}
