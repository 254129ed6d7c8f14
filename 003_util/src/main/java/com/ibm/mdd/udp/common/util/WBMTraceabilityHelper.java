/*
 * Builds a traced copy of a UML model in a second model. A recursive walk sorts each element owned
 * by the source model into per-kind lists, using its metaclass and applied stereotypes. Later
 * passes read those lists to create matching elements, packages and diagrams in the target model,
 * asking Uml2Api for a trace link from each source element to its copy. createTrace is the only
 * public method besides the constructor and runs the passes in a fixed order: parse, then create
 * elements and copy process activities, then add generalizations and instance classifiers, then
 * copy attributes, operations and literals. The lists are instance state that nothing clears.
 */
package com.ibm.mdd.udp.common.util;

import com.ibm.xtools.modeler.ui.UMLModeler;
import com.ibm.xtools.uml.ui.diagram.IUMLDiagramHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.CallOperationAction;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Pin;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

public class WBMTraceabilityHelper {
	/**
	 * Stereotype names are compared with equals in parseWbmModel, so matching is exact and
	 * case-sensitive; a stereotyped element whose stereotype matches none of these goes to
	 * unsupportedElements.
	 */
	public static final String BUSINESSWORKER = "BusinessWorker";
	public static final String BUSINESSENTITY = "BusinessEntity";
	public static final String BUSINESSACTOR = "BusinessActor";
	public static final String BUSINESSUSECASE = "BusinessUseCase";
	public static final String PROCESS = "Process";

	/**
	 * Name of the free-form diagram at the model root that receives the run's log comment.
	 */
	public static final String MAIN_DIAGRAM = "Main Diagram";
	public static final String CLASS_DIAGRAM = "Classes Mapping";
	public static final String BUSINESS_WORKER_PACKAGE = "Business Workers";
	/**
	 * Each diagram name is its package name plus " Mapping", e.g. "Business Workers Mapping"; the
	 * package constants name packages created directly under the target model.
	 */
	public static final String BUSINESS_WORKER_DIAGRAM = BUSINESS_WORKER_PACKAGE + " Mapping";
	public static final String BUSINESS_ENTITY_PACKAGE = "Business Entities";
	public static final String BUSINESS_ENTITY_DIAGRAM = BUSINESS_ENTITY_PACKAGE + " Mapping";
	public static final String ENUMERATION_PACKAGE = "Enumerations";
	public static final String ENUMERATION_DIAGRAM = ENUMERATION_PACKAGE + " Mapping";
	public static final String BUSINESS_ACTOR_PACKAGE = "Actors";
	public static final String BUSINESS_ACTOR_DIAGRAM = BUSINESS_ACTOR_PACKAGE + " Mapping";
	public static final String INTERFACE_PACKAGE = "Interfaces";
	public static final String INTERFACE_DIAGRAM = INTERFACE_PACKAGE + " Mapping";
	public static final String INSTANCE_SPECIFICATION_PACKAGE = "People";
	public static final String INSTANCE_SPECIFICATION_DIAGRAM = INSTANCE_SPECIFICATION_PACKAGE + " Mapping";
	public static final String PROCESS_PACKAGE = "Processes";
	public static final String PROCESS_DIAGRAM = PROCESS_PACKAGE + " Mapping";
	
	/**
	 * Metaclass registry; its getActivity() is the EClass filter used to look up a process's
	 * activity.
	 */
	private UMLPackage uml = UMLPackage.eINSTANCE;
    private IUMLDiagramHelper umlDiagramHelper = UMLModeler.getUMLDiagramHelper();

	/**
	 * sourceModel is the model walked by parseWbmModel; targetModel receives every created
	 * package, element and diagram.
	 */
	private Model sourceModel;
	private Model targetModel;

