package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.IActionProcess;
import com.zenriza.gmf.proc.SubActionProcess;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Name and structure queries for a process, including its nested sub-processes.
 */
public class ActionProcessHelper implements IActionProcess {
	ActionProcess process;

	ActionProcessHelper(final ActionProcess process) {
		this.process = process;
	}

	/**
	 * retourne les actions code, les références de procédure et les
	 * sous-procédures.
	 */
	public List<Action> getAction() {
		// A new list on each call, in this order: action codes, process references, sub-processes.
		// Changing it does not change the process.
		final List retour = new ArrayList();
		retour.addAll(process.getActionCode());
		retour.addAll(process.getActionProcessRef());
		retour.addAll(process.getSubProcess());
		return retour;
	}

	/**
	 * retourne un nom de sous action <b>unique</b>
	 *
	 * @return nom de la sous-action valide et unique.
	 */
	public String getNewChildActionName(final String name, final int number) {
		// Child names get " (n)" rather than "_n". Example: "Load" gives "Load (2)" when "Load" is
		// taken.
		final String _name = number == 1 ? name : name + " (" + number + ")";
		for (final Object o : getAction()) {
			// This is a prefix test, so "Load" also counts as taken when only "Loader" exists.
			if ((((Action) o).getName() != null)
					&& ((Action) o).getName().startsWith(_name)) {
				return getNewChildActionName(name, number + 1);
			}
		}
		return _name;
	}

	/**
	 * retourne un nom d'action unique dans la procédure. un suffixe est mis si
	 * ce n'est pas le cas.
	 *
	 * @param name
	 *            nom d'action qui n'est pas unique.
	 */
	public String getNewActionName(final String name, final int number) {
		String _name = name;
		// Same numbering as createMdLinkName: 1 adds nothing, 2 gives "name_2", and so on.
		_name = number == 1 ? _name : _name + "_" + number;
		for (final Action action : getAction()) {
			if ((action.getName() != null) && action.getName().startsWith(_name)) {
				return getNewActionName(name, number + 1);
			}
		}
		return _name;
	}

	/**
	 *
	 * retourne la liste des actionRef de premier niveau ou sous niveau et ainsi
	 * de suite
	 */
	public List<ActionProcessRef> getAllActionProcessRef() {
		// Own references come first, then each sub-process's references, gathered recursively.
		final List<ActionProcessRef> res = new ArrayList<ActionProcessRef>(
				process.getActionProcessRef());
		for (final SubActionProcess r : process.getSubProcess()) {
			res.addAll(r.getAllActionProcessRef());
		}
		return res;
	}
	/**
	 * Retourne le nom du fichier de l'objet SANS!! l'extension.
	 *
	 * @return nom du fichier.
	 */
	public String getFileName() {
		// The resource URI comes first, then the proxy URI without its fragment; a detached
		// non-proxy gives "".
		String tmp = null;
		if (this.process.eResource() != null) {
			tmp = this.process.eResource().getURI().lastSegment();
		} else if (this.process.eIsProxy()) {
			tmp = ((InternalEObject) this.process).eProxyURI()
					.trimFragment().lastSegment();
		} else {
			tmp = "";
		}
		tmp = URI.decode(tmp);
		// Drops the last five characters. A 9-character name keeps its first 4; names under 5
		// characters are returned whole.
		if (tmp.length() >= 5) {
			return tmp.substring(0, tmp.length() - 5);
		}
		return tmp;
	}

}
