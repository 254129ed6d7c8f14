/*
 * Stand-in for the JET template engine (not served by a package registry); the host's COBOL
 * templates are not rebuilt either. It runs no template: it says which transformation would have
 * run on which resource with which variables, and answers OK. See README, "Stand-ins".
 */
package org.eclipse.jet;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;

public class JET2Platform {
	public static IStatus runTransformOnObject(String transformId, Object source, Map<String, ?> variables,
			IProgressMonitor monitor) {
		Object on = source instanceof Resource ? ((Resource) source).getURI() : source;
		System.out.println("JET: transformation " + transformId + " would run on " + on + " with "
				+ new TreeMap<String, Object>(variables));
		return Status.OK_STATUS;
	}
}
