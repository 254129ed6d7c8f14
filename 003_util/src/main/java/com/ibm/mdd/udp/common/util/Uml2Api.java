package com.ibm.mdd.udp.common.util;

import com.ibm.xtools.modeler.ui.UMLModeler;
import com.ibm.xtools.uml.ui.diagram.IUMLDiagramHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.FillStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.uml2.uml.Abstraction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.CallOperationAction;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.LiteralBoolean;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 *	Uml2 accessor class to simplify access and improve readability
 */
public class Uml2Api {
	public final static String SINGLE = "single"; //$NON-NLS-1$
	public final static String ARRAY = "array"; //$NON-NLS-1$

	/**
	 * the stereotype trace
	 */
	public static final String TRACE_STEREOTYPE = "Standard::Trace"; //$NON-NLS-1$

	// Initialize only once the UML package and Diagram helpers
	private static UMLPackage uml = UMLPackage.eINSTANCE;
	private static IUMLDiagramHelper umlDiagramHelper = UMLModeler.getUMLDiagramHelper();

	// Some colors
	public final static int WHITE = 0x00FFFFFF;
	/**
	 * The values are in 0x00BBGGRR order, red in the low byte: RED is 0x000000FF, and ORANGE
	 * 0x007AC9ED has red 0xED, green 0xC9 and blue 0x7A.
	 */
	public final static int ORANGE = 0x007AC9ED;
	public final static int CYAN = 0x00CCC79B;
	public final static int PURPLE = 0x00C097B8;
	public final static int BLUE = 0x00BFA898;
	public final static int GREEN = 0x0098C1A6;
	public final static int PINK = 0x00E5B3E4;
	public final static int DARK_PINK = 0x009CA4E3;
	public final static int YELLOW = 0x0087E1E1;
	public final static int DARK_GRAY = 0x00808080;
	public final static int GRAY = 0x00C0C0C0;
	public final static int BLACK = 0x00000000;
	public final static int RED = 0x000000FF;
	
	/**
	 * Shared single instances. An EMF object has only one container, so putting one of these into
	 * a model moves it out of any earlier owner.
	 */
	public final static LiteralBoolean TRUE = createLiteralBoolean(true);
	public final static LiteralBoolean FALSE = createLiteralBoolean(false);
	
	/**
	 * Removes the spaces of the string, upper-casing the character following each space,
	 * and replaces the characters '-', '#', '?', '%' and '$' by '_'
	 * @param initialString the initial string
	 * @return the converted string
	 */
	public static String convertOld(String initialString){
		// Creating an array with a copy of the original string
        StringBuffer initialBuffer = new StringBuffer(initialString);
        // Creating an array that will contain the new string

        StringBuffer buffer = new StringBuffer();
        // Going through every character, looking for spaces

        int length = (initialBuffer).length();
        // Each space is dropped and the next character is upper-cased in place in initialBuffer
        // before the loop reaches it: "my class name" gives "myClassName". Two spaces in a row
        // upper-case a space, so only the character after the last space changes. A trailing space
        // is dropped with nothing upper-cased.
        for (int i = 0; i < length; i++) {
             // We are getting the current character
             char currentChar = initialBuffer.charAt(i);
             // Case of a space, it is dropped from the new string
            if (currentChar == ' ') {
                // Nothing is added for the space
                buffer.append("");
                // We need to modify the following character:
                //       is it the last character?
                if (i < length - 1) // We need to change the character
                initialBuffer.replace(i + 1, i + 2,
                                      new Character(
                                        initialBuffer.charAt(i + 1)).toString().
                                        toUpperCase());
               
            } else
             // Default case, we just add the character to newBuffer
            	buffer.append(currentChar);
       }

       // Convert string buffer to string
       String finalString = buffer.toString ();
      
       
       // Runs after the space pass, so a hyphen right after a space is replaced but never
       // upper-cased: "a -b" gives "a_b".
       finalString = finalString.replace('-', '_');
       finalString = finalString.replace('#', '_');
       finalString = finalString.replace('?', '_');
       finalString = finalString.replace('%', '_');
       finalString = finalString.replace('$', '_');

       return finalString;
	}
	
	/**
	 * Utility method to create a boolean literal
	 * @param b the boolean value of the creted literal
	 * @return the boolean literal 
	 */
	public static LiteralBoolean createLiteralBoolean(boolean b){
		LiteralBoolean result = UMLFactory.eINSTANCE.createLiteralBoolean();
		// The name is the text form of the value, "true" or "false".
		result.setName(""+ b); // $NON-NLS-2$
		result.setValue(b);
		return result;
	}
	
	/**
	 * Create a UML node in the specified diagram
	 *
	 * @param diagram the container diagram where the executable object has to be placed
	 * @param targetElement the element to place accordingly
	 * @return reference to the node under the diagram
	 */
	public static Node createNode(Diagram diagram, Element targetElement) {
		
		Node node = null;
		// Getting all the nodes of the container diagram
		List nodeList = diagram.getPersistedChildren();
		// The whole list is scanned with no break, so if several nodes show the target element,
		// the last one wins.
		for (Iterator iter = nodeList.iterator(); iter.hasNext();) {

			Object existing = iter.next();

			if (existing instanceof Node){
				Node existingNode = (Node) existing;
				Object existingEObject = existingNode.getElement();

				if (existingEObject instanceof Element) {
					Element existingElement = ((Element) existingEObject);
					// A node is matched on the model element it shows, not on its name or
					// position.
					if (existingElement.equals(targetElement))
						node = existingNode;
				}
			}
		}

		// A new node is added only when no node of the diagram already shows the element, so
		// calling this twice gives one node.
		if (node == null) {
			node = umlDiagramHelper.createNode(diagram, targetElement);
		}
		return node;

	}

