/*
 * Controls a module wizard: it keeps the chosen base module, extension and module, which is either
 * an existing one or a placeholder for a new one. It tracks pending file additions and deletions
 * in ModuleContent, validates a new module's name, and derives a ModuleState with a color and
 * icon. Selection setters rebuild the content. updateState calls the state listener only when the
 * state changes, and createOrUpdate applies the pending work through the module service.
 */
package com.zenriza.libraries.management.ui.wizard;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.libraries.management.ui.Activator;
import com.drarara.xdi.designer.core.services.IBaseModuleProvider;
import com.drarara.xdi.designer.core.services.IModuleClassLoaderProvider;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;

public class ModuleControler {
	/**
	 * Each state carries a message, a background RGB and an optional icon; FULL has no icon.
	 */
	enum ModuleState {
		
		FULL(Messages.ModuleControler_0,new RGB(219, 243, 215),null),
		LIBS_REQUIRED(Messages.ModuleControler_1,new RGB(247, 246, 211),warningIcon),
		LIBS_ADDED(Messages.ModuleControler_2,new RGB(212, 233, 246),infoIcon),
		UNKNOWN(Messages.ModuleControler_3,new RGB(252, 171, 169),errorIcon),
		;
		String message;
		RGB rgb;
		Color col;
		Image icon;
		ModuleState(String message,RGB color,Image icon){
			this.message=message;
			this.rgb=color;
			this.icon=icon;
		}
		Color getColor() {
			// The Color is built on first call with a null device and cached on the constant, so
			// all controllers share one instance per state.
			if (col==null) return col=new Color(null,rgb.red,rgb.green,rgb.blue);
			return col;
			
		}
		public Image getIcon() {
			return icon;
		}
	}
	
	/**
	 * Result of ModuleContent.getState; a null result means the file is unchanged.
	 */
	enum FileState {
		NEW,UPDATE,DELETE
	}
	
	/**
	 * Stands in for the module being created; it reads the controller's current base module and
	 * extension on each call, so getBaseModuleInfo requires a selected base module.
	 */
	public class DummyModule implements IModuleService.IModuleDescriptor{
		String name="<newModule>";
		

		@Override
		public IModuleService.IBaseModuleInfo getBaseModuleInfo() {
			return selectedBaseModule.getInfo();
		}

		public Properties getModuleProperties() {
			return new Properties();
		}

		@Override
		public String getModuleName() {
			return name;
		}
		
		/**
		 * Cache of the provider's file list; null means not yet gathered, and updateContent resets
		 * it so a new base or extension is picked up.
		 */
		List<String> gatheredFiles=null;
		@Override
		public List<String> getFileNames() {
			if (gatheredFiles==null) {
				gatheredFiles=new ArrayList<>();

				try {

					// If the provider throws, the trace is printed and the cached list stays empty
					// until the next reset.
					gatheredFiles.addAll(provider.getProvidedFiles(selectedBaseModule,extension));
				}catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			return gatheredFiles;
		}

		@Override
		public IModuleService.IBaseModuleInfo getBaseModuleExtensionInfo() {
			return extension==null?null:extension.getInfo();
		}
		
	}

	/**
	 * Icons are created once when the class loads and are shared by the ModuleState constants.
	 */
	public static Image warningIcon=Activator.imageDescriptorFromPlugin(
			"org.eclipse.jface", //$NON-NLS-1$
			"/org/eclipse/jface/dialogs/images/message_warning.png").createImage(); //$NON-NLS-1$
	public static Image errorIcon=Activator.imageDescriptorFromPlugin(
			"org.eclipse.jface", //$NON-NLS-1$
			"/org/eclipse/jface/dialogs/images/message_error.png").createImage(); //$NON-NLS-1$

	static Image infoIcon=Activator.imageDescriptorFromPlugin(
			"org.eclipse.ui", //$NON-NLS-1$
			"icons/full/obj16/info_tsk.png").createImage(); //$NON-NLS-1$

	private IBaseModuleProvider provider;
	private IModuleService.IBaseModule selectedBaseModule;
	private IModuleService.IModuleDescriptor selectedModule;
	private IModuleService moduleService;
	private IModuleClassLoaderProvider classLoaderProvider;
	private String name;
	/**
	 * Starts at FULL, so the first updateState notifies only if the computed state differs from
	 * FULL.
	 */
	private ModuleState  moduleState=ModuleState.FULL;

	

