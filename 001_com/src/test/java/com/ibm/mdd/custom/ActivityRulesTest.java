/*
 * Drives the activity validator and the Loops helpers directly on hand-built UML activities, with
 * no transformation run. Each validator case grows one activity step by step and, after each step,
 * checks which error message the validator reports. startInto replaces the shared activity field,
 * so a later step starts from a fresh initial node. The loop cases use unconnected nodes, or
 * connect them with CobolModels.flow only where the helper reads edges and guards, and pass
 * ordered node lists as cycles.
 */
package com.ibm.mdd.custom;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Test;

import com.ibm.etools.umlx.cobol.model.Loop;
import com.ibm.etools.umlx.cobol.model.ModelFactory;
import com.ibm.mdd.custom.activity.loops.Loops;
import com.ibm.mdd.custom.activity.validator.ModelCheckingException;
import com.ibm.mdd.custom.activity.validator.Validator;

import talvedor.CobolModels;

/** The activity validator's errors and the loop helpers the procedure rests on. */
public class ActivityRulesTest {
	/**
	 * Shared by all helpers; startInto replaces it, so nodes made before a reset stay in the old
	 * activity.
	 */
	private Activity activity = UMLFactory.eINSTANCE.createActivity();

	private ActivityNode node(org.eclipse.emf.ecore.EClass kind) {
		return activity.createNode(null, kind);
	}

	private ActivityNode initial() {
		return node(UMLPackage.Literals.INITIAL_NODE);
	}

	private ActivityNode end() {
		return node(UMLPackage.Literals.ACTIVITY_FINAL_NODE);
	}

	private ActivityNode action() {
		return node(UMLPackage.Literals.OPAQUE_ACTION);
	}

	private ActivityNode decision() {
		return node(UMLPackage.Literals.DECISION_NODE);
	}

