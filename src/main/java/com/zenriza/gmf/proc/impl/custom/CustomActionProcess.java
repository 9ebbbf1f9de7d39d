package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.impl.ActionProcessImpl;
import com.drarara.xdi.designer.core.capabilities.ICapability;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * Process that delegates to shared helpers and keeps a capability cache, which must be cleared
 * whenever meta-inf or proxy state changes.
 */
public class CustomActionProcess extends ActionProcessImpl {

	private CommonHelper commonHelper = new CommonHelper(this);
	private ActionHelper actionHelper = new ActionHelper(this);
	private ActionProcessHelper actionProcessHelper = new ActionProcessHelper(
			this);
	/**
	 * This holds cached capabilities; setMetaInf and eSetProxyURI clear it.
	 */
	private CapabillityProviderHelper capabilityProvider = new CapabillityProviderHelper(
			this);
	private ActionProcessRefCapabilityHelper procRefCapabilityHelper = new ActionProcessRefCapabilityHelper(
			this);

	@Override
	public EObject getProcessRef() {
		return this.procRefCapabilityHelper.getProcessRef();
	}

	@Override
	public String getProcessRefType() {
		return this.procRefCapabilityHelper.getProcessRefType();
	}

	@Override
	public String getProcessRefName() {
		return this.procRefCapabilityHelper.getProcessRefName();
	}

	@Override
	public ICapability getCapability(String category, String name) {
		return this.capabilityProvider.getCapability(category, name);
	}

	@Override
	public Collection<ICapability> getCapabilities(String category) {
		return this.capabilityProvider.getCapabilities(category);
	}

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

	/**
	 * retourne les actions code, les références de procédure et les
	 * sous-procédures.
	 */
	@Override
	public List<Action> getAction() {
		return this.actionProcessHelper.getAction();
	}

	/**
	 * retourne un nom de sous action <b>unique</b>
	 *
	 * @return nom de la sous-action valide et unique.
	 */
	@Override
	public String getNewChildActionName(String name, int number) {
		return this.actionProcessHelper.getNewChildActionName(name, number);
	}

	/**
	 * retourne un nom d'action unique dans la procédure. un suffixe est mis si
	 * ce n'est pas le cas.
	 *
	 * @param name
	 *            nom d'action qui n'est pas unique.
	 */
	@Override
	public String getNewActionName(String name, int number) {
		return this.actionProcessHelper.getNewActionName(name, number);
	}

	/**
	 *
	 * retourne la liste des actionRef de premier niveau ou sous niveau et ainsi
	 * de suite
	 */
	@Override
	public List<ActionProcessRef> getAllActionProcessRef() {
		return this.actionProcessHelper.getAllActionProcessRef();
	}

	/**
	 * Retourne le nom du fichier de l'objet SANS!! l'extension.
	 *
	 * @return nom du fichier.
	 */
	@Override
	public String getFileName() {
		return this.actionProcessHelper.getFileName();
	}

	@Override
	public String getMetaTypeName() {
		return ActionProcess.class.getName();
	}

	@Override
	public String getName() {
		String name = super.getName();
		// Sub-processes never fall back to a file name; they report exactly the stored name.
		if (!(this instanceof SubActionProcess)) {
			// A blank name on a top-level process reads as the decoded resource file name without
			// extension or fragment.
			if ((name == null || name.trim().isEmpty()) && eResource() != null) {
				return URI.decode(eResource().getURI().trimFileExtension()
						.trimFragment().lastSegment());
			}
		}
		return name;
	}

	@Override
	public void setName(String newName) {
		// A blank name is stored as null so getName falls back to the file name.
		if (!(this instanceof SubActionProcess)) {
			if (newName!=null){
				if (newName.trim().isEmpty()) {
					newName = null;
				} else if (newName.equals(getFileName())){
				}
			}
		}
		super.setName(newName);
	}

	@Override
	public void setMetaInf(String newMetaInf) {
		super.setMetaInf(newMetaInf);
		// Cleared after the new value is stored, so the next capability query parses the new
		// meta-inf.
		this.capabilityProvider.clear();
	}

	@Override
	public void eSetProxyURI(URI uri) {
		boolean wasProxy = eIsProxy();
		super.eSetProxyURI(uri);
		// Any switch to or from proxy clears the cache. It is rebuilt from this object's meta-inf on
		// the next query.
		if (eIsProxy() || wasProxy){
			this.capabilityProvider.clear();
		}
	}

}
