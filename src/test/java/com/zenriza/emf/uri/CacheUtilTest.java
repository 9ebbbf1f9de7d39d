/*
 * Exercises CacheUtil's licence check through a StatusListener that queues every status it is
 * told. check registers the listener, starts checkLicense and waits up to ten seconds for the
 * first status, which must equal getStatus. The licence server comes from the system property
 * LICENSE_SERVER_URL. Each test sets it or leaves it unset, and tearDown clears it and removes the
 * listener.
 */
package com.zenriza.emf.uri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenriza.emf.uri.validation2.Validation;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import stubs.licence.LicenceServer;

/**
 * The licence check as the status icon and the licence dialog use it: a listener is told the state
 * found, and the licence informations tell why.
 */
public class CacheUtilTest {

	/**
	 * A blocking queue lets check wait with a timeout for the notification.
	 */
	private final LinkedBlockingQueue<ValidationStatus> told = new LinkedBlockingQueue<>();

	private final StatusListener listener = told::add;

	@After
	public void tearDown() {
		// CacheUtil keeps its listeners through static calls, so each test's listener is removed
		// before the next test adds its own.
		CacheUtil.removeStatusListener(listener);
		System.clearProperty(CacheUtil.LICENSE_SERVER_URL);
	}

	private ValidationStatus check() throws InterruptedException {
		CacheUtil.addStatusListener(listener);
		CacheUtil.checkLicense();
		// poll gives null if nothing arrives within ten seconds, and the comparison with getStatus
		// then fails.
		ValidationStatus status = told.poll(10, TimeUnit.SECONDS);
		assertEquals(CacheUtil.getStatus(), status);
		return status;
	}

	@Test
	public void theLicenceServerRefusesAndTheStatusTellsIt() throws Exception {
		try (LicenceServer server = new LicenceServer(0)) {
			System.setProperty(CacheUtil.LICENSE_SERVER_URL, server.getURL());
			// The LicenceServer refuses the key: the mode is SERVER, the group is default, the
			// status carries the refusal reason and no expiration date is set.
			assertEquals(ValidationStatus.INVALID, check());
			CacheUtil.LicenseInformations info = CacheUtil.getLicenseInformations();
			assertEquals(Validation.Mode.SERVER, info.getLicenseMode());
			assertEquals(server.getURL(), info.getLicenseServerURL());
			assertEquals("default", info.getGroup());
			assertEquals("INVALID: KEY_NOT_PERMITTED: no licence is granted by this server", info.getStatus());
			assertNull(info.getExpirationDate());
		}
	}

	@Test
	public void withoutLicenceServerTheDesignerHasNoLicence() throws Exception {
		// With the property unset, the check runs in OFFLINE mode and reports that no licence is
		// installed.
		assertEquals(ValidationStatus.INVALID, check());
		assertEquals(Validation.Mode.OFFLINE, CacheUtil.getLicenseInformations().getLicenseMode());
		assertEquals("INVALID: No licence is installed", CacheUtil.getLicenseInformations().getStatus());
	}

	@Test
	public void aTokenWithoutAVerifiedSignatureIsRefused() throws Exception {
		// The token itself grants unlimited permission, yet the check must still end INVALID, with
		// the status saying the answer is not signed.
		String token = "<token xmlns='http://www.drarara.com/xdi/licence/server/runtime' refreshDelay='60'"
				+ " tokenDate='2020-01-01T00:00:00Z' lastRefreshDate='2020-01-01T00:00:00Z' endDate='2999-01-01T00:00:00Z'"
				+ " macAddress='m' designerId='d' hostId='h' mode='CONCURRENT'><permission>unlimited</permission></token>";
		// Bound to the loopback address on a free port; a backlog of 0 leaves the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			byte[] body = token.getBytes(StandardCharsets.UTF_8);
			// Every answer carries a signature header beside the token body.
			ex.getResponseHeaders().set("signature", "c2lnbmF0dXJl");
			// The content length is the byte count of the UTF-8 body, not the character count of
			// the string.
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			// The URL uses the port actually bound by the server.
			System.setProperty(CacheUtil.LICENSE_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
			assertEquals(ValidationStatus.INVALID, check());
			assertTrue(CacheUtil.getLicenseInformations().getStatus(),
					CacheUtil.getLicenseInformations().getStatus().endsWith("The answer of the licence server is not signed"));
		} finally {
			// stop(0) shuts the server down without waiting for exchanges to finish.
			server.stop(0);
		}
	}
}
