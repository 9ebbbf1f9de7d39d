package com.drarara.xdi.license.server.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Permission complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Permission">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.drarara.com/xdi/licence/server/parameters}PermissionValidity">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Permission", namespace = "http://www.drarara.com/xdi/licence/server/parameters")
public class Permission
        extends PermissionValidity {

}
