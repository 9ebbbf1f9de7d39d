package com.zenriza.engine.core;

/**
 * XML helpers of the engine, provided by the engine's common library through
 * {@link UtilsService}.
 */
public interface IXmlUtils {
}
