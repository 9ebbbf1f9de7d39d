package com.torrimex.md.custom;

/**
 * It declares no methods, so implementing it only tags the type.
 */
public interface IProperty {
	// marker interface
}
