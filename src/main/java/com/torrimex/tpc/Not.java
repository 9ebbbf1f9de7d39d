/*
 * Operator node that adds no members of its own.
 */
package com.torrimex.tpc;

public interface Not extends Operator
{
} // Not
