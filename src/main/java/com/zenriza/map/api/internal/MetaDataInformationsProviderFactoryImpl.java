package com.zenriza.map.api.internal;

import com.drarara.xdi.designer.core.models.IMetaDataInformationsProviderFactory;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.stream.Stream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.osgi.framework.Bundle;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferencePolicy;

/**
 * Meta Data Information Provider Factory Implementation.
 *
 */
@Component(service=IMetaDataInformationsProviderFactory.class)
public class MetaDataInformationsProviderFactoryImpl implements IMetaDataInformationsProviderFactory {
	private ICacheService.IDependenciesGraphAnalyzer dependenciesAnalyzer;
	
	private HashSet<String> loadedMdIds = new HashSet<>();
	
	private HashMap<String, Properties> loadedMap = new HashMap<>();
	
	private Properties props = new Properties();

	@Override
	public Clearable createMetaDataInformationsProvider(ResourceSet resourceSet) {
		return new CachedMetaDataInformationsProvider(resourceSet, this);
	}

	/**
	 * Binds the DependenciesGraphAnalyzer
	 * @param graphAnalyzer
	 */
	@Reference(policy=ReferencePolicy.DYNAMIC, unbind="unbind")
	public void bind(ICacheService.IDependenciesGraphAnalyzer graphAnalyzer) {
		this.dependenciesAnalyzer = graphAnalyzer;
	}

	@Reference(policy=ReferencePolicy.STATIC, unbind="-")
	public void bindEnv(EnvironmentInfo environmentInfo) {
		String s = environmentInfo.getProperty("osgi.clean");
		// a clean start also drops the backup of evaluated meta data
		if(s != null && Boolean.valueOf(s)) {
			Bundle mapUIBundle = Platform.getBundle("com.zenriza.gmf.map"); //$NON-NLS-1$
			IPath location = Platform.getStateLocation(mapUIBundle);
			File selected = new File(location.toFile(), "mdEvalBackup"); //$NON-NLS-1$
			if(selected.exists()){
				try(Stream<Path> walk = Files.walk(selected.toPath())){
					// Reverse order deletes files before their directories, because File.delete
					// fails on a non-empty directory.
					walk
						.sorted(Comparator.reverseOrder())
						.map(Path::toFile)
						.forEach(File::delete);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
		
	/**
	 * Unbinds the DependenciesGraphAnalyzer
	 * @param graphAnalyzer
	 */
	public synchronized void unbind(ICacheService.IDependenciesGraphAnalyzer graphAnalyzer) {
		// Cleanup runs before the analyzer is dropped, because cleanup does nothing without it.
		cleanupInvalidatedFiles();		
		this.dependenciesAnalyzer = null;
	}
	
	
	@Deactivate
	public synchronized void deactivate() {
		cleanupInvalidatedFiles();		
	}
	
	/**
	 * Clean invalidated files.
	 */
	private void cleanupInvalidatedFiles() {
		// we need to clean cache / backup for invalid models
		// delete concerned properties files !
		// 1/ remove in hashmap
		// 2/ remove on BackUp Folder (e4 work space location folder)

		if (this.dependenciesAnalyzer == null) {
			return;
		}

		for (String invalidatedMdId : this.dependenciesAnalyzer.getInvalidatedModelsId()) {

			// Only ids loaded in this instance are dropped from memory, but the backup file is
			// deleted for every invalidated id.
			if (loadedMdIds.remove(invalidatedMdId)) {
				// loaded map remove
				Properties removed = loadedMap.remove(invalidatedMdId);
				if (removed != null) {
					// Removes every key this id contributed to the merged view, even if another
					// file set the same key.
					props.keySet().removeAll(removed.keySet());
				}
			}
			// delete file on workspace (if exists)
			Bundle mapUIBundle = Platform.getBundle("com.zenriza.gmf.map"); //$NON-NLS-1$
			IPath location = Platform.getStateLocation(mapUIBundle);
			File selected = new File(location.toFile(), "mdEvalBackup"); //$NON-NLS-1$
			File toDelete = new File(selected, invalidatedMdId);
			if (toDelete.exists()) {
				toDelete.delete();
			}
		}
		
		
	}

	
	public synchronized String readProperty(ResourceSet resourceSet, String key, String mdFileId) {
	
		if (mdFileId == null || mdFileId.isEmpty()) {
			return null;
		}

		// clean up all files concerned by file changes.
		cleanupInvalidatedFiles();
		
		// monitor dependencies if not done yet.
		if (loadedMdIds.add(mdFileId)) {
			// The id is marked loaded before any work. If reading or extraction fails, or the URI
			// is not found, the id is not retried until it is invalidated or clear() runs.
			dependenciesAnalyzer.monitorModelsDependancies(Collections.singletonList(mdFileId));
			
			final Bundle mapUIBundle = Platform.getBundle("com.zenriza.gmf.map"); //$NON-NLS-1$
			final IPath location = Platform.getStateLocation(mapUIBundle);
			final File selected = new File(location.toFile(), "mdEvalBackup"); //$NON-NLS-1$
			selected.mkdirs();
			
			File savedFile = new File(selected, mdFileId);
			
			// work already done, we can read properties of this mdFileId
			// if backup file doesn't exists on workspace e4 location, compute it
			if (savedFile.exists()) {
				// extract props thanks to inputstream
				try {
					// An existing backup is reused as is and no extraction happens. Its content
					// comes from an earlier Properties.store call.
					Properties tmpProp = new Properties();
					InputStream in = null;
					try {
						in = new BufferedInputStream(new FileInputStream(savedFile));
						tmpProp.load(in);
						
						// store result in the loaded map
						loadedMap.put(mdFileId, tmpProp);
						props.putAll(tmpProp);
					}
					finally {
						if(in != null) {
							in.close();
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
			}
			// doesn't exists, just compute
			else {
				MdInfoExtractor extractor = new MdInfoExtractor();
				URI fileID = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(mdFileId);
				if (fileID == null) {
					return null;
				}
				try {
					Resource resource =resourceSet.getResource(fileID, true);
					Properties tmpProp = extractor.extractMdInformation(resource);
					
					// store result in the loaded map
					loadedMap.put(mdFileId, tmpProp);
					// Memory is updated before the backup is written, so a failed write still
					// leaves the values readable until invalidation.
					props.putAll(tmpProp);
					OutputStream out = null;
					try {
						// store file on workspace
						out = new BufferedOutputStream(new FileOutputStream(savedFile));
						tmpProp.store(out, null);
					}
					finally {
						if(out != null) {
							out.close();
						}
					}					
				} catch (Exception e1) {
					e1.printStackTrace();					
					savedFile.delete();
				}
			}
		}
				
		// The lookup runs on the view merged from all loaded files, so the key needs its node-id
		// prefix.
		return props.getProperty(key);
	}

	
	@Override
	public synchronized void clear() {
		// Clears memory only. Backup files remain, so the next read of an id reloads it from disk.
		loadedMdIds.clear();
		this.props.clear();
		this.loadedMap.clear();
	}
	
}