	/**
	 * Filled only by parseWbmModel: the plain lists (classes, actors, usecases, collaborations)
	 * hold elements with no applied stereotype, the business lists hold those whose stereotype
	 * matched a constant above.
	 */
	private ArrayList<Class> classes = new ArrayList<Class>();
	private ArrayList<Class> businessWorkers = new ArrayList<Class>();
	private ArrayList<Class> businessEntities = new ArrayList<Class>();
	private ArrayList<InstanceSpecification> instanceSpecifications = new ArrayList<InstanceSpecification>();
	/**
	 * Takes every InstanceSpecification met in the walk, with no stereotype check.
	 */
	private ArrayList<InstanceSpecification> businessWorkersInstanceSpecifications = new ArrayList<InstanceSpecification>();
	private ArrayList<Enumeration> enumerations = new ArrayList<Enumeration>();
	private ArrayList<PrimitiveType> primitiveTypes = new ArrayList<PrimitiveType>();
	/**
	 * Root and every nested package visited, in visit order; read only for logging.
	 */
	private ArrayList<Package> packages = new ArrayList<Package>();
	private ArrayList<Interface> interfaces = new ArrayList<Interface>();
	private ArrayList<Actor> actors = new ArrayList<Actor>();
	private ArrayList<Actor> businessActors = new ArrayList<Actor>();
	private ArrayList<UseCase> usecases = new ArrayList<UseCase>();
	private ArrayList<UseCase> businessUseCases = new ArrayList<UseCase>();
	private ArrayList<Collaboration> collaborations = new ArrayList<Collaboration>();
	private ArrayList<Collaboration> processes = new ArrayList<Collaboration>();
	/**
	 * Raw list mixing elements of any metaclass with stereotyped elements whose stereotype was not
	 * recognised; only their toString is used.
	 */
	private ArrayList unsupportedElements = new ArrayList();

	public WBMTraceabilityHelper(Model sourceModel, Model targetModel) {
		this.sourceModel = sourceModel;
		this.targetModel = targetModel;
	}
	
	/**
	 * Every later pass reads the lists parseWbmModel fills, so parsing must come first; because
	 * the lists are never cleared, a second call appends the same elements again before
	 * reprocessing them.
	 */
	public void createTrace() {
		parseWbmModel(sourceModel);

		updateTargetModel();
		
		manageInheritances();
		
		createAttributesAndOperations(); //should be the last part after all elements have been created
		
		// The string from Logger.saveStackTrace becomes the body of a comment node on the main
		// diagram; Logger.clear is reached only if no earlier pass threw.
		String log = Logger.saveStackTrace();
		Diagram diagram = Uml2Api.createFreeFormDiagram(targetModel, MAIN_DIAGRAM);
		Comment comment = Uml2Api.createComment(targetModel, log);
		Uml2Api.createNode(diagram, comment);
		
		Logger.clear();
	}

	/**
	 * Each nested Package, including a nested Model, is descended into as soon as it is met, so
	 * the lists fill in depth-first order of ownership.
	 */
	private void parseWbmModel(Package source) {
		packages.add(source);
		EList elements = source.getOwnedElements();
		Element element;
		String elementName;
		Iterator elementIterator = elements.iterator();
		while (elementIterator.hasNext()) {
			element = (Element) elementIterator.next();

			// Get the element name (if it has one)
			elementName = element.toString();
			try {
				elementName = ((NamedElement) element).getName();
			} catch (ClassCastException e) {
			}

			// Check if element is a WBM type
			if (element instanceof Class) {
				EList stereotypes = element.getAppliedStereotypes();
				if(stereotypes.isEmpty()){
					Logger.println("WBM Class : " + elementName);
					classes.add((Class) element);
				}
				else{ // has stereotypes
					Iterator stereotypeIterator = stereotypes.iterator();
					while (stereotypeIterator.hasNext()) {
						Stereotype stereotype = (Stereotype) stereotypeIterator.next();
						String name = stereotype.getName();
						if(BUSINESSENTITY.equals(name)){
							Logger.println("WBM Class - Business Entity : " + elementName);
							businessEntities.add((Class) element);
						}
						else if(BUSINESSWORKER.equals(name)){
							Logger.println("WBM Class - Business Worker : " + elementName);
							businessWorkers.add((Class) element);
						}
						else {
							Logger.println("> Unknown WBM Class : " + elementName);
							unsupportedElements.add(element);
						}
					}
				}
			} else if (element instanceof Enumeration) {
				Logger.println("WBM Enumeration : " + elementName);
				enumerations.add((Enumeration) element);
			} else if (element instanceof PrimitiveType) {
				Logger.println("WBM Primitive Type : " + elementName);
				primitiveTypes.add((PrimitiveType) element);
			} else if (element instanceof Interface) {
				Logger.println("WBM Interface : " + elementName);
				interfaces.add((Interface) element);
			} else if (element instanceof InstanceSpecification) {
				Logger.println("WBM Instance Specification - Business Worker :" + elementName);
				businessWorkersInstanceSpecifications.add((InstanceSpecification) element);
			} else if (element instanceof Actor) { 
				EList stereotypes = element.getAppliedStereotypes();
				if(stereotypes.isEmpty()){
					Logger.println("WBM Actor : " + elementName);
					actors.add((Actor) element);
				}
				else{ // has stereotypes
					Iterator stereotypeIterator = stereotypes.iterator();
					while (stereotypeIterator.hasNext()) {
						Stereotype stereotype = (Stereotype) stereotypeIterator.next();
						String name = stereotype.getName();
						if(BUSINESSACTOR.equals(name)){
							Logger.println("WBM Actor - Business Actor :" + elementName);
							businessActors.add((Actor) element);
						}
						else {
							Logger.println("> Unknown WBM Actor : " + elementName);
							unsupportedElements.add(element);
						}
					}
				}
			} else if (element instanceof Collaboration) {
				EList stereotypes = element.getAppliedStereotypes();
				if(stereotypes.isEmpty()){
					Logger.println("WBM Collaboration : " + elementName);
					collaborations.add((Collaboration) element);
				}
				else{ // has stereotypes
					Iterator stereotypeIterator = stereotypes.iterator();
					while (stereotypeIterator.hasNext()) {
						Stereotype stereotype = (Stereotype) stereotypeIterator.next();
						String name = stereotype.getName();
						if(PROCESS.equals(name)){
							Logger.println("WBM Collaboration - Process :" + elementName);
							processes.add((Collaboration) element);
						}
						else {
							Logger.println("> Unknown WBM Collaboration : " + elementName);
							unsupportedElements.add(element);
						}
					}
				}
			} else if (element instanceof UseCase) {
				EList stereotypes = element.getAppliedStereotypes();
				if(stereotypes.isEmpty()){
					Logger.println("WBM Use Case : " + elementName);
					usecases.add((UseCase) element);
				}
				else{ // has stereotypes
					Iterator stereotypeIterator = stereotypes.iterator();
					while (stereotypeIterator.hasNext()) {
						Stereotype stereotype = (Stereotype) stereotypeIterator.next();
						String name = stereotype.getName();
						if(BUSINESSUSECASE.equals(name)){
							Logger.println("WBM Use Case - Business use Case :" + elementName);
							businessUseCases.add((UseCase) element);
						}
						else {
							Logger.println("Unknown WBM Use Case : " + elementName);
							unsupportedElements.add(element);
						}
					}
				}
			} else if (element instanceof Package) {
				// The recursive call adds the nested package to packages before walking its
				// contents.
				Logger.println("\n----------------------- WBM Package : " + elementName);
				parseWbmModel((Package) element);
			} else {
				// Anything else owned by a package, such as an association or dependency, is
				// logged with its Java class and kept as unsupported.
				Logger.println(">>> WBM Unsupported Element - " + element.getClass() + " : " + elementName);
				unsupportedElements.add(element);
			}
		}
	}

