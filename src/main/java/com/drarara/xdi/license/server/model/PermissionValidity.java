package com.drarara.xdi.license.server.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PermissionValidity complex type: the validity of a permission.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PermissionValidity">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.drarara.com/xdi/licence/server/parameters}Validity">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionValidity", namespace = "http://www.drarara.com/xdi/licence/server/parameters")
@XmlSeeAlso({Permission.class})
public class PermissionValidity extends Validity {

}
