package com.zenriza.map.diagram.providers;

import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.expressions.MapAbstractExpression;
import com.zenriza.map.diagram.expressions.MapOCLFactory;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

/**
 * @generated
 */
public class ElementInitializers {

	/**
	 * @generated
	 */
	protected ElementInitializers() {
	}

	/**
	 * @generated
	 */
	public void init_Filter_2002(com.zenriza.map.Filter instance) {
		try {
			Object value_0 = MapOCLFactory.getExpression(0, MapPackage.eINSTANCE.getFilter(), null).evaluate(instance);
			value_0 = MapAbstractExpression.performCast(value_0, MapPackage.eINSTANCE.getJoinLocation());
			instance.setLocation((com.zenriza.map.JoinLocation) value_0);
		}
		catch (RuntimeException e) {
			MapDiagramEditorPlugin.getInstance().logError("Element initialization failed", e); //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	public void init_Join_2005(com.zenriza.map.Join instance) {
		try {
			Object value_0 = MapOCLFactory.getExpression(1, MapPackage.eINSTANCE.getJoin(), null).evaluate(instance);
			value_0 = MapAbstractExpression.performCast(value_0, MapPackage.eINSTANCE.getJoinLocation());
			instance.setLocation((com.zenriza.map.JoinLocation) value_0);
		}
		catch (RuntimeException e) {
			MapDiagramEditorPlugin.getInstance().logError("Element initialization failed", e); //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	static public ElementInitializers getInstance() {
		ElementInitializers cached = MapDiagramEditorPlugin.getInstance().getElementInitializers();
		if (cached == null) {
			MapDiagramEditorPlugin.getInstance().setElementInitializers(cached = new ElementInitializers());
		}
		return cached;
	}
}
