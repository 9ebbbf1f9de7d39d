/*
 * Stand-in for the runtime engine (the real one is a server this project does not hold): a small
 * server on 127.0.0.1 answering the questions of the designer's engine client
 * (com.zenriza.engine.log.engine.AnalyticsEngineWrapper: one serialized map a connection) from the
 * repositories, deliveries, parameters, configurations, connections and schedules put in through
 * its Java methods. Executions are recorded, schedules keep their trigger state, and connections are
 * tested on the JDBC driver named.
 */
package stubs.engine;

import com.zenriza.engine.core.common.FunctionType;
import com.zenriza.engine.core.common.ParameterType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RuntimeEngineServer implements AutoCloseable {

	/** Version reported as "branding.engine". */
	public String version = "17.4.3"; //$NON-NLS-1$
	/** Version of the scheduler reported as "quartz.version". */
	public String quartzVersion = "2.3.2"; //$NON-NLS-1$
	/** The account the engine accepts; null accepts any. */
	public String user;
	public String password;

	private final Map<String, Repository> repositories = new LinkedHashMap<>();
	private final Map<String, Schedule> schedules = new LinkedHashMap<>();
	private final List<Map<String, Object>> executions = new CopyOnWriteArrayList<>();
	private final ServerSocket socket;
	private int triggerCount;

	/**
	 * Starts the server on 127.0.0.1.
	 * 
	 * @param port
	 *            the port, 0 for a free one
	 */
	public RuntimeEngineServer(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this::serve, "runtime engine stand-in " + getPort()); //$NON-NLS-1$
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}

	/** A delivery repository. */
	public static class Repository {
		public final String name;
		public boolean isDefault;
		public boolean isWebservice;
		public String type = "File"; //$NON-NLS-1$
		final Map<String, Delivery> deliveries = new LinkedHashMap<>();

		Repository(String name) {
			this.name = name;
		}

		public Delivery addDelivery(String deliveryName) {
			Delivery delivery = new Delivery(deliveryName);
			synchronized (deliveries) {
				deliveries.put(deliveryName, delivery);
			}
			return delivery;
		}
	}

	/** A delivery: its build information, parameters (name to default value), configurations and connections. */
	public static class Delivery {
		public final String name;
		public String deliveryId = UUID.randomUUID().toString();
		public String processId = ""; //$NON-NLS-1$
		public String buildUser;
		public Date deliveryDate;
		public String version;
		public String description;
		public final Map<String, String> parameters = new LinkedHashMap<>();
		public final List<String> configurations = new ArrayList<>();
		/** configuration ("" for the delivery's own) to connection name to its description */
		final Map<String, Map<String, Map<String, Object>>> connections = new HashMap<>();

		Delivery(String name) {
			this.name = name;
		}

		/**
		 * Adds a JDBC connection as a configuration (or "" for the delivery's own) gives it.
		 */
		public void addConnection(String configuration, String connectionName, String url, String driver, String user, String password,
				List<String> transactions) {
			HashMap<String, String> parameter = new HashMap<>();
			parameter.put("JDBC.URL", url); //$NON-NLS-1$
			parameter.put("JDBC.DRIVER", driver); //$NON-NLS-1$
			parameter.put("JDBC.USER", user); //$NON-NLS-1$
			parameter.put("JDBC.PASSWORD", password); //$NON-NLS-1$
			HashMap<String, Object> connection = new HashMap<>();
			connection.put("type", "JDBC"); //$NON-NLS-1$ //$NON-NLS-2$
			connection.put("transaction", new ArrayList<>(transactions)); //$NON-NLS-1$
			connection.put("parameter", parameter); //$NON-NLS-1$
			connections.computeIfAbsent(configuration, c -> new LinkedHashMap<>()).put(connectionName, connection);
		}
	}

	/** A schedule of a delivery: its trigger, state and parameter values ("/*&#47;NAME" to the value). */
	public static class Schedule {
		public String triggerName;
		public String group = "Deliveries"; //$NON-NLS-1$
		public String deliveryName;
		public String jobName;
		public String scheduleName;
		public String sessionName;
		public String configuration;
		public String logLevel;
		public String cronExpression;
		public Date startTime;
		public Date endTime;
		public Date nextExecution;
		public Date lastExecution;
		/** NORMAL, PAUSED, COMPLETE, ERROR, BLOCKED */
		public String state = "NORMAL"; //$NON-NLS-1$
		/** 1 in memory, 2 on the command line */
		public int executionType = 1;
		public final Map<String, Object> parameters = new HashMap<>();
	}

	public synchronized Repository addRepository(String name, boolean isDefault) {
		Repository repository = new Repository(name);
		repository.isDefault = isDefault;
		repositories.put(name, repository);
		return repository;
	}

	public synchronized Schedule addSchedule(String triggerName, String deliveryName, String cronExpression) {
		Schedule schedule = new Schedule();
		schedule.triggerName = triggerName;
		schedule.deliveryName = deliveryName;
		schedule.jobName = deliveryName;
		schedule.cronExpression = cronExpression;
		schedules.put(triggerName, schedule);
		return schedule;
	}

	public synchronized Schedule getSchedule(String triggerName) {
		return schedules.get(triggerName);
	}

	/**
	 * @return the executions asked so far: maps with name, dir, sessionName, variables,
	 *         configuration, logLevel, sessionId and date
	 */
	public List<Map<String, Object>> getExecutions() {
		return executions;
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				client.setSoTimeout(30000);
				Object request = new ObjectInputStream(client.getInputStream()).readObject();
				Object reply;
				try {
					reply = answer((Map<?, ?>) request);
				} catch (RuntimeException e) {
					HashMap<String, Object> error = new HashMap<>();
					error.put("error", e.getMessage()); //$NON-NLS-1$
					reply = error;
				}
				ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());
				out.writeObject(reply);
				out.flush();
			} catch (IOException | ClassNotFoundException e) {
				// a closed server ends the loop; a broken request is dropped
			}
		}
	}

	/**
	 * Answers one request {user, password, question}: each function of the question with its
	 * result.
	 */
	synchronized HashMap<String, Object> answer(Map<?, ?> request) {
		if (user != null && (!user.equals(request.get("user")) || !String.valueOf(password).equals(String.valueOf(request.get("password"))))) { //$NON-NLS-1$ //$NON-NLS-2$
			throw new IllegalArgumentException("Authentication failed for " + request.get("user")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		HashMap<String, Object> answer = new HashMap<>();
		for (Map.Entry<?, ?> question : ((Map<?, ?>) request.get("question")).entrySet()) { //$NON-NLS-1$
			answer.put((String) question.getKey(), call(FunctionType.valueOf((String) question.getKey()), question.getValue()));
		}
		return answer;
	}

	private Object call(FunctionType function, Object argument) {
		Map<?, ?> args = argument instanceof Map ? (Map<?, ?>) argument : new HashMap<>();
		switch (function) {
		case getVersion: {
			HashMap<String, Object> v = new HashMap<>();
			v.put("branding.engine", version); //$NON-NLS-1$
			v.put("quartz.version", quartzVersion); //$NON-NLS-1$
			return v;
		}
		case getRepositories: {
			LinkedHashMap<String, Object> result = new LinkedHashMap<>();
			for (Repository r : repositories.values()) {
				HashMap<String, Object> m = new HashMap<>();
				m.put("name", r.name); //$NON-NLS-1$
				m.put("isDefault", r.isDefault); //$NON-NLS-1$
				m.put("isWebservice", r.isWebservice); //$NON-NLS-1$
				m.put("type", r.type); //$NON-NLS-1$
				result.put(r.name, m);
			}
			return result;
		}
		case getDeliveries:
			return new ArrayList<>(repository((String) args.get(ParameterType.dir.name())).deliveries.keySet());
		case getSchedules: {
			ArrayList<Object> result = new ArrayList<>();
			for (Schedule s : schedules.values()) {
				if (argument == null || argument.equals(s.deliveryName)) {
					result.add(details(s));
				}
			}
			return result;
		}
		case getTriggerDetail: {
			Schedule s = schedules.get(args.get(ParameterType.name.name()));
			Object group = args.get(ParameterType.group.name());
			return s == null || (group != null && !group.equals(s.group)) ? null : details(s);
		}
		case getDelivery:
			return describe(delivery(args), (String) args.get(ParameterType.configuration.name()));
		case getDeliveryParams: {
			Delivery d = argument instanceof String ? delivery(null, (String) argument) : delivery(args);
			Schedule s = schedules.get(args.get(ParameterType.trigger.name()));
			LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();
			for (Map.Entry<String, String> p : d.parameters.entrySet()) {
				HashMap<String, Object> m = new HashMap<>();
				boolean override = s != null && s.parameters.containsKey("/*/" + p.getKey()); //$NON-NLS-1$
				m.put("value", override ? s.parameters.get("/*/" + p.getKey()) : p.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
				m.put("override", override); //$NON-NLS-1$
				parameters.put(p.getKey(), m);
			}
			HashMap<String, Object> result = new HashMap<>();
			result.put("parameters", parameters); //$NON-NLS-1$
			return result;
		}
		case executeDelivery: {
			Delivery d = delivery(args);
			Object configuration = args.get(ParameterType.configuration.name());
			if (!d.configurations.isEmpty() && !d.configurations.contains(configuration)) {
				throw new IllegalArgumentException("The delivery " + d.name + " runs with one of the configurations " + d.configurations); //$NON-NLS-1$ //$NON-NLS-2$
			}
			HashMap<String, Object> execution = new HashMap<>();
			for (Map.Entry<?, ?> a : args.entrySet()) {
				execution.put((String) a.getKey(), a.getValue());
			}
			execution.put("sessionId", UUID.randomUUID().toString()); //$NON-NLS-1$
			execution.put("date", new Date()); //$NON-NLS-1$
			executions.add(execution);
			return execution.get("sessionId"); //$NON-NLS-1$
		}
		case deleteDelivery: {
			Repository r = repository((String) args.get(ParameterType.dir.name()));
			synchronized (r.deliveries) {
				if (r.deliveries.remove(args.get(ParameterType.name.name())) == null) {
					throw new IllegalArgumentException("No delivery " + args.get(ParameterType.name.name()) + " in the repository " + r.name); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			return null;
		}
		case scheduleDelivery:
			return schedule(args);
		case pauseTrigger:
			trigger(args).state = "PAUSED"; //$NON-NLS-1$
			return null;
		case resumeTrigger:
			trigger(args).state = "NORMAL"; //$NON-NLS-1$
			return null;
		case removeTrigger:
			schedules.remove(trigger(args).triggerName);
			return null;
		case testConnection:
			return testConnection(args);
		default:
			throw new IllegalArgumentException("Unknown function " + function); //$NON-NLS-1$
		}
	}

	private Repository repository(String name) {
		for (Repository r : repositories.values()) {
			if (name == null ? r.isDefault : name.equals(r.name)) {
				return r;
			}
		}
		throw new IllegalArgumentException("No repository " + name); //$NON-NLS-1$
	}

	private Delivery delivery(Map<?, ?> args) {
		return delivery((String) args.get(ParameterType.dir.name()), (String) args.get(ParameterType.name.name()));
	}

	private Delivery delivery(String dir, String name) {
		Delivery d = repository(dir).deliveries.get(name);
		if (d == null) {
			throw new IllegalArgumentException("No delivery " + name); //$NON-NLS-1$
		}
		return d;
	}

	private Schedule trigger(Map<?, ?> args) {
		Schedule s = schedules.get(args.get(ParameterType.name.name()));
		if (s == null || !s.group.equals(args.get(ParameterType.group.name()))) {
			throw new IllegalArgumentException("No trigger " + args.get(ParameterType.name.name()) + " in the group " + args.get(ParameterType.group.name())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return s;
	}

	private static HashMap<String, Object> describe(Delivery d, String configuration) {
		HashMap<String, Object> m = new HashMap<>();
		m.put("name", d.name); //$NON-NLS-1$
		m.put("deliveryId", d.deliveryId); //$NON-NLS-1$
		m.put("processId", d.processId); //$NON-NLS-1$
		m.put("buildUser", d.buildUser); //$NON-NLS-1$
		m.put("deliveryDate", d.deliveryDate); //$NON-NLS-1$
		m.put("version", d.version); //$NON-NLS-1$
		m.put("description", d.description); //$NON-NLS-1$
		m.put("configurationCode", String.join(" ", d.configurations)); //$NON-NLS-1$ //$NON-NLS-2$
		HashMap<String, Object> parameters = new LinkedHashMap<>();
		for (Map.Entry<String, String> p : d.parameters.entrySet()) {
			HashMap<String, Object> value = new HashMap<>();
			value.put("value", p.getValue()); //$NON-NLS-1$
			parameters.put(p.getKey(), value);
		}
		m.put("parameters", parameters); //$NON-NLS-1$
		Map<String, Map<String, Object>> connections = d.connections.get(configuration == null ? "" : configuration); //$NON-NLS-1$
		m.put("connections", connections == null ? new HashMap<>() : new LinkedHashMap<>(connections)); //$NON-NLS-1$
		return m;
	}

	private static HashMap<String, Object> details(Schedule s) {
		HashMap<String, Object> m = new HashMap<>();
		m.put("triggerName", s.triggerName); //$NON-NLS-1$
		m.put("triggerGroup", s.group); //$NON-NLS-1$
		m.put("jobName", s.jobName); //$NON-NLS-1$
		m.put("deliveryName", s.deliveryName); //$NON-NLS-1$
		putIfSet(m, "scheduleName", s.scheduleName); //$NON-NLS-1$
		putIfSet(m, "sessionName", s.sessionName); //$NON-NLS-1$
		putIfSet(m, ParameterType.configuration.name(), s.configuration);
		putIfSet(m, ParameterType.logLevel.name(), s.logLevel);
		if (s.cronExpression != null) {
			m.put("triggerType", "CRON"); //$NON-NLS-1$ //$NON-NLS-2$
			m.put("cronExpression", s.cronExpression); //$NON-NLS-1$
		}
		putIfSet(m, "startTime", s.startTime); //$NON-NLS-1$
		putIfSet(m, "endTime", s.endTime); //$NON-NLS-1$
		putIfSet(m, "nextExecution", s.nextExecution); //$NON-NLS-1$
		putIfSet(m, "lastExecution", s.lastExecution); //$NON-NLS-1$
		m.put("triggerState", s.state); //$NON-NLS-1$
		m.put("executionType", s.executionType); //$NON-NLS-1$
		m.put("mapParameters", new HashMap<>(s.parameters)); //$NON-NLS-1$
		return m;
	}

	private static void putIfSet(Map<String, Object> map, String key, Object value) {
		if (value != null) {
			map.put(key, value);
		}
	}

	/** Creates or changes a schedule from the entries of its trigger details. */
	private String schedule(Map<?, ?> args) {
		String deliveryName = (String) args.get("deliveryName"); //$NON-NLS-1$
		delivery(null, deliveryName);
		String triggerName = (String) args.get("triggerName"); //$NON-NLS-1$
		Schedule s = triggerName == null ? null : schedules.get(triggerName);
		if (s == null) {
			while (triggerName == null || schedules.containsKey(triggerName)) {
				triggerName = deliveryName + "_" + ++triggerCount; //$NON-NLS-1$
			}
			s = addSchedule(triggerName, deliveryName, null);
		}
		s.scheduleName = (String) args.get("scheduleName"); //$NON-NLS-1$
		s.sessionName = (String) args.get("sessionName"); //$NON-NLS-1$
		s.configuration = (String) args.get(ParameterType.configuration.name());
		s.logLevel = (String) args.get(ParameterType.logLevel.name());
		s.cronExpression = (String) args.get("cronExpression"); //$NON-NLS-1$
		s.startTime = (Date) args.get("startTime"); //$NON-NLS-1$
		s.endTime = (Date) args.get("endTime"); //$NON-NLS-1$
		if (args.get("executionType") != null) { //$NON-NLS-1$
			s.executionType = (Integer) args.get("executionType"); //$NON-NLS-1$
		}
		s.parameters.clear();
		if (args.get("mapParameters") != null) { //$NON-NLS-1$
			for (Map.Entry<?, ?> p : ((Map<?, ?>) args.get("mapParameters")).entrySet()) { //$NON-NLS-1$
				s.parameters.put((String) p.getKey(), p.getValue());
			}
		}
		return s.triggerName;
	}

	private static String testConnection(Map<?, ?> args) {
		try {
			String driver = (String) args.get(ParameterType.driver.name());
			if (driver != null && !driver.isEmpty()) {
				Class.forName(driver);
			}
			try (Connection connection = DriverManager.getConnection((String) args.get(ParameterType.url.name()), (String) args.get(ParameterType.user.name()),
					(String) args.get(ParameterType.password.name()))) {
				return null;
			}
		} catch (Exception e) {
			return e.toString();
		}
	}

	/**
	 * Runs the stand-in with one default repository "default" on 127.0.0.1, and prints the
	 * executions as they are asked.
	 * 
	 * @param args
	 *            the port, 42000 when absent, then the names of the deliveries of the repository
	 */
	public static void main(String[] args) throws Exception {
		RuntimeEngineServer server = new RuntimeEngineServer(args.length > 0 ? Integer.parseInt(args[0]) : 42000);
		Repository repository = server.addRepository("default", true); //$NON-NLS-1$
		for (int i = 1; i < args.length; i++) {
			repository.addDelivery(args[i]);
		}
		System.out.println("Runtime engine stand-in on 127.0.0.1:" + server.getPort()); //$NON-NLS-1$
		for (int printed = 0;; Thread.sleep(500)) {
			while (printed < server.getExecutions().size()) {
				System.out.println("Executed: " + server.getExecutions().get(printed++)); //$NON-NLS-1$
			}
		}
	}
}
