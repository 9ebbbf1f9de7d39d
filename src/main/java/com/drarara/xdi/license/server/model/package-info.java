/**
 * Makes elements of this package's JAXB classes namespace-qualified under the runtime namespace by
 * default.
 */
@XmlSchema(namespace = "http://www.drarara.com/xdi/licence/server/runtime", elementFormDefault = XmlNsForm.QUALIFIED)
package com.drarara.xdi.license.server.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
