/*
 * Builds the model's objects as the Custom subclasses, so each And, Case, CaseType, Not, Or,
 * PropertyState, Template and XpathEvaluation it makes carries the custom traversal, proof or
 * order behaviour.
 */
package com.torrimex.tpc.impl.custom;

import com.torrimex.tpc.And;
import com.torrimex.tpc.Case;
import com.torrimex.tpc.CaseType;
import com.torrimex.tpc.Not;
import com.torrimex.tpc.Or;
import com.torrimex.tpc.PropertyState;
import com.torrimex.tpc.Template;
import com.torrimex.tpc.XpathEvaluation;
import com.torrimex.tpc.impl.TpcFactoryImpl;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class CustomTpcFactoryImpl extends TpcFactoryImpl {
	
	@Override
	public And createAnd() {
		return new CustomAnd();
	}
	
	@Override
	public Case createCase() {
		return new CustomCase();
	}
	
	@Override
	public Not createNot() {
		return new CustomNot();
	}

	@Override
	public Or createOr() {
		return new CustomOr();
	}
	
	@Override
	public PropertyState createPropertyState() {
		return new CustomPropertyState();
	}

	@Override
	public Template createTemplate() {
		CustomTemplate r = new CustomTemplate();
		// Each new Template gets a freshly generated UUID as its id; the other objects made here
		// get no id.
		r.setId(EcoreUtil.generateUUID());
		return r;
	}
	
	@Override
	public XpathEvaluation createXpathEvaluation() {
		return new CustomXpathEvaluation();
	}

	@Override
	public CaseType createCaseType() {
		CustomCaseType r = new CustomCaseType();
		return r;
	}
	
}
