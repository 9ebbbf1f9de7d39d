/*
 * Writes a plain-text report of every installed module, ordered by name, to the given writer. Each
 * entry gives the module's installation folder, its base module id and version, and its base
 * module extension if it has one. Its files follow in two lists ordered by full URL text: names
 * the descriptor lists go under InternalFiles, and any other names go under UserFiles. If listing
 * the files throws, the stack trace is printed, a blank line is still written, and the report goes
 * on to the next module.
 */
package com.zenriza.libraries.management.ui.internal;

import com.zenriza.engine.core.module.IModuleService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.eclipse.ui.about.ISystemSummarySection;

public class ComponentsSystemSummarySection implements ISystemSummarySection {

	@Override
	public void write(PrintWriter writer) {
		IModuleService moduleService = E4InjectorHelper.getService(IModuleService.class);
		List<IModuleService.IModule> modules= new ArrayList<>(moduleService.getModules());
		// The sort works on a copy, so the service's own collection is left in its order.
		modules.sort(new Comparator<IModuleService.IModule>() {
			@Override
			public int compare(IModuleService.IModule o1, IModuleService.IModule o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});

		for(IModuleService.IModule m:modules) {
			IModuleService.IBaseModuleInfo info=m.getDescriptor().getBaseModuleInfo();
			
			writer.println("Module "+m.getName());
			writer.println("\tInstallationFolder= "+m.getInstallationFolder());

			//Base Modules and Extension
			writer.println("\tBaseModule:");
			writer.println("\t\tid="+info.getId());
			writer.println("\t\tversion="+info.getVersion());
			// An extension block is written only when the descriptor has one; otherwise the entry
			// goes straight to its files.
			if (m.getDescriptor().getBaseModuleExtensionInfo()!=null) {
				IModuleService.IBaseModuleInfo ext=m.getDescriptor().getBaseModuleExtensionInfo();
				writer.println("\tBaseModuleExtension:");
				writer.println("\t\tid="+ext.getId());
				writer.println("\t\tversion="+ext.getVersion());				
			}			
			
			//Files List
			writer.println("\tInternalFiles:");
			try {
				List<URL> l=new ArrayList<>(m.getURLs());
				l.sort(new Comparator<URL>() {
					@Override
					public int compare(URL o1, URL o2) {
						return o1.toString().compareTo(o2.toString());
					}
				});
				Collection<String> fileNames=m.getDescriptor().getFileNames();
				List<String> userFiles=new ArrayList<>();
				for(URL u:l) {
					// Keeps the text after the last slash, e.g. "file:/opt/m/lib/a.jar" gives
					// "a.jar"; with no slash, lastIndexOf is -1, so the whole string is kept.
					String s=u.toString().substring(u.toString().lastIndexOf("/")+1);
					if (fileNames.contains(s)) {
						writer.println("\t\t"+s);
					}else {
						userFiles.add(s);
					}
				}				
					
				// The UserFiles heading is written only when at least one such file exists.
				if (!userFiles.isEmpty()) {
					writer.println("\tUserFiles:");
					for(String s:userFiles) {
						writer.println("\t\t"+s);
						
					}
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
			
			writer.println();
			
		}
	}
	
	
}
