package sk.garnorio.games.fruitpokerii;

/**
 * Log levels from the lowest (OFF, nothing printed) to the highest (TRACE, everything printed).
 */
public enum LogLevel {
	OFF(0),
	ERROR(1),
	WARN(2),
	INFO(3),
	DEBUG(4),
	TRACE(5);

	public final int level;

	LogLevel(int level) {
		this.level = level;
	}
}
