/*
 * Model class for action codes. It forwards path, parent parameter, action definition, parameter
 * map, parameter lookup and metadata link naming calls to three helpers, each built at field
 * initialisation around this same object. The helpers read the object's current state on each
 * call, so nothing is stored here.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.impl.ActionCodeImpl;

import java.util.List;
import java.util.Map;

public class CustomActionCode extends ActionCodeImpl {

	private CommonHelper commonHelper = new CommonHelper(this);
	private ActionCodeHelper actionCodeHelper = new ActionCodeHelper(this);
	private ActionHelper actionHelper = new ActionHelper(this);

	/**
	 * Retourne nom compete de la cible.
	 */
	@Override
	public String getFullPath() {
		return this.commonHelper.getFullPath();
	}
	/**
	 * retourne tous les parametres des parents.
	 *
	 *
	 * @return liste de tous les parametres.
	 */
	@Override
	public List<Parameter> getAllParentParameter() {
		return this.commonHelper.getAllParentParameter();
	}

	@Override
	public ActionDefinitionHelper.ActionDefinition getActionDefinition() {
		return this.actionCodeHelper.getActionDefinition();
	}

	@Override
	public Map<String, String> getParameterMap() {
		return this.actionHelper.getParameterMap();
	}

	@Override
	public Parameter getParameter(String name) {
		return this.actionHelper.getParameter(name);
	}

	@Override
	public String createMdLinkName(String name, int number) {
		return this.actionHelper.createMdLinkName(name, number);
	}
}
