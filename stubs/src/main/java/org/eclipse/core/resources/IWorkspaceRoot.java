/*
 * Stand-in for the workspace of the host platform (org.eclipse.core.resources needs a started
 * Eclipse platform): only the members this project calls. See README, "Stand-ins".
 */
package org.eclipse.core.resources;

/** The root of the workspace: its projects. */
public interface IWorkspaceRoot {
	IProject[] getProjects();
}
