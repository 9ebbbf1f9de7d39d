package com.drarara.xdi.license.server.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Server complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Server">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.drarara.com/xdi/licence/server/parameters}group" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="organisationName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="signature" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="port" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="macAddress" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Server", namespace = "http://www.drarara.com/xdi/licence/server/parameters", propOrder = {
        "group"
})
public class Server {

    // group elements are marshalled in list order. The lazy getter returns an empty list when none
    // were read.
    @XmlElement(required = true)
    protected List<Group> group;
    @XmlAttribute(required = true)
    protected String organisationName;
    // The accessors use a lowercase "signature" (getsignature, setsignature), so callers must use
    // those exact names. Binding goes through the field, so the XML attribute is unaffected.
    @XmlAttribute(required = true)
    protected String signature;
    @XmlAttribute(required = true)
    protected String id;
    // port is boxed so that an absent attribute stays null. The null is replaced only when read
    // through getPort.
    @XmlAttribute
    protected Integer port;
    @XmlAttribute(required = true)
    protected String name;
    // Required attributes read as null when missing unless schema validation is on.
    @XmlAttribute(required = true)
    protected String macAddress;

    /**
     * Gets the value of the group property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the group property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getGroup().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Group }
     *
     *
     */
    public List<Group> getGroup() {
        // Created lazily, so the getter never returns null.
        if (group == null) {
            group = new ArrayList<Group>();
        }
        return this.group;
    }

    /**
     * Gets the value of the organisationName property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getOrganisationName() {
        return organisationName;
    }

    /**
     * Sets the value of the organisationName property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setOrganisationName(String value) {
        this.organisationName = value;
    }

    /**
     * Gets the value of the signature property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getsignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setsignature(String value) {
        this.signature = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the port property.
     *
     * @return possible object is
     *         {@link Integer }
     *
     */
    public int getPort() {
        // A null port yields 42900. setPort(null) restores this fallback, and the marshalled XML
        // then has no port attribute, so the fallback is never written out.
        if (port == null) {
            return 42900;
        }
        return port;
    }

    /**
     * Sets the value of the port property.
     *
     * @param value allowed object is
     *              {@link Integer }
     *
     */
    public void setPort(Integer value) {
        this.port = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the macAddress property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Sets the value of the macAddress property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setMacAddress(String value) {
        this.macAddress = value;
    }

}
