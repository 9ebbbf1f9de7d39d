package com.drarara.xdi.designer.core.models;

/**
 * A resource holding objects that must be disposed when it is unloaded.
 */
public interface IWithDisposable {

	/**
	 * An object to dispose with its resource.
	 */
	interface IDisposable {
		void dispose();
	}

	void addDisposable(IDisposable disposable);
}