	/**
	 * File view of the selected module: descriptor file names, installed files beyond those,
	 * pending installs keyed by file name, and pending deletions.
	 */
	class ModuleContent{

		Set<String> internalFiles=new HashSet<>();

		Set<String> userFiles=new HashSet<>();
		HashMap<String,File> toInstall=new HashMap<>();
		HashSet<String> toDelete=new HashSet<>();
		/**
		 * All four collections are replaced first, so reselecting drops any pending edits; a null
		 * descriptor leaves them all empty.
		 */
		public void initFrom(IModuleService.IModuleDescriptor d) {
			internalFiles=new HashSet<>();

			userFiles=new HashSet<>();
			toInstall=new HashMap<>();
			toDelete=new HashSet<>();


			if (d==null) return;
			internalFiles.addAll(d.getFileNames());
		}
		/**
		 * A null module gives empty content. Otherwise the internal names come from the
		 * descriptor, and each installed URL whose last path segment is not internal counts as a
		 * user file.
		 */
		public void initFrom(IModuleService.IModule m) {
			if (m==null) {

				internalFiles=new HashSet<>();

				userFiles=new HashSet<>();
				toInstall=new HashMap<>();
				toDelete=new HashSet<>();
				return;
			}
			initFrom(m.getDescriptor());
			try {
				for(URL u:m.getURLs()) {
					// The decoded URI path is used, so ".../lib/my%20lib.jar" gives "my lib.jar";
					// if conversion throws, the remaining URLs are skipped.
					String s=u.toURI().getPath().substring(u.toURI().getPath().lastIndexOf("/")+1);
					if (!internalFiles.contains(s)) {
						userFiles.add(s);
					}
				}
			}catch(Exception ex) {
				ex.printStackTrace();
			}
			
		}
		/**
		 * A name that matches an internal file is ignored; adding the same name twice keeps the
		 * later File.
		 */
		public void addFile(File f) {
			if (internalFiles.contains(f.getName())) {
				return;
			}

			toInstall.put(f.getName(), f);
		}

		/**
		 * Deleting a name that is only pending install just cancels the install; any other name is
		 * marked for deletion.
		 */
		public void addDeletion(String s) {
			if (toInstall.remove(s)==null) {
				toDelete.add(s);
			}

		}

		public Collection<String> getInternalFiles(){
			return internalFiles;
		}

		/**
		 * Returns a new set each call: installed user files plus pending installs, with pending
		 * deletions still included.
		 */
		public Collection<String> getUserFiles(){
			Set<String> l=new HashSet<>();;
			l.addAll(toInstall.keySet());
			l.addAll(userFiles);
			return l;
		}

		/**
		 * A pending install takes precedence: UPDATE if that name is already a user file, NEW
		 * otherwise; after that a marked name is DELETE.
		 */
		public FileState getState(String file) {
			if (toInstall.get(file)!=null) {
				if (userFiles.contains(file)) {
					return FileState.UPDATE;
				}
				return FileState.NEW;
			}
			if (toDelete.contains(file)) {
				return FileState.DELETE;
			}
			return null;
		}

	}

	/**
	 * Stays null when the controller is built for editing only, so no new-module entry is offered.
	 */
	DummyModule dummy=null;
	ModuleContent content=new ModuleContent();
	private IModuleService.IBaseModuleExtension extension;
	private Listener validationListener;
	private ModuleStateListener moduleStateListener;
	/**
	 * Extension lists cached per base module id, filled by getAvailableExtensions.
	 */
	private HashMap<String, List<IModuleService.IBaseModuleExtension>> extensions=new HashMap<>();
	private boolean createMode=false;
	private boolean editOrCreate=false;
	
