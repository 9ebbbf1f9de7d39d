/*
 * Declares the model contract for one step of a process. It joins Element (links, generation
 * condition, description and id) with IAction's parameter-map and link-naming helpers. It adds
 * lists of bind links, metadata links, parameters and alternate ids. It also holds scalar settings
 * for enabling, generation order, begin flag, repetition, restart point and error tolerance.
 */
package com.zenriza.gmf.proc;

import java.math.BigInteger;

import org.eclipse.emf.common.util.EList;

public interface Action extends Element, IAction {

	EList<BindLink> getBindLink();

	EList<MetaDataLink> getMetaDataLink();

	EList<Parameter> getParameter();

	EList<AltId> getAltId();

	String getDynamicName();

	void setDynamicName(String value);

	boolean isEnable();

	void setEnable(boolean value);

	/**
	 * Each unset/isSet pair marks an optional attribute. isSet tells whether a value was given,
	 * and unset clears the attribute back to its default, as EMF unsettable features do.
	 */
	void unsetEnable();

	boolean isSetEnable();

	/**
	 * BigInteger puts no fixed upper bound on the generation order value.
	 */
	BigInteger getGenerationOrder();

	void setGenerationOrder(BigInteger value);

	boolean isIsBeginAction();

	void setIsBeginAction(boolean value);

	void unsetIsBeginAction();

	boolean isSetIsBeginAction();

	String getName();

	void setName(String value);

	int getNbCycles();

	void setNbCycles(int value);

	void unsetNbCycles();

	boolean isSetNbCycles();

	/**
	 * The repetition mode, query, variable name and publish flag together describe how the action
	 * repeats.
	 */
	RepetitionType getRepetitionMode();

	void setRepetitionMode(RepetitionType value);

	void unsetRepetitionMode();

	boolean isSetRepetitionMode();

	boolean isRepetitionPublishParameters();

	void setRepetitionPublishParameters(boolean value);

	void unsetRepetitionPublishParameters();

	boolean isSetRepetitionPublishParameters();

	String getRepetitionQuery();

	void setRepetitionQuery(String value);

	String getRepetitionVariableName();

	void setRepetitionVariableName(String value);

	RestartPointType getRestartPoint();

	void setRestartPoint(RestartPointType value);

	void unsetRestartPoint();

	boolean isSetRestartPoint();

	boolean isStopBindOnError();

	void setStopBindOnError(boolean value);

	void unsetStopBindOnError();

	boolean isSetStopBindOnError();

	boolean isToleratedError();

	void setToleratedError(boolean value);

	void unsetToleratedError();

	boolean isSetToleratedError();
}
