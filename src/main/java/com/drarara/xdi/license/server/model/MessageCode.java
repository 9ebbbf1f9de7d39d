package com.drarara.xdi.license.server.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessageCode.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>{@code
 * <simpleType name="MessageCode">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="MISS_REFRESH_TIME"/>
 *     <enumeration value="NO_TOKEN_AVAILABLE"/>
 *     <enumeration value="TOKEN_AVAILABLE"/>
 *     <enumeration value="EXPIRED"/>
 *     <enumeration value="ERROR"/>
 *     <enumeration value="KEY_ERROR"/>
 *     <enumeration value="KEY_REQUIRED"/>
 *     <enumeration value="LOGIN_ERROR"/>
 *     <enumeration value="LOGIN_REQUIRED"/>
 *     <enumeration value="PASSWORD_ERROR"/>
 *     <enumeration value="PASSWORD_REQUIRED"/>
 *     <enumeration value="GROUP_NOT_EXISTS"/>
 *     <enumeration value="KEY_NOT_PERMITTED"/>
 *     <enumeration value="LOGIN_NOT_PERMITTED"/>
 *     <enumeration value="UNAUTHORIZED_USER"/>
 *     <enumeration value="PASSWORD_NOT_PERMITTED"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
 * 
 */
@XmlType(name = "MessageCode")
@XmlEnum
public enum MessageCode {

    /**
     * The constant names are the XML values. Renaming or removing one changes what is written and
     * stops old XML that uses the name from reading back.
     */
    MISS_REFRESH_TIME,
    NO_TOKEN_AVAILABLE,
    TOKEN_AVAILABLE,
    EXPIRED,
    ERROR,
    KEY_ERROR,
    KEY_REQUIRED,
    LOGIN_ERROR,
    LOGIN_REQUIRED,
    PASSWORD_ERROR,
    PASSWORD_REQUIRED,
    GROUP_NOT_EXISTS,
    KEY_NOT_PERMITTED,
    LOGIN_NOT_PERMITTED,
    UNAUTHORIZED_USER,
    PASSWORD_NOT_PERMITTED;

    public String value() {
        return name();
    }

    /**
     * Delegates to Enum.valueOf: an unknown string throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static MessageCode fromValue(String v) {
        return valueOf(v);
    }

}
