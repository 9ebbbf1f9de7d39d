package com.drarara.xdi.license.server.model;

import java.lang.reflect.Field;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Designer complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Designer">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.drarara.com/xdi/licence/server/parameters}Validity">
 *       &lt;attribute name="mode" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="macAddress" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="userName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hostName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hostAddress" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="maxIstanceNumber" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="isTrial" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Designer", namespace = "http://www.drarara.com/xdi/licence/server/parameters")
public class Designer extends Validity {

    /**
     * JAXB binds fields directly (FIELD access), so setters are bypassed on unmarshal. "required"
     * does not stop a missing attribute from reading as null unless schema validation is switched
     * on.
     */
    @XmlAttribute(required = true)
    protected String mode;
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute
    protected String macAddress;
    @XmlAttribute
    protected String userName;
    @XmlAttribute
    protected String hostName;
    @XmlAttribute
    protected String hostAddress;
    @XmlAttribute
    protected String description;
    /**
     * maxIstanceNumber and isTrial are boxed, so an absent attribute stays null rather than 0 or
     * false. Unboxing a null throws NullPointerException.
     */
    @XmlAttribute
    protected Integer maxIstanceNumber;
    @XmlAttribute
    protected Boolean isTrial;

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
     * Gets the value of the hostName property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Sets the value of the hostName property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setHostName(String value) {
        this.hostName = value;
    }

    /**
     * Gets the value of the hostAddress property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getHostAddress() {
        return hostAddress;
    }

    /**
     * Sets the value of the hostAddress property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setHostAddress(String value) {
        this.hostAddress = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the maxIstanceNumber property.
     *
     * @return possible object is
     *         {@link Integer }
     *
     */
    public Integer getMaxIstanceNumber() {
        return maxIstanceNumber;
    }

    /**
     * Sets the value of the maxIstanceNumber property.
     *
     * @param value allowed object is
     *              {@link Integer }
     *
     */
    public void setMaxIstanceNumber(Integer value) {
        this.maxIstanceNumber = value;
    }

    /**
     * @return the isTrial
     */
    public Boolean getIsTrial() {
        return isTrial;
    }

    /**
     * @param isTrial the isTrial to set
     */
    public void setIsTrial(Boolean isTrial) {
        this.isTrial = isTrial;
    }

    /**
     * Shallow copy through reflection. References are shared, but every field here is an immutable
     * String, Integer or Boolean. Access succeeds without setAccessible because the caller is
     * Designer itself.
     */
    public Designer copy() throws IllegalArgumentException, IllegalAccessException {

        Designer designer = new Designer();
        // Only the fields declared in Designer are copied. Fields inherited from Validity keep
        // their defaults in the copy, and fields of a subclass of this object are skipped. Adding
        // a static final field here makes copy() throw IllegalAccessException.
        for (Field f : designer.getClass().getDeclaredFields()) {
            f.set(designer, f.get(this));
        }
        return designer;
    }

}
