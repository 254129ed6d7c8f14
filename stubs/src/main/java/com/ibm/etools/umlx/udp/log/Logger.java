/*
 * Stand-in for the modeling host's log (not available outside the host): prints each message
 * with its level and keeps the XML output settings. Only the members this project calls.
 * See README, "Stand-ins".
 */
package com.ibm.etools.umlx.udp.log;

public class Logger {
	private static final Logger LOGGER = new Logger();

	private boolean xmlGeneration;
	private String xmlOutput;
	private boolean ezXmlGeneration;
	private String ezXmlOutput;

	public static Logger getLogger() {
		return LOGGER;
	}

	public static void info(String message) {
		System.out.println("INFO: " + message);
	}

	public static void warning(String message) {
		System.out.println("WARNING: " + message);
	}

	public static void error(String message) {
		System.out.println("ERROR: " + message);
	}

	public void setXmlGeneration(boolean xmlGeneration) {
		this.xmlGeneration = xmlGeneration;
	}

	public void setXmlOutput(String xmlOutput) {
		this.xmlOutput = xmlOutput;
	}

	public void setEzXmlGeneration(boolean ezXmlGeneration) {
		this.ezXmlGeneration = ezXmlGeneration;
	}

	public void setEzXmlOutput(String ezXmlOutput) {
		this.ezXmlOutput = ezXmlOutput;
	}
}