	/**
	 * Create a UML node in the specified diagram
	 *
	 * @param diagram the container diagram where the executable object has to be placed
	 * @param targetElement the element to place accordingly
	 * @param color the color of the background
	 * @return reference to the node under the diagram
	 */
	public static Node createColoredNode(Diagram diagram, Element targetElement, int color) {		
		
   
	    // An existing node is reused, so this call also recolours a node that was already on the
	    // diagram.
	    Node node = createNode(diagram,targetElement);
 
    	// Change the color
		Style desc = node.getStyle(NotationPackage.eINSTANCE.getFillStyle());
		// Only a node that has a fill style is recoloured. Other nodes come back unchanged.
		if (desc != null && desc instanceof FillStyle) {
			FillStyle st = (FillStyle) desc;
			st.setFillColor(color);
		}
		
		return node;
	}
	
	/**
	 * Change the background color of the specified node
	 *
	 * @param diagram the container diagram of the node
	 * @param node the node to color
	 * @param color the color of the background
	 * @return reference to the node under the diagram
	 */
	public static Node createColoredNode(Diagram diagram, Node node, int color) {		
		
		
    	// Change its color
		Style desc = node.getStyle(NotationPackage.eINSTANCE.getFillStyle());
		if (desc != null && desc instanceof FillStyle) {
			FillStyle st = (FillStyle) desc;
			st.setFillColor(color);
		}
		
		return node;
	}
	
	

	/**
	 * Create a UML Class diagram with the specified name in the specified currentPackage.
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage the package where the diagram has to be created
	 * @param diagramName name of the diagram
	 * @return the created diagram
	 */
	public static Diagram createClassDiagram(org.eclipse.uml2.uml.Package currentPackage, String diagramName) {
		Diagram diag = null;
		// Diagrams are matched on kind and exact name in this package. The last match wins, and a
		// new diagram is made only if none matches.
		List diagList = umlDiagramHelper.getDiagrams(currentPackage, UMLDiagramKind.CLASS_LITERAL);
		for (Iterator iter = diagList.iterator(); iter.hasNext();) {
			Diagram element = (Diagram) iter.next();
			if (diagramName.equals(element.getName()))
				diag = element;
		}
		if (diag == null) {
			diag = umlDiagramHelper.createDiagram(currentPackage, UMLDiagramKind.CLASS_LITERAL);
			diag.setName(diagramName);
		}

		return diag;
	}

	/**
	 * Create a UML Free Form diagram with the specified name in the specified currentPackage.
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage the package where the diagram has to be created
	 * @param diagramName name of the diagram
	 * @return the created diagram
	 */
	public static Diagram createFreeFormDiagram(org.eclipse.uml2.uml.Package currentPackage, String diagramName) {
		Diagram diag = null;
		// Same lookup as for class diagrams, but for free-form diagrams. A class diagram with the
		// same name does not count as a match.
		List diagList = umlDiagramHelper.getDiagrams(currentPackage, UMLDiagramKind.FREEFORM_LITERAL);
		for (Iterator iter = diagList.iterator(); iter.hasNext();) {
			Diagram element = (Diagram) iter.next();
			if (diagramName.equals(element.getName()))
				diag = element;
		}
		if (diag == null) {
			diag = umlDiagramHelper.createDiagram(currentPackage, UMLDiagramKind.FREEFORM_LITERAL);
			diag.setName(diagramName);
		}

		return diag;
	}

	/**
	 * Create a UML Object diagram with the specified name in the specified currentPackage.
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage the package where the diagram has to be created
	 * @param diagramName name of the diagram
	 * @return the created diagram
	 */
	public static Diagram createObjectDiagram(org.eclipse.uml2.uml.Package currentPackage, String diagramName) {
		Diagram diag = null;
		// Same lookup as for class diagrams, but for object diagrams.
		List diagList = umlDiagramHelper.getDiagrams(currentPackage, UMLDiagramKind.OBJECT_LITERAL);
		for (Iterator iter = diagList.iterator(); iter.hasNext();) {
			Diagram element = (Diagram) iter.next();
			if (diagramName.equals(element.getName()))
				diag = element;
		}
		if (diag == null) {
			diag = umlDiagramHelper.createDiagram(currentPackage, UMLDiagramKind.OBJECT_LITERAL);
			diag.setName(diagramName);
		}

		return diag;
	}

	/**
	 * Creates a package with the specified name in the specified currentPackage.
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage the package where the package has to be created
	 * @param packageName name of the package
	 * @return the created package
	 */
	public static org.eclipse.uml2.uml.Package createPackage(org.eclipse.uml2.uml.Package currentPackage, String packageName) {
		// Get-or-create: a nested package of this name is reused, so repeated calls never make
		// duplicates. Only a new package is traced.
		org.eclipse.uml2.uml.Package pkg = ModelUtil.getPackageByName(currentPackage, packageName);

		if (pkg == null) {
			pkg = currentPackage.createNestedPackage(packageName);
			Logger.traceAddition(pkg);
		}

		return pkg;
	}
	
	/**
	 * Creates a comment.
	 * 
	 * @param currentPackage the package where the comment has to be created
	 * @param text the body of the comment to be added
	 * @return the created comment
	 */
	public static Comment createComment(org.eclipse.uml2.uml.Package currentPackage, String text) {
		// Not idempotent. Every call adds a new comment, even when the text is the same.
		Comment comment= currentPackage.createOwnedComment();
		comment.setBody(text);
		return comment;
	}
	
	/**
	 * Creates a use case with the specified name in the specified currentPackage.
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage
	 *            the package where the use case has to be created
	 * @param usecaseName
	 *            name of the use case
	 * @return the created use case
	 */
	public static UseCase createUseCase(org.eclipse.uml2.uml.Package currentPackage, String usecaseName) {
		
		UseCase usecase = ModelUtil.getUseCaseByName(currentPackage, usecaseName);

		if (usecase == null) {
			// Reuse is by name. An existing use case keeps whatever it already owns.
			usecase = (UseCase) currentPackage.createPackagedElement(usecaseName, uml.getUseCase());
			Logger.traceAddition(usecase);
		}
		return usecase;
	}
	
