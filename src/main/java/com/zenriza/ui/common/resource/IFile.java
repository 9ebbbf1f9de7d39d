package com.zenriza.ui.common.resource;

/**
 * A resource standing for a file or folder of the file system.
 */
public interface IFile extends IResource {

}
