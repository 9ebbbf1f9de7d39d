package com.drarara.xdi.license.server.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for Session complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Session">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.drarara.com/xdi/licence/server/runtime}message" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="lastAccessDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="sessionDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="uuid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hostId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="status" type="{http://www.drarara.com/xdi/licence/server/runtime}SessionStatus" />
 *       &lt;attribute name="designerVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="designerJvm" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Session", propOrder = {
        "message"
})
public class Session {

    // Unannotated list, which binds as repeated elements named "message". Null and empty lists
    // both write none.
    protected List<Message> message;
    // The dateTime attributes are null when absent. Utils.compareSession places sessions with a
    // null sessionDate before dated ones.
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastAccessDate;
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar sessionDate;
    // uuid and hostId are free strings. Nothing here ties hostId to a Host.
    @XmlAttribute
    protected String uuid;
    @XmlAttribute
    protected String hostId;
    // status is null when the attribute is absent. Check for null before switching on it.
    @XmlAttribute
    protected SessionStatus status;
    // designerVersion and designerJvm carry no schema-type annotation and are bound as plain
    // optional strings.
    @XmlAttribute
    protected String designerVersion;
    @XmlAttribute
    protected String designerJvm;

    /**
     * Gets the value of the message property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the message property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getMessage().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Message }
     *
     *
     */
    public List<Message> getMessage() {
        // Created lazily, so the getter never returns null. Messages added to the returned list
        // are marshalled.
        if (message == null) {
            message = new ArrayList<Message>();
        }
        return this.message;
    }

    /**
     * Gets the value of the lastAccessDate property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getLastAccessDate() {
        return lastAccessDate;
    }

    /**
     * Sets the value of the lastAccessDate property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     *
     */
    public void setLastAccessDate(XMLGregorianCalendar value) {
        this.lastAccessDate = value;
    }

    /**
     * Gets the value of the sessionDate property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getSessionDate() {
        return sessionDate;
    }

    /**
     * Sets the value of the sessionDate property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     *
     */
    public void setSessionDate(XMLGregorianCalendar value) {
        this.sessionDate = value;
    }

    /**
     * Gets the value of the uuid property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Sets the value of the uuid property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setUuid(String value) {
        this.uuid = value;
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
     * Gets the value of the status property.
     *
     * @return possible object is
     *         {@link SessionStatus }
     *
     */
    public SessionStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     *              {@link SessionStatus }
     *
     */
    public void setStatus(SessionStatus value) {
        // Setting null drops the status attribute on the next marshal.
        this.status = value;
    }

    public void setDesignerVersion(String stbVersion) {
        this.designerVersion = stbVersion;
    }

    public String getDesignerVersion() {
        return designerVersion;
    }

    public String getDesignerJvm() {
        return designerJvm;
    }

    public void setDesignerJvm(String jvm) {
        this.designerJvm = jvm;
    }

}