	/**
	 * Creates a class with the specified name in the specified currentPackage.
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage
	 *            the package where the class has to be created
	 * @param className
	 *            name of the class
	 * @return the created class
	 */
	public static org.eclipse.uml2.uml.Class createClass(org.eclipse.uml2.uml.Package currentPackage, String className) {
		org.eclipse.uml2.uml.Class umlClass = ModelUtil.getClassByName(currentPackage, className);

		if (umlClass == null) {
			// The false argument makes the class non-abstract. An existing class is returned as it
			// is, even if it is abstract.
			umlClass = currentPackage.createOwnedClass(className, false);
			Logger.traceAddition(umlClass);
		}
		return umlClass;
	}
	
	/**
	 * Creates a component with the specified name in the specified currentPackage.
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage
	 *            the package where the component has to be created
	 * @param componentName
	 *            name of the component
	 * @return the created component
	 */
	public static org.eclipse.uml2.uml.Class createComponent(org.eclipse.uml2.uml.Package currentPackage, String componentName) {
		Component umlComponent = ModelUtil.getComponentByName(currentPackage, componentName);

		if (umlComponent == null) {
			// The lookup is by component name only. Any other packaged element with that name does
			// not stop a new one being made.
			umlComponent = (Component) currentPackage.createPackagedElement(componentName, uml.getComponent());
			Logger.traceAddition(umlComponent);
		}
		return umlComponent;
	}
	
	/**
	 * Creates an inner class inside the specified class
	 * If already exists, will return the existing one
	 *  
	 * @param sourceClass
	 *            the class where the inner type has to be created
	 * @param className
	 *            the name of the inner type
	 * @return a reference on the created type
	 */
	public static org.eclipse.uml2.uml.Class createNestedClassifier(org.eclipse.uml2.uml.Class sourceClass, String className) {
		// Only the lookup decides whether something is reused. A new class is always made as a
		// nested classifier of sourceClass.
		org.eclipse.uml2.uml.Class umlClass = ModelUtil.getClassByName(sourceClass, className);
		if (umlClass == null) {
			umlClass = (org.eclipse.uml2.uml.Class) sourceClass.createNestedClassifier(className, UMLPackage.eINSTANCE.getClass_());
			Logger.traceAddition(umlClass);
		}
		return umlClass;
	}
	
	/**
	 * Creates an activity inside the specified package. 
	 * If already exists, will return the existing one
	 *  
	 * @param currentPackage
	 *            the actual package
	 * @param sourceActivity
	 *            the activity to be created
	 * @return a reference on the created activity
	 */
	public static Activity createActivity(org.eclipse.uml2.uml.Package currentPackage, Activity sourceActivity) {
		String activityName = sourceActivity.getName();
		// Reuse is by name only. An existing activity keeps its own parameters and is not brought
		// in line with sourceActivity.
		Activity activity = ModelUtil.getActivityByName(currentPackage, activityName);
		if (activity == null) {
			activity = (Activity) currentPackage.createPackagedElement(activityName, uml.getActivity());
			// Copy all the parameters on the original activity
			Iterator params = sourceActivity.getOwnedParameters().iterator();
			// Only the names are copied. Each new parameter is created untyped and gets a matching
			// parameter node with the same name.
			while (params.hasNext()) {
				Parameter param = (Parameter) params.next();
				activity.createOwnedParameter(param.getName(), null);
				// Add also a parameter node
				activity.createNode(param.getName(), uml.getActivityParameterNode());
	        }
			Logger.traceAddition(activity);
		}
		return activity;
	}
	
	/**
	 * Creates an activity node like action or initial node. 
	 * If already exists, will return the existing one
	 *  
	 * @param currentActivity
	 *            the activity containing the node
	 * @param sourceNode
	 *            the node to be created
	 * @return a reference on the created node
	 */
	public static ActivityNode createActivityNode(Activity currentActivity, ActivityNode sourceNode) {
		String nodeName = sourceNode.getName();
		ActivityNode activityNode = ModelUtil.getActivityNodeByName(currentActivity, nodeName);
		if (activityNode == null) {
			// The new node is made with the same metaclass as the source node, so it has the same
			// kind of action or control node.
			activityNode = currentActivity.createNode(nodeName, sourceNode.eClass());
			if (sourceNode instanceof CallOperationAction) {
				// Search for the operation and add it to the action
                CallOperationAction action = (CallOperationAction) sourceNode;
                CallOperationAction newAction = (CallOperationAction) activityNode;
                
                Operation sourceOp = action.getOperation();
                // The source operation must be owned by an interface. Otherwise sourceInterface is
                // null and getName throws.
                Interface sourceInterface = sourceOp.getInterface();
                // The operation goes to an interface in the "Interfaces" package of the activity's nearest package
                org.eclipse.uml2.uml.Package newPackage = createPackage(currentActivity.getNearestPackage(), "Interfaces");
        		Interface newInterface = createInterface(newPackage, sourceInterface.getName());
        		Operation newOp = createOperation(newInterface, sourceOp.getName(), sourceOp.getOwnedParameters(), sourceOp.getVisibility());
        		newAction.setOperation(newOp);
            }
			Logger.traceAddition(activityNode);
		}
		return activityNode;
	}

	/**
	 * Creates an activity edge between two activity nodes. 
	 * If already exists, will return the existing one
	 *  
	 * @param currentActivity
	 *            the activity containing the edge
	 * @param edgeType
	 *            the type of the edge to be created
	 * @param source
	 *            the source object of the edge
	 * @param target
	 *            the target object of the edge
	 * @param edgeName
	 *            the name of the edge              
	 * @return a reference on the created edge
	 */
	public static ActivityEdge createActivityEdge(Activity currentActivity, EClass edgeType, ActivityNode source, ActivityNode target, String edgeName) {
		ActivityEdge activityEdge = ModelUtil.getActivityEdgeByName(currentActivity, edgeName);
		if (activityEdge == null) {
			// Reuse is by edge name only. An existing edge keeps its ends even when source and
			// target differ.
			activityEdge = currentActivity.createEdge(edgeName, edgeType);
			activityEdge.setSource(source);
			activityEdge.setTarget(target);
			Logger.traceAddition(activityEdge);
		}
		return activityEdge;
	}

