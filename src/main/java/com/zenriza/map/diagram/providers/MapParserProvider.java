/*
 * Supplies label parsers for the map diagram. A hint from the parser service is turned into a
 * visual ID, read either from a String or from a View, and that ID picks a parser that is built on
 * first use. Most parsers are MessageFormatParser instances bound to one attribute of the map
 * model. The constraint label uses a custom parser that shows the name, the reference type and the
 * reject flag, but edits only the reject flag. provides checks that the hint maps to a map element
 * type and that a parser exists, so the service routes to this provider only hints it can answer.
 */
package com.zenriza.map.diagram.providers;

import com.zenriza.map.Constraint;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.parsers.AbstractParser;
import com.zenriza.map.diagram.parsers.MessageFormatParser;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.ref.RConstraint;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;
import org.eclipse.gmf.runtime.notation.View;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;
import com.zenriza.map.diagram.edit.parts.ConstraintEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreComputedAliasEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterNameEditPart;
import com.zenriza.map.diagram.edit.parts.ItemPropertyEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerAliasEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerFieldEditPart;
import com.zenriza.map.diagram.edit.parts.QueryAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryComputedAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptor2EditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;
import com.zenriza.map.diagram.edit.parts.VariableAliasEditPart;

public class MapParserProvider extends AbstractProvider implements IParserProvider {

	/**
	 * Cache for the Query alias parser; it stays null until the getter below first runs.
	 */
	private IParser queryAlias_5001Parser;