	public boolean isEditOrCreate() {
		return editOrCreate;
	}
	/**
	 * The initial selection is applied before the listeners can be registered, so its validation
	 * and state change reach no listener.
	 */
	public ModuleControler(boolean onlyEdit,boolean createMode,IModuleService.IModuleDescriptor initialSelection) {
		provider=PlatformUI.getWorkbench().getService(IBaseModuleProvider.class);
		moduleService=PlatformUI.getWorkbench().getService(IModuleService.class);
		classLoaderProvider=PlatformUI.getWorkbench().getService(IModuleClassLoaderProvider.class);
		
		if (!onlyEdit) {	
			dummy=new DummyModule();
		}
		if (initialSelection!=null)
			setSelectedModule(initialSelection);
		
		this.createMode=createMode;
		this.editOrCreate=this.createMode || onlyEdit;
	}


	public void setListener(Listener v) {
		validationListener=v;
	}
	public void setModuleStateListener(ModuleStateListener v) {
		moduleStateListener=v;
	}

	public void setModuleName(String name) {
		this.name = name;
		validate();
	}

	/**
	 * Runs only for a new-module selection; handleError receives null when the name is valid.
	 * Accepted names start with a letter or digit followed by letters, digits, underscore, hyphen,
	 * whitespace or dot. For example "my-lib 2" passes, while "_x", "internalX" and "default"
	 * fail. A valid name used by an installed module gets ModuleControler_9, and "core" passes the
	 * pattern but is then replaced by ModuleControler_11.
	 */
	private void validate() {
		if (validationListener!=null) {
			String errorMessage=null;
			//validation name if new Module
			if (getSelectedModule() instanceof DummyModule) {
				if (name!=null && name.matches("[a-zA-Z0-9]{1}?[a-zA-Z0-9_\\-\\s\\.]*") && //$NON-NLS-1$ //Letter/number first
						!name.startsWith("internal") && //$NON-NLS-1$
						!name.equals("default")) { //$NON-NLS-1$
					if (selectedModule==dummy) {
						IModuleService.IModule m=moduleService.getModule(name);
						if (m!=null) {
							errorMessage=Messages.ModuleControler_9;
						}
					}
				} else {
					errorMessage=Messages.ModuleControler_8;
				}
				if ("core".equals(name)) { //$NON-NLS-1$
					errorMessage=Messages.ModuleControler_11;
				}
			}
			
			validationListener.handleError(errorMessage);
		}
	}
	
	/**
	 * Builds a new list sorted by label on every call.
	 */
	public List<IModuleService.IBaseModule> getBaseModules() {
		List<IModuleService.IBaseModule> l=new ArrayList<>(provider.getBaseModules());

		Collections.sort(l, new Comparator<IModuleService.IBaseModule>() {
			@Override
			public int compare(IModuleService.IBaseModule a, IModuleService.IBaseModule b) {
				return a.getLabel().compareTo(b.getLabel());
			}

		});
		return l;

	}


	/**
	 * A null module gives an empty list; otherwise the first call per base id fetches and sorts,
	 * and later calls return that same list object.
	 */
	public List<IModuleService.IBaseModuleExtension> getAvailableExtensions(IModuleService.IBaseModule module) {
		if (module==null) {
			return Collections.emptyList();
		}
		
		List<IModuleService.IBaseModuleExtension> l=extensions.get(module.getInfo().getId());
		if (l==null) {
			extensions.put(module.getInfo().getId(),l=new ArrayList<>(provider.getAvailableExtensions(module.getInfo().getId())));
			Collections.sort(l, new Comparator<IModuleService.IBaseModuleExtension>() {
				@Override
				public int compare(IModuleService.IBaseModuleExtension a, IModuleService.IBaseModuleExtension b) {
					return a.getLabel().compareTo(b.getLabel());
				}

			});

		}
		return l;
	}


	/**
	 * Lists installed modules whose base id matches the selected base, sorted by name; the list is
	 * empty when no base is selected.
	 */
	public List<IModuleService.IModuleDescriptor> getModules4Selection() {
		List<IModuleService.IModuleDescriptor> l=new ArrayList<>();
		if (selectedBaseModule!=null) {
			for(IModuleService.IModule m:moduleService.getModules()) {
				if (m.getDescriptor().getBaseModuleInfo().getId().equals(selectedBaseModule.getInfo().getId())) {
					l.add(m.getDescriptor());
				}
			}
		}
		Collections.sort(l,new Comparator<IModuleService.IModuleDescriptor>() {
			@Override
			public int compare(IModuleService.IModuleDescriptor a, IModuleService.IModuleDescriptor b) {
				return a.getModuleName().compareTo(b.getModuleName());
			}

		});

		// The new-module entry always comes first, except under the base with id
		// "com.zenriza.baseModule.default". It also appears when no base module is selected.
		if (dummy!=null && (selectedBaseModule==null || !selectedBaseModule.getInfo().getId().equals("com.zenriza.baseModule.default")))
			l.add(0,dummy);
		return l;
	}


