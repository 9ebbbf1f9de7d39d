package com.drarara.xdi.license.server.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB reads and writes the fields directly, so any logic added to the accessors is bypassed
 * during marshalling and unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Validity", namespace = "http://www.drarara.com/xdi/licence/server/parameters")
@XmlSeeAlso({Designer.class})
public class Validity {

    // All attributes use wrapper types, so an attribute missing from the XML leaves its field null
    // and callers must check before unboxing.
    @XmlAttribute
    protected Long toleranceLevel1Duration;
    @XmlAttribute
    protected Long toleranceLevel2Duration;
    @XmlAttribute
    protected Long toleranceKillDuration;
    @XmlAttribute
    protected Integer refreshDelay;
    @XmlAttribute
    protected Integer validityDuration;
    // Written in xs:dateTime lexical form. The setter keeps the caller's mutable calendar without
    // copying it, and the getter returns that same object.
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDate;
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;

    /**
     * Obtient la valeur de la propriété toleranceLevel1Duration.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getToleranceLevel1Duration() {
        return toleranceLevel1Duration;
    }

    /**
     * Définit la valeur de la propriété toleranceLevel1Duration.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setToleranceLevel1Duration(Long value) {
        this.toleranceLevel1Duration = value;
    }

    /**
     * Obtient la valeur de la propriété toleranceLevel2Duration.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getToleranceLevel2Duration() {
        return toleranceLevel2Duration;
    }

    /**
     * Définit la valeur de la propriété toleranceLevel2Duration.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setToleranceLevel2Duration(Long value) {
        this.toleranceLevel2Duration = value;
    }

    /**
     * Obtient la valeur de la propriété toleranceKillDuration.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getToleranceKillDuration() {
        return toleranceKillDuration;
    }

    /**
     * Définit la valeur de la propriété toleranceKillDuration.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setToleranceKillDuration(Long value) {
        this.toleranceKillDuration = value;
    }

    /**
     * Obtient la valeur de la propriété refreshDelay.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRefreshDelay() {
        return refreshDelay;
    }

    /**
     * Définit la valeur de la propriété refreshDelay.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRefreshDelay(Integer value) {
        this.refreshDelay = value;
    }

    /**
     * Obtient la valeur de la propriété validityDuration.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getValidityDuration() {
        return validityDuration;
    }

    /**
     * Définit la valeur de la propriété validityDuration.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setValidityDuration(Integer value) {
        this.validityDuration = value;
    }

    /**
     * Obtient la valeur de la propriété endDate.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    /**
     * Définit la valeur de la propriété endDate.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setEndDate(XMLGregorianCalendar value) {
        this.endDate = value;
    }

    /**
     * Obtient la valeur de la propriété startDate.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    /**
     * Définit la valeur de la propriété startDate.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

}