	/**
	 * Builds a parser over the single Query alias attribute on the first call and returns that
	 * same instance on later calls. Any state the parser holds is therefore shared by every label
	 * with this visual ID.
	 */
	private IParser getQueryAlias_5001Parser() {
		if (queryAlias_5001Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getQuery_Alias() };
			MessageFormatParser parser = new MessageFormatParser(features);
			queryAlias_5001Parser = parser;
		}
		return queryAlias_5001Parser;
	}

	private IParser outlinerAlias_5090Parser;

	private IParser getOutlinerAlias_5090Parser() {
		if (outlinerAlias_5090Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getOutliner_Alias() };
			MessageFormatParser parser = new MessageFormatParser(features);
			outlinerAlias_5090Parser = parser;
		}
		return outlinerAlias_5090Parser;
	}

	private IParser queryComputedAlias_5008Parser;

	private IParser getQueryComputedAlias_5008Parser() {
		if (queryComputedAlias_5008Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getQuery_ComputedAlias() };
			MessageFormatParser parser = new MessageFormatParser(features);
			queryComputedAlias_5008Parser = parser;
		}
		return queryComputedAlias_5008Parser;
	}

	private IParser variableAlias_5002Parser;

	private IParser getVariableAlias_5002Parser() {
		if (variableAlias_5002Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getVariable_Alias() };
			MessageFormatParser parser = new MessageFormatParser(features);
			// Setting the view, editor and edit patterns all to {0} makes the label show, edit and
			// parse the bare alias value, with no text around it.
			parser.setViewPattern("{0}");
			parser.setEditorPattern("{0}");
			parser.setEditPattern("{0}");
			variableAlias_5002Parser = parser;
		}
		return variableAlias_5002Parser;
	}

	private IParser datastoreAlias_5005Parser;

	private IParser getDatastoreAlias_5005Parser() {
		if (datastoreAlias_5005Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getDatastore_Alias() };
			MessageFormatParser parser = new MessageFormatParser(features);
			parser.setViewPattern("{0}");
			parser.setEditorPattern("{0}");
			parser.setEditPattern("{0}");
			datastoreAlias_5005Parser = parser;
		}
		return datastoreAlias_5005Parser;
	}

	private IParser datastoreComputedAlias_5009Parser;

	private IParser getDatastoreComputedAlias_5009Parser() {
		if (datastoreComputedAlias_5009Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getDatastore_ComputedAlias() };
			MessageFormatParser parser = new MessageFormatParser(features);
			datastoreComputedAlias_5009Parser = parser;
		}
		return datastoreComputedAlias_5009Parser;
	}

	private IParser inputParameterName_5010Parser;

	private IParser getInputParameterName_5010Parser() {
		if (inputParameterName_5010Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getInputParameter_Name() };
			MessageFormatParser parser = new MessageFormatParser(features);
			// Same {0} patterns as the Variable and Datastore alias parsers, so the parameter name
			// appears and is edited exactly as stored.
			parser.setViewPattern("{0}");
			parser.setEditorPattern("{0}");
			parser.setEditPattern("{0}");
			inputParameterName_5010Parser = parser;
		}
		return inputParameterName_5010Parser;
	}

	private IParser setDescriptor_3001Parser;

	private IParser getSetDescriptor_3001Parser() {
		if (setDescriptor_3001Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getSetDescriptor_Label() };
			MessageFormatParser parser = new MessageFormatParser(features);
			setDescriptor_3001Parser = parser;
		}
		return setDescriptor_3001Parser;
	}

	private IParser itemProperty_3014Parser;

	private IParser getItemProperty_3014Parser() {
		if (itemProperty_3014Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getItemProperty_Name() };
			MessageFormatParser parser = new MessageFormatParser(features);
			itemProperty_3014Parser = parser;
		}
		return itemProperty_3014Parser;
	}

	private IParser queryField_3002Parser;

	private IParser getQueryField_3002Parser() {
		if (queryField_3002Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getQueryField_Name() };
			MessageFormatParser parser = new MessageFormatParser(features);
			queryField_3002Parser = parser;
		}
		return queryField_3002Parser;
	}

	private IParser computedField_3013Parser;

	private IParser getComputedField_3013Parser() {
		if (computedField_3013Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getComputedField_Alias() };
			MessageFormatParser parser = new MessageFormatParser(features);
			computedField_3013Parser = parser;
		}
		return computedField_3013Parser;
	}

	private IParser setDescriptor_3007Parser;

	/**
	 * Binds the same SetDescriptor label attribute as the 3001 parser, but is held in its own
	 * field, so the two visual IDs get separate instances.
	 */
	private IParser getSetDescriptor_3007Parser() {
		if (setDescriptor_3007Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getSetDescriptor_Label() };
			MessageFormatParser parser = new MessageFormatParser(features);
			setDescriptor_3007Parser = parser;
		}
		return setDescriptor_3007Parser;
	}

	private IParser field_3008Parser;

	private IParser getField_3008Parser() {
		if (field_3008Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getField_Name() };
			MessageFormatParser parser = new MessageFormatParser(features);
			field_3008Parser = parser;
		}
		return field_3008Parser;
	}

	private IParser constraint_3005Parser;

	private IParser getConstraint_3005Parser() {
		if (constraint_3005Parser == null) {

			// The feature arrays are empty because this parser reads and writes the Constraint
			// directly, through the overridden methods below, rather than through attribute
			// patterns.
			IParser parser = new AbstractParser(new EAttribute[] {}, new EAttribute[] {}) {

				public String getEditString(IAdaptable element, int flags) {
					// The edit string is only the reject flag as text, e.g. a constraint with
					// reject false gives "false". The name and the reference type appear in the
					// printed label but cannot be edited.
					Constraint c = (Constraint) element.getAdapter(Constraint.class);
					return "" + c.isReject();
				}

				public IParserEditStatus isValidEditString(IAdaptable element, String editString) {
					// Only true or false, in any letter case, passes. For example "TRUE" is
					// editable, while "yes" or a null string gets the uneditable status.
					if (editString != null) {
						if (editString.equalsIgnoreCase("true")
								|| editString.equalsIgnoreCase("false")) {
							return ParserEditStatus.EDITABLE_STATUS;
						}
					}
					return ParserEditStatus.UNEDITABLE_STATUS;
				}

				public ICommand getParseCommand(IAdaptable element, String newString, int flags) {
					if (newString != null) {
						if (newString.equalsIgnoreCase("true")
								|| newString.equalsIgnoreCase("false")) {
							// Boolean.valueOf ignores case, so "TRUE" sets reject to true. The
							// change is wrapped in a SetRequest and returned as a command instead
							// of being applied directly to the model.
							SetRequest request = new SetRequest(
									(Constraint) element.getAdapter(Constraint.class),
									MapPackage.eINSTANCE.getConstraint_Reject(),
									Boolean.valueOf(newString));
							return new SetValueCommand(request);

						}
					}
					// Any other text yields the shared unexecutable command, so the edit is
					// refused and the model is left unchanged.
					return UnexecutableCommand.INSTANCE;
				}

				// Builds the name, then an optional reference type, then the reject flag. For
				// example, name "limit", no reference and reject false give "limit : false". With
				// a reference of type T the result is "limit (T)  : false", with two spaces,
				// because the type part ends in a space and the flag part begins with one.
				public String getPrintString(IAdaptable element, int flags) {
					Constraint c = (Constraint) element.getAdapter(Constraint.class);
					if (c != null) {
						StringBuffer b = new StringBuffer();
						b.append(c.getName());
						// The map reference is cast to RConstraint. When it is null the type part
						// is left out and the flag follows the name directly.
						RConstraint rc = (RConstraint) c.getMapReference();
						if (rc != null)
							b.append(" (" + rc.getType() + ") ");

						b.append(" : " + c.isReject());
						return b.toString();
					}
					// Returns an empty label when the element does not adapt to a Constraint.
					return "";
				}
			};

			constraint_3005Parser = parser;
		}
		return constraint_3005Parser;
	}

	private IParser computedField_3012Parser;

	private IParser getComputedField_3012Parser() {
		if (computedField_3012Parser == null) {
			EAttribute[] features = new EAttribute[] { MapPackage.eINSTANCE.getComputedField_Alias() };
			MessageFormatParser parser = new MessageFormatParser(features);
			computedField_3012Parser = parser;
		}
		return computedField_3012Parser;
	}

	/**
	 * Maps a visual ID to its label parser. Each parser is built on first request and reused for
	 * the life of this provider. Any ID not listed here yields null.
	 */
	protected IParser getParser(int visualID) {
		switch (visualID) {
		case QueryAliasEditPart.VISUAL_ID:
			return getQueryAlias_5001Parser();
		case OutlinerAliasEditPart.VISUAL_ID:
			return getOutlinerAlias_5090Parser();
		case QueryComputedAliasEditPart.VISUAL_ID:
			return getQueryComputedAlias_5008Parser();
		case VariableAliasEditPart.VISUAL_ID:
			return getVariableAlias_5002Parser();
		case DatastoreAliasEditPart.VISUAL_ID:
			return getDatastoreAlias_5005Parser();
		case DatastoreComputedAliasEditPart.VISUAL_ID:
			return getDatastoreComputedAlias_5009Parser();
		case InputParameterNameEditPart.VISUAL_ID:
			return getInputParameterName_5010Parser();
		case SetDescriptorEditPart.VISUAL_ID:
			return getSetDescriptor_3001Parser();
		case ItemPropertyEditPart.VISUAL_ID:
			return getItemProperty_3014Parser();
		case QueryFieldEditPart.VISUAL_ID:
			return getQueryField_3002Parser();
		// Outliner fields get the very same parser instance as query fields, not one of their own.
		case OutlinerFieldEditPart.VISUAL_ID:
			return getQueryField_3002Parser();
		case SetDescriptor2EditPart.VISUAL_ID:
			return getSetDescriptor_3007Parser();
		// The literal ID 3008 selects the Field name parser.
		case 3008:
			return getField_3008Parser();
		case ConstraintEditPart.VISUAL_ID:
			return getConstraint_3005Parser();
		case ComputedFieldEditPart.VISUAL_ID:
			return getComputedField_3012Parser();
		// The literal ID 3013 selects the second ComputedField alias parser;
		// ComputedFieldEditPart's ID gets the 3012 instance.
		case 3013:
			return getComputedField_3013Parser();
		}
		return null;
	}

	/**
	 * Utility method that consults ParserService
	 *
	 */
	public static IParser getParser(IElementType type, EObject object, String parserHint) {
		// Wraps the element type, object and hint so that a provider such as this one can adapt
		// the hint to IElementType, as well as to whatever ParserHintAdapter itself supports.
		return ParserService.getInstance().getParser(new HintAdapter(type, object, parserHint));
	}

	public IParser getParser(IAdaptable hint) {
		// A String adapter carries the visual ID as text and is tried first. The View is consulted
		// only when no such string is present.
		String vid = (String) hint.getAdapter(String.class);
		if (vid != null) {
			return getParser(MapVisualIDRegistry.getVisualID(vid));
		}
		View view = (View) hint.getAdapter(View.class);
		if (view != null) {
			return getParser(MapVisualIDRegistry.getVisualID(view));
		}
		// Returns null when the hint adapts to neither a String nor a View, so no parser is
		// offered.
		return null;
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			// Hints that do not resolve to a map element type are declined before any parser
			// lookup.
			if (MapElementTypes.getElement(hint) == null) {
				return false;
			}
			// Looking up the parser here also builds and caches it, so a positive provides call
			// leaves that parser ready for the later getParser call.
			return getParser(hint) != null;
		}
		return false;
	}

	/**
	 * Adds IElementType lookup to the parser hint, which lets provides and MapElementTypes resolve
	 * the element type from hints made by the static getParser.
	 */
	private static class HintAdapter extends ParserHintAdapter {

		private final IElementType elementType;

		public HintAdapter(IElementType type, EObject object, String parserHint) {
			super(object, parserHint);
			// The assert runs only when assertions are enabled. Without them a null type is
			// stored, and null is then returned for IElementType requests.
			assert null != type;
			elementType = type;
		}

		@SuppressWarnings("rawtypes")
		public Object getAdapter(Class adapter) {
			// Only an exact IElementType class request is answered here; every other class falls
			// through to ParserHintAdapter.
			if (IElementType.class.equals(adapter)) {
				return elementType;
			}
			return super.getAdapter(adapter);
		}
	}

}