	/**
	 * The fail call throws an AssertionError, which this catch does not take, so a valid activity
	 * ends the test; a message only has to start with the given text.
	 */
	private void assertInvalid(String message) {
		try {
			Validator.checkActivityDiagramValidity(activity);
			fail("valid");
		} catch (ModelCheckingException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(message));
		}
	}

	/** Starts an activity with an initial node flowing into the given kind of node. */
	private ActivityNode startInto(org.eclipse.emf.ecore.EClass kind) {
		activity = UMLFactory.eINSTANCE.createActivity();
		ActivityNode next = initial();
		// Arguments are evaluated left to right, so the edge runs from the initial node to the new
		// node, and next holds the new node afterwards.
		CobolModels.flow(next, next = node(kind), null);
		return next;
	}

	@Test
	public void validatorRejectsMalformedDecisions() {
		assertInvalid("The activity has no node.");
		ActivityNode d = startInto(UMLPackage.Literals.DECISION_NODE);
		CobolModels.flow(d, end(), null);
		assertInvalid("The decision");
		CobolModels.flow(d, end(), null);
		assertInvalid("A decision node has no guard condition.");
		d = startInto(UMLPackage.Literals.DECISION_NODE);
		CobolModels.flow(d, end(), "A");
		CobolModels.flow(d, end(), null);
		// A null guard counts as missing even when the other branch is guarded, while an
		// empty-string guard is accepted as the other branch below.
		assertInvalid("A decision node has no guard condition.");
		d = startInto(UMLPackage.Literals.DECISION_NODE);
		CobolModels.flow(d, end(), "A");
		CobolModels.flow(d, end(), "B");
		assertInvalid("A decision node has a guard condition on both branches");
		CobolModels.flow(d, end(), "");
		// A third edge out of the decision brings back an error that starts like the single-edge
		// case.
		assertInvalid("The decision");
		d = startInto(UMLPackage.Literals.DECISION_NODE);
		ActivityNode end = end();
		CobolModels.flow(d, end, "A");
		CobolModels.flow(d, end, "");
		// One guarded and one empty-guarded edge into a shared final node pass without exception.
		Validator.checkActivityDiagramValidity(activity);
	}

	@Test
	public void validatorRejectsMalformedFlows() {
		ActivityNode a = startInto(UMLPackage.Literals.OPAQUE_ACTION);
		assertInvalid("A node other than the final node has no outgoing edge.");
		CobolModels.flow(a, end(), null);
		Validator.checkActivityDiagramValidity(activity);
		CobolModels.flow(a, end(), null);
		assertInvalid("A node other than a decision has more than one outgoing edge.");
		a = startInto(UMLPackage.Literals.ACTIVITY_FINAL_NODE);
		CobolModels.flow(action(), a, null);
		assertInvalid("A node other than the initial node has no incoming edge.");
		a = startInto(UMLPackage.Literals.ACTIVITY_FINAL_NODE);
		CobolModels.flow(initial(), end(), null);
		assertInvalid("The activity has more than one initial node.");
		a = startInto(UMLPackage.Literals.OPAQUE_ACTION);
		// Node 0 is the initial node made first by startInto, so this edge closes a cycle and the
		// activity has no final node.
		CobolModels.flow(a, activity.getNodes().get(0), null);
		assertInvalid("The activity has no final node.");
	}

	@Test
	public void cyclesAreFoundThroughTheParentsAndTyped() {
		ActivityNode merge = node(UMLPackage.Literals.MERGE_NODE);
		ActivityNode a = action();
		ActivityNode d = decision();
		HashMap<ActivityNode, ActivityNode> parents = new HashMap<ActivityNode, ActivityNode>();
		parents.put(a, merge);
		parents.put(d, a);
		// calculateCycle walks the parent map from d back to merge and returns the path in forward
		// order, from merge to d; a node off that chain gives null.
		assertEquals(Arrays.asList(merge, a, d), Loops.calculateCycle(d, merge, parents));
		assertNull(Loops.calculateCycle(d, action(), parents));
		// Typed by the end nodes: from a merge to a decision is UNTIL, ending on an action is
		// INFINITE, and starting on a decision has no type.
		assertEquals(Loops.LoopType.UNTIL, Loops.type_of_loop(list(merge, a, d)));
		assertEquals(Loops.LoopType.INFINITE, Loops.type_of_loop(list(merge, d, a)));
		assertNull(Loops.type_of_loop(list(d, a)));
	}

	@Test
	public void untilConditionIsNegatedWhenTheGuardedBranchLoopsBack() {
		ActivityNode first = action();
		ActivityNode d = decision();
		CobolModels.flow(d, first, "MORE");
		CobolModels.flow(d, end(), "");
		// The guarded edge goes back to the loop's first node, so the loop repeats while MORE
		// holds and the until condition is its negation.
		assertEquals("NOT MORE", Loops.calculateUntilLoopCondition(list(first, d)));
		Loop loop = ModelFactory.eINSTANCE.createWhile();
		Loops.setConditionOfLoop(list(first, d), loop, null);
		assertEquals("NOT MORE", loop.getCondition());
		// The same Loop object is reused; with the decision first, its condition is overwritten
		// with an empty string.
		Loops.setConditionOfLoop(list(d, first), loop, null);
		assertEquals("", loop.getCondition());
		ActivityNode other = decision();
		CobolModels.flow(other, end(), "DONE");
		CobolModels.flow(other, first, "");
		// Here the guarded edge leaves the loop, so its guard is the until condition as written.
		assertEquals("DONE", Loops.calculateUntilLoopCondition(list(first, other)));
		ActivityNode unguarded = decision();
		CobolModels.flow(unguarded, first, "");
		CobolModels.flow(unguarded, end(), "");
		// With only empty guards there is no condition to use, and FALSE is expected.
		assertEquals("FALSE", Loops.calculateUntilLoopCondition(list(first, unguarded)));
	}

	@Test
	public void nestedAndIntermixedLoopsAreTold() {
		ActivityNode a = action(), b = action(), c = action(), d = action();
		assertTrue(Loops.isInnerLoop(list(b, c), list(a, b, c)));
		assertFalse(Loops.isInnerLoop(list(a, b, c), list(b, c)));
		assertFalse(Loops.isInnerLoop(list(d), list(a, b)));
		assertTrue(Loops.isExternal(list(a, b, c), list(a, b)));
		assertFalse(Loops.isExternal(list(a, b), list(a, b, c)));
		// The lists share b but neither holds the other, which counts as intermixed; a list
		// contained in the other does not.
		assertTrue(Loops.isIntermixedLoop(list(a, b, c), list(b, d)));
		assertFalse(Loops.isIntermixedLoop(list(a, b, c), list(b, c)));
		assertTrue(Loops.hasSameFirstNode(list(a, b), list(a, c)));
	}

	/**
	 * Copies into an ArrayList, since Arrays.asList alone gives a fixed-size view.
	 */
	private static ArrayList<ActivityNode> list(ActivityNode... nodes) {
		return new ArrayList<ActivityNode>(Arrays.asList(nodes));
	}
}
