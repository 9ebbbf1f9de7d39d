package com.zenriza.engine.core;

/**
 * JSON helpers of the engine, provided by the engine's common library through
 * {@link UtilsService}.
 */
public interface IJsonUtils {
}
