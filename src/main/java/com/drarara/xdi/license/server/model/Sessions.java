package com.drarara.xdi.license.server.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Sessions complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Sessions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.drarara.com/xdi/licence/server/runtime}session" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sessions", propOrder = {
        "session"
})
public class Sessions {

    // Unannotated list, which binds as repeated elements named "session". Null and empty lists
    // both write none.
    protected List<Session> session;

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
        // Created lazily, so the getter never returns null. Sessions added to the returned list
        // are marshalled.
        if (session == null) {
            session = new ArrayList<Session>();
        }
        return this.session;
    }

}
