/*
 * Models a directory node backed by a java.io.File, whose children are OwnDir nodes for its
 * immediate subdirectories; plain files are skipped. One constructor places the node under another
 * PrivateOwnDir and resolves its path there, one takes a root file with a random id, and one takes
 * an id and leaves the file unset until setFile. synchronize lists the directory and feeds the
 * inherited synchronize, keyed by subdirectory name.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.ui.common.resource.IFile;
import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.data.IPotentialResource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.eclipse.ui.IWorkbenchPage;

public class PrivateOwnDir extends ResourceWithChildren implements IFile  {
	protected File file;
	
	public PrivateOwnDir(String name, PrivateOwnDir parent, String id) {
		super(name, parent, id);
		// The path is the parent's file plus the name; for example, parent /data and name logs
		// give /data/logs.
		this.file = new File(parent.getSystemFile(), name);
	}
	
	public PrivateOwnDir(String name, File file) {
		super(name, null, UUID.randomUUID().toString());
		this.file = file;
	}
	
	public PrivateOwnDir(String name, String id) {
		// With no file, synchronize passes an empty list, which removes every existing child.
		super(name, null, id);
	}
	

	@Override
	public void dispose() {
		// Each child's own subtree is removed without notifications before that child is disposed.
		if(getChildren() != null)
			for(IResource resource : getChildren().values()) {
				if(resource instanceof ResourceWithChildren) {
					((ResourceWithChildren)resource).removeChildrens(resource, false);
				}
				resource.dispose();
			}
		file = null;
		super.dispose();
	}


	public void setFile(File file) {
		this.file = file;
	}
	
	public File getSystemFile() {
		return file;
	}

	@Override
	public void synchronize(boolean deeply) {
		Collection<IPotentialResource> resources = new ArrayList<>();
		if(file != null && file.exists() && file.isDirectory()) {
			// listFiles can return null, so it is checked; a missing file or a non-directory gives
			// an empty list and so drops all children.
			if(file.listFiles() != null)
				for(final File subFile : file.listFiles()){
				if(subFile.isDirectory()) {
					resources.add(new IPotentialResource() {
						
						@Override
						public String getName() {
							return subFile.getName();
						}
						
						@Override
						public IResource createResource() {
							// The name is both the display name and the id, so a renamed directory
							// shows up as a new id: the old node is removed and a new one added.
							return new OwnDir(subFile.getName(), PrivateOwnDir.this, subFile.getName());
					}
					
					@Override
					public String getId() {
						return subFile.getName();
					}
				});
				}
			}
		}
		synchronize(resources, deeply);
	}

	public String getExtension() {
		if(file != null) {
			// Takes the text after the last dot, so "a.tar.gz" gives "gz" and "name." gives ""; no
			// dot or no file gives null.
			int index = file.getName().lastIndexOf('.');
			if(index>-1) {
				return file.getName().substring(index+1);
			}
		}
		return null;
	}
	
	public boolean openEditor(IWorkbenchPage activePage, String actionId){
		return false;
	} 
}
