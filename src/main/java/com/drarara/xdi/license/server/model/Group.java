package com.drarara.xdi.license.server.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Group complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Group">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.drarara.com/xdi/licence/server/parameters}designer" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.drarara.com/xdi/licence/server/parameters}permission" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="code" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="login" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="password" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Group", namespace = "http://www.drarara.com/xdi/licence/server/parameters", propOrder = {
        "designer",
        "permission"
})
public class Group {

    // propOrder fixes the marshalled order: all designer elements, then all permission elements.
    // "required" is not enforced without schema validation.
    @XmlElement(required = true)
    protected List<Designer> designer;
    @XmlElement(required = true)
    protected List<Permission> permission;
    @XmlAttribute(required = true)
    protected String code;
    // key, login and password are optional attributes and are null when absent. Each one is a
    // plain string with no check here.
    @XmlAttribute
    protected String key;
    @XmlAttribute
    protected String login;
    @XmlAttribute
    protected String password;

    /**
     * Gets the value of the designer property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the designer property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDesigner().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Designer }
     *
     *
     */
    public List<Designer> getDesigner() {
        // Created lazily, so the getter never returns null even when the XML had no designer
        // elements. Items added to the returned list are marshalled with the group.
        if (designer == null) {
            designer = new ArrayList<Designer>();
        }
        return this.designer;
    }

    /**
     * Gets the value of the permission property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the permission property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPermission().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Permission }
     *
     *
     */
    public List<Permission> getPermission() {
        // Same lazy creation as getDesigner. An empty list marshals with no permission elements.
        if (permission == null) {
            permission = new ArrayList<Permission>();
        }
        return this.permission;
    }

    /**
     * Gets the value of the code property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setCode(String value) {
        // code is required, but nothing here checks that it is unique among the groups of a
        // Server.
        this.code = value;
    }

    /**
     * Gets the value of the key property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Gets the value of the login property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getLogin() {
        return login;
    }

    /**
     * Sets the value of the login property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setLogin(String value) {
        this.login = value;
    }

    /**
     * Gets the value of the password property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setPassword(String value) {
        this.password = value;
    }

}