	/**
	 * Creates target elements list by list; kinds with no creating branch here
	 * (instanceSpecifications, primitive types, packages, plain actors, use cases of both kinds,
	 * plain collaborations) are only logged.
	 */
	private void updateTargetModel() {
		Logger.println("\nUpdating Target Model");
		Diagram diagram;
		Package newPackage;

		//Original classes from bwm model
		Logger.println("\n--------------- Classes: ");
		// One class diagram at the model root holds all unstereotyped classes, wherever they sit
		// in the source nesting.
		diagram = Uml2Api.createClassDiagram(this.targetModel, CLASS_DIAGRAM);
		for (Class sourceClass : classes) {
			Logger.println(sourceClass.getName());
			// Rebuilds the source package path: walk up from the class's package until an owner
			// whose metaclass is Model, prepending names. For Model/sales/orders/Invoice the list
			// is [sales, orders], and the loop below calls createPackage(target, sales), then
			// createPackage on that result with orders. A class directly in the model gives an
			// empty list and goes into targetModel. The walk needs a Model ancestor, since
			// getNestingPackage returns null above a top-level package.
			ArrayList<String> packageList = new ArrayList<String>();
			Package sourcePkg = sourceClass.getPackage();
			String sourcePkgType = sourcePkg.eClass().getName();
			while(!"Model".equals(sourcePkgType)){				
				packageList.add(0, sourcePkg.getName());
				sourcePkg = sourcePkg.getNestingPackage();
				sourcePkgType = sourcePkg.eClass().getName();
			}
			newPackage = targetModel;
			for(String packageName : packageList){
				newPackage = Uml2Api.createPackage(newPackage, packageName);
			}

			Class targetClass = createTraceClass(newPackage, sourceClass);
			// Both the innermost target package and the class get a node, so a class at the root
			// puts the target model itself on the diagram.
			Uml2Api.createNode(diagram, newPackage);
			Uml2Api.createNode(diagram, targetClass);
		}

		//Businesss Workers
		Logger.println("\n--------------- Business Workers : ");
		// Stereotyped classes are flattened into one top-level package per kind; their source
		// nesting is not kept.
		newPackage = Uml2Api.createPackage(this.targetModel, BUSINESS_WORKER_PACKAGE);
		diagram = Uml2Api.createClassDiagram(newPackage, BUSINESS_WORKER_DIAGRAM);
		for (Class businessWorker : businessWorkers) {
			Logger.println(businessWorker.getName());
			Class targetClass = createTraceClass(newPackage, businessWorker);
			Uml2Api.createNode(diagram, targetClass);
		}

		//Business Entities
		Logger.println("\n--------------- Business Entities : ");
		newPackage = Uml2Api.createPackage(this.targetModel, BUSINESS_ENTITY_PACKAGE);
		diagram = Uml2Api.createClassDiagram(newPackage, BUSINESS_ENTITY_DIAGRAM);
		for (Class businessEntity : businessEntities) {
			Logger.println(businessEntity.getName());
			Class targetClass = createTraceClass(newPackage, businessEntity);
			Uml2Api.createNode(diagram, targetClass);
		}

		//Instance Specifications
		Logger.println("\n--------------- Instance Specifications : ");
		for (InstanceSpecification instanceSpecification : instanceSpecifications) {
			Logger.println(instanceSpecification.getName());
		}

		//Business Workers Instance Specifications
		Logger.println("\n--------------- Business Worker Instance Specifications : ");
		newPackage = Uml2Api.createPackage(this.targetModel, INSTANCE_SPECIFICATION_PACKAGE);
		// Instance specifications get an object diagram rather than a class diagram.
		diagram = Uml2Api.createObjectDiagram(newPackage, INSTANCE_SPECIFICATION_DIAGRAM);
		for (InstanceSpecification businessWorkerInstanceSpecification : businessWorkersInstanceSpecifications) {
			Logger.println(businessWorkerInstanceSpecification.getName());
			InstanceSpecification targetInstanceSpec = createTraceInstanceSpecification(newPackage, businessWorkerInstanceSpecification);
			Uml2Api.createNode(diagram, targetInstanceSpec);
		}

		//Enumeration
		Logger.println("\n--------------- Enumerations : ");
		newPackage = Uml2Api.createPackage(this.targetModel, ENUMERATION_PACKAGE);
		diagram = Uml2Api.createClassDiagram(newPackage, ENUMERATION_DIAGRAM);
		for (Enumeration enumeration : enumerations) {
			Logger.println(enumeration.getName());
			Enumeration targetEnum = createTraceEnum(newPackage, enumeration);
			Uml2Api.createNode(diagram, targetEnum);
		}

		//Primitive Types
		Logger.println("\n--------------- Primitive Types : ");
		for (PrimitiveType primitiveType : primitiveTypes) {
			Logger.println(primitiveType.getName());
		}
		
		//Packages
		Logger.println("\n--------------- Packages : ");
		for (Package sourcePackage : packages) {
			Logger.println(sourcePackage.getName());
		}

		//Interfaces
		Logger.println("\n--------------- Interfaces : ");
		newPackage = Uml2Api.createPackage(this.targetModel, INTERFACE_PACKAGE);
		diagram = Uml2Api.createClassDiagram(newPackage, INTERFACE_DIAGRAM);
		for (Interface sourceInterface : interfaces) {
			Logger.println(sourceInterface.getName());
			Interface targetInterface = createTraceInterface(newPackage, sourceInterface);
			Uml2Api.createNode(diagram, targetInterface);
		}
		
		//Actors
		Logger.println("\n--------------- Actors : ");
		for (Actor actor : actors) {
			Logger.println(actor.getName());
		}
		
		//Business Actors
		Logger.println("\n--------------- Business Actors : ");
		newPackage = Uml2Api.createPackage(this.targetModel, BUSINESS_ACTOR_PACKAGE);
		diagram = Uml2Api.createClassDiagram(newPackage, BUSINESS_ACTOR_DIAGRAM);
		for (Actor businessActor : businessActors) {
			Logger.println(businessActor.getName());
			Actor targetActor = createTraceActor(newPackage, businessActor);
			Uml2Api.createNode(diagram, targetActor);
		}
		
		//Use Cases
		Logger.println("\n--------------- Use Cases : ");
		for (UseCase useCase : usecases) {
			Logger.println(useCase.getName());
		}
		
		//Business Use Cases
		Logger.println("\n--------------- Business Use Cases : ");
		for (UseCase businessUseCase : businessUseCases) {
			Logger.println(businessUseCase.getName());
		}

		//Collaborations
		Logger.println("\n--------------- Collaborations : ");
		for (Collaboration collaboration : collaborations) {
			Logger.println(collaboration.getName());
		}

		//Processes
		Logger.println("\n--------------- Processes : ");
		// Each process becomes its own traced package holding a copy of its activity, plus a class
		// diagram named after that activity; the package is then placed on the Processes diagram.
		newPackage = Uml2Api.createPackage(this.targetModel, PROCESS_PACKAGE);
		diagram = Uml2Api.createClassDiagram(newPackage, PROCESS_DIAGRAM);
		for (Collaboration process : processes) {
			Logger.println(process.getName());
			
			Package targetPackage = createTracePackage(newPackage, process);
			
			// The activity is found among the collaboration's members by the process's own name,
			// matched case-insensitively and filtered to the Activity metaclass; if there is none,
			// activity is null and the next line fails.
			Activity activity = (Activity) process.getMember(process.getName(), true, uml.getActivity());
			Activity targetActivity = createTraceActivity(targetPackage, activity);
			Diagram diagramProcess = Uml2Api.createClassDiagram(targetPackage, activity.getName());
			Uml2Api.createNode(diagramProcess, targetActivity);
			
			// Nodes are copied before any edge: partition contents first, then the activity's own
			// nodes, so a node that a partition references and the activity owns is handed to
			// createActivityNode both times. Every group must be an ActivityPartition for the cast
			// to hold.
			Iterator groups = activity.getGroups().iterator();
			while(groups.hasNext()){
				ActivityPartition partition = (ActivityPartition)groups.next();
				Iterator nodes = partition.getNodes().iterator();
				iterateActivityNodes(diagramProcess, targetActivity, activity, nodes);
			}
			Iterator nodes = activity.getNodes().iterator();
			iterateActivityNodes(diagramProcess, targetActivity, activity, nodes);		
			
			// Edges come after all nodes because iterateActivityEdges resolves each end by passing
			// the source node to createActivityNode against the target activity.
			groups = activity.getGroups().iterator();
			while(groups.hasNext()){
				ActivityPartition partition = (ActivityPartition)groups.next();
				Iterator flows = partition.getEdges().iterator();
				iterateActivityEdges(targetActivity, flows);
			}
			Iterator flows = activity.getEdges().iterator();
			iterateActivityEdges(targetActivity, flows);
			
			Uml2Api.createNode(diagram, targetPackage);
			
		}
	
		//Unsupported Elements
		Logger.println("\n--------------- Unsupported Elements : ");
		// Nothing is created for these; they appear only in the log.
		for (Object unsupportedElement : unsupportedElements) {
			Logger.println(unsupportedElement.toString());
		}
	}

