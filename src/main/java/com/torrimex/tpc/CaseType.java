/*
 * Case subtype with no extra members; Conf holds its cases as this type.
 */
package com.torrimex.tpc;

public interface CaseType extends Case
{
} // CaseType
