package com.zenriza.gmf.proc.diagram.non_rcp.providers;

/** * * @generated */
public class ElementInitializers {

	/** * @generated */
	public ElementInitializers() {
		super();
	}

	/**
	 * Initializes ActionCode_2001 element.
	 * @generated
	 */
	public static void init_ActionCode_2001(com.zenriza.gmf.proc.ActionCode instance) {
		try {
			Object newValue_0 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("false", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getActionCode())
					.evaluate(instance);
			instance.setIsBeginAction((Boolean) newValue_0);
			Object newValue_1 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("false", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getActionCode())
					.evaluate(instance);
			instance.setToleratedError((Boolean) newValue_1);
			Object newValue_2 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("-1", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getActionCode())
					.evaluate(instance);
			newValue_2 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcAbstractExpression.performCast(newValue_2, com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getEInt());
			instance.setNbCycles((Integer) newValue_2);
			Object newValue_3 = nameOfActionCode(instance);
			instance.setName((String) newValue_3);
		} catch (RuntimeException e) {
			com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin.getInstance().logError("Element initialization failed", e); //$NON-NLS-1$
		}
	}

	/**
	 * Initializes ActionProcessRef_2003 element.
	 * @generated
	 */
	public static void init_ActionProcessRef_2003(com.zenriza.gmf.proc.ActionProcessRef instance) {
		try {
			Object newValue_0 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("false", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getActionProcessRef())
					.evaluate(instance);
			instance.setIsBeginAction((Boolean) newValue_0);
			Object newValue_1 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("false", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getActionProcessRef())
					.evaluate(instance);
			instance.setToleratedError((Boolean) newValue_1);
			Object newValue_2 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("-1", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getActionProcessRef())
					.evaluate(instance);
			newValue_2 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcAbstractExpression.performCast(newValue_2, com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getEInt());
			instance.setNbCycles((Integer) newValue_2);
			Object newValue_3 = nameOfActionProcessRef(instance);
			instance.setName((String) newValue_3);
		} catch (RuntimeException e) {
			com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin.getInstance().logError("Element initialization failed", e); //$NON-NLS-1$
		}
	}

	/**
	 * Initializes SubActionProcess_2004 element.
	 * @generated
	 */
	public static void init_SubActionProcess_2004(com.zenriza.gmf.proc.SubActionProcess instance) {
		try {
			Object newValue_0 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("false", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getSubActionProcess())
					.evaluate(instance);
			instance.setIsBeginAction((Boolean) newValue_0);
			Object newValue_1 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("false", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getSubActionProcess())
					.evaluate(instance);
			instance.setToleratedError((Boolean) newValue_1);
			Object newValue_2 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("-1", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getSubActionProcess())
					.evaluate(instance);
			newValue_2 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcAbstractExpression.performCast(newValue_2, com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getEInt());
			instance.setNbCycles((Integer) newValue_2);
			Object newValue_3 = nameOfSubActionProcess(instance);
			instance.setName((String) newValue_3);
		} catch (RuntimeException e) {
			com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin.getInstance().logError("Element initialization failed", e); //$NON-NLS-1$
		}
	}

	/**
	 * Initializes Parameter_2005 element.
	 * @generated
	 */
	public static void init_Parameter_2005(com.zenriza.gmf.proc.Parameter instance) {
		try {
			Object newValue_0 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("ParameterType::String", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getParameter())
					.evaluate(instance);
			newValue_0 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcAbstractExpression.performCast(newValue_0, com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getParameterType());
			instance.setType((com.zenriza.gmf.proc.ParameterType) newValue_0);
		} catch (RuntimeException e) {
			com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin.getInstance().logError("Element initialization failed", e); //$NON-NLS-1$
		}
	}

	/**
	 * Initializes XslVariable_2007 element.
	 * @generated
	 */
	public static void init_XslVariable_2007(com.zenriza.gmf.proc.XslVariable instance) {
		instance.setName(new javax.xml.namespace.QName("")); //$NON-NLS-1$
		instance.setType(com.zenriza.gmf.proc.XslVariableType.XSL);
	}

	/**
	 * Initializes Link_4001 element.
	 * @generated
	 */
	public static void init_Link_4001(com.zenriza.gmf.proc.Link instance) {
		//setting default values on newly created element
		try {
			instance.setMandatory(com.zenriza.gmf.proc.MandatoryType.MANDATORY);
			Object newValue_0 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("LinkType::OK", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getLink())
					.evaluate(instance);
			newValue_0 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcAbstractExpression.performCast(newValue_0, com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getLinkType());
			instance.setExecutionType((com.zenriza.gmf.proc.LinkType) newValue_0);
			Object newValue_1 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("LinkType::OKKO", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getLink())
					.evaluate(instance);
			newValue_1 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcAbstractExpression.performCast(newValue_1, com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getLinkType());
			instance.setGenerationType((com.zenriza.gmf.proc.LinkType) newValue_1);
		} catch (RuntimeException e) {
			com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin.getInstance().logError("Element initialization failed", e); //$NON-NLS-1$
		}
	}

	/**
	 * Initializes BindLink_4002 element.
	 * @generated
	 */
	public static void init_BindLink_4002(com.zenriza.gmf.proc.BindLink instance) {
		try {
			Object newValue_0 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcOCLFactory
					.getExpression("BindType::DirectBind", com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getBindLink())
					.evaluate(instance);
			newValue_0 = com.zenriza.gmf.proc.diagram.non_rcp.expressions.ProcAbstractExpression.performCast(newValue_0, com.zenriza.gmf.proc.ProcPackage.eINSTANCE.getBindType());
			instance.setBindType((com.zenriza.gmf.proc.BindType) newValue_0);
		} catch (RuntimeException e) {
			com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin.getInstance().logError("Element initialization failed", e); //$NON-NLS-1$
		}
	}

	/** * @generated NOT */
	private static java.lang.String nameOfActionCode(com.zenriza.gmf.proc.ActionCode element) {
		return element.getName();
	}

	/** * @generated NOT */
	private static java.lang.String nameOfActionProcessRef(com.zenriza.gmf.proc.ActionProcessRef element) {
		return element.getName();
	}

	/** * @generated NOT */
	private static java.lang.String nameOfSubActionProcess(com.zenriza.gmf.proc.SubActionProcess element) {
		return element.getName();
	}
}
