package com.djarum.raf.utilities;

import org.apache.log4j.Logger;

/**
 * Hands out the Log4J loggers that the session beans log through.
 */
public class Log4jLoggerFactory {

	/**
	 * Returns the Log4J logger of the given name.
	 * @param name the logger name, by convention the fully qualified name of the calling class
	 * @return the logger
	 */
	public Logger getLog4JLogger(String name) {
		// Log4J returns the same logger for the same name on every call.
		return Logger.getLogger(name);
	}
}
