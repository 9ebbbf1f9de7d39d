/*
 * Operator node that adds no members of its own.
 */
package com.torrimex.tpc;

public interface And extends Operator
{
} // And
