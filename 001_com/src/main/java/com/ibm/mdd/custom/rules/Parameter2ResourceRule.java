package com.ibm.mdd.custom.rules;

import com.ibm.etools.umlx.cobol.model.ModelFactory;
import com.ibm.etools.umlx.cobol.model.Program;
import com.ibm.etools.umlx.cobol.model.Record;
import com.ibm.etools.umlx.cobol.model.Resource;
import com.ibm.etools.umlx.udp.log.Logger;
import com.ibm.mdd.custom.translate.UmlCobolTranslator;
import com.ibm.mdd.custom.utils.CobolNames;
import com.ibm.mdd.custom.utils.UmlCobolLibrary;
import com.ibm.xtools.transform.authoring.RuleExtension;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Extracts all Parameters from an Operation,
 * selects those that are marked as for RESOURCE description, and
 * translate the types of the parameter (that must be Classes)
 * into Resource Description entities.
 * 
 * The type of the parameter must have a composition association
 * (to another Class) stereotyped as RESOURCE_IS_STRUCTURED.
 * That Class is the dataDefinition for the Resource Description parameter. 
 * 
 */
public class Parameter2ResourceRule implements RuleExtension {

	
	public void execute(EObject source, EObject target) {
		Operation op = (Operation) source;
		Program p = (Program) target;
		String info = MessageFormat.format(Messages.getString("Parameter2ResourceRule.NumberOfParameters"), Integer.valueOf(op.getOwnedParameters().size())); //$NON-NLS-1$
		Logger.info(info);
		EList resourceParameters = UmlCobolLibrary.selectResourceParameters(op.getOwnedParameters());
		info = MessageFormat.format(Messages.getString("Parameter2ResourceRule.NumberOfResourceDescriptionParameters"), Integer.valueOf(resourceParameters.size())); //$NON-NLS-1$
		Logger.info(info);
		
		/**
		 * For each parameter, the resource is translated, then the FIRST
		 * composite Property of the resource whose Association is
		 * stereotyped as RESOURCE_IS_STRUCTURED is fetched. If its type
		 * is a Class, a new RECORD is created from it as the
		 * "Resource Definition" and the resource is added to the program.
		 */
		for (Iterator a = resourceParameters.iterator(); a.hasNext();) {
			Parameter pa = (Parameter) a.next();
			// Each resource parameter's type must be a Class, or the cast throws.
			org.eclipse.uml2.uml.Class resource = (org.eclipse.uml2.uml.Class) pa.getType();
			info = MessageFormat.format(Messages.getString("Parameter2ResourceRule.OperationParameterType"), op.getName(),pa.getName(),resource.getName()); //$NON-NLS-1$
			Logger.info(info);
			info = MessageFormat.format(Messages.getString("Parameter2ResourceRule.TranslateResource"), resource.getName(),pa.getName()); //$NON-NLS-1$
			Logger.info(info);
			
			// The description is built before its data definition is looked for, but it reaches
			// the program only when a definition is found.
			Resource resourceDescription = UmlCobolTranslator.translateResourceDescription(resource);
			org.eclipse.uml2.uml.Class dataDefinitionClass = null;
			// Only the first composite Property whose Association carries RESOURCE_IS_STRUCTURED
			// counts; any later ones are ignored.
			for (Iterator i = resource.getOwnedAttributes().iterator(); i.hasNext();) {
				Property prop = (Property) i.next();
				if ( ! prop.isComposite() ) {
					continue;
				}
				Association association = prop.getAssociation();
				if (association == null) {
					continue;
				}
				Stereotype structuredStereotype = association.getAppliedStereotype(CobolNames.RESOURCE_IS_STRUCTURED);
				if (structuredStereotype == null) {
					continue;
				}
				Type propType = prop.getType();
				// When that first match has a type other than Class, the search still stops, and
				// the resource is dropped without being added to the program.
				dataDefinitionClass = (propType instanceof org.eclipse.uml2.uml.Class) ? (org.eclipse.uml2.uml.Class) propType : null;
				break;
			}
			if ( dataDefinitionClass != null ) {
				info = MessageFormat.format(Messages.getString("Parameter2ResourceRule.ResourceDefinition"), resource.getName(), dataDefinitionClass.getName()); //$NON-NLS-1$
				Logger.info(info);
				info = MessageFormat.format(Messages.getString("Parameter2ResourceRule.TranslateResourceDefinition"),dataDefinitionClass.getName()); //$NON-NLS-1$
				Logger.info(info);
				Record record = ModelFactory.eINSTANCE.createRecord();
				// The record is added to the description before it is translated, so the
				// translator fills a record that is already attached.
				resourceDescription.getDataStructure().add(record);
				UmlCobolTranslator.translateResourceDefinition(dataDefinitionClass, record);
				p.getResource().add(resourceDescription);
			}
		}
	}
	
}
