/*
 * Defines a fixed catalogue of permission actions as an EMF Enumerator, where each constant
 * carries an int value, a camel-case name and a dotted literal. Static lookups turn a value, a
 * name or a literal back into its constant and return null when nothing matches. When the class
 * initializes, a static pass gives each action the set of ".access" actions whose literal prefix
 * it shares, and getMandatoryAction reads that set. Adding a constant means keeping four things in
 * step: its constructor value, its _VALUE constant, VALUES_ARRAY and the switch in get(int).
 */
package com.torrimex.app.authorization;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Each constant has three string forms: Enum.name() gives "FOLDER_CREATE", getName() gives
 * "folderCreate", and getLiteral() or toString() gives "folder.create". Lookups here accept only
 * the last two.
 */
public enum Action implements Enumerator {
	/**
	 * Values run from 0 to 93 with no gaps, in declaration order, so getValue() currently equals
	 * ordinal() for every constant. Only the stored value is ever returned, so reordering
	 * constants would not renumber them.
	 */
	AUTHORIZATION_ACCESS(0, "authorizationAccess", "authorization.access"),
	AUTHORIZATION_GROUP_ACCESS(1, "authorizationGroupAccess", "authorization.group.access"),
	AUTHORIZATION_GROUP_CREATE(2, "authorizationGroupCreate", "authorization.group.create"),
	AUTHORIZATION_GROUP_DELETE(3, "authorizationGroupDelete", "authorization.group.delete"),
	/**
	 * Its literal "parameter.access" gives the prefix "parameter.", so the static block adds this
	 * action to the mandatory set of each of the 29 other parameter.* constants (values 18 to 46).
	 */
	AUTHORIZATION_GROUP_UPDATE(4, "authorizationGroupUpdate", "authorization.group.update"),
	AUTHORIZATION_ROLE_ACCESS(5, "authorizationRoleAccess", "authorization.role.access"),
	AUTHORIZATION_ROLE_CREATE(6, "authorizationRoleCreate", "authorization.role.create"),
	AUTHORIZATION_ROLE_DELETE(7, "authorizationRoleDelete", "authorization.role.delete"),
	AUTHORIZATION_ROLE_UPDATE(8, "authorizationRoleUpdate", "authorization.role.update"),
	AUTHORIZATION_USER_ACCESS(9, "authorizationUserAccess", "authorization.user.access"),
	AUTHORIZATION_USER_CREATE(10, "authorizationUserCreate", "authorization.user.create"),
	AUTHORIZATION_USER_DELETE(11, "authorizationUserDelete", "authorization.user.delete"),
	AUTHORIZATION_USER_UPDATE(12, "authorizationUserUpdate", "authorization.user.update"),
	/**
	 * No folder.access literal exists, so the four folder.* constants end up with empty mandatory
	 * sets.
	 */
	FOLDER_CREATE(13, "folderCreate", "folder.create"),
	FOLDER_DELETE(14, "folderDelete", "folder.delete"),
	FOLDER_MOVE(15, "folderMove", "folder.move"),
	FOLDER_RENAME(16, "folderRename", "folder.rename"),
	PARAMETER_ACCESS(17, "parameterAccess", "parameter.access"),
	PARAMETER_PROFILE_ACCESS(18, "parameterProfileAccess", "parameter.profile.access"),
	PARAMETER_PROFILE_CREATE(19, "parameterProfileCreate", "parameter.profile.create"),
	PARAMETER_PROFILE_DELETE(20, "parameterProfileDelete", "parameter.profile.delete"),
	PARAMETER_PROFILE_UPDATE(21, "parameterProfileUpdate", "parameter.profile.update"),
	PARAMETER_RDBMS_ACCESS(22, "parameterRdbmsAccess", "parameter.rdbms.access"),
	PARAMETER_RDBMS_CREATE(23, "parameterRdbmsCreate", "parameter.rdbms.create"),
	PARAMETER_RDBMS_DELETE(24, "parameterRdbmsDelete", "parameter.rdbms.delete"),
	PARAMETER_RDBMS_UPDATE(25, "parameterRdbmsUpdate", "parameter.rdbms.update"),
	PARAMETER_RDBMS_TEST(26, "parameterRdbmsTest", "parameter.rdbms.test"),
	/**
	 * This literal starts with "parameter.rdbms." and not with "parameter.runtime.", so its
	 * mandatory set holds PARAMETER_ACCESS and PARAMETER_RDBMS_ACCESS only.
	 */
	PARAMETER_RDBMS_RUNTIME_INIT(27, "parameterRdbmsRuntimeInit", "parameter.rdbms.runtime.init"),
	PARAMETER_RUNTIME_ACCESS(28, "parameterRuntimeAccess", "parameter.runtime.access"),
	PARAMETER_RUNTIME_CREATE(29, "parameterRuntimeCreate", "parameter.runtime.create"),
	PARAMETER_RUNTIME_DELETE(30, "parameterRuntimeDelete", "parameter.runtime.delete"),
	PARAMETER_RUNTIME_UPDATE(31, "parameterRuntimeUpdate", "parameter.runtime.update"),
	PARAMETER_RUNTIME_TEST(32, "parameterRuntimeTest", "parameter.runtime.test"),
	PARAMETER_STATISTIC_ACCESS(33, "parameterStatisticAccess", "parameter.statistic.access"),
	PARAMETER_STATISTIC_CREATE(34, "parameterStatisticCreate", "parameter.statistic.create"),
	PARAMETER_STATISTIC_DELETE(35, "parameterStatisticDelete", "parameter.statistic.delete"),
	PARAMETER_STATISTIC_UPDATE(36, "parameterStatisticUpdate", "parameter.statistic.update"),
	PARAMETER_PREFERENCES_ACCESS(37, "parameterPreferencesAccess", "parameter.preferences.access"),
	PARAMETER_PREFERENCES_UPDATE(38, "parameterPreferencesUpdate", "parameter.preferences.update"),
	PARAMETER_KEY_ACCESS(39, "parameterKeyAccess", "parameter.key.access"),
	PARAMETER_KEY_CREATE(40, "parameterKeyCreate", "parameter.key.create"),
	PARAMETER_KEY_DELETE(41, "parameterKeyDelete", "parameter.key.delete"),
	PARAMETER_KEY_UPDATE(42, "parameterKeyUpdate", "parameter.key.update"),
	PARAMETER_SECURITY_ACCESS(43, "parameterSecurityAccess", "parameter.security.access"),
	PARAMETER_SECURITY_CREATE(44, "parameterSecurityCreate", "parameter.security.create"),
	PARAMETER_SECURITY_DELETE(45, "parameterSecurityDelete", "parameter.security.delete"),
	PARAMETER_SECURITY_UPDATE(46, "parameterSecurityUpdate", "parameter.security.update"),
	/**
	 * The prefix "repository." reaches the 16 constants with values 48 to 63. No deeper repository
	 * access literal exists, so those constants get this action and nothing else.
	 */
	REPOSITORY_ACCESS(47, "repositoryAccess", "repository.access"),
	REPOSITORY_CREATE(48, "repositoryCreate", "repository.create"),
	REPOSITORY_DELETE(49, "repositoryDelete", "repository.delete"),
	REPOSITORY_CONF_CREATE(50, "repositoryConfCreate", "repository.conf.create"),
	REPOSITORY_CONF_UPDATE(51, "repositoryConfUpdate", "repository.conf.update"),
	REPOSITORY_CONF_DELETE(52, "repositoryConfDelete", "repository.conf.delete"),
	REPOSITORY_SCHEME_CREATE(53, "repositorySchemeCreate", "repository.scheme.create"),
	REPOSITORY_SCHEME_UPDATE(54, "repositorySchemeUpdate", "repository.scheme.update"),
	REPOSITORY_SCHEME_DELETE(55, "repositorySchemeDelete", "repository.scheme.delete"),
	REPOSITORY_DELIVERY_CREATE(56, "repositoryDeliveryCreate", "repository.delivery.create"),
	REPOSITORY_DELIVERY_RUNTIME_PUBLISH(57, "repositoryDeliveryRuntimePublish", "repository.delivery.runtime.publish"),
	REPOSITORY_DELIVERY_RUNTIME_ANALYZE(58, "repositoryDeliveryRuntimeAnalyze", "repository.delivery.runtime.analyze"),
	REPOSITORY_DELIVERY_RUNTIME_BUILD(59, "repositoryDeliveryRuntimeBuild", "repository.delivery.runtime.build"),
	REPOSITORY_DELIVERY_DOWNLOAD(60, "repositoryDeliveryDownload", "repository.delivery.download"),
	REPOSITORY_PACKAGE_IMPORT(61, "repositoryPackageImport", "repository.package.import"),
	REPOSITORY_RENAME(62, "repositoryRename", "repository.rename"),
	REPOSITORY_UPDATE(63, "repositoryUpdate", "repository.update"),
	RUNTIME_ACCESS(64, "runtimeAccess", "runtime.access"),
	RUNTIME_DELIVERY_ACCESS(65, "runtimeDeliveryAccess", "runtime.delivery.access"),
	RUNTIME_DELIVERY_EXECUTE(66, "runtimeDeliveryExecute", "runtime.delivery.execute"),
	RUNTIME_DELIVERY_DELETE(67, "runtimeDeliveryDelete", "runtime.delivery.delete"),
	RUNTIME_DELIVERY_SCHEDULE_ACCESS(68, "runtimeDeliveryScheduleAccess", "runtime.delivery.schedule.access"),
	RUNTIME_DELIVERY_SCHEDULE_CREATE(69, "runtimeDeliveryScheduleCreate", "runtime.delivery.schedule.create"),
	RUNTIME_DELIVERY_SCHEDULE_DELETE(70, "runtimeDeliveryScheduleDelete", "runtime.delivery.schedule.delete"),
	RUNTIME_DELIVERY_SCHEDULE_UPDATE(71, "runtimeDeliveryScheduleUpdate", "runtime.delivery.schedule.update"),
	RUNTIME_PURGE_SCHEDULE_ACCESS(72, "runtimePurgeScheduleAccess", "runtime.purge.schedule.access"),
	RUNTIME_PURGE_SCHEDULE_CREATE(73, "runtimePurgeScheduleCreate", "runtime.purge.schedule.create"),
	RUNTIME_PURGE_SCHEDULE_DELETE(74, "runtimePurgeScheduleDelete", "runtime.purge.schedule.delete"),
	RUNTIME_PURGE_SCHEDULE_UPDATE(75, "runtimePurgeScheduleUpdate", "runtime.purge.schedule.update"),
	/**
	 * Three access prefixes match this literal: "runtime.", "runtime.delivery." and
	 * "runtime.delivery.connection.". Its mandatory set is therefore RUNTIME_ACCESS,
	 * RUNTIME_DELIVERY_ACCESS and RUNTIME_DELIVERY_CONNECTION_ACCESS.
	 */
	RUNTIME_DELIVERY_CONNECTION_TEST(76, "runtimeDeliveryConnectionTest", "runtime.delivery.connection.test"),
	RUNTIME_DELIVERY_CONNECTION_ACCESS(77, "runtimeDeliveryConnectionAccess", "runtime.delivery.connection.access"),
	RUNTIME_COMMAND_EXECUTE(78, "runtimeCommandExecute", "runtime.command.execute"),
	RUNTIME_FOLDER_TEST(79, "runtimeFolderTest", "runtime.folder.test"),
	RUNTIME_SESSION_THREAD_ACCESS(80, "runtimeSessionThreadAccess", "runtime.session.thread.access"),
	RUNTIME_SERVER_TEST(81, "runtimeServerTest", "runtime.server.test"),
	RUNTIME_HOST_ACCESS(82, "runtimeHostAccess", "runtime.host.access"),
	/**
	 * The prefix "session." matches only values 84 to 86. The sessionSet.* literals have "S"
	 * rather than "." after "session", so they do not pick up this action.
	 */
	SESSION_ACCESS(83, "sessionAccess", "session.access"),
	SESSION_DELETE(84, "sessionDelete", "session.delete"),
	SESSION_RESTART(85, "sessionRestart", "session.restart"),
	SESSION_STOP(86, "sessionStop", "session.stop"),
	/**
	 * The group prefix is "sessionSet.", so this action becomes mandatory for the five other
	 * sessionSet.* constants and for no session.* constant.
	 */
	SESSION_SET_ACCESS(87, "sessionSetAccess", "sessionSet.access"),
	SESSION_SET_CREATE(88, "sessionSetCreate", "sessionSet.create"),
	SESSION_SET_DELETE(89, "sessionSetDelete", "sessionSet.delete"),
	SESSION_SET_MOVE(90, "sessionSetMove", "sessionSet.move"),
	SESSION_SET_RENAME(91, "sessionSetRename", "sessionSet.rename"),
	SESSION_SET_UPDATE(92, "sessionSetUpdate", "sessionSet.update"),
	/**
	 * The last constant has no help.access companion, so its mandatory set stays empty.
	 */
	HELP_OPEN(93, "helpOpen", "help.open");
	/**
	 * These are compile-time int constants, which lets them serve as case labels in get(int). Each
	 * must equal the first constructor argument of the constant with the same stem, or get(int)
	 * returns the wrong action.
	 */
	public static final int AUTHORIZATION_ACCESS_VALUE = 0;
	public static final int AUTHORIZATION_GROUP_ACCESS_VALUE = 1;
	public static final int AUTHORIZATION_GROUP_CREATE_VALUE = 2;
	public static final int AUTHORIZATION_GROUP_DELETE_VALUE = 3;
	public static final int AUTHORIZATION_GROUP_UPDATE_VALUE = 4;
	public static final int AUTHORIZATION_ROLE_ACCESS_VALUE = 5;
	public static final int AUTHORIZATION_ROLE_CREATE_VALUE = 6;
	public static final int AUTHORIZATION_ROLE_DELETE_VALUE = 7;
	public static final int AUTHORIZATION_ROLE_UPDATE_VALUE = 8;
	public static final int AUTHORIZATION_USER_ACCESS_VALUE = 9;
	public static final int AUTHORIZATION_USER_CREATE_VALUE = 10;
	public static final int AUTHORIZATION_USER_DELETE_VALUE = 11;
	public static final int AUTHORIZATION_USER_UPDATE_VALUE = 12;
	public static final int FOLDER_CREATE_VALUE = 13;
	public static final int FOLDER_DELETE_VALUE = 14;
	public static final int FOLDER_MOVE_VALUE = 15;
	public static final int FOLDER_RENAME_VALUE = 16;
	public static final int PARAMETER_ACCESS_VALUE = 17;
	public static final int PARAMETER_PROFILE_ACCESS_VALUE = 18;
	public static final int PARAMETER_PROFILE_CREATE_VALUE = 19;
	public static final int PARAMETER_PROFILE_DELETE_VALUE = 20;
	public static final int PARAMETER_PROFILE_UPDATE_VALUE = 21;
	public static final int PARAMETER_RDBMS_ACCESS_VALUE = 22;
	public static final int PARAMETER_RDBMS_CREATE_VALUE = 23;
	public static final int PARAMETER_RDBMS_DELETE_VALUE = 24;
	public static final int PARAMETER_RDBMS_UPDATE_VALUE = 25;
	public static final int PARAMETER_RDBMS_TEST_VALUE = 26;
	public static final int PARAMETER_RDBMS_RUNTIME_INIT_VALUE = 27;
	public static final int PARAMETER_RUNTIME_ACCESS_VALUE = 28;
	public static final int PARAMETER_RUNTIME_CREATE_VALUE = 29;
	public static final int PARAMETER_RUNTIME_DELETE_VALUE = 30;
	public static final int PARAMETER_RUNTIME_UPDATE_VALUE = 31;
	public static final int PARAMETER_RUNTIME_TEST_VALUE = 32;
	public static final int PARAMETER_STATISTIC_ACCESS_VALUE = 33;
	public static final int PARAMETER_STATISTIC_CREATE_VALUE = 34;
	public static final int PARAMETER_STATISTIC_DELETE_VALUE = 35;
	public static final int PARAMETER_STATISTIC_UPDATE_VALUE = 36;
	public static final int PARAMETER_PREFERENCES_ACCESS_VALUE = 37;
	public static final int PARAMETER_PREFERENCES_UPDATE_VALUE = 38;
	public static final int PARAMETER_KEY_ACCESS_VALUE = 39;
	public static final int PARAMETER_KEY_CREATE_VALUE = 40;
	public static final int PARAMETER_KEY_DELETE_VALUE = 41;
	public static final int PARAMETER_KEY_UPDATE_VALUE = 42;
	public static final int PARAMETER_SECURITY_ACCESS_VALUE = 43;
	public static final int PARAMETER_SECURITY_CREATE_VALUE = 44;
	public static final int PARAMETER_SECURITY_DELETE_VALUE = 45;
	public static final int PARAMETER_SECURITY_UPDATE_VALUE = 46;
	public static final int REPOSITORY_ACCESS_VALUE = 47;
	public static final int REPOSITORY_CREATE_VALUE = 48;
	public static final int REPOSITORY_DELETE_VALUE = 49;
	public static final int REPOSITORY_CONF_CREATE_VALUE = 50;
	public static final int REPOSITORY_CONF_UPDATE_VALUE = 51;
	public static final int REPOSITORY_CONF_DELETE_VALUE = 52;
	public static final int REPOSITORY_SCHEME_CREATE_VALUE = 53;
	public static final int REPOSITORY_SCHEME_UPDATE_VALUE = 54;
	public static final int REPOSITORY_SCHEME_DELETE_VALUE = 55;
	public static final int REPOSITORY_DELIVERY_CREATE_VALUE = 56;
	public static final int REPOSITORY_DELIVERY_RUNTIME_PUBLISH_VALUE = 57;
	public static final int REPOSITORY_DELIVERY_RUNTIME_ANALYZE_VALUE = 58;
	public static final int REPOSITORY_DELIVERY_RUNTIME_BUILD_VALUE = 59;
	public static final int REPOSITORY_DELIVERY_DOWNLOAD_VALUE = 60;
	public static final int REPOSITORY_PACKAGE_IMPORT_VALUE = 61;
	public static final int REPOSITORY_RENAME_VALUE = 62;
	public static final int REPOSITORY_UPDATE_VALUE = 63;
	public static final int RUNTIME_ACCESS_VALUE = 64;
	public static final int RUNTIME_DELIVERY_ACCESS_VALUE = 65;
	public static final int RUNTIME_DELIVERY_EXECUTE_VALUE = 66;
	public static final int RUNTIME_DELIVERY_DELETE_VALUE = 67;
	public static final int RUNTIME_DELIVERY_SCHEDULE_ACCESS_VALUE = 68;
	public static final int RUNTIME_DELIVERY_SCHEDULE_CREATE_VALUE = 69;
	public static final int RUNTIME_DELIVERY_SCHEDULE_DELETE_VALUE = 70;
	public static final int RUNTIME_DELIVERY_SCHEDULE_UPDATE_VALUE = 71;
	public static final int RUNTIME_PURGE_SCHEDULE_ACCESS_VALUE = 72;
	public static final int RUNTIME_PURGE_SCHEDULE_CREATE_VALUE = 73;
	public static final int RUNTIME_PURGE_SCHEDULE_DELETE_VALUE = 74;
	public static final int RUNTIME_PURGE_SCHEDULE_UPDATE_VALUE = 75;
	public static final int RUNTIME_DELIVERY_CONNECTION_TEST_VALUE = 76;
	public static final int RUNTIME_DELIVERY_CONNECTION_ACCESS_VALUE = 77;
	public static final int RUNTIME_COMMAND_EXECUTE_VALUE = 78;
	public static final int RUNTIME_FOLDER_TEST_VALUE = 79;
	public static final int RUNTIME_SESSION_THREAD_ACCESS_VALUE = 80;
	public static final int RUNTIME_SERVER_TEST_VALUE = 81;
	public static final int RUNTIME_HOST_ACCESS_VALUE = 82;
	public static final int SESSION_ACCESS_VALUE = 83;
	public static final int SESSION_DELETE_VALUE = 84;
	public static final int SESSION_RESTART_VALUE = 85;
	public static final int SESSION_STOP_VALUE = 86;
	public static final int SESSION_SET_ACCESS_VALUE = 87;
	public static final int SESSION_SET_CREATE_VALUE = 88;
	public static final int SESSION_SET_DELETE_VALUE = 89;
	public static final int SESSION_SET_MOVE_VALUE = 90;
	public static final int SESSION_SET_RENAME_VALUE = 91;
	public static final int SESSION_SET_UPDATE_VALUE = 92;
	public static final int HELP_OPEN_VALUE = 93;
	/**
	 * Lists every constant in value order, so index i holds the action with value i. Both string
	 * lookups scan it front to back, so it must contain each constant once for them to find every
	 * action.
	 */
	private static final Action[] VALUES_ARRAY = new Action[]{
		AUTHORIZATION_ACCESS,
		AUTHORIZATION_GROUP_ACCESS,
		AUTHORIZATION_GROUP_CREATE,
		AUTHORIZATION_GROUP_DELETE,
		AUTHORIZATION_GROUP_UPDATE,
		AUTHORIZATION_ROLE_ACCESS,
		AUTHORIZATION_ROLE_CREATE,
		AUTHORIZATION_ROLE_DELETE,
		AUTHORIZATION_ROLE_UPDATE,
		AUTHORIZATION_USER_ACCESS,
		AUTHORIZATION_USER_CREATE,
		AUTHORIZATION_USER_DELETE,
		AUTHORIZATION_USER_UPDATE,
		FOLDER_CREATE,
		FOLDER_DELETE,
		FOLDER_MOVE,
		FOLDER_RENAME,
		PARAMETER_ACCESS,
		PARAMETER_PROFILE_ACCESS,
		PARAMETER_PROFILE_CREATE,
		PARAMETER_PROFILE_DELETE,
		PARAMETER_PROFILE_UPDATE,
		PARAMETER_RDBMS_ACCESS,
		PARAMETER_RDBMS_CREATE,
		PARAMETER_RDBMS_DELETE,
		PARAMETER_RDBMS_UPDATE,
		PARAMETER_RDBMS_TEST,
		PARAMETER_RDBMS_RUNTIME_INIT,
		PARAMETER_RUNTIME_ACCESS,
		PARAMETER_RUNTIME_CREATE,
		PARAMETER_RUNTIME_DELETE,
		PARAMETER_RUNTIME_UPDATE,
		PARAMETER_RUNTIME_TEST,
		PARAMETER_STATISTIC_ACCESS,
		PARAMETER_STATISTIC_CREATE,
		PARAMETER_STATISTIC_DELETE,
		PARAMETER_STATISTIC_UPDATE,
		PARAMETER_PREFERENCES_ACCESS,
		PARAMETER_PREFERENCES_UPDATE,
		PARAMETER_KEY_ACCESS,
		PARAMETER_KEY_CREATE,
		PARAMETER_KEY_DELETE,
		PARAMETER_KEY_UPDATE,
		PARAMETER_SECURITY_ACCESS,
		PARAMETER_SECURITY_CREATE,
		PARAMETER_SECURITY_DELETE,
		PARAMETER_SECURITY_UPDATE,
		REPOSITORY_ACCESS,
		REPOSITORY_CREATE,
		REPOSITORY_DELETE,
		REPOSITORY_CONF_CREATE,
		REPOSITORY_CONF_UPDATE,
		REPOSITORY_CONF_DELETE,
		REPOSITORY_SCHEME_CREATE,
		REPOSITORY_SCHEME_UPDATE,
		REPOSITORY_SCHEME_DELETE,
		REPOSITORY_DELIVERY_CREATE,
		REPOSITORY_DELIVERY_RUNTIME_PUBLISH,
		REPOSITORY_DELIVERY_RUNTIME_ANALYZE,
		REPOSITORY_DELIVERY_RUNTIME_BUILD,
		REPOSITORY_DELIVERY_DOWNLOAD,
		REPOSITORY_PACKAGE_IMPORT,
		REPOSITORY_RENAME,
		REPOSITORY_UPDATE,
		RUNTIME_ACCESS,
		RUNTIME_DELIVERY_ACCESS,
		RUNTIME_DELIVERY_EXECUTE,
		RUNTIME_DELIVERY_DELETE,
		RUNTIME_DELIVERY_SCHEDULE_ACCESS,
		RUNTIME_DELIVERY_SCHEDULE_CREATE,
		RUNTIME_DELIVERY_SCHEDULE_DELETE,
		RUNTIME_DELIVERY_SCHEDULE_UPDATE,
		RUNTIME_PURGE_SCHEDULE_ACCESS,
		RUNTIME_PURGE_SCHEDULE_CREATE,
		RUNTIME_PURGE_SCHEDULE_DELETE,
		RUNTIME_PURGE_SCHEDULE_UPDATE,
		RUNTIME_DELIVERY_CONNECTION_TEST,
		RUNTIME_DELIVERY_CONNECTION_ACCESS,
		RUNTIME_COMMAND_EXECUTE,
		RUNTIME_FOLDER_TEST,
		RUNTIME_SESSION_THREAD_ACCESS,
		RUNTIME_SERVER_TEST,
		RUNTIME_HOST_ACCESS,
		SESSION_ACCESS,
		SESSION_DELETE,
		SESSION_RESTART,
		SESSION_STOP,
		SESSION_SET_ACCESS,
		SESSION_SET_CREATE,
		SESSION_SET_DELETE,
		SESSION_SET_MOVE,
		SESSION_SET_RENAME,
		SESSION_SET_UPDATE,
		HELP_OPEN,
	};
	/**
	 * Arrays.asList writes through to the private array, and the unmodifiable wrapper rejects set,
	 * add and remove calls made through VALUES. The list keeps the order of VALUES_ARRAY.
	 */
	public static final List<Action> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Compares against toString(), which returns the literal. For example, get("folder.create")
	 * returns FOLDER_CREATE, while get("folderCreate") or get("FOLDER_CREATE") finds nothing. A
	 * null argument never matches, because equals(null) is false. In the worst case it makes 94
	 * comparisons.
	 */
	public static Action get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Action result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Unknown input yields null instead of an exception, so callers must check the result
		// before using it.
		return null;
	}
	/**
	 * Matches the camel-case name given to the constructor. For example, getByName("folderCreate")
	 * returns FOLDER_CREATE, while the dotted literal or the Java constant name does not match.
	 * Null or unknown input falls through to the null return below.
	 */
	public static Action getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Action result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Maps the stored int back to its constant with the _VALUE labels. For example, get(13)
	 * returns FOLDER_CREATE. Any value outside 0 to 93, including negatives, matches no case.
	 */
	public static Action get(int value) {
		switch (value) {
			case AUTHORIZATION_ACCESS_VALUE: return AUTHORIZATION_ACCESS;
			case AUTHORIZATION_GROUP_ACCESS_VALUE: return AUTHORIZATION_GROUP_ACCESS;
			case AUTHORIZATION_GROUP_CREATE_VALUE: return AUTHORIZATION_GROUP_CREATE;
			case AUTHORIZATION_GROUP_DELETE_VALUE: return AUTHORIZATION_GROUP_DELETE;
			case AUTHORIZATION_GROUP_UPDATE_VALUE: return AUTHORIZATION_GROUP_UPDATE;
			case AUTHORIZATION_ROLE_ACCESS_VALUE: return AUTHORIZATION_ROLE_ACCESS;
			case AUTHORIZATION_ROLE_CREATE_VALUE: return AUTHORIZATION_ROLE_CREATE;
			case AUTHORIZATION_ROLE_DELETE_VALUE: return AUTHORIZATION_ROLE_DELETE;
			case AUTHORIZATION_ROLE_UPDATE_VALUE: return AUTHORIZATION_ROLE_UPDATE;
			case AUTHORIZATION_USER_ACCESS_VALUE: return AUTHORIZATION_USER_ACCESS;
			case AUTHORIZATION_USER_CREATE_VALUE: return AUTHORIZATION_USER_CREATE;
			case AUTHORIZATION_USER_DELETE_VALUE: return AUTHORIZATION_USER_DELETE;
			case AUTHORIZATION_USER_UPDATE_VALUE: return AUTHORIZATION_USER_UPDATE;
			case FOLDER_CREATE_VALUE: return FOLDER_CREATE;
			case FOLDER_DELETE_VALUE: return FOLDER_DELETE;
			case FOLDER_MOVE_VALUE: return FOLDER_MOVE;
			case FOLDER_RENAME_VALUE: return FOLDER_RENAME;
			case PARAMETER_ACCESS_VALUE: return PARAMETER_ACCESS;
			case PARAMETER_PROFILE_ACCESS_VALUE: return PARAMETER_PROFILE_ACCESS;
			case PARAMETER_PROFILE_CREATE_VALUE: return PARAMETER_PROFILE_CREATE;
			case PARAMETER_PROFILE_DELETE_VALUE: return PARAMETER_PROFILE_DELETE;
			case PARAMETER_PROFILE_UPDATE_VALUE: return PARAMETER_PROFILE_UPDATE;
			case PARAMETER_RDBMS_ACCESS_VALUE: return PARAMETER_RDBMS_ACCESS;
			case PARAMETER_RDBMS_CREATE_VALUE: return PARAMETER_RDBMS_CREATE;
			case PARAMETER_RDBMS_DELETE_VALUE: return PARAMETER_RDBMS_DELETE;
			case PARAMETER_RDBMS_UPDATE_VALUE: return PARAMETER_RDBMS_UPDATE;
			case PARAMETER_RDBMS_TEST_VALUE: return PARAMETER_RDBMS_TEST;
			case PARAMETER_RDBMS_RUNTIME_INIT_VALUE: return PARAMETER_RDBMS_RUNTIME_INIT;
			case PARAMETER_RUNTIME_ACCESS_VALUE: return PARAMETER_RUNTIME_ACCESS;
			case PARAMETER_RUNTIME_CREATE_VALUE: return PARAMETER_RUNTIME_CREATE;
			case PARAMETER_RUNTIME_DELETE_VALUE: return PARAMETER_RUNTIME_DELETE;
			case PARAMETER_RUNTIME_UPDATE_VALUE: return PARAMETER_RUNTIME_UPDATE;
			case PARAMETER_RUNTIME_TEST_VALUE: return PARAMETER_RUNTIME_TEST;
			case PARAMETER_STATISTIC_ACCESS_VALUE: return PARAMETER_STATISTIC_ACCESS;
			case PARAMETER_STATISTIC_CREATE_VALUE: return PARAMETER_STATISTIC_CREATE;
			case PARAMETER_STATISTIC_DELETE_VALUE: return PARAMETER_STATISTIC_DELETE;
			case PARAMETER_STATISTIC_UPDATE_VALUE: return PARAMETER_STATISTIC_UPDATE;
			case PARAMETER_PREFERENCES_ACCESS_VALUE: return PARAMETER_PREFERENCES_ACCESS;
			case PARAMETER_PREFERENCES_UPDATE_VALUE: return PARAMETER_PREFERENCES_UPDATE;
			case PARAMETER_KEY_ACCESS_VALUE: return PARAMETER_KEY_ACCESS;
			case PARAMETER_KEY_CREATE_VALUE: return PARAMETER_KEY_CREATE;
			case PARAMETER_KEY_DELETE_VALUE: return PARAMETER_KEY_DELETE;
			case PARAMETER_KEY_UPDATE_VALUE: return PARAMETER_KEY_UPDATE;
			case PARAMETER_SECURITY_ACCESS_VALUE: return PARAMETER_SECURITY_ACCESS;
			case PARAMETER_SECURITY_CREATE_VALUE: return PARAMETER_SECURITY_CREATE;
			case PARAMETER_SECURITY_DELETE_VALUE: return PARAMETER_SECURITY_DELETE;
			case PARAMETER_SECURITY_UPDATE_VALUE: return PARAMETER_SECURITY_UPDATE;
			case REPOSITORY_ACCESS_VALUE: return REPOSITORY_ACCESS;
			case REPOSITORY_CREATE_VALUE: return REPOSITORY_CREATE;
			case REPOSITORY_DELETE_VALUE: return REPOSITORY_DELETE;
			case REPOSITORY_CONF_CREATE_VALUE: return REPOSITORY_CONF_CREATE;
			case REPOSITORY_CONF_UPDATE_VALUE: return REPOSITORY_CONF_UPDATE;
			case REPOSITORY_CONF_DELETE_VALUE: return REPOSITORY_CONF_DELETE;
			case REPOSITORY_SCHEME_CREATE_VALUE: return REPOSITORY_SCHEME_CREATE;
			case REPOSITORY_SCHEME_UPDATE_VALUE: return REPOSITORY_SCHEME_UPDATE;
			case REPOSITORY_SCHEME_DELETE_VALUE: return REPOSITORY_SCHEME_DELETE;
			case REPOSITORY_DELIVERY_CREATE_VALUE: return REPOSITORY_DELIVERY_CREATE;
			case REPOSITORY_DELIVERY_RUNTIME_PUBLISH_VALUE: return REPOSITORY_DELIVERY_RUNTIME_PUBLISH;
			case REPOSITORY_DELIVERY_RUNTIME_ANALYZE_VALUE: return REPOSITORY_DELIVERY_RUNTIME_ANALYZE;
			case REPOSITORY_DELIVERY_RUNTIME_BUILD_VALUE: return REPOSITORY_DELIVERY_RUNTIME_BUILD;
			case REPOSITORY_DELIVERY_DOWNLOAD_VALUE: return REPOSITORY_DELIVERY_DOWNLOAD;
			case REPOSITORY_PACKAGE_IMPORT_VALUE: return REPOSITORY_PACKAGE_IMPORT;
			case REPOSITORY_RENAME_VALUE: return REPOSITORY_RENAME;
			case REPOSITORY_UPDATE_VALUE: return REPOSITORY_UPDATE;
			case RUNTIME_ACCESS_VALUE: return RUNTIME_ACCESS;
			case RUNTIME_DELIVERY_ACCESS_VALUE: return RUNTIME_DELIVERY_ACCESS;
			case RUNTIME_DELIVERY_EXECUTE_VALUE: return RUNTIME_DELIVERY_EXECUTE;
			case RUNTIME_DELIVERY_DELETE_VALUE: return RUNTIME_DELIVERY_DELETE;
			case RUNTIME_DELIVERY_SCHEDULE_ACCESS_VALUE: return RUNTIME_DELIVERY_SCHEDULE_ACCESS;
			case RUNTIME_DELIVERY_SCHEDULE_CREATE_VALUE: return RUNTIME_DELIVERY_SCHEDULE_CREATE;
			case RUNTIME_DELIVERY_SCHEDULE_DELETE_VALUE: return RUNTIME_DELIVERY_SCHEDULE_DELETE;
			case RUNTIME_DELIVERY_SCHEDULE_UPDATE_VALUE: return RUNTIME_DELIVERY_SCHEDULE_UPDATE;
			case RUNTIME_PURGE_SCHEDULE_ACCESS_VALUE: return RUNTIME_PURGE_SCHEDULE_ACCESS;
			case RUNTIME_PURGE_SCHEDULE_CREATE_VALUE: return RUNTIME_PURGE_SCHEDULE_CREATE;
			case RUNTIME_PURGE_SCHEDULE_DELETE_VALUE: return RUNTIME_PURGE_SCHEDULE_DELETE;
			case RUNTIME_PURGE_SCHEDULE_UPDATE_VALUE: return RUNTIME_PURGE_SCHEDULE_UPDATE;
			case RUNTIME_DELIVERY_CONNECTION_TEST_VALUE: return RUNTIME_DELIVERY_CONNECTION_TEST;
			case RUNTIME_DELIVERY_CONNECTION_ACCESS_VALUE: return RUNTIME_DELIVERY_CONNECTION_ACCESS;
			case RUNTIME_COMMAND_EXECUTE_VALUE: return RUNTIME_COMMAND_EXECUTE;
			case RUNTIME_FOLDER_TEST_VALUE: return RUNTIME_FOLDER_TEST;
			case RUNTIME_SESSION_THREAD_ACCESS_VALUE: return RUNTIME_SESSION_THREAD_ACCESS;
			case RUNTIME_SERVER_TEST_VALUE: return RUNTIME_SERVER_TEST;
			case RUNTIME_HOST_ACCESS_VALUE: return RUNTIME_HOST_ACCESS;
			case SESSION_ACCESS_VALUE: return SESSION_ACCESS;
			case SESSION_DELETE_VALUE: return SESSION_DELETE;
			case SESSION_RESTART_VALUE: return SESSION_RESTART;
			case SESSION_STOP_VALUE: return SESSION_STOP;
			case SESSION_SET_ACCESS_VALUE: return SESSION_SET_ACCESS;
			case SESSION_SET_CREATE_VALUE: return SESSION_SET_CREATE;
			case SESSION_SET_DELETE_VALUE: return SESSION_SET_DELETE;
			case SESSION_SET_MOVE_VALUE: return SESSION_SET_MOVE;
			case SESSION_SET_RENAME_VALUE: return SESSION_SET_RENAME;
			case SESSION_SET_UPDATE_VALUE: return SESSION_SET_UPDATE;
			case HELP_OPEN_VALUE: return HELP_OPEN;
		}
		// Reached only when no case label matched, so callers must expect null for unknown values.
		return null;
	}
	/**
	 * Stored numeric id returned by getValue() and matched by get(int).
	 */
	private final int value;
	/**
	 * Camel-case form returned by getName() and matched by getByName().
	 */
	private final String name;
	/**
	 * Dotted form that toString(), get(String), getActivityId() and the static mandatory-action
	 * pass all depend on. Changing it changes the results of all four.
	 */
	private final String literal;
	/**
	 * Runs once per constant during class initialization, before any static field or block below.
	 * The mandatoryAction HashSet is also created at this point, so the sets exist when the static
	 * block fills them.
	 */
	private Action(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}
	/**
	 * Part of the Enumerator contract. It returns the stored value, not ordinal().
	 */
	@Override
	public int getValue() {
	  return value;
	}
	/**
	 * Returns the camel-case name. This is separate from the final Enum.name(), which still gives
	 * the Java constant name.
	 */
	@Override
	public String getName() {
	  return name;
	}
	/**
	 * Enumerator accessor for the dotted literal. It is the same string toString() returns.
	 */
	@Override
	public String getLiteral() {
	  return literal;
	}
	/**
	 * Returning the literal means string concatenation and logging show "folder.create" rather
	 * than "FOLDER_CREATE". get(String) also matches through this method.
	 */
	@Override
	public String toString() {
		return literal;
	}	
	
	/**
	 * Example: FOLDER_CREATE gives "com.zenriza.auth.folder.create". Renaming a literal changes this
	 * id as well.
	 */
	public String getActivityId() {
		// All 94 literals are distinct, so each constant gets a distinct id. The id reads the
		// literal field directly, so overriding toString() would not change it.
		return "com.zenriza.auth." + literal; 
	}
	
	/**
	 * An instance field, so each constant owns a separate HashSet. It starts empty and is filled
	 * only by the static block below. It is neither final nor private.
	 */
	Set<Action> mandatoryAction= new HashSet<Action>();
	/**
	 * initialize the relation between <code>Action</code> :
	 * 
	 * an <code>Action</code> whose literal ends with <i>.access</i> becomes mandatory for every other <code>Action</code>
	 * whose literal starts with the same prefix (the literal up to and including its last dot).
	 */
	static{
		// The static block runs after all constants, VALUES_ARRAY and VALUES are built. values()
		// returns a fresh copy of the constants on each call, and the nested loops make 94 × 94
		// checks in all.
		for(Action action:values()){
			// Only actions whose literal ends with ".access" become prerequisites. Deeper ones
			// such as "runtime.delivery.connection.access" count too.
			if(action.getLiteral().endsWith(".access")){
				// Keeps the trailing dot. For "parameter.rdbms.access", lastIndexOf(".") is 15, so
				// the prefix is "parameter.rdbms.". The dot stops "session." from matching
				// "sessionSet.*" literals.
				String object=action.getLiteral().substring(0,action.getLiteral().lastIndexOf(".")+1);
				for(Action candidate:values()){
					// Skips only the action itself. Other access actions under the prefix still
					// qualify, so AUTHORIZATION_GROUP_ACCESS gains AUTHORIZATION_ACCESS. In one
					// pass AUTHORIZATION_GROUP_CREATE collects both AUTHORIZATION_ACCESS and
					// AUTHORIZATION_GROUP_ACCESS, with no chaining through other sets.
					if (candidate!=action && candidate.getLiteral().startsWith(object)){
						// Adds to the candidate's own set through its getter. Because the target
						// is a set, visiting the same pair twice could not create a duplicate.
						candidate.getMandatoryAction().add(action);
					}
				}
			}
		}
	}

	/**
	 * Returns the live HashSet, not a copy, so a change made by any caller shows up for every
	 * later reader of that constant. The iteration order of the set is not defined.
	 */
	public Set<Action> getMandatoryAction() {
		return mandatoryAction;
	}
}
