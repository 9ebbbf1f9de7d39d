package com.zenriza.engine.log.engine;

import com.zenriza.engine.core.common.FunctionType;
import com.zenriza.engine.core.common.ParameterType;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The connection to one runtime engine. Each question is one request on a socket to the engine's
 * host and port: the serialized map <code>{user, password, question}</code>, answered by the
 * serialized answer map, or by a map holding an "error" message.
 */
public class AnalyticsEngineWrapper {

	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 60000;
	private static final Pattern VERSION = Pattern.compile("(\\d+)\\.(\\d+)(?:\\.(\\d+))?"); //$NON-NLS-1$
	/**
	 * The types the engine's answers are made of (with the arrays that the maps and lists read
	 * into); any other class in an answer is refused.
	 */
	private static final ObjectInputFilter ANSWER_TYPES = ObjectInputFilter.Config.createFilter(
			"java.util.HashMap;java.util.LinkedHashMap;java.util.Map$Entry;java.util.ArrayList;java.lang.Object;java.util.Date;java.lang.Boolean;java.lang.Integer;java.lang.Number;!*"); //$NON-NLS-1$

	private final String host;
	private final int port;
	private final String user;
	private final String password;
	private volatile boolean connected;
	private volatile Map<String, Object> version;

	public AnalyticsEngineWrapper(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	/**
	 * Asks the engine its version; the engine is connected when it answers.
	 * 
	 * @throws RemoteException
	 *             when the engine cannot be reached or refuses the connection
	 */
	void connect() throws RemoteException {
		try {
			version = getVersion();
			connected = true;
		} catch (RemoteException e) {
			connected = false;
			throw e;
		}
	}

	/**
	 * @return whether the engine answered the last connection
	 */
	public boolean isConnected() {
		return connected;
	}

	boolean isSameAccount(String user, String password) {
		return String.valueOf(this.user).equals(String.valueOf(user)) && String.valueOf(this.password).equals(String.valueOf(password));
	}

	/**
	 * Sends a question to the engine.
	 * 
	 * @param question
	 *            function name ({@link FunctionType}) to its argument
	 * @return function name to its result
	 * @throws RemoteException
	 *             when the engine cannot be reached; a {@link ServerException} when it fails to
	 *             answer
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> get(Map<String, Object> question) throws RemoteException {
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put(ParameterType.user.name(), user);
		request.put(ParameterType.password.name(), password);
		request.put("question", new HashMap<String, Object>(question)); //$NON-NLS-1$
		Object reply;
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			socket.setSoTimeout(READ_TIMEOUT);
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(request);
			out.flush();
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			in.setObjectInputFilter(ANSWER_TYPES);
			reply = in.readObject();
		} catch (java.net.ConnectException | java.net.UnknownHostException e) {
			throw new java.rmi.ConnectException("Cannot connect to the runtime " + host + ":" + port + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (IOException | ClassNotFoundException e) {
			throw new RemoteException("Communication error with the runtime " + host + ":" + port, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Map<String, Object> answer = (Map<String, Object>) reply;
		if (answer.containsKey("error")) { //$NON-NLS-1$
			throw new ServerException("The runtime " + host + ":" + port + " failed", new Exception((String) answer.get("error"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return answer;
	}

	/**
	 * Asks one function.
	 */
	Object ask(FunctionType function, Object argument) throws RemoteException {
		Map<String, Object> question = new HashMap<String, Object>();
		question.put(function.name(), argument);
		return get(question).get(function.name());
	}

	/**
	 * @return the version information: "branding.engine" (the engine's version) and
	 *         "quartz.version"
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getVersion() throws RemoteException {
		return (Map<String, Object>) ask(FunctionType.getVersion, null);
	}

	/**
	 * @return the delivery repositories: name to a map with "name", "isDefault", "isWebservice"
	 *         and "type"
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getRepositories(Map<String, Object> filter) throws RemoteException {
		return (Map<String, Map<String, Object>>) ask(FunctionType.getRepositories, filter == null ? null : new HashMap<String, Object>(filter));
	}

	/**
	 * @param mapRepo
	 *            "dir": the name of the repository, null for the default one
	 * @return the names of the deliveries of the repository
	 */
	@SuppressWarnings("unchecked")
	public List<String> getLstDeliveries(Map<String, Object> mapRepo) throws RemoteException {
		return (List<String>) ask(FunctionType.getDeliveries, new HashMap<String, Object>(mapRepo));
	}

	/**
	 * @param deliveryName
	 *            the delivery, or null for the schedules of all deliveries
	 * @return the schedules: maps with "triggerName", "jobName", "deliveryName", "scheduleName"...
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getLstSchedules(String deliveryName) throws RemoteException {
		List<Map<String, Object>> schedules = (List<Map<String, Object>>) ask(FunctionType.getSchedules, deliveryName);
		return schedules != null ? schedules : new ArrayList<Map<String, Object>>();
	}

	/**
	 * @return the details of the trigger of that name, empty when the engine has none
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getTriggerDetail(String triggerName) throws RemoteException {
		Map<String, Object> argument = new HashMap<String, Object>();
		argument.put(ParameterType.name.name(), triggerName);
		Map<String, Object> details = (Map<String, Object>) ask(FunctionType.getTriggerDetail, argument);
		return details != null ? details : new HashMap<String, Object>();
	}

	/**
	 * @return whether the engine's version is at least major.minor.micro
	 */
	boolean isVersionAtLeast(String key, int major, int minor, int micro) {
		Map<String, Object> v = version;
		Matcher m = VERSION.matcher(v != null && v.get(key) != null ? v.get(key).toString() : ""); //$NON-NLS-1$
		if (!m.find()) {
			return false;
		}
		int[] found = { Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3) != null ? Integer.parseInt(m.group(3)) : 0 };
		int[] wanted = { major, minor, micro };
		for (int i = 0; i < 3; i++) {
			if (found[i] != wanted[i]) {
				return found[i] > wanted[i];
			}
		}
		return true;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
