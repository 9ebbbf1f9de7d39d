/*
 * Gathers what installing a module needs: the base module, an optional base module extension, and
 * one map from file name to URL that merges the base, extension and user files. The constructor
 * builds the merged map and the name lists once, and the getters return those same objects.
 * getFilesInputStreams opens one buffered stream per merged entry, and the caller must read and
 * close them.
 */
package com.zenriza.libraries.management;

import com.zenriza.engine.core.module.IModuleService;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

class ModuleInstallationInfo implements IModuleService.IModuleInstallationInfo {

    private IModuleService.IBaseModule baseModule;

    protected Properties moduleProperties = new java.util.Properties();

    protected IModuleService.IBaseModuleExtension extensionInfo;

    protected Map<String, URL> filesURL;
    
    protected List<String> fNames = new ArrayList<String>();
    
    protected List<String> extensionfNames = new ArrayList<String>();

    /**
     * The given filesURL map itself receives the extension and user entries. fNames is taken
     * before the merge, so it lists only base files in key-set order, while extension names are
     * sorted. Extension files are merged only when extensionInfo is non-null, and user files are
     * put last, so a user URL replaces a base or extension URL with the same name.
     */
    protected ModuleInstallationInfo(final IModuleService.IBaseModule baseModule, final Map<String, URL> filesURL,
            final IModuleService.IBaseModuleExtension extensionInfo, final Map<String, URL> extensionfilesURL,
            final Map<String, URL> userFilesURL) {
        this.baseModule = baseModule;
        this.extensionInfo = extensionInfo;
        this.filesURL = filesURL;
        fNames = new ArrayList<String>();
        fNames.addAll(filesURL.keySet());
        if (extensionInfo != null) {
            this.filesURL.putAll(extensionfilesURL);
            extensionfNames = new ArrayList<String>();
            extensionfNames.addAll(extensionfilesURL.keySet());
            Collections.sort(extensionfNames);
        }

        if (userFilesURL != null) 
        	this.filesURL.putAll(userFilesURL);
        
    }

    @Override
    public IModuleService.IBaseModule getBaseModule() {
        return baseModule;
    }

    @Override
    public Map<String, InputStream> getFilesInputStreams() throws IOException {
        final Map<String, InputStream> res = new HashMap<String, InputStream>();
        boolean opened = false;
        try {
            for (final String k : filesURL.keySet()) {
                res.put(k, new BufferedInputStream(filesURL.get(k).openStream()));
            }
            // Set only after every stream has opened. If any openStream throws, the finally block
            // closes the streams opened so far and the exception propagates to the caller.
            opened = true;
        } finally {
            if (!opened) {
                for (final InputStream in : res.values()) {
                    try {
                        in.close();
                    } catch (final IOException e) {
                        // keep closing the remaining streams
                    }
                }
            }
        }
        return res;
    }

    protected Collection<String> getFileNamesToInstall() {
        return filesURL.keySet();
    }

    @Override
    public Properties getModuleDescriptorProperties() {
        return moduleProperties;
    }

	@Override
	public List<String> getBaseModuleFileNames() {
		return fNames;	
	}

	@Override
	public IModuleService.IBaseModuleExtension getBaseModuleExtension() {
		return extensionInfo;
	}

	@Override
	public List<String> getBaseModuleExtensionFileNames() {
		return extensionfNames;
	}
}
