package com.drarara.xdi.license.server.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Host complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Host">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.drarara.com/xdi/licence/server/runtime}session" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.drarara.com/xdi/licence/server/runtime}token" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="userName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="groupCode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="address" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="operatingSystem" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hostId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="macAddress" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remoteAddress" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remoteName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Host", propOrder = {
        "session",
        "currentToken"
})
public class Host {

    // These two fields are unannotated. With FIELD access they bind as child elements named
    // "session" and "currentToken" after the field names, so renaming a field changes the XML.
    // Unlike Designer, Group and Server, this @XmlType names no namespace.
    protected List<Session> session;
    protected Token currentToken;
    // Every attribute of Host is optional and reads as null when absent. No value is checked here.
    @XmlAttribute
    protected String userName;
    // groupCode is a plain string, not a link to a Group object. Nothing here checks that it
    // matches an existing Group code.
    @XmlAttribute
    protected String groupCode;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String address;
    @XmlAttribute
    protected String operatingSystem;
    @XmlAttribute
    protected String hostId;
    // macAddress and hostId are free strings. Their format is not checked here.
    @XmlAttribute
    protected String macAddress;
    @XmlAttribute
    protected String remoteAddress;
    @XmlAttribute
    protected String remoteName;

    /**
     * Gets the value of the session property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the session property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSession().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Session }
     *
     *
     */
    public List<Session> getSession() {
        // Created lazily, so the getter never returns null. Callers add sessions straight to the
        // returned list.
        if (session == null) {
            session = new ArrayList<Session>();
        }
        return this.session;
    }

    /**
     * Gets the value of the currentToken property.
     *
     * @return possible object is
     *         {@link Token }
     *
     */
    public Token getCurrentToken() {
        return currentToken;
    }

    /**
     * Sets the value of the currentToken property.
     *
     * @param value allowed object is
     *              {@link Token }
     *
     */
    public void setCurrentToken(Token value) {
        // Setting null drops the currentToken element on the next marshal, since JAXB omits null
        // fields.
        this.currentToken = value;
    }

    /**
     * Gets the value of the userName property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the userName property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setUserName(String value) {
        this.userName = value;
    }

    /**
     * Gets the value of the groupCode property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getGroupCode() {
        return groupCode;
    }

    /**
     * Sets the value of the groupCode property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setGroupCode(String value) {
        this.groupCode = value;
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
     * Gets the value of the address property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the operatingSystem property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getOperatingSystem() {
        return operatingSystem;
    }

    /**
     * Sets the value of the operatingSystem property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setOperatingSystem(String value) {
        this.operatingSystem = value;
    }

    /**
     * Gets the value of the hostId property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getHostId() {
        return hostId;
    }

    /**
     * Sets the value of the hostId property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setHostId(String value) {
        this.hostId = value;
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

    /**
     * Gets the value of the remoteAddress property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getRemoteAddress() {
        return remoteAddress;
    }

    /**
     * Sets the value of the remoteAddress property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setRemoteAddress(String value) {
        this.remoteAddress = value;
    }

    /**
     * Gets the value of the remoteName property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getRemoteName() {
        return remoteName;
    }

    /**
     * Sets the value of the remoteName property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setRemoteName(String value) {
        this.remoteName = value;
    }

}
