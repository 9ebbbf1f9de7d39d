package com.drarara.xdi.license.server.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SessionStatus.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SessionStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ACTIVE"/>
 *     &lt;enumeration value="REFUSED"/>
 *     &lt;enumeration value="INACTIVE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SessionStatus")
@XmlEnum
public enum SessionStatus {

    /**
     * The constant names are the XML values. Renaming one changes the wire value and stops old
     * documents from reading back.
     */
    ACTIVE, REFUSED, INACTIVE;

    public String value() {
        return name();
    }

    /**
     * Delegates to Enum.valueOf: an unknown string throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static SessionStatus fromValue(String v) {
        return valueOf(v);
    }

}