	/**
	 * Changing the extension rebuilds the content, discarding pending files, and recomputes the
	 * state when a module is selected.
	 */
	public void setSelectedExtension(IModuleService.IBaseModuleExtension extension) {
		this.extension=extension;
		updateContent();
		if (getSelectedModule()!=null) {
			updateState();
		}
	}

	//refresh (changing selection, changing extension ...
	public void updateContent() {
		// Clearing the cache makes the placeholder ask the provider again with the current base
		// and extension.
		if (dummy!=null) dummy.gatheredFiles=null;
		if (getSelectedModule() instanceof DummyModule) {
			content.initFrom(getSelectedModule());
		}else if (getSelectedModule()!=null) {			
			content.initFrom(moduleService.getModule(getSelectedModule().getModuleName()));
		}else {
			content.initFrom((IModuleService.IModule)null);
		}
	}
	
	/**
	 * Computes the state and updates the module state
	 */
	public void updateState() {
		// The listener fires only when the state actually changes.
		ModuleState oldModuleState=moduleState;
		moduleState=computeModuleState(getSelectedModule(),content);
		if (!oldModuleState.equals(moduleState) && moduleStateListener!=null) {
			moduleStateListener.handleModuleState();
		}
	}


	/**
	 * Sets the name to the base label, and the placeholder's display name becomes e.g. "<new Foo
	 * Module>" for label "Foo". It rebuilds the content but neither validates nor recomputes the
	 * state.
	 */
	public void setSelectedBaseModule(IModuleService.IBaseModule selection) {
		this.selectedBaseModule=selection;
		if (selection!=null ) {
			this.name=selection.getLabel();
			if(dummy!=null) dummy.name="<new "+selection.getLabel()+" Module>";
		} else {
			this.name="<new Module>";
			if(dummy!=null) dummy.name=this.name;
		}
		updateContent();
	}


	public ModuleContent getContent() {

		return content;
	}

	/**
	 * Callers pass a non-null descriptor. A module named "internal" is FULL. A base is found only
	 * while a base module is selected, by comparing ids. Without a base the state is UNKNOWN, and
	 * a base that expects no files gives FULL. When the base and any matched extension expect
	 * files, the result is LIBS_REQUIRED with no user or pending files and LIBS_ADDED otherwise;
	 * an extension that expects none gives FULL. Pending deletions are not considered.
	 */
	public ModuleState computeModuleState(IModuleService.IModuleDescriptor m,ModuleContent c) {
		if (m!=dummy && m.getModuleName().equals("internal")) { //$NON-NLS-1$
			return ModuleState.FULL;
		}
		IModuleService.IBaseModule base=null;
		IModuleService.IBaseModuleExtension ext=null;

		if (selectedBaseModule!=null) {

			for(IModuleService.IBaseModule b:getBaseModules()) {
				if (b.getInfo().getId().equals(m.getBaseModuleInfo().getId())) {
					base=b;	

					if(m.getBaseModuleExtensionInfo()!=null) {
						for(IModuleService.IBaseModuleExtension e:getAvailableExtensions(base)) {

							// The extension matches when the available id ends with the
							// descriptor's extension id.
							if (e.getInfo().getId().endsWith(m.getBaseModuleExtensionInfo().getId())) {
								ext=e;
								break;
							}
						}
					}
					break;
				}
			}
		}
		ModuleState state=null;

		if (base!=null && base.expectAdditionalFiles()) {
			if (ext==null) {
				if (c.userFiles.isEmpty() && c.toInstall.isEmpty()) {
					state=ModuleState.LIBS_REQUIRED;
				}else {
					state=ModuleState.LIBS_ADDED;
				}
			}else {
				if (ext.expectAdditionalFiles()) {
					if (c.userFiles.isEmpty() && c.toInstall.isEmpty()) {
						state=ModuleState.LIBS_REQUIRED;
					}else {
						state=ModuleState.LIBS_ADDED;
					}
				}else {
					state=ModuleState.FULL;
				}				
			}
		}else if (base==null) {
			state=ModuleState.UNKNOWN;
		} else {
			state=ModuleState.FULL;
		}

		return state;
	}


