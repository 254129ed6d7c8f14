package com.ibm.mdd.udp.common.util;

import com.ibm.xtools.modeler.ui.UMLModeler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.Abstraction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

/**
 * Useful static methods for model manipulation
 * 
 */
public class ModelUtil {

    private static UMLPackage uml = UMLPackage.eINSTANCE;

    public ModelUtil() {
        super();
    }

    /**
     * Find the first element of a given type under a parent element that has a
     * property name that equals 'name'
     * 
     * @param src
     *            the parent element
     * @param elementKind
     *            the metaclass of the element to be returned
     * @param name
     *            the name of the element to find
     * @return the first element of element kind found with the 'name' property
     *         that matches the given name; null if one could not be found.
     */
    public static NamedElement getElementByKindWithName(NamedElement src,
            EClass elementKind, String name) {

        NamedElement retElement = null;
        if (null != src && null != name) {
            EList elements = src.eContents();
            Iterator i = elements.iterator();
            while (i.hasNext()) {
                Object obj = i.next();
                if (obj instanceof NamedElement) {
                    NamedElement element = (NamedElement) obj;
                    if (elementKind.isSuperTypeOf(element.eClass())) {
                        if (name.equals(element.getName())) {
                            retElement = element;
                            break;
                        }
                    }
                }
            }
        }

        return retElement;
    }

