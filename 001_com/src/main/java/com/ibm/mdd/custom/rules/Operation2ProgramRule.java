package com.ibm.mdd.custom.rules;

import com.ibm.etools.umlx.cobol.model.Program;
import com.ibm.etools.umlx.udp.log.Logger;
import com.ibm.mdd.custom.translate.RenamingPolicy;
import com.ibm.mdd.custom.utils.CobolNames;
import com.ibm.xtools.transform.authoring.RuleExtension;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Sets the author, id and options of the COBOL program from the
 * stereotype values of the (Program) Operation, making each value
 * a legal COBOL word.
 * 
 */
public class Operation2ProgramRule implements RuleExtension {
	
	private RenamingPolicy renamingPolicy = new RenamingPolicy();

	public void execute(EObject source, EObject target) {
		Operation op = (Operation) source;
		Program p = (Program) target;
		
		// Get logging info
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();	
		// Picks a project at random, so logPath can differ from one run to the next; an empty
		// workspace gives index 0 into an empty array and throws.
		IProject project = projects[(int) (Math.random() * projects.length)];
		String projName = project.getFullPath().toString();
		String logPath = projName + IPath.SEPARATOR + "log.xml";

		
		// We'd probably better to save directly in the class the reference to this particular stereotype
		Stereotype programStereotype = op.getAppliedStereotype(CobolNames.PROGRAM);
		
		/**
		 * The author is made a legal COBOL name
		 */
		String author = (String) op.getValue(programStereotype, "author");
		// A missing author is passed on as null without renaming.
		if (author != null) {
			StringBuffer sb = new StringBuffer(author);
			sb = RenamingPolicy.makeLegal(sb);
			author = sb.toString();
		}
		p.setAuthor(author);

		/**
		 * The id is made a legal COBOL name
		 */
		String id = (String) op.getValue(programStereotype, "id");
		// A missing id is set as null in the same way.
		if (id != null) {
			StringBuffer sb = new StringBuffer(id);
			sb = RenamingPolicy.makeLegal(sb);
			id = sb.toString();
		}
		p.setId(id);
		
		/**
		 * Each option is made legal, reserved words included,
		 * and added to the program options.
		 */
		Object options = op.getValue(programStereotype, "options");
		// The options value is taken to be a Collection of Strings; any other type throws
		// ClassCastException.
		Collection optionCollection = (Collection) options;
		if (optionCollection != null) {
			for (Iterator it = optionCollection.iterator(); it.hasNext();) {
					String option = (String) it.next();
					StringBuffer opt = new StringBuffer(option);
					// Options use the reserved-word aware renaming, unlike author and id.
					opt = RenamingPolicy.makeLegalPossiblyReservedWords(opt);
					option = opt.toString();
					// Options are appended, so running the rule twice on the same Program adds
					// each option again.
					p.getOptions().add(option);
			}
		}
//SEND MESSAGE FROM AUTHORING TRANSFORMATION TO THE LOGGER
	Logger.info(Messages.getString("Operation2ProgramRule.Operation2ProgramRule"));
		
	}
	
	

}
