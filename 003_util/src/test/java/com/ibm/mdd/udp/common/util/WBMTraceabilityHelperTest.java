/*
 * Runs WBMTraceabilityHelper.createTrace once, copying a business model into a design model. The
 * source covers each kind the helper sorts: workers with a generalisation, an attribute and an
 * operation, an entity, an enumeration, an interface, an instance, an actor, a process with an
 * activity, and a plain class. The checks show that each element lands in the package for its
 * kind, links back through trace abstractions and refers to the copies, and that the log ends up
 * on the main diagram.
 */
package com.ibm.mdd.udp.common.util;

import static org.junit.Assert.*;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.Abstraction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.CallOperationAction;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Test;

public class WBMTraceabilityHelperTest {
	@Test
	public void copiesABusinessModelWithTraceLinksAndDiagrams() {
		// A profile with the stereotype names the helper sorts by, each paired with the metaclass
		// it extends.
		Profile business = Models.profile("Business", "BusinessWorker", "Class", "BusinessEntity", "Class",
				"BusinessActor", "Actor", "Process", "Collaboration");
		Model source = Models.model("Business");
		source.applyProfile(business);
		org.eclipse.uml2.uml.Class desk = source.createOwnedClass("Desk", false);
		org.eclipse.uml2.uml.Class employee = source.createOwnedClass("Employee", false);
		employee.applyStereotype(business.getOwnedStereotype("BusinessWorker"));
		org.eclipse.uml2.uml.Class clerk = source.createOwnedClass("Clerk", false);
		clerk.applyStereotype(business.getOwnedStereotype("BusinessWorker"));
		// Clerk specialises Employee and holds a Desk attribute, so its copy has to refer to the
		// copied Employee.
		clerk.createGeneralization(employee);
		clerk.createOwnedAttribute("desk", desk);
		clerk.createOwnedOperation("open", null, null);
		source.createOwnedClass("Account", false).applyStereotype(business.getOwnedStereotype("BusinessEntity"));
		Enumeration level = source.createOwnedEnumeration("Level");
		level.createOwnedLiteral("HIGH");
		Interface counter = source.createOwnedInterface("Counter");
		counter.createOwnedOperation("serve", null, null);
		((InstanceSpecification) source.createPackagedElement("bob", UMLPackage.Literals.INSTANCE_SPECIFICATION)).getClassifiers().add(clerk);
		source.createPackagedElement("Customer", UMLPackage.Literals.ACTOR).applyStereotype(business.getOwnedStereotype("BusinessActor"));
		Collaboration process = (Collaboration) source.createPackagedElement("Serve", UMLPackage.Literals.COLLABORATION);
		process.applyStereotype(business.getOwnedStereotype("Process"));
		Activity activity = (Activity) process.createOwnedBehavior("Serve", UMLPackage.Literals.ACTIVITY);
		ActivityNode start = activity.createNode("start", UMLPackage.Literals.INITIAL_NODE);
		// Each action in the process activity is expected to produce a use case of the same name
		// in the process package, traced back to the activity.
		CallOperationAction call = (CallOperationAction) activity.createNode("Serve him", UMLPackage.Literals.CALL_OPERATION_ACTION);
		call.setOperation(counter.getOwnedOperations().get(0));
		ActivityEdge flow = activity.createEdge("go", UMLPackage.Literals.CONTROL_FLOW);
		flow.setSource(start);
		flow.setTarget(call);

		Model target = Models.model("Design");
		// A single call does all the copying between the two models passed to the constructor.
		new WBMTraceabilityHelper(source, target).createTrace();

		Package workers = target.getNestedPackage(WBMTraceabilityHelper.BUSINESS_WORKER_PACKAGE);
		org.eclipse.uml2.uml.Class targetClerk = (org.eclipse.uml2.uml.Class) workers.getOwnedType("Clerk");
		// The superclass must be the copied Employee in the same package, not the source one.
		assertSame(workers.getOwnedType("Employee"), targetClerk.getSuperClasses().get(0));
		assertEquals("desk", targetClerk.getOwnedAttributes().get(0).getName());
		assertNotNull(targetClerk.getOwnedOperation("open", null, null));
		// Trace abstractions take the name of the copied element and live in its package, with the
		// source as supplier and the copy as client.
		Abstraction trace = (Abstraction) workers.getPackagedElement("Clerk", false, UMLPackage.Literals.ABSTRACTION, false);
		assertSame(clerk, trace.getSuppliers().get(0));
		assertSame(targetClerk, trace.getClients().get(0));
		assertNotNull(target.getNestedPackage(WBMTraceabilityHelper.BUSINESS_ENTITY_PACKAGE).getOwnedType("Account"));
		assertNotNull(((Enumeration) target.getNestedPackage(WBMTraceabilityHelper.ENUMERATION_PACKAGE).getOwnedType("Level")).getOwnedLiteral("HIGH"));
		assertNotNull(((Interface) target.getNestedPackage(WBMTraceabilityHelper.INTERFACE_PACKAGE).getOwnedType("Counter")).getOwnedOperation("serve", null, null));
		InstanceSpecification bob = (InstanceSpecification) target.getNestedPackage(WBMTraceabilityHelper.INSTANCE_SPECIFICATION_PACKAGE).getPackagedElement("bob");
		assertSame(targetClerk, bob.getClassifiers().get(0));
		assertNotNull(target.getNestedPackage(WBMTraceabilityHelper.BUSINESS_ACTOR_PACKAGE).getOwnedType("Customer"));
		Package serve = target.getNestedPackage(WBMTraceabilityHelper.PROCESS_PACKAGE).getNestedPackage("Serve");
		Activity copy = (Activity) serve.getPackagedElement("Serve", false, UMLPackage.Literals.ACTIVITY, false);
		// The copied activity keeps both nodes and the named edge.
		assertEquals(2, copy.getNodes().size());
		assertEquals("go", copy.getEdges().get(0).getName());
		assertNotNull(serve.getPackagedElement("Serve him", false, UMLPackage.Literals.USE_CASE, false));
		assertSame(activity, ((Abstraction) serve.getPackagedElement("Serve him", false, UMLPackage.Literals.ABSTRACTION, false)).getSuppliers().get(0));
		// Desk has no stereotype and is expected to land directly in the target model, where a
		// direct-ownership finder can see it.
		assertNotNull(ModelUtil.getClassByName(target, "Desk"));

		// Because creation reuses existing diagrams, this returns the helper's main diagram, whose
		// first child shows a comment holding the trace log.
		Diagram main = Uml2Api.createFreeFormDiagram(target, WBMTraceabilityHelper.MAIN_DIAGRAM);
		Comment log = (Comment) main.getPersistedChildren().get(0).getElement();
		assertTrue(log.getBody().contains("ADDITION> Class 'Clerk' was added to 'Business Workers' in the Model Design'"));
		// The worker diagram holds two children, matching the two worker classes.
		assertEquals(2, Uml2Api.createClassDiagram(workers, WBMTraceabilityHelper.BUSINESS_WORKER_DIAGRAM).getPersistedChildren().size());
		// The helper is expected to leave Logger's shared buffer empty once the log has gone into
		// the comment.
		assertEquals("", Logger.traceBuffer.toString());
	}
}
