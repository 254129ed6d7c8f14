package com.ibm.mdd.custom.utils;

import com.ibm.etools.umlx.udp.log.Logger;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class UDPLoggerInit
{
	private static final String FILENAME = "log.xml";

	/**
	 * Runs once, when the class is first initialized; any exception here fails class
	 * initialization and later uses of the class then error.
	 */
	static 
	{
		System.err.println("WARNING : random project selected as root for the xml log file.");
		IProject[] wsProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// An empty workspace has no project to hold the log, so the XML log is left off.
		if ( wsProjects.length > 0 ) {
			IProject wsProject = wsProjects[(int)(Math.random() * wsProjects.length)];
			final String PROJECT = wsProject.getFullPath().toString();
			final String PATH = PROJECT+'/'+FILENAME;
			Logger log  = Logger.getLogger();
			log.setXmlGeneration( true );
			log.setXmlOutput( PATH );
			log.setEzXmlGeneration( true );
			log.setEzXmlOutput( PATH+"_ez"  );
		}
	}	
}
