package com.torrimex.ui.tools;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Small helpers shared by the forms and the navigator: file names, XML dates and form sections.
 */
public final class Utils {

	private Utils() {
	}

	/**
	 * Removes the extension of a file name: "mapping.map" gives "mapping", "a.b.proc" gives "a.b". A
	 * name without a dot is returned unchanged.
	 */
	public static String removeExtension(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/**
	 * Converts a date into the XML calendar stored by the models (xsd:dateTime), in the default time
	 * zone. A null date gives null.
	 */
	public static XMLGregorianCalendar dateToXmlDate(Date date) {
		if (date == null) {
			return null;
		}
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Creates a section with a title bar in a form. The caller sets its layout and its client.
	 */
	public static Section createSection(FormToolkit toolkit, Composite parent, String title) {
		Section section = toolkit.createSection(parent, Section.TITLE_BAR);
		section.setText(title);
		return section;
	}
}
