package com.ibm.mdd.custom.rules;

import com.ibm.etools.umlx.cobol.model.ModelFactory;
import com.ibm.etools.umlx.cobol.model.Program;
import com.ibm.etools.umlx.cobol.model.Record;
import com.ibm.etools.umlx.udp.log.Logger;
import com.ibm.mdd.custom.translate.UmlCobolTranslator;
import com.ibm.mdd.custom.utils.UmlCobolLibrary;
import com.ibm.xtools.transform.authoring.RuleExtension;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;

/**
 * Extracts all Parameters from an Operation,
 * selects those that are marked as for Linkage, and
 * translate the associated class into a Structure entity.
 * The name of the class is used for the name of
 * the Structure entity.
 * 
 */
public class Parameter2LinkageRule implements RuleExtension {

	
	public void execute(EObject source, EObject target) {
		Operation op = (Operation) source;
		Program p = (Program) target;
		Logger.info(Messages.getString("Parameter2LinkageRule.Parameter2LinkageRule"));
		
		EList linkageParameters = UmlCobolLibrary.selectLinkageParameters(op.getOwnedParameters());
		// Always installs a new Linkage, which replaces any earlier one, even when there are no
		// linkage parameters.
		p.setLinkage(ModelFactory.eINSTANCE.createLinkage());
		String info = MessageFormat.format(Messages.getString("Parameter2LinkageRule.ProcessingParameters"), linkageParameters.size()); //$NON-NLS-1$
		Logger.info(info);
		for (Iterator i = linkageParameters.iterator(); i.hasNext();) {
			Parameter pa = (Parameter) i.next();
			// Each linkage parameter's type must be a Class, or the cast throws.
			org.eclipse.uml2.uml.Class c = (org.eclipse.uml2.uml.Class) pa.getType();
			Record record = ModelFactory.eINSTANCE.createRecord();
			// The record is attached to the linkage before it is filled, so the order of linkage
			// data follows the order of the parameters.
			p.getLinkage().getLinkageData().add(record);
			// Records start at level 1, with inheritance applied and an empty composition path.
			UmlCobolTranslator.translateDataObjectRec(c, record, /*level*/1, /*withInheritance*/true, /*compList*/null);
			info = MessageFormat.format(Messages.getString("Parameter2LinkageRule.ParamAndLinkage"), pa.getName(), record.getName()); //$NON-NLS-1$

			Logger.info(info);
		}
	}
}
