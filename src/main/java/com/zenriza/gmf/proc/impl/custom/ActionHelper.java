package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.IAction;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Parameter and metadata-link queries shared by every action type that delegates to it.
 */
public class ActionHelper implements IAction {

	private Action action;

	ActionHelper(Action action) {
		this.action = action;
	}

	/**
	 * retourne l'ensemble des parametres de l'action.
	 */
	public Map<String, String> getParameterMap() {
		// Parameters with the same name collapse to one entry, and the last one in list order
		// wins.
		final Map<String, String> retour = new HashMap<String, String>();
		final Iterator<Parameter> it = action.getParameter().listIterator();
		while (it.hasNext()) {
			final Parameter p = it.next();
			retour.put(p.getName(), p.getValue());
		}
		return retour;
	}

	/**
	 * retourne un parametre en fonction de son nom ou null si le parametre
	 * n'existe pas.
	 *
	 * @param name
	 *            nom d'un parametre de l'action
	 * @return Le parametre ou null s'il n'existe pas.
	 */
	public Parameter getParameter(final String name) {
		// A null name always yields null; otherwise the first parameter whose name matches is
		// returned.
		if (name != null) {
			for (final Object param : action.getParameter()) {
				if (param instanceof Parameter) {
					if (param != null && ((Parameter) param).getName() != null) {
						if (((Parameter) param).getName().equals(name)) {
							return (Parameter) param;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * permet de generer un nom de lien de métadonnée.
	 *
	 *
	 * @param name
	 *            nom de base
	 * @param number
	 *            numero à concaterner au nom pour le rendre unique.
	 * @return nom du lien en métadonnées unique.
	 */
	public String createMdLinkName(final String name, final int number) {
		// Number 1 means no suffix; 2 and up append "_n".
		String _name = name;
		_name = number == 1 ? _name : _name + "_" + number;
		// Any existing link name that merely starts with the candidate counts as taken. Example:
		// with "src" and "src_2" present, the result is "src_3". There is one recursion level per
		// collision.
		for (final Object o : action.getMetaDataLink()) {
			final MetaDataLink link = (MetaDataLink) o;
			if (link.getName() != null) {
				if (link.getName().toString().startsWith(_name)) {
					return createMdLinkName(name, number + 1);
				}
			}
		}
		return _name;
	}
}
