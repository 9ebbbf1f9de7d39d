/*
 * Checks installed modules for library problems: a base module that cannot be found, a declared
 * extension that is no longer offered, and jars whose name and suffix match a provided library but
 * whose version differs. getProblems turns these findings into ERROR or WARNING problems, and
 * getStatus reduces them to one status. activate logs the findings for every module once, when the
 * singleton component starts.
 */
package com.zenriza.libraries.management;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.engine.core.module.IModuleService.IBaseModule;
import com.zenriza.engine.core.module.IModuleService.IBaseModuleExtension;
import com.zenriza.engine.core.module.IModuleService.IModule;
import com.zenriza.engine.core.module.IModuleService.IModuleDescriptor;
import com.drarara.xdi.designer.core.services.IBaseModuleProvider;
import com.drarara.xdi.designer.core.services.IModuleProblemProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ServiceScope;

@Component(service = IModuleProblemProvider.class, scope = ServiceScope.SINGLETON, 
		immediate = true)
public class ModuleProblemProvider implements IModuleProblemProvider {
	/**
	 * Splits a jar name into name, version and suffix, and a hyphen followed by a digit ends the
	 * name. For commons-io-2.11.0.jar the groups are commons-io, 2.11.0 and an empty suffix. For
	 * netty-4.1.0-linux.jar they are netty, 4.1.0 and -linux.
	 */
	private static final Pattern PATTERN_LIBRARY_FILE_NAME = Pattern.compile("((?:(?!-\\d)\\S)+)[-|_]([\\d\\.]*)((.*)).jar$");
	
	@Reference
	private IBaseModuleProvider baseModuleProvider;
	
	@Reference
	private IModuleService moduleService;
	
	private final Logger logger = LogManager.getLogger(getClass());
	
	/**
	 * The problems of each module become children of one MultiStatus, logged at info level.
	 * Modules without problems log nothing.
	 */
	@Activate
	public void activate() {
		for (IModule m : this.moduleService.getModules()) {
			final List<Problem> problems = getProblems(m);
			if (!problems.isEmpty()) {
				final MultiStatus ms = new MultiStatus(this.getClass(), IStatus.OK, String.format("Libraries conflict detected on module %s", m.getName()));
				problems.stream().forEach(p->{
					ms.add(new org.eclipse.core.runtime.Status(p.getStatus() == Status.ERROR ?  IStatus.ERROR : IStatus.WARNING, this.getClass(), p.getMessage()));
				});
				logger.info(ms);
			}
		}
	}
	
	/**
	 * A missing base module yields a single ERROR and skips the library scan. If the scan throws,
	 * the result holds only one ERROR with the exception message, because conflicts are added only
	 * after detectConflictingLibs returns.
	 */
	@Override
	public List<Problem> getProblems(IModule module) {
		final List<Problem> problems = new ArrayList<>();
		final String baseModuleId = module.getDescriptor().getBaseModuleInfo().getId();
		final IBaseModule bm = baseModuleProvider.findBaseModule(baseModuleId);
		if (bm == null) {
			problems.add(Problem.of(Status.ERROR, String.format("Base module %s not found. The required component must be installed.", baseModuleId)));
		}
		else {
			try {
				final List<String> conflicts = detectConflictingLibs(module);
				for (String conflict : conflicts) {
					problems.add(Problem.of(Status.WARNING, conflict));
				}
			}
			catch (Exception ex) {
				problems.add(Problem.of(Status.ERROR, ex.getMessage()));
			}
		}
		return problems;
	}
	
	/**
	 * Runs the full check again on every call. Any ERROR wins over WARNING, and an empty list
	 * means VALID.
	 */
	@Override
	public Status getStatus(IModule module) {
		final List<Problem> problems = getProblems(module);
		if (problems.isEmpty()) {
			return Status.VALID;
		}
		for (Problem p : problems) {
			if (p.getStatus() == Status.ERROR) {
				return Status.ERROR;
			}
		}
		return Status.WARNING;
	}
	