	/**
	 * Calls the same createTrace* helpers with the same packages and names as updateTargetModel,
	 * so it reaches the earlier elements only through what Uml2Api.createPackage and createClass
	 * return for names already used.
	 */
	private void manageInheritances() {
		Package newPackage;
		for (InstanceSpecification businessWorkerInstanceSpecification : businessWorkersInstanceSpecifications) {
			newPackage = Uml2Api.createPackage(this.targetModel, INSTANCE_SPECIFICATION_PACKAGE);
			InstanceSpecification targetInstanceSpecification = createTraceInstanceSpecification(newPackage, businessWorkerInstanceSpecification);
			// Only the first classifier is read, and it must be a Class; an instance specification
			// with no classifier throws here. The classifier is traced into Business Workers
			// whatever its own stereotype.
			Class classifier = (Class)businessWorkerInstanceSpecification.getClassifiers().get(0);
			newPackage = Uml2Api.createPackage(this.targetModel, BUSINESS_WORKER_PACKAGE);
			Class newClassifier = createTraceClass(newPackage, classifier);
			targetInstanceSpecification.getClassifiers().add(newClassifier);
		}
		// A worker with superclasses S1 and S2 runs the inner loop twice, each time tracing the
		// worker and one superclass into Business Workers and linking them; a worker with no
		// superclass gets no call.
		for (Class businessWorker : businessWorkers) {
			newPackage = Uml2Api.createPackage(this.targetModel, BUSINESS_WORKER_PACKAGE);
			EList superClasses = businessWorker.getSuperClasses();
			Iterator superClassesIter = superClasses.iterator();
			while (superClassesIter.hasNext()) {
				Class superClass = (Class) superClassesIter.next();
				Class targetClass = createTraceClass(newPackage, businessWorker);
				Class targetSuperClass = createTraceClass(newPackage, superClass);				
				Uml2Api.createInheritance(targetClass, targetSuperClass);
			}
		}
	}

