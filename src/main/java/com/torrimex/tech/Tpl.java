/*
 * Declares a Tpl, an Executable holding code, name, description, mode and optional flag, the last
 * two unsettable, plus lists of parent and next Tpl objects.
 */
package com.torrimex.tech;

import org.eclipse.emf.common.util.EList;

public interface Tpl extends Executable {
	EList<Tpl> getParent();

	EList<Tpl> getNext();

	String getCode();

	void setCode(String value);

	String getDescription();

	void setDescription(String value);

	ModeType getMode();

	void setMode(ModeType value);

	void unsetMode();

	boolean isSetMode();

	String getName();

	void setName(String value);

	boolean isOptionnal();

	void setOptionnal(boolean value);

	void unsetOptionnal();

	boolean isSetOptionnal();

}