	/**
	 * Runs only after getProblems found the base module for the same id. Provided libraries are
	 * keyed by name plus suffix, so all versions of one library share a key. The user jars in the
	 * installation folder are then checked against those keys.
	 */
	private List<String> detectConflictingLibs(final IModule m) throws Exception{
		final List<File> moduleFiles = Arrays.stream(m.getInstallationFolder().listFiles()).filter(f->f.isFile() && f.getName().endsWith(".jar")).collect(Collectors.toList());

		final Map<String, String> versionPerNameToInstall = new HashMap<String, String>();
		final List<String> moduleLibrariesIssues = new ArrayList<String>();
		final IModuleDescriptor moduleDescriptor = m.getDescriptor();
		final IBaseModule baseModule = this.baseModuleProvider.findBaseModule(moduleDescriptor.getBaseModuleInfo().getId());

		IBaseModuleExtension extension = null;
		if (moduleDescriptor.getBaseModuleExtensionInfo() != null) {
			Optional<IBaseModuleExtension> ext = this.baseModuleProvider.getAvailableExtensions(baseModule.getInfo().getId())
					.stream()
					.filter(e->e.getInfo().getId().equals(moduleDescriptor.getBaseModuleExtensionInfo().getId()))
					.findFirst();
			if (ext.isPresent()) {
				extension = ext.get();
			}
		}
		// A descriptor that names an extension the provider no longer offers is reported, and the
		// provided files are then computed without an extension.
		boolean extensionRemoved = moduleDescriptor.getBaseModuleExtensionInfo() != null && extension == null;
		if (extensionRemoved) {
			moduleLibrariesIssues.add(String.format(Messages.ModuleServiceComponent_22, m.getName()));
		}

		// libraries provided by the base module and its extension
		Collection<String> providedFiles = baseModuleProvider.getProvidedFiles(baseModule, extension);		
		for (final String name : providedFiles) {
			final Matcher matcher = PATTERN_LIBRARY_FILE_NAME.matcher(name);
			if (matcher.matches()) {
				final String libName = matcher.group(1);
				final String libVersion = matcher.group(2);
				final String libSuffix = matcher.group(3);
				// put returns the version already stored. With a-1.0.jar then a-2.0.jar, key a/
				// yields an issue for a-2.0.jar naming 1.0, and the map keeps 2.0.
				final String oldVersion = versionPerNameToInstall.put(new StringBuilder(libName).append("/").append(libSuffix).toString(), libVersion);
				if (oldVersion != null) {
					moduleLibrariesIssues.add(String.format("The provided librarie %s may be in conflict with another version %s.", name, oldVersion));
				}
			}			
		}

		final Map<String, Collection<String>> userLibsVersion = new HashMap<>();
		for (final File f : moduleFiles) {
			// Jars whose exact name is a provided file are the provided copies and are not checked
			// against themselves.
			if (providedFiles.contains(f.getName())) {
				continue;
			}
			
			final Matcher matcher = PATTERN_LIBRARY_FILE_NAME.matcher(f.getName());
			
			if (matcher.matches()) {
				final String libName = matcher.group(1);
				final String libVersion = matcher.group(2);
				final String libSuffix = matcher.group(3);
				final String key = new StringBuilder(libName).append("/").append(libSuffix).toString();
				final String newVersion = versionPerNameToInstall.get(key);
				if (newVersion != null) {
					if (userLibsVersion.get(key) == null) {
						userLibsVersion.put(key, new HashSet<String>());
					}
					// A user version is reported only the first time it is seen, and only if it
					// differs from the provided version.
					if (userLibsVersion.get(key).add(libVersion)) {
						// user library with another version than the provided one
						if (!newVersion.equals(libVersion)) {
							final String issue = String.format("The user library %s seems in conflict with a provided library by the module %s.", f.getName(), m.getName());
							moduleLibrariesIssues.add(issue);
						}
					}						
				}
			}
		}
		
		// The sets hold user versions only. User a-1.0.jar and a-1.1.jar beside a provided
		// a-2.0.jar give two conflict warnings and one multiple-versions warning for key a/.
		userLibsVersion.keySet().stream().filter(k-> userLibsVersion.get(k).size() > 1).forEach(k->{
			moduleLibrariesIssues.add(String.format("The module %s seems to contains multiple versions of the same library [%s:%s]", m.getName(), k, userLibsVersion.get(k)));		
		});
		return moduleLibrariesIssues;
	}
	
	
}
