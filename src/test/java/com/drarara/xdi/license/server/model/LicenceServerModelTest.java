/*
 * Reads a hosts document with one host and two sessions, checks the model's Utils session ordering
 * and message printing, then marshals it back through ObjectFactory.createHosts and reads it
 * again. The second test builds a messages document in code and prints it after the same round
 * trip. Both use one JAXBContext built from the model's package name, created anew for each test
 * instance.
 */
package com.drarara.xdi.license.server.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

/**
 * The licence server's hostList and messages documents, read and written through the model's
 * ObjectFactory as the licence manager's host/session viewer does.
 */
public class LicenceServerModelTest {

	/**
	 * The namespace the root element must carry for JAXB to map it to Hosts.
	 */
	private static final String RUNTIME_NS = "http://www.drarara.com/xdi/licence/server/runtime";

	private final JAXBContext context;

	public LicenceServerModelTest() throws Exception {
		context = JAXBContext.newInstance("com.drarara.xdi.license.server.model");
	}

	@Test
	public void hostListReadAndWrittenBack() throws Exception {
		String hostList = "<hosts xmlns='" + RUNTIME_NS + "'>"
				+ "<host name='build1' groupCode='DEV' hostId='h1'>"
				+ "<session uuid='s2' status='ACTIVE' sessionDate='2026-01-02T10:00:00Z'/>"
				+ "<session uuid='s1' sessionDate='2026-01-01T10:00:00Z'>"
				+ "<message code='EXPIRED'>since yesterday</message></session>"
				+ "</host></hosts>";
		// The root comes back wrapped in a JAXBElement, hence the cast and getValue.
		JAXBElement<?> element = (JAXBElement<?>) context.createUnmarshaller()
				.unmarshal(new StreamSource(new StringReader(hostList)));
		Hosts hosts = (Hosts) element.getValue();

		Host host = hosts.getHost().get(0);
		assertEquals("build1", host.getName());
		assertEquals(2, host.getSession().size());
		Session first = host.getSession().get(0);
		Session second = host.getSession().get(1);
		// A negative result means compareSession puts s1, which has no status, before s2, which is
		// ACTIVE.
		assertTrue(Utils.compareSession(second, first) < 0);
		// A message with text prints as its code, a colon, a space and the text.
		assertEquals("EXPIRED: since yesterday", Utils.printMessage(second.getMessage().get(0)));

		StringWriter out = new StringWriter();
		Marshaller marshaller = context.createMarshaller();
		// ObjectFactory supplies the hosts root element that the marshaller writes around the
		// value.
		marshaller.marshal(new ObjectFactory().createHosts(hosts), out);
		Hosts again = (Hosts) ((JAXBElement<?>) context.createUnmarshaller()
				.unmarshal(new StreamSource(new StringReader(out.toString())))).getValue();
		// Document order survives the round trip: s1 is still the second session.
		assertEquals("s1", again.getHost().get(0).getSession().get(1).getUuid());
	}

	@Test
	public void messagesDocumentPrintsEachMessage() throws Exception {
		ObjectFactory factory = new ObjectFactory();
		Messages messages = factory.createMessages();
		Message expired = factory.createMessage();
		expired.setCode(MessageCode.EXPIRED);
		Message error = factory.createMessage();
		error.setCode(MessageCode.ERROR);
		error.setValue("text");
		messages.getMessage().add(expired);
		messages.getMessage().add(error);

		StringWriter out = new StringWriter();
		context.createMarshaller().marshal(factory.createMessages(messages), out);
		Messages read = (Messages) ((JAXBElement<?>) context.createUnmarshaller()
				.unmarshal(new StreamSource(new StringReader(out.toString())))).getValue();
		// printMessages joins messages with " | "; a message without text prints its code alone.
		assertEquals("EXPIRED | ERROR: text", Utils.printMessages(read));
	}
}