	/**
	 * Rebuilds the content for the new selection and validates it; the state is recomputed only
	 * for a non-null selection.
	 */
	public void setSelectedModule(IModuleService.IModuleDescriptor selection) {
		this.selectedModule=selection;
		if (selection instanceof DummyModule) {
			content.initFrom(selection);
		}else if (selection!=null) {
			content.initFrom(moduleService.getModule(selection.getModuleName()));
		}else {
			content.initFrom(selection);
		}
		validate();
		if (selection!=null) {
			updateState();
		}
	}

	public ModuleState getModuleState() {
		return this.moduleState;
	}

	public IModuleService.IModuleDescriptor getSelectedModule() {
		return selectedModule;
	}

	public IModuleService.IBaseModule getSelectedBaseModule() {
		return selectedBaseModule;
	}


	/**
	 * Counts installed modules whose base module id equals the given base's id.
	 */
	public int getModuleCount(IModuleService.IBaseModule baseModules) {
		int count=0;
		for(IModuleService.IModule m:moduleService.getModules()) {
			if (m.getDescriptor().getBaseModuleInfo().getId().equals(baseModules.getInfo().getId())) {
				count++;
			}
		}
		return count;
	}

	public IModuleService.IModule createOrUpdate() throws Exception{
		// Update path: nothing is sent unless there are pending installs or deletions, and the
		// module's class loader is closed before the service updates its files.
		if (dummy!=selectedModule) { //update
			
			if (!getContent().toDelete.isEmpty() || !getContent().toInstall.isEmpty()) {
				Set<String> toDelete=new HashSet<>();
				for(String s:getContent().toDelete) {
					toDelete.add(s);
				}
				Set<URL> toInstall=new HashSet<>();
				for(String s:getContent().toInstall.keySet()) {
					toInstall.add(getContent().toInstall.get(s).toURI().toURL());
				}
				
				classLoaderProvider.closeClassLoader(selectedModule.getModuleName());
				moduleService.updateUserFiles(toInstall,toDelete,selectedModule.getModuleName(),true);				
				
			}
			
			
			// The module is looked up again so the caller gets the service's current instance.
			return moduleService.getModule(selectedModule.getModuleName());
		} else {
			// createModule reads the name from the placeholder, so the typed name must be copied
			// into it first; pending deletions play no part when creating.
			dummy.name=name;

			Set<URL> toInstall=new HashSet<>();
			for(File f:getContent().toInstall.values()) {
				toInstall.add(f.toURI().toURL());
			}

			IModuleService.IModuleInstallationInfo moduleInstaller=provider.createIntaller(getSelectedBaseModule(),extension,toInstall);

			return moduleService.createModule(getSelectedModule().getModuleName(),moduleInstaller);

		}
	}


	/**
	 * Gives the typed name for a new module, the base label when nothing is selected (a base must
	 * then be selected), or else the descriptor's name.
	 */
	public String getModuleName() {
		if (getSelectedModule() instanceof DummyModule) {
			return name;
		}
		if (getSelectedModule()==null) {
			return getSelectedBaseModule().getLabel();
		}
		return getSelectedModule().getModuleName();
	}

	public boolean isCreating() {
		return  createMode;
	}
	/**
	 * @return true if it's missing files
	 */
	public boolean isLibRequiredState() {
		if (this.moduleState==ModuleState.LIBS_REQUIRED){
			return true;
		}
		return false;
	}
	public IModuleService getModuleService() {
		return moduleService;
	}

	/**
	 * Receives the validation result; null means the name is acceptable.
	 */
	interface Listener{
		public void handleError(String errorMessage);
	}
	/**
	 * Called with no arguments; implementations read getModuleState for the new value.
	 */
	interface ModuleStateListener{
		public void handleModuleState();
	}
}
