package com.zenriza.emf.uri.validation2;

import com.drarara.xdi.license.server.model.Messages;
import com.drarara.xdi.license.server.model.Token;
import com.drarara.xdi.license.server.model.Utils;
import com.drarara.xdi.license.server.validation.SignatureUtil;
import com.zenriza.emf.uri.ValidationStatus;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.transform.stream.StreamSource;

/**
 * One check of the licence. Without a licence server the designer has no licence. With one, the
 * designer asks the server of its group for a token (<code>&lt;server&gt;/api/2/&lt;group&gt;/token</code>):
 * the server answers a <code>messages</code> document when it refuses, and a <code>token</code>
 * document signed in the header <code>signature</code> when it grants. A token counts only when
 * its signature is verified ({@link SignatureUtil}) and the day is between its start and end dates.
 */
public class Validation {

	/**
	 * How the designer holds its licence.
	 */
	public enum Mode {
		TRIAL("Trial"), //$NON-NLS-1$
		OFFLINE("Offline"), //$NON-NLS-1$
		SERVER("Licence server"); //$NON-NLS-1$

		private final String label;

		Mode(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}

	private static final int TIMEOUT = 10000;

	private final String serverURL;

	private final String group;

	private Mode mode;

	private String message;

	private Date expirationDate;

	/**
	 * @param serverURL the address of the licence server, or null when the designer has none
	 * @param group the group of the designer on the licence server
	 */
	public Validation(String serverURL, String group) {
		this.serverURL = serverURL;
		this.group = group;
	}

	/**
	 * Checks the licence.
	 *
	 * @return VALID for a signed token of the day, INVALID otherwise
	 */
	public ValidationStatus validate() {
		if (serverURL == null || serverURL.isEmpty()) {
			mode = Mode.OFFLINE;
			message = "No licence is installed"; //$NON-NLS-1$
			return ValidationStatus.INVALID;
		}
		mode = Mode.SERVER;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(getTokenAddress()).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			int code = connection.getResponseCode();
			InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
			byte[] body = in == null ? new byte[0] : in.readAllBytes();
			Object answer = body.length == 0 ? null : read(body);
			if (answer instanceof Messages) {
				message = Utils.printMessages((Messages) answer);
				return ValidationStatus.INVALID;
			}
			if (code != HttpURLConnection.HTTP_OK || !(answer instanceof Token)) {
				message = "The licence server answered " + code + " " + connection.getResponseMessage(); //$NON-NLS-1$ //$NON-NLS-2$
				return ValidationStatus.INVALID;
			}
			String signature = connection.getHeaderField("signature"); //$NON-NLS-1$
			if (signature == null || !SignatureUtil.verifySignature(signature, new String(body))) {
				message = "The answer of the licence server is not signed"; //$NON-NLS-1$
				return ValidationStatus.INVALID;
			}
			Token token = (Token) answer;
			Date now = new Date();
			if (token.getEndDate() != null) {
				expirationDate = token.getEndDate().toGregorianCalendar().getTime();
			}
			if ((token.getStartDate() != null && now.before(token.getStartDate().toGregorianCalendar().getTime()))
					|| (expirationDate != null && now.after(expirationDate))) {
				message = "The licence is out of its dates"; //$NON-NLS-1$
				return ValidationStatus.INVALID;
			}
			message = null;
			return ValidationStatus.VALID;
		} catch (Exception ex) {
			message = ex.toString();
			return ValidationStatus.INVALID;
		}
	}

	private String getTokenAddress() throws Exception {
		String address = serverURL.endsWith("/") ? serverURL : serverURL + "/"; //$NON-NLS-1$ //$NON-NLS-2$
		List<String> macAddresses = getMacAddresses();
		return address + "api/2/" + URLEncoder.encode(group, StandardCharsets.UTF_8.name()) + "/token?hostName=" //$NON-NLS-1$ //$NON-NLS-2$
				+ URLEncoder.encode(InetAddress.getLocalHost().getHostName(), StandardCharsets.UTF_8.name()) + "&macAddress=" //$NON-NLS-1$
				+ URLEncoder.encode(macAddresses.isEmpty() ? "" : macAddresses.get(0), StandardCharsets.UTF_8.name()); //$NON-NLS-1$
	}

	private static Object read(byte[] body) throws Exception {
		JAXBContext context = JAXBContext.newInstance("com.drarara.xdi.license.server.model", Token.class.getClassLoader()); //$NON-NLS-1$
		return ((JAXBElement<?>) context.createUnmarshaller().unmarshal(new StreamSource(new ByteArrayInputStream(body)))).getValue();
	}

	/**
	 * @return the hardware addresses of the network interfaces of this machine, as AA-BB-CC-DD-EE-FF
	 */
	public static List<String> getMacAddresses() {
		List<String> res = new ArrayList<String>();
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0 || ni.isLoopback()) {
					continue;
				}
				StringBuilder b = new StringBuilder();
				for (int i = 0; i < mac.length; i++) {
					b.append(String.format(i == 0 ? "%02X" : "-%02X", mac[i])); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (!res.contains(b.toString())) {
					res.add(b.toString());
				}
			}
		} catch (Exception ex) {
			// no readable interface: no address
		}
		return res;
	}

	public Mode getMode() {
		return mode;
	}

	/**
	 * @return why the licence is refused, or null
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the end date of the licence, or null
	 */
	public Date getExpirationDate() {
		return expirationDate;
	}

	public String getServerURL() {
		return serverURL;
	}

	public String getGroup() {
		return group;
	}
}