	/**
	 * Each kind follows one pattern: reach the target element through its package and name, then
	 * copy members. Only classes get attributes; enumerations get literal names only and
	 * interfaces get operations only.
	 */
	private void createAttributesAndOperations() {
		Package newPackage;
		Class targetClass;
		Iterator sourceAttributeList, sourceOperationList;
		for (Class businessWorker : businessWorkers) {
			newPackage = Uml2Api.createPackage(this.targetModel, BUSINESS_WORKER_PACKAGE);
			targetClass = createTraceClass(newPackage, businessWorker);
			sourceAttributeList = businessWorker.getOwnedAttributes().iterator();
			while (sourceAttributeList.hasNext()) {
				Property sourceProperty = (Property) sourceAttributeList.next();
				// The attribute's type is re-created as a Class in a top-level package named after
				// the type's nearest source package, whatever the type's metaclass: an attribute
				// typed by enumeration Status in package Types yields class Status in top-level
				// package Types. Every attribute needs a type, or getType() is null here.
				Package targetPackage = Uml2Api.createPackage(this.targetModel, sourceProperty.getType().getNearestPackage().getName());
				Class targetType = Uml2Api.createClass(targetPackage, sourceProperty.getType().getName());
				// Bounds and visibility pass through unchanged; an unlimited upper bound arrives
				// as UML2's -1.
				Uml2Api.createProperty(targetClass, sourceProperty.getName(), targetType, sourceProperty.getLower(), sourceProperty.getUpper(), sourceProperty.getVisibility());
			}
			sourceOperationList = businessWorker.getOwnedOperations().iterator();
			while (sourceOperationList.hasNext()) {
				Operation sourceOperation = (Operation) sourceOperationList.next();
				Uml2Api.createOperation(targetClass, sourceOperation.getName(), sourceOperation.getOwnedParameters(), sourceOperation.getVisibility());
			}
		}
		for (Class businessEntity : businessEntities) {
			newPackage = Uml2Api.createPackage(this.targetModel, BUSINESS_ENTITY_PACKAGE);
			targetClass = createTraceClass(newPackage, businessEntity);
			sourceAttributeList = businessEntity.getOwnedAttributes().iterator();
			while (sourceAttributeList.hasNext()) {
				Property sourceProperty = (Property) sourceAttributeList.next();
				Package targetPackage = Uml2Api.createPackage(this.targetModel, sourceProperty.getType().getNearestPackage().getName());
				Class targetType = Uml2Api.createClass(targetPackage, sourceProperty.getType().getName());
				Uml2Api.createProperty(targetClass, sourceProperty.getName(), targetType, sourceProperty.getLower(), sourceProperty.getUpper(), sourceProperty.getVisibility());
			}
			sourceOperationList = businessEntity.getOwnedOperations().iterator();
			while (sourceOperationList.hasNext()) {
				Operation sourceOperation = (Operation) sourceOperationList.next();
				Uml2Api.createOperation(targetClass, sourceOperation.getName(), sourceOperation.getOwnedParameters(), sourceOperation.getVisibility());
			}
		}
		for (Enumeration enumeration : enumerations) {
			newPackage = Uml2Api.createPackage(this.targetModel, ENUMERATION_PACKAGE);
			Enumeration targetEnum = createTraceEnum(newPackage, enumeration);
			sourceAttributeList = enumeration.getOwnedLiterals().iterator();
			while (sourceAttributeList.hasNext()) {
				EnumerationLiteral sourceLiteral = (EnumerationLiteral) sourceAttributeList.next();
				Uml2Api.createEnumerationLiteral(targetEnum, sourceLiteral.getName());
			}
		}
		// Plain classes repeat the package-path walk from updateTargetModel to reach the same
		// nested target package, and use createClass rather than createTraceClass, so no trace
		// link is requested in this pass.
		for (Class sourceClass : classes) {
			ArrayList<String> packageList = new ArrayList<String>();
			Package sourcePkg = sourceClass.getPackage();
			String sourcePkgType = sourcePkg.eClass().getName();
			while(!"Model".equals(sourcePkgType)){				
				packageList.add(0, sourcePkg.getName());
				sourcePkg = sourcePkg.getNestingPackage();
				sourcePkgType = sourcePkg.eClass().getName();
			}
			newPackage = targetModel;
			for(String packageName : packageList){
				newPackage = Uml2Api.createPackage(newPackage, packageName);
			}
			targetClass = Uml2Api.createClass(newPackage, sourceClass.getName());
			sourceAttributeList = sourceClass.getOwnedAttributes().iterator();
			while (sourceAttributeList.hasNext()) {
				Property sourceProperty = (Property) sourceAttributeList.next();
				Package targetPackage = Uml2Api.createPackage(this.targetModel, sourceProperty.getType().getNearestPackage().getName());
				Class targetType = Uml2Api.createClass(targetPackage, sourceProperty.getType().getName());
				Uml2Api.createProperty(targetClass, sourceProperty.getName(), targetType, sourceProperty.getLower(), sourceProperty.getUpper(), sourceProperty.getVisibility());
			}
			sourceOperationList = sourceClass.getOwnedOperations().iterator();
			while (sourceOperationList.hasNext()) {
				Operation sourceOperation = (Operation) sourceOperationList.next();
				Uml2Api.createOperation(targetClass, sourceOperation.getName(), sourceOperation.getOwnedParameters(), sourceOperation.getVisibility());
			}
		}
		for (Interface sourceInterface : interfaces) {
			newPackage = Uml2Api.createPackage(this.targetModel, INTERFACE_PACKAGE);
			Interface targetInterface = createTraceInterface(newPackage, sourceInterface);
			sourceOperationList = sourceInterface.getOwnedOperations().iterator();
			while (sourceOperationList.hasNext()) {
				Operation sourceOperation = (Operation) sourceOperationList.next();
				Uml2Api.createOperation(targetInterface, sourceOperation.getName(), sourceOperation.getOwnedParameters(), sourceOperation.getVisibility());
			}
		}
	}
	
