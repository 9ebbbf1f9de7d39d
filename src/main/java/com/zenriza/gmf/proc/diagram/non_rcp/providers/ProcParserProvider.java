package com.zenriza.gmf.proc.diagram.non_rcp.providers;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLink2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.Parameter2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterNameValueEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

/**
 * The parsers of the labels of the process diagram: the names of actions, parameters, metadata
 * links and XSL variables.
 * 
 * @generated
 */
public class ProcParserProvider extends AbstractProvider implements IParserProvider {

	/**
	 * @generated
	 */
	private IParser actionName_5001Parser;

	/**
	 * @generated
	 */
	private IParser parameterNameValue_5005Parser;

	/**
	 * @generated
	 */
	private IParser parameterName_3001Parser;

	/**
	 * @generated
	 */
	private IParser metaDataLinkName_5006Parser;

	/**
	 * @generated
	 */
	private IParser xslVariableName_5007Parser;

	/**
	 * The name of an action (labels 5001, 5003, 5004).
	 * 
	 * @generated NOT
	 */
	private IParser getActionName_5001Parser() {
		if (actionName_5001Parser == null) {
			actionName_5001Parser = new FeatureParser(ProcPackage.eINSTANCE.getAction_Name(), null);
		}
		return actionName_5001Parser;
	}

	/**
	 * The name and value of a process parameter (label 5005); the name is edited.
	 * 
	 * @generated NOT
	 */
	private IParser getParameterNameValue_5005Parser() {
		if (parameterNameValue_5005Parser == null) {
			parameterNameValue_5005Parser = new FeatureParser(ProcPackage.eINSTANCE.getParameter_Name(),
					ProcPackage.eINSTANCE.getParameter_Value());
		}
		return parameterNameValue_5005Parser;
	}

	/**
	 * The name of a parameter of an action (3001, 3003, 3005).
	 * 
	 * @generated NOT
	 */
	private IParser getParameterName_3001Parser() {
		if (parameterName_3001Parser == null) {
			parameterName_3001Parser = new FeatureParser(ProcPackage.eINSTANCE.getParameter_Name(), null);
		}
		return parameterName_3001Parser;
	}

	/**
	 * The name of a metadata link (5006, 3002, 3004, 3006).
	 * 
	 * @generated NOT
	 */
	private IParser getMetaDataLinkName_5006Parser() {
		if (metaDataLinkName_5006Parser == null) {
			metaDataLinkName_5006Parser = new FeatureParser(ProcPackage.eINSTANCE.getMetaDataLink_Name(), null);
		}
		return metaDataLinkName_5006Parser;
	}

	/**
	 * The name of an XSL variable (5007).
	 * 
	 * @generated NOT
	 */
	private IParser getXslVariableName_5007Parser() {
		if (xslVariableName_5007Parser == null) {
			xslVariableName_5007Parser = new FeatureParser(ProcPackage.eINSTANCE.getXslVariable_Name(), null);
		}
		return xslVariableName_5007Parser;
	}

	/**
	 * @generated
	 */
	protected IParser getParser(int visualID) {
		switch (visualID) {
		case ActionCodeNameEditPart.VISUAL_ID:
		case ActionProcessRefNameEditPart.VISUAL_ID:
		case SubActionProcessNameEditPart.VISUAL_ID:
			return getActionName_5001Parser();
		case ParameterNameValueEditPart.VISUAL_ID:
			return getParameterNameValue_5005Parser();
		case Parameter2EditPart.VISUAL_ID:
		case 3003:
		case 3005:
			return getParameterName_3001Parser();
		case MetaDataLinkNameEditPart.VISUAL_ID:
		case MetaDataLink2EditPart.VISUAL_ID:
		case 3004:
		case 3006:
			return getMetaDataLinkName_5006Parser();
		case XslVariableNameEditPart.VISUAL_ID:
			return getXslVariableName_5007Parser();
		}
		return null;
	}

	/**
	 * @generated
	 */
	public IParser getParser(IAdaptable hint) {
		String vid = (String) hint.getAdapter(String.class);
		if (vid != null) {
			return getParser(ProcVisualIDRegistry.getVisualID(vid));
		}
		View view = (View) hint.getAdapter(View.class);
		if (view != null) {
			return getParser(ProcVisualIDRegistry.getVisualID(view));
		}
		return null;
	}

	/**
	 * @generated
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			if (ProcElementTypes.getElement(hint) == null) {
				return false;
			}
			return getParser(hint) != null;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static class HintAdapter extends ParserHintAdapter {

		/**
		 * @generated
		 */
		private final IElementType elementType;

		/**
		 * @generated
		 */
		public HintAdapter(IElementType type, EObject object, String parserHint) {
			super(object, parserHint);
			assert type != null;
			elementType = type;
		}

		/**
		 * @generated
		 */
		@Override
		public <T> T getAdapter(Class<T> adapter) {
			if (IElementType.class.equals(adapter)) {
				return adapter.cast(elementType);
			}
			return super.getAdapter(adapter);
		}
	}

	/**
	 * Prints a feature of the element (a QName by its local part), followed by " = " and a second
	 * feature when there is one; an edited text is set into the first feature.
	 * 
	 * @generated NOT
	 */
	static class FeatureParser implements IParser {

		private final EStructuralFeature feature;

		private final EStructuralFeature secondFeature;

		FeatureParser(EStructuralFeature feature, EStructuralFeature secondFeature) {
			this.feature = feature;
			this.secondFeature = secondFeature;
		}

		private static String toString(EObject element, EStructuralFeature f) {
			Object value = element.eGet(f);
			if (value instanceof QName) {
				return ((QName) value).getLocalPart();
			}
			return value == null ? "" : value.toString(); //$NON-NLS-1$
		}

		private static EObject getElement(IAdaptable element) {
			return (EObject) element.getAdapter(EObject.class);
		}

		public String getPrintString(IAdaptable element, int flags) {
			EObject eObject = getElement(element);
			if (eObject == null || !feature.getEContainingClass().isInstance(eObject)) {
				return ""; //$NON-NLS-1$
			}
			String text = toString(eObject, feature);
			if (secondFeature != null && eObject.eGet(secondFeature) != null) {
				text = text + " = " + toString(eObject, secondFeature); //$NON-NLS-1$
			}
			return text;
		}

		public String getEditString(IAdaptable element, int flags) {
			EObject eObject = getElement(element);
			return eObject == null ? "" : toString(eObject, feature); //$NON-NLS-1$
		}

		public IParserEditStatus isValidEditString(IAdaptable element, String editString) {
			return ParserEditStatus.EDITABLE_STATUS;
		}

		public ICommand getParseCommand(IAdaptable element, String newString, int flags) {
			EObject eObject = getElement(element);
			if (eObject == null || TransactionUtil.getEditingDomain(eObject) == null) {
				return UnexecutableCommand.INSTANCE;
			}
			Object value = feature.getEType().getInstanceClass() == QName.class ? new QName(newString) : newString;
			return new SetValueCommand(new SetRequest(TransactionUtil.getEditingDomain(eObject), eObject, feature, value));
		}

		public boolean isAffectingEvent(Object event, int flags) {
			if (event instanceof Notification) {
				Object f = ((Notification) event).getFeature();
				return f == feature || (secondFeature != null && f == secondFeature);
			}
			return false;
		}

		public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
			return null;
		}
	}
}
