package sk.garnorio.games.fruitpokerii;

import sk.garnorio.games.fruitpokerii.data.DebugHelper;

public class Log {
	
	/**
	 * Taken from DebugHelper.LOGGING when the class loads.
	 */
	public static LogLevel level = DebugHelper.LOGGING;

	public static void error(String message) {
		log(message, LogLevel.ERROR);
	}

	public static void warn(String message) {
		log(message, LogLevel.WARN);
	}

	public static void info(String message) {
		log(message, LogLevel.INFO);
	}

	public static void debug(String message) {
		log(message, LogLevel.DEBUG);
	}

	public static void trace(String message) {
		log(message, LogLevel.TRACE);
	}

	/**
	 * Printed only when the configured level's number is at least the message's; the prefix is the
	 * message's level name.
	 */
	private static void log(String message, LogLevel messageLevel) {
		if (level.level >= messageLevel.level) {
			System.out.println(messageLevel.name() + " " + message);
		}
	}
}