	/**
	 * The createTrace* helpers share one shape: create the element by name in the given package,
	 * then call createTraceLink from the source to the new element, passing that package along.
	 */
	private Class createTraceClass(Package newPackage, Class sourceCls) {
		Class newClass = Uml2Api.createClass(newPackage, sourceCls.getName());
		Uml2Api.createTraceLink(sourceCls, newClass, newPackage);
		return newClass;
	}
	
	private Actor createTraceActor(Package newPackage, Actor sourceActor) {
		Actor newActor = Uml2Api.createActor(newPackage, sourceActor.getName());
		Uml2Api.createTraceLink(sourceActor, newActor, newPackage);
		return newActor;
	}
	
	/**
	 * The link starts at the source activity, not at the node, and carries the node's name as an
	 * extra argument; the use case is also named after the node.
	 */
	private UseCase createTraceUseCase(Package newPackage, ActivityNode node, Activity sourceActivity) {
		UseCase newUseCase = Uml2Api.createUseCase(newPackage, node.getName());
		Uml2Api.createTraceLink(sourceActivity, newUseCase, newPackage, node.getName());
		return newUseCase;
	}
	
	private Activity createTraceActivity(Package newPackage, Activity sourceActivity) {
		// Unlike the other helpers, createActivity receives the whole source activity rather than
		// just its name.
		Activity newActivity = Uml2Api.createActivity(newPackage, sourceActivity);
		Uml2Api.createTraceLink(sourceActivity, newActivity, newPackage);
		return newActivity;
	}
	