    /**
     * Find the first element of a given type under a parent element that has
     * the property 'propertyName' that equals 'value'
     * 
     * @param src
     *            the parent element
     * @param elementKind
     *            the metaclass of the element to be returned
     * @param stereotype the stereotype applied to the element
     * @param propertyName the name of the tagged value
     * @param value the value of the tagged value
     * 
     * @return the first element of element kind found with a property value that matches the given value; null if one could not be found.
     */
    public static NamedElement getElementByKindFromStereotypeId(
            NamedElement src, EClass elementKind, Stereotype stereotype,
            String propertyName, Object value) {

        NamedElement retElement = null;
        if (null != src && null != stereotype) {
            EList elements = src.eContents();
            Iterator i = elements.iterator();
            while (i.hasNext()) {
                Object obj = i.next();
                if (obj instanceof NamedElement) {
                    NamedElement element = (NamedElement) obj;
                    if (elementKind.isSuperTypeOf(element.eClass())) {
                        if (element.isStereotypeApplied(stereotype)) {
                            if (null != value
                                    && value.equals(element.getValue(
                                            stereotype, propertyName))) {
                                retElement = element;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return retElement;
    }

    /**
     * Finds the class under a given parent element that has a name equal to
     * 'className'
     * 
     * @param packagename the parent package element
     * @param className the name of the class to find
     * 
     * @return The class with the given name; null if one could not be found.
     */
    public static org.eclipse.uml2.uml.Class getClassByName(org.eclipse.uml2.uml.Package packagename, String className) {
        return (org.eclipse.uml2.uml.Class) getElementByKindWithName(packagename, uml.getClass_(), className);
    }

    /**
     * Finds the component under a given parent element that has a name equal to
     * 'componentName'
     * 
     * @param packagename the parent package element
     * @param componentName the name of the component to find
     * 
     * @return The component with the given name; null if one could not be found.
     */
    public static Component getComponentByName(org.eclipse.uml2.uml.Package packagename, String componentName) {
        return (Component) getElementByKindWithName(packagename, uml.getComponent(), componentName);
    }

    /**
     * Finds the class under a given parent element that has a name equal to 'className'
     * 
     * @param classname the parent classifier element
     * @param className the name of the class to find
     * 
     * @return The class with the given name; null if one could not be found.
     */
    public static org.eclipse.uml2.uml.Class getClassByName(org.eclipse.uml2.uml.Class classname, String className) {
        return (org.eclipse.uml2.uml.Class) getElementByKindWithName(classname,
                uml.getClass_(), className);
    }

    /**
     * Finds the class under a given parent element that has the particular stereotype applied, and has the given value for the given property
     * 
     * @param packagename the parent package element
     * @param stereotype the stereotype of the class to find
     * @param propertyName the name of the tagged value
     * @param value the value of the tagged value
     *            
     * @return The class that has a stereotype with a tagged value equal to the given value; null if one could not be found.
     */
    public static org.eclipse.uml2.uml.Class getClassFromStereotypeId(org.eclipse.uml2.uml.Package packagename, Stereotype stereotype, String propertyName, Object value) {
        return (org.eclipse.uml2.uml.Class) getElementByKindFromStereotypeId(packagename,
                uml.getClass_(), stereotype, propertyName, value);
    }

    /**
     * Finds the class under a given parent element that has the particular stereotype applied, and has the given value for the given property
     * 
     * @param classname the parent class element
     * @param stereotype the stereotype of the class to find
     * @param propertyName the name of the tagged value
     * @param value the value of the tagged value
     *            
     * @return The class that has a stereotype with a tagged value equal to the given value; null if one could not be found.
     */
    public static org.eclipse.uml2.uml.Class getClassFromStereotypeId(org.eclipse.uml2.uml.Class classname, Stereotype stereotype, String propertyName, Object value) {
        return (org.eclipse.uml2.uml.Class) getElementByKindFromStereotypeId(classname, uml .getClass_(), stereotype, propertyName, value);
    }
    
    /**
     * Finds the nodes within a diagram that are representing a specified element
     * 
     * @param element the element we want to see it's representation on the diagram
     * @param diagram the diagram we want to retrieve the corresponding nodes
     * @return ArrayList containing nodes representing the specified element; a newly created node if none is retrieved
     */
    public static ArrayList getNodesForElement (Element element, Diagram diagram){
        ArrayList result = new ArrayList();
        
        // Verify whether the element already exists on the current diagram
        List nodeList = diagram.getPersistedChildren();
        
        Object existing;
        Node existingNode;
        Object existingEObject;
        Element existingElement;
        
        Iterator iter = nodeList.iterator();
        while(iter.hasNext()){
            existing = iter.next();
            if(existing instanceof Node){
                existingNode = (Node)existing;
                existingEObject = existingNode.getElement();
                if(existingEObject instanceof Element){
                    existingElement = (Element)existingEObject;
                    if(existingElement.equals(element)){
                        result.add(existingNode);
                    }
                }
            }
        }
        
        // Makes the diagram generate nodes for the element
        if (result.isEmpty()){
            result.add(UMLModeler.getUMLDiagramHelper().createNode(diagram, element));                              
        }
                
        return result;
    }
    
    /**
     * Find the first instance specification that has a property with a name
     * equal to
     * 'instanceName'
     * 
     * @param packagename the parent package/model element
     * @param instanceName the name of the instance to find
     * 
     * @return The instance spec with the given name; null if one could not be found.
     */
    public static InstanceSpecification getInstanceSpecificationByName(org.eclipse.uml2.uml.Package packagename, String instanceName) {
        return (InstanceSpecification) getElementByKindWithName(packagename, uml.getInstanceSpecification(), instanceName);
    }

    /**
     * Find the first interface that has a property with a name equal to 'interfaceName'
     * 
     * @param packagename the parent package/model to search into
     * @param interfaceName the name of the interface to find
     * 
     * @return The interface with the given name; null if one could not be found.
     */
    public static Interface getInterfaceByName(org.eclipse.uml2.uml.Package packagename, String interfaceName) {
        return (Interface) getElementByKindWithName(packagename, uml
                .getInterface(), interfaceName);
    }

    /**
     * Find the first Use Case that has a property with a name equal to 'usecaseName'
     * 
     * @param packagename The packge to search into
     * @param usecaseName The name to find
     * @return The Use Case with the given name; null if one could not be found.
     */
    public static UseCase getUseCaseByName(org.eclipse.uml2.uml.Package packagename, String usecaseName) {
        return (UseCase) getElementByKindWithName(packagename, uml
                .getUseCase(), usecaseName);
    }

    /**
     * Finds the first actor  that has a property with a name equal to 'actorName'
     * 
     * @param packagename the package to search into
     * @param actorName the name of the actor to find
     * 
     * @return The actor with the given name; null if one could not be found.
     */
    public static Actor getActorByName(org.eclipse.uml2.uml.Package packagename, String actorName) {
        return (Actor) getElementByKindWithName(packagename, uml.getActor(),
                actorName);
    }

    /**
     * Finds the first activity that has a property with a name equal to 'activityName'
     * 
     * @param packagename the package to search into
     * @param activityName the name of the activity to find
     * 
     * @return The activity with the given name; null if one could not be found.
     */
    public static Activity getActivityByName(org.eclipse.uml2.uml.Package packagename, String activityName) {
        return (Activity) getElementByKindWithName(packagename, uml
                .getActivity(), activityName);
    }

    /**
     * Finds the first activity node that has a property with a name equal to 'nodeName'
     * 
     * @param activity the activity to search into
     * @param nodeName the name of the node to find
     * 
     * @return The activity nodewith the given name; null if one could not be found.
     */
    public static ActivityNode getActivityNodeByName(Activity activity, String nodeName) {
        return (ActivityNode) getElementByKindWithName(activity,
                 uml.getActivityNode(), nodeName);
    }

    /**
     * Finds the first activity edge that has a property with a name equal to 'edgeName'
     * 
     * @param activity the activity to search into
     * @param edgeName the name of the edge to find
     * 
     * @return The activity edge with the given name; null if one could not be found.
     */
    public static ActivityEdge getActivityEdgeByName(Activity activity,
            String edgeName) {
        return (ActivityEdge) getElementByKindWithName(activity,
                uml.getActivityEdge(), edgeName);
    }

    /**
     * Finds the first enumeration  that has a property with a name equal to 'enumName'
     * 
     * @param packagename the package to search into
     * @param enumName the name of the enumeration to find
     * 
     * @return The enumeration with the given name; null if one could not be found.
     */
    public static Enumeration getEnumByName(org.eclipse.uml2.uml.Package packagename, String enumName) {
        return (Enumeration) getElementByKindWithName(packagename, uml
                .getEnumeration(), enumName);
    }

    /**
     * Finds a PrimitiveType with the name 'primitiveTypeName' that is directly contained within a package named 'PrimitiveTypes' within the model 
     * 
     * @param model the model containing the primitive type
     * @param primitiveTypeName the name of the primitive type to find
     * 
     * @return The primitive type; null if one could not be found
     */
    public static PrimitiveType getPrimitiveTypeByName(Model model, String primitiveTypeName) {
        PrimitiveType primitive = null;
        org.eclipse.uml2.uml.Package primitiveTypesPackage = getPackageByName(model, "PrimitiveTypes");
        if (primitiveTypesPackage != null) {
            primitive = (PrimitiveType) getElementByKindWithName(primitiveTypesPackage, uml.getPrimitiveType(), primitiveTypeName);
        }
        return primitive;
    }

    /**
     * Finds the first operation that has a property with a name equal to 'operationName'
     * 
     * @param classInstance the classifier to search into
     * @param operationName the name of the operation to find
     * 
     * @return The operation with the given name; null if one could not be found.
     */
    public static Operation getOperationByName(Classifier classInstance, String operationName) {
        return (Operation) getElementByKindWithName(classInstance, 
                uml.getOperation(), operationName);
    }

    /**
     * Finds the first abstraction that has a property with a name equal to 'abstractionName'
     * 
     * @param packageInstance the package to search into
     * @param abstractionName the name of the abstraction to find
     * 
     * @return The abstraction with the given name; null if one could not be found.
     */
    public static Abstraction getAbstractionByName(org.eclipse.uml2.uml.Package packageInstance, String abstractionName) {
        return (Abstraction) getElementByKindWithName(packageInstance, uml.getAbstraction(), abstractionName);
    }

    /**
     * Finds the first property that has a property with a name equal to 'propertyName'
     * 
     * @param classInstance
     *            the classifier to search into
     * @param propertyName
     *            the name of the property to find
     * 
     * @return The property with the given name; null if one could not be found.
     */
    public static Property getPropertyByName(Classifier classInstance,
            String propertyName) {
        return (Property) getElementByKindWithName(classInstance,
                uml.getProperty(), propertyName);
    }

    /**
     * Finds the first collaboration that has a property with a name equal to 'collaborationName'
     * 
     * @param packageInstance the package to search into
     * @param collaborationName the
     *            name of the collaboration to find
     * 
     * @return The collaboration with the given name; null if one could not be found.
     */
    public static Collaboration getCollaborationByName(
            org.eclipse.uml2.uml.Package packageInstance, String collaborationName) {
        return (Collaboration) getElementByKindWithName(packageInstance,
                uml.getCollaboration(), collaborationName);
    }

    /**
     * Finds an enumeration literal that has a property with a name equal to 'literal'
     * 
     * @param enumeration the enumeration to search into
     * @param literal the name of the literal to find
     * 
     * @return Enumeration literal with the given name; null if one could not be found.
     */
    public static EnumerationLiteral getEnumerationLiteralByName(Enumeration enumeration, String literal) {
        return (EnumerationLiteral) getElementByKindWithName(enumeration, uml.getEnumerationLiteral(), literal);
    }

    /**
     * Finds the first package that has a property with a name equal to 'packageName'
     * 
     * @param packageInstance The package to search into
     * @param packageName The name of the package to find
     * 
     * @return The package with the given name; null if one could not be found.
     */
    public static org.eclipse.uml2.uml.Package getPackageByName(org.eclipse.uml2.uml.Package packageInstance, String packageName) {
        return (org.eclipse.uml2.uml.Package) getElementByKindWithName(packageInstance, uml.getPackage(), packageName);
    }

    /**
     * Find the first package that has the particular stereotype applied, and has the given value for the given property
     * 
     * @param packageInstance the parent package element
     * @param stereotype The stereotype of the package to find
     * @param propertyName the name of the tagged value
     * @param value the value of the tagged value
     * 
     * @return package that has a stereotype with a tagged value equal to the given value; null if one could not be found.
     */
    public static org.eclipse.uml2.uml.Package getPackageFromStereotypeId(org.eclipse.uml2.uml.Package packageInstance, Stereotype stereotype, String propertyName, Object value) {
        return (org.eclipse.uml2.uml.Package) getElementByKindFromStereotypeId( packageInstance, uml.getPackage(), stereotype, propertyName, value);
    }

    /**
     * @param cls a class
     * @param op an operation
     * 
     * @return true if cls already contains op.
     */
    public static boolean classContainsOperation(org.eclipse.uml2.uml.Class cls, Operation op) {

        // search cls for one with this name and signature
        boolean foundOperation = false;
        for (Iterator iter = cls.getOwnedOperations().iterator(); !foundOperation && iter .hasNext();) {

            Operation ownedOp = (Operation) iter.next();
            foundOperation = ModelUtil.areOperationsEqual(ownedOp, op);
        }
        return foundOperation;
    }

    /**
     * @param op1 an operation
     * @param op2 an operation
     * 
     * @return true if op1 and op2 have the same name and signature.
     */
    public static boolean areOperationsEqual(Operation op1, Operation op2) {
        boolean isEqual = false;
        if (op1.getName().equals(op2.getName())) {
            if (ModelUtil.haveSameSignature(op1, op2)) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * @param op1 an operation
     * @param op2 an operation
     * 
     * @return true if op1 and op2 have the same signature
     *         (ex: String foo(int zeta) and void baz(int epsilon) have the same
     *         signature). Note that the return type is not part of the signature.
     *         Also note that the parameterDirectionKind is part of the
     *         signature.
     */
    public static boolean haveSameSignature(Operation op1, Operation op2) {
        boolean isSame = false;

        List op1Parameters = getNonReturnParameters(op1);
        List op2Parameters = getNonReturnParameters(op2);
        if (op1Parameters.size() == op2Parameters.size()) {
            Iterator op1paramIter = op1Parameters.iterator();
            Iterator op2paramIter = op2Parameters.iterator();

            isSame = true;
            while (op1paramIter.hasNext() && isSame) {
                isSame = ModelUtil.haveSameSignature((Parameter) op1paramIter
                        .next(), (Parameter) op2paramIter.next());
            }
        }
        return isSame;
    }

    /**
     * @param p1 a parameter
     * @param p2 a parameter
     * 
     * @return true if p1 and p2 have the same parameterDirectionKind and
     *         types of the same metaclass
     */
    public static boolean haveSameSignature(Parameter p1, Parameter p2) {
        boolean isSame = false;

        Type type1 = p1.getType();
        Type type2 = p2.getType();
        if (p1.getDirection() == p2.getDirection()) {
            if (null == type1 && null == type2) {
                isSame = true;
            } else if (null != type1 && null != type2) {
                isSame = type1.eClass() == type2.eClass();
            }
        }
        return isSame;
    }

    /**
     * @param op an operation
     * @return the parameters of op with direction kind != RETURN
     */
    private static List getNonReturnParameters(Operation op) {
        List plist = new ArrayList();
        for (Iterator iter = op.getOwnedParameters().iterator(); iter.hasNext();) {
            Parameter p = (Parameter) iter.next();
            if (p.getDirection() != ParameterDirectionKind.RETURN_LITERAL) {
                plist.add(p);
            }
        }
        return plist;
    }

    /**
     * Creates a new string from the input string Where the first letter of the
     * new string is lower case.
     * 
     * @param string
     *            Input string
     * @return A new string with first letter being lower case.
     */
    public static String toFirstLetterLowerCase(String string) {
        // Transforms string into an array of char for easy manipulation
        char[] letters = string.toCharArray();
        // Retrieves fist letter
        char firstLetter = letters[0];
        // Changes first letter to lower case
        letters[0] = Character.toLowerCase(firstLetter);
        // Changes into string
        return String.valueOf(letters);
    }

    /**
     * Creates a new string from the input string Where the first letter of the
     * new string is upper case.
     * 
     * @param string
     *            Input string
     * @return A new string with first letter being upper case.
     */
    public static String toFirstLetterUpperCase(String string) {
        // Transform string into an array of char for easy manipulation
        char[] letters = string.toCharArray();
        // Retrieves first letter
        char firstLetter = letters[0];
        //  Changes first letter to upper case
        letters[0] = Character.toUpperCase(firstLetter);
        // Changes into string
        return String.valueOf(letters);
    }

    /**
     * Retrieves a class with a particular name in the given model. 
     * If several classes with same name exist, the last one in the iterator is returned.
     * 
     * @param model The model to search the class in.
     * @param name The name of the class.
     * @return the class, null if none is found.
     */
    public static org.eclipse.uml2.uml.Class getClassInModelByName(Model model, String name) {
        org.eclipse.uml2.uml.Class retClass = null;
        Iterator it = model.allOwnedElements().iterator();
        Object object;
        org.eclipse.uml2.uml.Class classe;
        while (it.hasNext()) {
            object = it.next();
            if (object instanceof org.eclipse.uml2.uml.Class) {
                classe = (org.eclipse.uml2.uml.Class) object;
                if (name.equals(classe.getName())) {
                    retClass = classe;
                }
            }
        }
        return retClass;
    }

    /**
     * Retrieves a type with a particular name in the given model. 
     * If several types with same name exist, the last one in the iterator is returned.
     * 
     * @param model The model to search the type in.
     * @param name The name of the type.
     * @return the Type, null if none is found.
     */
    public static Type getTypeInModelByName(Model model, String name) {
        Type retType = null;
        Iterator it = model.allOwnedElements().iterator();
        Object object;
        Type type;
        while (it.hasNext()) {
            object = it.next();
            if (object instanceof Type) {
                type = (Type) object;
                if (name.equals(type.getName())) {
                    retType = type;
                }
            }
        }
        return retType;
    }
    
    /**
     * Get the documentation of a specific element
     * @param element Element to find the documentation for
     * @return String containing the documentation (if any), or an empty string if none is found
     */
    public static String getDocumentation(NamedElement element) {
        
    	EList comments = element.getOwnedComments();
    	
    	Iterator ite = comments.iterator();
    	
    	while(ite.hasNext()) {
    		Comment comment = (Comment)ite.next();
            
            if(comment.getAppliedStereotype("Default::Documentation")!=null) {
            	return comment.getBody();
            }
        }
    	
    	return "";
    }
    
    /**
     * Gives null if the stereotype is not applied or the property value is not a String.
     */
    public static String getStereotypePropertyValue(NamedElement source, String profileName, String stereotypeName, String propertyName) {
        Stereotype stereotype = source.getAppliedStereotype(profileName+"::"+stereotypeName);
        Object result = stereotype == null ? null : source.getValue(stereotype, propertyName);
        return result instanceof String ? (String) result : null;
    }

}
