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
 * <p>Java class for Token complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Token">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="permission" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="refreshDelay" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="toleranceLevel1Duration" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="toleranceLevel2Duration" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="toleranceKillDuration" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="tokenDate" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="startDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="endDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="macAddress" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lastRefreshDate" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="designerId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hostId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isTrial" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Token", propOrder = {
        "permission"
})
public class Token {

    // Unannotated list of plain strings that binds as repeated "permission" elements. Unlike the
    // other list holders, this type also has a setter.
    protected List<String> permission;
    // Primitive int: when the attribute is absent it reads as 0, which cannot be told apart from
    // an explicit 0.
    @XmlAttribute(required = true)
    protected int refreshDelay;
    // The tolerance durations are boxed and null when absent, so check before unboxing. No unit is
    // fixed here.
    @XmlAttribute
    protected Long toleranceLevel1Duration;
    @XmlAttribute
    protected Long toleranceLevel2Duration;
    @XmlAttribute
    protected Long toleranceKillDuration;
    // tokenDate and lastRefreshDate are required, but they read as null when missing unless schema
    // validation is on.
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar tokenDate;
    // startDate and endDate are optional and may be null, so either bound can be missing.
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDate;
    // macAddress, designerId and hostId are required strings with no format check here.
    @XmlAttribute(required = true)
    protected String macAddress;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastRefreshDate;
    @XmlAttribute(required = true)
    protected String designerId;
    // mode is optional. Nothing here checks that it holds one of the mode values in Constant.
    @XmlAttribute
    protected String mode;
    @XmlAttribute(required = true)
    protected String hostId;
    // isTrial is boxed and read through isTrial(). An "is" getter that returns Boolean is not seen
    // as a bean property, and "if (token.isTrial())" throws NullPointerException when the
    // attribute is absent.
    @XmlAttribute
    protected Boolean isTrial;

    /**
     * Gets the value of the permission property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPermission().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getPermission() {
        // Created lazily, so the getter never returns null, even after setPermission(null).
        if (permission == null) {
            permission = new ArrayList<String>();
        }
        return this.permission;
    }

    /**
     * @param permission the permission to set
     */
    public void setPermission(List<String> permission) {
        // Stores the caller's list itself, not a copy, so the caller's later changes show in this
        // token.
        this.permission = permission;
    }

    /**
     * Gets the value of the refreshDelay property.
     *
     */
    public int getRefreshDelay() {
        return refreshDelay;
    }

    /**
     * Sets the value of the refreshDelay property.
     *
     */
    public void setRefreshDelay(int value) {
        this.refreshDelay = value;
    }

    /**
     * Gets the value of the toleranceLevel1Duration property.
     *
     * @return possible object is
     *         {@link Long }
     *
     */
    public Long getToleranceLevel1Duration() {
        return toleranceLevel1Duration;
    }

    /**
     * Sets the value of the toleranceLevel1Duration property.
     *
     * @param value allowed object is
     *              {@link Long }
     *
     */
    public void setToleranceLevel1Duration(Long value) {
        this.toleranceLevel1Duration = value;
    }

    /**
     * Gets the value of the toleranceLevel2Duration property.
     *
     * @return possible object is
     *         {@link Long }
     *
     */
    public Long getToleranceLevel2Duration() {
        return toleranceLevel2Duration;
    }

    /**
     * Sets the value of the toleranceLevel2Duration property.
     *
     * @param value allowed object is
     *              {@link Long }
     *
     */
    public void setToleranceLevel2Duration(Long value) {
        this.toleranceLevel2Duration = value;
    }

    /**
     * Gets the value of the toleranceKillDuration property.
     *
     * @return possible object is
     *         {@link Long }
     *
     */
    public Long getToleranceKillDuration() {
        return toleranceKillDuration;
    }

    /**
     * Sets the value of the toleranceKillDuration property.
     *
     * @param value allowed object is
     *              {@link Long }
     *
     */
    public void setToleranceKillDuration(Long value) {
        this.toleranceKillDuration = value;
    }

    /**
     * Gets the value of the tokenDate property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getTokenDate() {
        return tokenDate;
    }

    /**
     * Sets the value of the tokenDate property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     *
     */
    public void setTokenDate(XMLGregorianCalendar value) {
        this.tokenDate = value;
    }

    /**
     * Gets the value of the startDate property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     *
     */
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    /**
     * Gets the value of the endDate property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    /**
     * Sets the value of the endDate property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     *
     */
    public void setEndDate(XMLGregorianCalendar value) {
        this.endDate = value;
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
     * Gets the value of the lastRefreshDate property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getLastRefreshDate() {
        return lastRefreshDate;
    }

    /**
     * Sets the value of the lastRefreshDate property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     *
     */
    public void setLastRefreshDate(XMLGregorianCalendar value) {
        this.lastRefreshDate = value;
    }

    /**
     * Gets the value of the designerId property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getDesignerId() {
        return designerId;
    }

    /**
     * Sets the value of the designerId property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setDesignerId(String value) {
        this.designerId = value;
    }

    /**
     * Gets the value of the mode property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setMode(String value) {
        this.mode = value;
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
     * @param isTrial the isTrial to set
     */
    public void setIsTrial(Boolean isTrial) {
        this.isTrial = isTrial;
    }

    // Returns null when the attribute was absent; compare it with Boolean.TRUE to avoid unboxing.
    public Boolean isTrial() {
        return isTrial;
    }

}