	private Enumeration createTraceEnum(Package newPackage, Enumeration sourceEnum) {
		Enumeration newEnum = Uml2Api.createEnumeration(newPackage, sourceEnum.getName());
		Uml2Api.createTraceLink(sourceEnum, newEnum, newPackage);
		return newEnum;
	}

	private Interface createTraceInterface(Package newPackage, Interface sourceInterface) {
		Interface newInterface = Uml2Api.createInterface(newPackage, sourceInterface.getName());
		Uml2Api.createTraceLink(sourceInterface, newInterface, newPackage);
		return newInterface;
	}

	private InstanceSpecification createTraceInstanceSpecification(Package newPackage, InstanceSpecification sourceInstance) {
		InstanceSpecification newInstance = Uml2Api.createInstanceSpecification(newPackage, sourceInstance.getName());
		Uml2Api.createTraceLink(sourceInstance, newInstance, newPackage);
		return newInstance;
	}

	private Collaboration createTraceCollaboration(Package newPackage, Collaboration sourceCollaboration) {
		Collaboration newInstance = Uml2Api.createCollaboration(newPackage, sourceCollaboration.getName());
		Uml2Api.createTraceLink(sourceCollaboration, newInstance, newPackage);
		return newInstance;
	}

	private Package createTracePackage(Package newPackage, Collaboration sourceCollaboration) {
		// A process collaboration maps to a package, traced back to the source collaboration.
		Package newInstance = Uml2Api.createPackage(newPackage, sourceCollaboration.getName());
		Uml2Api.createTraceLink(sourceCollaboration, newInstance, newPackage);
		return newInstance;
	}

	/**
	 * Each source node is copied into the target activity. A call operation action also gets a
	 * use case in the activity's nearest package, traced to the source activity and shown on the
	 * process diagram.
	 */
	private void iterateActivityNodes(Diagram diagram, Activity activity, Activity sourceActivity, Iterator nodes) {
		while(nodes.hasNext()){
				ActivityNode sourceNode = (ActivityNode)nodes.next();
				ActivityNode newNode = Uml2Api.createActivityNode(activity, sourceNode);
					if(sourceNode instanceof CallOperationAction) {
						// The use case takes its name from the copied node and goes to the package
						// nearest the target activity, which for processes is the traced process
						// package.
						UseCase usecase = createTraceUseCase(activity.getNearestPackage(), newNode, sourceActivity);
						Uml2Api.createNode(diagram, usecase);
					}
			}
	}
	
