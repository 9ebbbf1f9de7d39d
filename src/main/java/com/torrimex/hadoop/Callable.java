/*
 * Single-method task contract whose call returns any Object and may throw any Exception.
 */
package com.torrimex.hadoop;

public interface Callable {
    Object call() throws Exception;
}
