/*
 * Stand-in for the workspace of the host platform (org.eclipse.core.resources needs a started
 * Eclipse platform): only the members this project calls. See README, "Stand-ins".
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

/** A project of the workspace. */
public interface IProject {
	String getName();

	/** The workspace path of the project, "/name". */
	IPath getFullPath();
}