	/**
	 * Copies each edge between the target-side counterparts of its ends, keeping its name and its
	 * metaclass, so for example a control flow stays a control flow.
	 */
	private void iterateActivityEdges(Activity activity, Iterator flows) {
		while(flows.hasNext()){
			ActivityEdge element = (ActivityEdge)flows.next();
			String name = element.getName();
			ActivityNode source = element.getSource();
			Object sourceEnd;
			// A pin end is resolved through its owner, which must be a CallOperationAction: the
			// action's target-side copy is fetched, then a pin of the same name is sought among
			// its arguments, then among its results, with a null type matching any type. If
			// neither matches, a null end is passed on.
			if (source instanceof Pin){
				Pin pin = (Pin)source;
				String pinName = pin.getName();
				CallOperationAction node = (CallOperationAction)pin.eContainer();
				CallOperationAction targetNode = (CallOperationAction)Uml2Api.createActivityNode(activity, node);
				sourceEnd = targetNode.getArgument(pinName, null);
				if (sourceEnd == null)
					sourceEnd = targetNode.getResult(pinName, null);
			} else {
				sourceEnd = Uml2Api.createActivityNode(activity, source);
			}
			ActivityNode target = element.getTarget();
			Object targetEnd;
			// Target ends are resolved exactly as source ends are.
			if (target instanceof Pin){
				Pin pin = (Pin)target;
				String pinName = pin.getName();
				CallOperationAction node = (CallOperationAction)pin.eContainer();
				CallOperationAction targetNode = (CallOperationAction)Uml2Api.createActivityNode(activity, node);
				targetEnd = targetNode.getArgument(pinName, null);
				if (targetEnd == null)
					targetEnd = targetNode.getResult(pinName, null);
			} else {
				targetEnd = Uml2Api.createActivityNode(activity, target);
			}
			Uml2Api.createActivityEdge(activity, element.eClass(), (ActivityNode)sourceEnd, (ActivityNode)targetEnd, name);
		}
	}

	/**
	 * Builds one dotted package name from the class's source path. For Model/sales/orders/Invoice
	 * the first step stores orders and the loop prepends "sales.", giving sales.orders, and a
	 * single top-level package of that name receives the class. Attribute types here are the
	 * source model's own types, not re-created ones.
	 */
	private void createTraceJavaClass(Class sourceCls) {
		String sourceClassName = sourceCls.getName();
		Package sourcePkg = sourceCls.getPackage();
		StringBuffer newPackageNameBuffer = new StringBuffer();
		String sourcePkgType = sourcePkg.eClass().getName();
		if(!"Model".equals(sourcePkgType)){
			newPackageNameBuffer.append(sourcePkg.getName());
			sourcePkg = sourcePkg.getNestingPackage();
			sourcePkgType = sourcePkg.eClass().getName();
		}
		while(!"Model".equals(sourcePkgType)){				
			newPackageNameBuffer.insert(0, sourcePkg.getName() + ".");
			sourcePkg = sourcePkg.getNestingPackage();
			sourcePkgType = sourcePkg.eClass().getName();
		}
		String newPackageName = newPackageNameBuffer.toString();
		Logger.println("ClassName : " + sourceClassName + " > New Package Name : " + newPackageName);

		Package newPackage = Uml2Api.createPackage(this.targetModel, newPackageName);
		Class newClass = Uml2Api.createClass(newPackage, sourceClassName);
		Uml2Api.createTraceLink(sourceCls, newClass, newPackage);

		Iterator sourceAttributeList = sourceCls.getOwnedAttributes().iterator();
		while (sourceAttributeList.hasNext()) {
			Property sourceProperty = (Property) sourceAttributeList.next();
			Uml2Api.createProperty(newClass, sourceProperty.getName(), sourceProperty.getType(), sourceProperty.getLower(), sourceProperty.getUpper(), sourceProperty.getVisibility());
		}
		Iterator sourceOperationList = sourceCls.getOwnedOperations().iterator();
		while (sourceOperationList.hasNext()) {
			Operation sourceOperation = (Operation) sourceOperationList.next();
			Uml2Api.createOperation(newClass, sourceOperation.getName(), sourceOperation.getOwnedParameters(), sourceOperation.getVisibility());
		}
	}
}
