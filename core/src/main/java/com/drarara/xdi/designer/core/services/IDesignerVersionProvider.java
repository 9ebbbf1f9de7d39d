package com.drarara.xdi.designer.core.services;

/**
 * Provides the versions of the designer.
 */
public interface IDesignerVersionProvider {

	String getInternalBuildVersion();

	String getReleaseBuildVersion();
}
