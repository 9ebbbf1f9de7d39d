/*
 * Represents a sub-process node that presents itself as an action process. It reports
 * ActionProcess as its meta type and delegates path, parameters, child actions, process references
 * and capabilities to helper objects bound to this instance. Capability lookups go through a
 * provider helper whose cache is cleared on setMetaInf and whenever the proxy state changes, so
 * lookups reflect the current content. The name is read straight from the field.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.impl.SubActionProcessImpl;
import com.drarara.xdi.designer.core.capabilities.ICapability;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class CustomSubActionProcess extends SubActionProcessImpl {
    /**
     * Each helper is created per instance and holds this object, so every delegated call works on
     * this sub-process.
     */
    private CommonHelper commonHelper = new CommonHelper(this);
    private ActionHelper actionHelper = new ActionHelper(this);
    private ActionProcessHelper actionProcessHelper = new ActionProcessHelper(this);
    private CapabillityProviderHelper capabilityProvider = new CapabillityProviderHelper(this);
    private ActionProcessRefCapabilityHelper procRefCapabilityHelper = new ActionProcessRefCapabilityHelper(this);

    @Override
    public String getMetaTypeName() {
        // This returns the class name of ActionProcess rather than a sub-process type, so code
        // keyed on the meta type name treats this node as an action process.
        return ActionProcess.class.getName();
    }

    @Override
    public EObject getProcessRef() {
        return procRefCapabilityHelper.getProcessRef();
    }

    @Override
    public String getProcessRefType() {
        return procRefCapabilityHelper.getProcessRefType();
    }

    @Override
    public String getProcessRefName() {
        return procRefCapabilityHelper.getProcessRefName();
    }

    /**
     * Capabilities are cached by the provider helper and cleared whenever the meta inf changes or
     * the object becomes or stops being a proxy.
     */
    @Override
    public ICapability getCapability(String category, String name) {
        return capabilityProvider.getCapability(category, name);
    }

    @Override
    public Collection<ICapability> getCapabilities(String category) {
        return capabilityProvider.getCapabilities(category);
    }


    /*
     * Common part delegated to the helpers
     */

    @Override
    public String getFullPath() {
        return commonHelper.getFullPath();
    }

    @Override
    public List<Parameter> getAllParentParameter() {
        return commonHelper.getAllParentParameter();
    }


    @Override
    public Map<String, String> getParameterMap() {
        return actionHelper.getParameterMap();
    }

    @Override
    public Parameter getParameter(String name) {
        return actionHelper.getParameter(name);
    }

    @Override
    public String createMdLinkName(String name, int number) {
        return actionHelper.createMdLinkName(name, number);
    }

    @Override
    public List<Action> getAction() {
        return actionProcessHelper.getAction();
    }

    @Override
    public String getNewChildActionName(String name, int number) {
        return actionProcessHelper.getNewChildActionName(name, number);
    }

    @Override
    public String getNewActionName(String name, int number) {
        return actionProcessHelper.getNewActionName(name, number);
    }

    @Override
    public List<ActionProcessRef> getAllActionProcessRef() {
        return actionProcessHelper.getAllActionProcessRef();
    }

    @Override
    public String getFileName() {
        return actionProcessHelper.getFileName();
    }

    @Override
    public String getName() {
        // Reads the name field directly.
        return this.name;
    }

    @Override
    public void setMetaInf(String newMetaInf) {
        super.setMetaInf(newMetaInf);
        // The cache is cleared after the new meta inf is stored, so the next capability lookup
        // reads the new content.
        capabilityProvider.clear();
    }

    @Override
    public void eSetProxyURI(URI uri) {
        // Proxy state is captured before the change so that a switch in either direction can be
        // detected. For example, proxy to resolved gives wasProxy true and now false, so the cache
        // is cleared; non-proxy to non-proxy keeps it.
        boolean wasProxy = this.eIsProxy();
        super.eSetProxyURI(uri);
        // A proxy has no resolved content, so capabilities cached from the earlier state are
        // dropped on any switch to or from proxy.
        if (this.eIsProxy() || wasProxy) {
            capabilityProvider.clear();
        }
    }

}
