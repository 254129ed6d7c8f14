/*
 * Stand-in for the workspace of the host platform (org.eclipse.core.resources needs a started
 * Eclipse platform): only the members this project calls. See README, "Stand-ins".
 */
package org.eclipse.core.resources;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * The workspace is the folder named by the system property osgi.instance.area (else the working
 * directory); each sub-folder is a project, in name order. Each project is also mapped for EMF,
 * so that platform:/resource/name/... reaches its folder.
 */
public class ResourcesPlugin {
	public static IWorkspace getWorkspace() {
		return new IWorkspace() {
			public IWorkspaceRoot getRoot() {
				return new IWorkspaceRoot() {
					public IProject[] getProjects() {
						return projects();
					}
				};
			}
		};
	}

	private static IProject[] projects() {
		String area = System.getProperty("osgi.instance.area", System.getProperty("user.dir"));
		File workspace = area.startsWith("file:") ? new File(java.net.URI.create(area)) : new File(area);
		// Rescanned on each call; Eclipse lists the projects its workspace records, not
		// sub-folders on disk.
		File[] folders = workspace.listFiles(File::isDirectory);
		List<IProject> projects = new ArrayList<IProject>();
		if (folders != null) {
			Arrays.sort(folders);
			for (final File folder : folders) {
				EcorePlugin.getPlatformResourceMap().put(folder.getName(),
						URI.createFileURI(folder.getAbsolutePath()).appendSegment(""));
				projects.add(new IProject() {
					public String getName() {
						return folder.getName();
					}

					public IPath getFullPath() {
						return new Path("/" + folder.getName());
					}

					public String toString() {
						return "project " + folder.getName();
					}
				});
			}
		}
		return projects.toArray(new IProject[0]);
	}
}