	/**
	 * Creates an instance specification with the specified name in the specified currentPackage.
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage
	 *            the package where the instance has to be created
	 * @param instanceName
	 *            name of the instance
	 * @return the created instance specification
	 */
	public static InstanceSpecification createInstanceSpecification(org.eclipse.uml2.uml.Package currentPackage, String instanceName) {
		InstanceSpecification umlInstance = ModelUtil.getInstanceSpecificationByName(currentPackage, instanceName);

		if (umlInstance == null) {
			umlInstance = (InstanceSpecification) currentPackage.createPackagedElement(instanceName, uml.getInstanceSpecification());
			Logger.traceAddition(umlInstance);
		}
		return umlInstance;
	}	
	
	/**
	 * Creates a new slot in the specified instance specification.
	 * The property and value are not used.
	 *
	 * @param instanceSpecification
	 *            the instance specification where the slot has to be created
	 * @param property
	 *            the property
	 * @param value
	 *            the value
	 * @return the created slot
	 */
	public static Slot createSlot(InstanceSpecification instanceSpecification, StructuralFeature property, ValueSpecification value) {
		// Every call adds a new slot. The property and value arguments are not used.
		Slot slot = null;
		
		if (slot == null) {
			slot = instanceSpecification.createSlot();
		}
		
		return slot;
	}
	
	/**
	 * Creates an interface with the specified name in the specified currentPackage.
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage
	 *            the package where the interface has to be created
	 * @param interfaceName
	 *            name of the interface
	 * @return the created interface
	 */
	public static Interface createInterface(org.eclipse.uml2.uml.Package currentPackage, String interfaceName) {
		Interface umlInterface = ModelUtil.getInterfaceByName(currentPackage, interfaceName);

		if (umlInterface == null) {
			// Interfaces are looked up and created by name directly in currentPackage.
			umlInterface = currentPackage.createOwnedInterface(interfaceName);
			Logger.traceAddition(umlInterface);
		}
		return umlInterface;
	}

	/**
	 * Creates an actor with the specified name in the specified currentPackage. 
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage
	 *            the package where the actor has to be created
	 * @param actorName
	 *            name of the actor
	 * @return the created actor
	 */
	public static Actor createActor(org.eclipse.uml2.uml.Package currentPackage, String actorName) {
		Actor umlActor = ModelUtil.getActorByName(currentPackage, actorName);

		if (umlActor == null) {
			// Made through createOwnedType with the Actor metaclass, so the result is an Actor
			// owned by currentPackage.
			umlActor = (Actor) currentPackage.createOwnedType(actorName, uml.getActor());
			Logger.traceAddition(umlActor);
		}
		return umlActor;
	}
	
	/**
	 * Creates a collaboration with the specified name in the specified currentPackage. 
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage
	 *            the package where the collaboration has to be created
	 * @param collaborationName
	 *            name of the collaboration
	 * @return the created collaboration
	 */
	public static Collaboration createCollaboration(org.eclipse.uml2.uml.Package currentPackage, String collaborationName) {
		Collaboration collaboration = ModelUtil.getCollaborationByName(currentPackage, collaborationName);

		if (collaboration == null) {
			collaboration = (Collaboration) currentPackage.createOwnedType(collaborationName, uml.getCollaboration());
			Logger.traceAddition(collaboration);
		}
		return collaboration;
	}

	/**
	 * Creates an enumeration with the specified name in the specified currentPackage. 
	 * If already exists, will return the existing one
	 *
	 * @param currentPackage
	 *            the package where the enumeration has to be created
	 * @param enumerationName the name of the enumeration to be created
	 * @return the created enumeration
	 */
	public static Enumeration createEnumeration(org.eclipse.uml2.uml.Package currentPackage, String enumerationName) {
		Enumeration umlEnum = ModelUtil.getEnumByName(currentPackage, enumerationName);

		if (umlEnum == null) {
			umlEnum = currentPackage.createOwnedEnumeration(enumerationName);
			Logger.traceAddition(umlEnum);
		}
		return umlEnum;
	}

	/**
	 * Creates an association with the specified roles between the two type. If the association already exists, nothing is created
	 *
	 * @param sourceElement
	 *            the source Clazz
	 * @param targetElement
	 *            the target Clazz
	 * @param sourceTag
	 *            the property on the source
	 * @param targetTag
	 *            the property on the target
	 */
	public static void createAssociation(NamedElement sourceElement, NamedElement targetElement, String sourceTag, String targetTag) {

		// Retrieving the list of associations of the source element
		EList associations = ((Type) sourceElement).getAssociations();
		for (Iterator iterAssociations = associations.iterator(); iterAssociations.hasNext();) {
			Association association = (Association) iterAssociations.next();
			// Only binary associations are checked. If either end has the target's name, the link
			// counts as present. Names are compared, not identity, and the direction is ignored.
			if (association.getRelatedElements().size() == 2 ) {
				NamedElement associationSource = (NamedElement) association.getRelatedElements().get(0);
				NamedElement associationTarget = (NamedElement) association.getRelatedElements().get(1);
				Logger.println("### association : " + associationSource.getName() + "->" + associationTarget.getName() + "\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						+ "### elements' name " + sourceElement.getName() + "->" + targetElement.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				// test if it does not already exist 
				if (associationSource.getName().equals(targetElement.getName()) || associationTarget.getName().equals(targetElement.getName())) {
					return;
				}
			}	
		}		
		((Type) sourceElement).createAssociation(true, AggregationKind.NONE_LITERAL, sourceTag, 1, 1, (Type) targetElement, false, AggregationKind.NONE_LITERAL, targetTag, 1, 1);
	}

	/**
	 * Creates an association with the specified roles between the two type and displays it on the diagram.
	 * If the association already exists, nothing is created
	 *
	 * @param sourceElement
	 *            the source Clazz
	 * @param targetElement
	 *            the target Clazz
	 * @param sourceTag
	 *            the property on the source
	 * @param targetTag
	 *            the property on the target
	 * @param targetDiagram
	 *            the diagram on which the association has to be displayed
	 */
	public static void createAndDisplayAssociation(NamedElement sourceElement, NamedElement targetElement, String sourceTag, String targetTag, Diagram targetDiagram) {

		// Retrieving the list of associations of the source element
		EList associations = ((Type) sourceElement).getAssociations();
		for (Iterator iterAssociations = associations.iterator(); iterAssociations.hasNext();) {
			Association association = (Association) iterAssociations.next();
			// If the association relates two elements
			if (association.getRelatedElements().size() == 2 ) {
				// Here the ends are compared by identity, in the reverse order of
				// getRelatedElements. An association with some other number of related elements
				// counts as a match when its first element is the target, and an empty one would
				// throw.
				NamedElement associationSource = (NamedElement) association.getRelatedElements().get(1);
				NamedElement associationTarget = (NamedElement) association.getRelatedElements().get(0);
				// if existing we exit
				if (associationSource.equals(sourceElement) && associationTarget.equals(targetElement)) {
					return;
				}
			}
			// Otherwise only the first related element is checked
			else{
				NamedElement associationTarget = (NamedElement) association.getRelatedElements().get(0);
				if (associationTarget.equals(targetElement)) {
					return;
				}				
			}
		}
		// Back to normal creation
		Association association = ((Type) sourceElement).createAssociation(true, AggregationKind.NONE_LITERAL, sourceTag, 1, 1, (Type) targetElement, false, AggregationKind.NONE_LITERAL, targetTag, 1, 1);
		// The association is put on the diagram only when it is new. An association that already
		// exists is not shown again.
		Uml2Api.createNode(targetDiagram, association);
	}

	/**
	 * Create an inheritance relationship between the two clazz
	 *
	 * @param subClass
	 *            the specific clazz
	 * @param superClass
	 *            the more generic clazz
	 * @return false if the link was created, true if a super class of the same name already existed
	 */
	public static boolean createInheritance(org.eclipse.uml2.uml.Class subClass, org.eclipse.uml2.uml.Class superClass) {
		// The superclass is matched by name, so a different superclass with the same name blocks
		// the link. Note the return value: false means a link was added.
		org.eclipse.uml2.uml.Class c = subClass.getSuperClass(superClass.getName());

		if (c == null) {
			subClass.getSuperClasses().add(superClass);
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Create an operation on the previously specified class. If already exists, will reuse the existing one :)
	 *
	 * @param currentClass
	 *            the container class
	 * @param operationName
	 *            name of the operation
	 * @param sourceParams the list of parameters to add to the operation
	 * @param operationVisibility the visibility of the operation to create
	 * @return the created operation
	 */
	public static Operation createOperation(org.eclipse.uml2.uml.Class currentClass, String operationName, EList sourceParams, VisibilityKind operationVisibility) {

		Operation operation = ModelUtil.getOperationByName(currentClass, operationName);

		if (operation == null) {
			// The operation is created with no parameters and then filled from sourceParams.
			// Types, bounds and directions are copied, and the original parameters stay with their
			// source.
			operation = currentClass.createOwnedOperation(operationName, null, null);
			operation.setVisibility(operationVisibility);			
			Iterator iter = sourceParams.iterator();
			while (iter.hasNext()) {
				Parameter sourceParam = (Parameter) iter.next();	
				// The parameter types are referenced as they are, not copied into this model.
				Parameter targetParam = operation.createOwnedParameter(sourceParam.getName(), sourceParam.getType());
				targetParam.setLower(sourceParam.getLower());
				targetParam.setUpper(sourceParam.getUpper());
				targetParam.setDirection(sourceParam.getDirection());
	        }
			Logger.traceAddition(operation);
		}
		return operation;
	}

	/**
	 * Create an operation on the previously specified Interface.
	 * If already exists, will reuse the existing one
	 *
	 * @param currentInterface
	 *            the container interface
	 * @param operationName
	 *            name of the operation
	 * @param sourceParams the list of parameters to add to the operation
	 * @param operationVisibility the visibility of the operation to create
	 * @return the created operation
	 */
	public static Operation createOperation(Interface currentInterface, String operationName, EList sourceParams, VisibilityKind operationVisibility) {

		Operation operation = ModelUtil.getOperationByName(currentInterface, operationName);

		if (operation == null) {
			operation = currentInterface.createOwnedOperation(operationName, null, null);
			operation.setVisibility(operationVisibility);
			Iterator iter = sourceParams.iterator();
			while (iter.hasNext()) {
				Parameter sourceParam = (Parameter) iter.next();
				// Default package for entities: parameter types are copied as classes of the same name
				// into the "Business Entities" package, reusing an existing one
				org.eclipse.uml2.uml.Package entityPackage = createPackage(currentInterface.getNearestPackage(), "Business Entities"); //$NON-NLS-1$
				// Every parameter must have a type, or getName throws. Each type is replaced by a
				// class of the same name in "Business Entities", so the original type's kind and
				// contents are lost.
				Type entity = createClass(entityPackage, sourceParam.getType().getName());
				Parameter targetParam = operation.createOwnedParameter(sourceParam.getName(), entity);
				targetParam.setLower(sourceParam.getLower());
				targetParam.setUpper(sourceParam.getUpper());
				targetParam.setDirection(sourceParam.getDirection());
	        }
			Logger.traceAddition(operation);
		}
		return operation;
	}
	
	/**
	 * Create a literal on the previously specified enumeration. If already exists, will reuse the existing one :)
	 *
	 * @param currentEnumeration
	 *            the container enumeration
	 * @param literal
	 *            name of the literal
	 * @return the created enumLiteral
	 */
	public static EnumerationLiteral createEnumerationLiteral(Enumeration currentEnumeration, String literal) {

		EnumerationLiteral enumerationLiteral = ModelUtil.getEnumerationLiteralByName(currentEnumeration, literal);

		if (enumerationLiteral == null) {
			// The literal is reused by name, so duplicates are not added.
			enumerationLiteral = currentEnumeration.createOwnedLiteral(literal);
			Logger.traceAddition(enumerationLiteral);
		}
		return enumerationLiteral;
	}
	
	/**
	 * Create a parameter
	 * 
	 * @param name the name of the parameter to create
	 * @param type the type of the parameter to create
	 * @param direction the direction of the parameter to create
	 * @return the created parameter
	 */
	public static Parameter createParameter(String name, Type type, ParameterDirectionKind direction){
		// The parameter has no owner. The caller has to add it to an operation or behaviour.
		Parameter parameter = UMLFactory.eINSTANCE.createParameter();
		parameter.setName(name);
		parameter.setType(type);
		parameter.setDirection(direction);
		return parameter;
	}
	
	/**
	 * Create a propery the previously specified class. If already exists, will reuse the existing one.
	 *
	 * @param currentClass
	 *            the container class
	 * @param propertyName
	 *            name of the property
	 * @param propertyType the property type
	 * @param lower the lower bound
	 * @param upper the upper bound
	 * @param visibility the visibility
	 * @return the created property
	 */
	public static Property createProperty(org.eclipse.uml2.uml.Class currentClass, String propertyName, Type propertyType, int lower, int upper, VisibilityKind visibility) {

		Property property = ModelUtil.getPropertyByName(currentClass, propertyName);
		if (property == null) {
			// The bounds and visibility are set only on creation. An existing property keeps its
			// old values even when the arguments differ.
			property = currentClass.createOwnedAttribute(propertyName, propertyType);
			property.setVisibility(visibility);
			property.setLower(lower);
			property.setUpper(upper);
			Logger.traceAddition(property);
		}
		return property;
	}

	/**
	 * Create a propery the previously specified Interface. If already exists, will reuse the existing one
	 *
	 * @param currentInterface
	 *            the container interface
	 * @param propertyName
	 *            name of the property
	 * @param propertyType the property type
	 * @param lower the lower bound of the owned property to create
	 * @param upper the upper bound of the owned property to create
	 * @param visibility the visibility
	 * @return the created property
	 */
	public static Property createProperty(Interface currentInterface, String propertyName, Type propertyType, int lower, int upper, VisibilityKind visibility) {

		Property property = ModelUtil.getPropertyByName(currentInterface, propertyName);
		if (property == null) {
			// The same get-or-create rule as for classes. An existing property's type and bounds
			// are left unchanged.
			property = currentInterface.createOwnedAttribute(propertyName, propertyType);
			property.setVisibility(visibility);
			property.setLower(lower);
			property.setUpper(upper);
			Logger.traceAddition(property);
		}
		return property;
	}

	/**
	 * Creates an Abstraction (Stereotyped by Trace) representing Traceability information between the two Elements.
	 *
	 * @param source the source Element of the Trace
	 * @param target the target Element of the Trace
	 * @param tracePackage the package where the Trace shall be created
	 * @return the created abstraction or the existing one in the case of duplication
	 */
	public static Abstraction createTraceLink(PackageableElement source, PackageableElement target, org.eclipse.uml2.uml.Package tracePackage) {
		// The trace is found by the source's name, so any other trace from a source with the same
		// name is treated as a duplicate, whatever its target.
		Abstraction abstraction = ModelUtil.getAbstractionByName(tracePackage, source.getName());

		if (abstraction == null) {
			// Create and apply a Trace Stereotype name
			abstraction = (Abstraction) tracePackage.createPackagedElement(source.getName(), uml.getAbstraction());
			// The Standard profile must be applicable to the package, or the stereotype lookup
			// gives null before it is applied.
			Stereotype traceStereotype = abstraction.getApplicableStereotype(TRACE_STEREOTYPE);
			abstraction.applyStereotype(traceStereotype);

			// The target is the client and the source is the supplier, so the dependency points
			// from target to source.
			abstraction.getClients().add(target);
			abstraction.getSuppliers().add(source);

			abstraction.setName(source.getName());
			Logger.traceAddition(abstraction);
		}
		return abstraction;
	}

	/**
	 * Creates an Abstraction (Stereotyped by Trace) representing Traceability information between the two Elements.
	 *
	 * @param source
	 *            the source Element of the Trace
	 * @param target
	 *            the target Element of the Trace
	 * @param tracePackage
	 *            the package where the Trace shall be created
	 * @param traceName
	 *            specific name of the trace to create in the case of multi trace from the same source element
	 * @return the created abstraction or the existing one in the case of duplication
	 */
	public static Abstraction createTraceLink(PackageableElement source, PackageableElement target, org.eclipse.uml2.uml.Package tracePackage, String traceName) {
		// The trace is keyed by traceName, which lets one source have several traces.
		Abstraction abstraction = ModelUtil.getAbstractionByName(tracePackage, traceName);

		if (abstraction == null) {
			// Create and apply a Trace Stereotype name
			abstraction = (Abstraction) tracePackage.createPackagedElement(traceName, uml.getAbstraction());
			Stereotype traceStereotype = abstraction.getApplicableStereotype(TRACE_STEREOTYPE);
			abstraction.applyStereotype(traceStereotype);

			abstraction.getClients().add(target);
			abstraction.getSuppliers().add(source);

			abstraction.setName(traceName);
			Logger.traceAddition(abstraction);
		}
		return abstraction;
	}

	/**
	 * Removes a package from the package and its content
	 *
	 * @param currentPackage container package
	 * @param packageName name of the package to remove
	 */
	public static void removePackage(org.eclipse.uml2.uml.Package currentPackage, String packageName) {

		org.eclipse.uml2.uml.Package pkg = ModelUtil.getPackageByName(currentPackage, packageName);

		if (pkg != null) {
			Logger.traceRemove(pkg);
			// Removing the package from its container takes its whole contents out with it.
			currentPackage.getPackagedElements().remove(pkg);
		}
	}

	/**
	 * Removes a class from the package and its content
	 *
	 * @param currentPackage container package
	 * @param className name of the class to remove
	 */
	public static void removeClass(org.eclipse.uml2.uml.Package currentPackage, String className) {

		org.eclipse.uml2.uml.Class umlClass = ModelUtil.getClassByName(currentPackage, className);
		if (umlClass != null) {
			Logger.traceRemove(umlClass);
			currentPackage.getPackagedElements().remove(umlClass);
		}
	}

	/**
	 * Removes an Enumeration from the package and its content
	 *
	 * @param currentPackage container package
	 * @param enumName name of the enum to remove
	 */
	public static void removeEnumeration(org.eclipse.uml2.uml.Package currentPackage, String enumName) {
		Enumeration umlEnum = ModelUtil.getEnumByName(currentPackage, enumName);
		if (umlEnum != null) {
			Logger.traceRemove(umlEnum);
			currentPackage.getPackagedElements().remove(umlEnum);
		}
	}

	/**
	 * Removes an Operation from the class and its content
	 *
	 * @param currentClass container class
	 * @param operationName name of the operation to remove
	 */
	public static void removeOperation(org.eclipse.uml2.uml.Class currentClass, String operationName) {

		Operation operation = ModelUtil.getOperationByName(currentClass, operationName);

		if (operation != null) {
			Logger.traceRemove(operation);
			currentClass.getOwnedOperations().remove(operation);
		}
	}

	/**
	 * Removes a property from the class and its content
	 *
	 * @param currentClass container class
	 * @param propertyName name of the property to remove
	 */
	public static void removeProperty(org.eclipse.uml2.uml.Class currentClass, String propertyName) {

		Property property = ModelUtil.getPropertyByName(currentClass, propertyName);

		if (property != null) {
			Logger.traceRemove(property);
			// Only the class's own attribute is removed. Inherited attributes with the same name
			// are left.
			currentClass.getOwnedAttributes().remove(property);
		}
	}

	/**
	 * Removes an Operation from the Interface and its content
	 *
	 * @param currentInterface container interface
	 * @param operationName name of the operation to remove
	 */
	public static void removeOperation(Interface currentInterface, String operationName) {

		Operation operation = ModelUtil.getOperationByName(currentInterface, operationName);

		if (operation != null) {
			Logger.traceRemove(operation);
			currentInterface.getOwnedOperations().remove(operation);
		}
	}

	/**
	 * Removes a property from the Interface and its content
	 *
	 * @param currentInterface container interface
	 * @param propertyName name of the property to remove
	 */
	public static void removeProperty(Interface currentInterface, String propertyName) {

		Property property = ModelUtil.getPropertyByName(currentInterface, propertyName);

		if (property != null) {
			Logger.traceRemove(property);
			currentInterface.getOwnedAttributes().remove(property);
		}
	}

	/**
	 * Applies to the specified element a given stereotype through the specified profile file
	 *
	 * @param element the element to update
	 * @param profilePathName The path where the profile file is located (format : resources/profiles/applicationprofile.profile.uml)
	 * @param stereotypeName the stereotype name to apply
	 */
	public static void applyStereotype(Element element, String profilePathName, String stereotypeName) {

		// Getting the resource
		Resource resource = element.eResource().getResourceSet().getResource(URI.createURI(profilePathName), true);
		// Getting the profile
		Profile newProfile = (Profile) EcoreUtil.getObjectByType(resource.getContents(), uml.getProfile());
		// The profile is applied to the element's nearest package before the stereotype lookup,
		// because a stereotype is only applicable once its profile is applied there.
		if (!element.getNearestPackage().isProfileApplied(newProfile)) {
			element.getNearestPackage().applyProfile(newProfile);
			
		}
		// Getting the stereotype
		Stereotype targetSteretotype = element.getApplicableStereotype(newProfile.getName() + "::" + stereotypeName);
		if (targetSteretotype != null) {
			// Verify if the stereotype is already applied or not
			if (!element.isStereotypeApplied(targetSteretotype)) {
				Logger.println("Applying stereotype <" + targetSteretotype.getName() + "> on element " + element.toString());
				element.applyStereotype(targetSteretotype);

			}
		} else {
			Logger.println("The Stereotype " + stereotypeName + " cannot be found from the specified Profile. Cannot update element " + element.toString());
		}

	}

	/**
	 * UnApplies from the specified element a stereotype through the specified profile file
	 *
	 * @param element the element to update
	 * @param profilePathName The path where the profile file is located (format : resources/profiles/applicationprofile.profile.uml)
	 * @param stereotypeName the stereotype name to unapply
	 */
	public static void unApplyStereotype(Element element, String profilePathName, String stereotypeName) {

		// Getting the resource
		Resource resource = element.eResource().getResourceSet().getResource(URI.createURI(profilePathName), true);
		// Getting the profile
		Profile newProfile = (Profile) EcoreUtil.getObjectByType(resource.getContents(), uml.getProfile());
		// When the profile is not applied, there is nothing to remove, so this returns without
		// logging.
		if (!element.getNearestPackage().isProfileApplied(newProfile)) {
			// Asking for unapplying on profile that is not applied
			return;
		}
		// Getting the stereotype
		Stereotype targetSteretotype = element.getApplicableStereotype(newProfile.getName() + "::" + stereotypeName);
		if (targetSteretotype != null) {
			// Verify if the stereotype is already applied or not
			if (element.isStereotypeApplied(targetSteretotype)) {
				Logger.println("Unapplying stereotype <" + targetSteretotype.getName() + "> on element " + element.toString());
				// The profile stays applied to the package after the stereotype is unapplied.
				element.unapplyStereotype(targetSteretotype);

			}
		} else {
			Logger.println("The Stereotype " + stereotypeName + " cannot be found from the specified Profile. Cannot update element " + element.toString());
		}

	}

	/**
	 * Retrieves or creates a package in the specified currentPackage, through its stereotype identifiers.
	 * If a Package stereotyped with the passed stereotyped with same property value cannot be found, will create a new one
	 *
	 * @param currentPackage the model or package where will be retrieved the expected package
	 * @param packageName name of the desired package
	 * @param stereotype the desired stereotype applied on the desired package
	 * @param propertyName the property allowing to identify the desired package
	 * @param value the value allowing to identify the desired package
	 * @return the found or created package
	 */
	public static org.eclipse.uml2.uml.Package createPackageFromStereotypeId(org.eclipse.uml2.uml.Package currentPackage, String packageName, Stereotype stereotype, String propertyName, Object value) {
		// The package is looked up by stereotype value, not by name. A package with the same name
		// but a different stereotype value does not stop a new one being made.
		org.eclipse.uml2.uml.Package pkg = ModelUtil.getPackageFromStereotypeId(currentPackage, stereotype, propertyName, value);

		if (pkg == null) {
			pkg = currentPackage.createNestedPackage(packageName);
			Logger.traceAddition(pkg);
		}

		return pkg;
	}

	/**
	 * Retrieves or creates a Classifier which is Nested inside the specified class, through its stereotype identifiers.
	 * If a Classifier stereotyped with the passed stereotyped with same property value cannot be found, will create a new one
	 *
	 * @param sourceClass the class where will be retrieved the expected Classifier
	 * @param className name of the desired class
	 * @param stereotype the desired stereotype applied on the desired class
	 * @param propertyName the property allowing to identify the desired class
	 * @param value the value allowing to identify the desired class
	 * @return the found or created class
	 */
	public static org.eclipse.uml2.uml.Class createNestedClassifierFromStereotypeId(org.eclipse.uml2.uml.Class sourceClass, String className, Stereotype stereotype, 
			String propertyName,
			Object value) {

		// The match is on the stereotype property value. className is used only when a class has
		// to be created.
		org.eclipse.uml2.uml.Class umlClass = ModelUtil.getClassFromStereotypeId(sourceClass, stereotype, propertyName, value);
		if (umlClass == null) {
			umlClass = (org.eclipse.uml2.uml.Class) sourceClass.createNestedClassifier(className, UMLPackage.eINSTANCE.getClass_());
			Logger.traceAddition(umlClass);
		}
		return umlClass;
	}

	/**
	 * Retrieves or creates a class in the specified currentPackage, through its stereotype identifiers.
	 * If a class stereotyped with the passed stereotyped with same property value cannot be found, will create a new one
	 *
	 * @param currentPackage the model or package where will be retrieved the expected class
	 * @param className name of the desired class
	 * @param stereotype the desired stereotype applied on the desired class
	 * @param propertyName the property allowing to identify the desired class
	 * @param value the value allowing to identify the desired class
	 * @return the found or created class
	 */
	public static org.eclipse.uml2.uml.Class createClassFromStereotypeId(org.eclipse.uml2.uml.Package currentPackage, String className, Stereotype stereotype, String propertyName, Object value) {
		org.eclipse.uml2.uml.Class umlClass = ModelUtil.getClassFromStereotypeId(currentPackage, stereotype, propertyName, value);

		if (umlClass == null) {
			// Created non-abstract. The stereotype is not applied here, so the caller has to apply
			// it before a later lookup can find this class.
			umlClass = currentPackage.createOwnedClass(className, false);
			Logger.traceAddition(umlClass);
		}
		return umlClass;
	}
	
	/**
	 * Applies on the target model the profiles applied on the source model
	 *   
	 * @param source the model whose applied profiles are copied
	 * @param target the model on which the profiles are applied
	 */
	public static void setupProfiles(Model source, Model target){	
		// Search the profil to be synchronised
		Iterator it = source.getAppliedProfiles().iterator();
		while (it.hasNext()){
			Profile sourceProfile= (Profile)it.next();	
			URI uri = sourceProfile.eResource().getURI(); 
			// The profile is reloaded through the target's resource set, so the one applied is the
			// copy in the target's context. The first root of the resource is taken to be the
			// Profile.
			Resource resource = target.eResource().getResourceSet().getResource(uri, true);
			sourceProfile=(Profile)resource.getContents().get(0);
			//Apply the profile if it is not allready applied
			if(!target.isProfileApplied(sourceProfile)){
				target.applyProfile(sourceProfile);		
			}	
		}
	}
	
	/**
	 * Copies the stereotypes applied on the source element and their values to the target element,
	 * except the value of the identifier property
	 *  
	 * @param source the element whose stereotypes are copied
	 * @param target the element on which the stereotypes are applied
	 * @param identifier name of the stereotype property whose value is not copied
	 */
	public static void setupStereotypes(NamedElement source, NamedElement target, String identifier){
		// Search the stereotypes to be synchronised
		Iterator it = source.getAppliedStereotypes().iterator();
		while (it.hasNext()){
			Stereotype sourceStereotype= (Stereotype)it.next();	
			URI uri = sourceStereotype.eResource().getURI(); 
			// The stereotype is resolved again in the target's resource set, and looked up by name
			// in the first root profile.
			Resource resource = target.eResource().getResourceSet().getResource(uri, true);
			Profile sourceProfile=(Profile)resource.getContents().get(0);
			Stereotype targetStereotype = sourceProfile.getOwnedStereotype(sourceStereotype.getName());

			//Apply the sterotype if it is not already applied
			if(!target.isStereotypeApplied(targetStereotype)){
				if(target.isStereotypeApplicable(targetStereotype)){
					target.applyStereotype(targetStereotype);
				}	
			}
			// A stereotype that is not applicable to the target gets no values.
			if(!target.isStereotypeApplied(targetStereotype))
				continue;
			//Set the properties of the stereotypes
			Iterator ite= targetStereotype.getAllAttributes().iterator();
			while(ite.hasNext()){
				Property property =(Property)ite.next();
				// The identifier property is not copied, so the target keeps its own id value.
				// Neither is the extension end (base_...), which ties the application to its own
				// element. Every other attribute is overwritten with the source's value.
				if(!identifier.equals(property.getName()) && !(property.getAssociation() instanceof Extension)){
					Object value=source.getValue(sourceStereotype ,property.getName());
					target.setValue(targetStereotype, property.getName(),value);	
				}
			}				
		}
	}
}
