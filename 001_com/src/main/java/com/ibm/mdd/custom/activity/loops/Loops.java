/*
 * Finds and prunes loops in an activity graph and sets their conditions. calculateCycle turns a
 * chain of parent links into an ordered node list, and storeLoop files that list under its first
 * node in the shared Activity2ProcedureRule.loops map. filterCycles then prunes that map, using
 * Activity2ProcedureRule.nodes as keys, so overlapping loops and nested loops that share a head
 * are reduced. type_of_loop classifies a loop by its first and last nodes, and setConditionOfLoop
 * writes the matching condition onto a Loop; for an until loop, the condition comes from the
 * guards of the closing decision node.
 */
package com.ibm.mdd.custom.activity.loops;

import com.ibm.etools.umlx.cobol.model.Loop;
import com.ibm.mdd.custom.rules.Activity2ProcedureRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.ValueSpecification;

public class Loops {
	/**
	 * UNTIL loops end on a DecisionNode and INFINITE loops end on an Action; both start at an
	 * Action or MergeNode.
	 */
	public static enum LoopType {
		UNTIL, INFINITE
	}

	/**
	 * Returns null for any other shape, such as a loop starting at a DecisionNode or ending at a
	 * MergeNode. The list must be non-empty, or get(0) throws.
	 */
	public static LoopType type_of_loop(ArrayList<ActivityNode> loop) {
		LoopType type = null;

		ActivityNode first_node = loop.get(0);
		ActivityNode last_node = loop.get(loop.size() - 1);

		if (((first_node instanceof Action) || (first_node instanceof MergeNode))
				&& (last_node instanceof Action))
			type = LoopType.INFINITE;
		else if (((first_node instanceof Action) || (first_node instanceof MergeNode))
				&& (last_node instanceof DecisionNode))
			type = LoopType.UNTIL;

		return type;
	}

	/**
	 * calculate cycle.
	 * 
	 * @param last_node
	 *            : the node which is revisited
	 * @param first_node
	 *            : the first node of the cycle
	 * @param parents
	 * @return
	 */
	public static ArrayList<ActivityNode> calculateCycle(
			ActivityNode last_node, ActivityNode first_node,
			HashMap<ActivityNode, ActivityNode> parents) {
		ArrayList<ActivityNode> cycle = new ArrayList<ActivityNode>();
		// Walks parent links backward from last_node. With parents D→C, C→B, B→A and first_node A,
		// this collects D, C and B, adds A, and the reverse then gives [A, B, C, D].
		for (ActivityNode an = last_node; an != first_node; an = parents.get(an)) {
			// The chain ran out before reaching first_node, so these parents give no cycle.
			if (an == null)
				return null;
			cycle.add(an);
		}

		cycle.add(first_node);

		Collections.reverse(cycle);

		return cycle;
	}

	/**
	 * Scans every pair of stored loops across all head nodes and removes one loop from the first
	 * pair that qualifies. Before each removal, the node that the removed loop's last node jumps
	 * to is passed to storeLabel.
	 */
	public static void filterCycles() {
		boolean needRemove = false;
		boolean needRestart = true;
		ArrayList<ActivityNode> nodes = Activity2ProcedureRule.nodes;
		final int nodes_size = Activity2ProcedureRule.nodes.size();
		ArrayList<ArrayList<ActivityNode>> loops_of_node1, loops_of_node2;
		ArrayList<ActivityNode> first_loop, second_loop;
		boolean isALoopPresent = false;

		// Returns early when no node heads a loop, so the pairwise scan is skipped.
		for (int i = 0; i < nodes_size; i++)
			if (Activity2ProcedureRule.loops.get(nodes.get(i)) != null) {
				isALoopPresent = true;
				break;
			}

		if (!isALoopPresent)
			return;

		// After a removal the lists being iterated have changed, so another full pass runs.
		while (needRestart) {
			needRemove = false;

			for (int i = 0; i < nodes_size; i++) {
				loops_of_node1 = Activity2ProcedureRule.loops
						.get(nodes.get(i));

				if (loops_of_node1 == null)
					continue;

				for (int j = 0; j < nodes_size; j++) {
					loops_of_node2 = Activity2ProcedureRule.loops.get(nodes
							.get(j));

					if (loops_of_node2 == null)
						continue;
					// Caching these sizes stays valid because every removal is followed at once by
					// breaking out of the k and l loops.
					final int loops_of_node1_size = loops_of_node1.size();
					final int loops_of_node2_size = loops_of_node2.size();

					for (int k = 0; k < loops_of_node1_size; k++) {
						first_loop = loops_of_node1.get(k);

						for (int l = 0; l < loops_of_node2_size; l++) {
							second_loop = loops_of_node2.get(l);

							// Skips comparing a loop with itself or with an equal copy.
							if (first_loop == second_loop
									|| first_loop.equals(second_loop))
								continue;

							// Here second_loop starts inside first_loop but ends outside it, for
							// example first [A,B,C] and second [B,D]. second_loop is dropped, and
							// the node of first_loop that its last node jumps into is labelled.
							if (isIntermixedLoop(first_loop, second_loop)) {
								needRemove = true;

								ActivityNode loop_last_node = second_loop
										.get(second_loop.size() - 1);

								EList<ActivityEdge> edges = loop_last_node
										.getOutgoings();
								ActivityEdge e = null;
								ActivityNode target = null;
								for (Iterator<ActivityEdge> it = edges
										.iterator(); it.hasNext();) {
									e = it.next();
									target = e.getTarget();
									if (first_loop.contains(target)) {
										Activity2ProcedureRule
												.storeLabel(target);
										break;
									}
								}

								loops_of_node2.remove(second_loop);
							} else if (isIntermixedLoop(second_loop, first_loop)) {
								needRemove = true;

								ActivityNode loop_last_node = first_loop
										.get(first_loop.size() - 1);

								EList<ActivityEdge> edges = loop_last_node
										.getOutgoings();
								ActivityEdge e = null;
								ActivityNode target = null;
								for (Iterator<ActivityEdge> it = edges
										.iterator(); it.hasNext();) {
									e = it.next();
									target = e.getTarget();
									if (second_loop.contains(target)) {
										Activity2ProcedureRule
												.storeLabel(target);
										break;
									}
								}

								loops_of_node1.remove(first_loop);
							} else if (hasSameFirstNode(first_loop, second_loop)) {
								if (isExternal(first_loop, second_loop)) {
									needRemove = true;

									ActivityNode loop_first_node = second_loop
											.get(0);
									ActivityNode loop_last_node = second_loop
											.get(second_loop.size() - 1);

									EList<ActivityEdge> edges = loop_last_node
											.getOutgoings();
									ActivityEdge e = null;
									ActivityNode target = null;
									for (Iterator<ActivityEdge> it = edges
											.iterator(); it.hasNext();) {
										e = it.next();
										target = e.getTarget();
										if (target == loop_first_node) {
											Activity2ProcedureRule
													.storeLabel(target);
											break;
										}
									}

									loops_of_node2.remove(second_loop);
								} else if (isExternal(second_loop, first_loop)) {
									needRemove = true;

									ActivityNode loop_first_node = first_loop
											.get(0);
									ActivityNode loop_last_node = first_loop
											.get(first_loop.size() - 1);
									EList<ActivityEdge> edges = loop_last_node
											.getOutgoings();
									ActivityEdge e = null;
									ActivityNode target = null;
									for (Iterator<ActivityEdge> it = edges
											.iterator(); it.hasNext();) {
										e = it.next();
										target = e.getTarget();
										if (target == loop_first_node) {
											Activity2ProcedureRule
													.storeLabel(target);
											break;
										}
									}

									loops_of_node1.remove(first_loop);
								}
							}

							// Stops at the first removal, since further iterations would read
							// changed lists with stale cached sizes.
							if (needRemove)
								break;
						}
						if (needRemove)
							break;
					}
					if (needRemove)
						break;
				}
				// needRemove is reset only at the top of the while loop. So a pass that removed
				// anything ends with needRestart true, and only a pass with no removal ends the
				// loop.
				if (needRemove)
					needRestart = true;
				else
					needRestart = false;
			}
		}
	}

	/**
	 * True only for two distinct list objects whose first nodes are the same instance.
	 */
	public static boolean hasSameFirstNode(ArrayList<ActivityNode> first_loop,
			ArrayList<ActivityNode> second_loop) {
		if (first_loop == second_loop)
			return false;

		ActivityNode node1 = first_loop.get(0);
		ActivityNode node2 = second_loop.get(0);

		if (node1 == node2)
			return true;
		else
			return false;
	}

	/**
	 * Requires the same head, first_loop strictly longer, and second_loop matching first_loop from
	 * the start per isInnerLoop. For example, [A,B,C,D] against [A,B] gives true, and the swapped
	 * order gives false.
	 */
	public static boolean isExternal(ArrayList<ActivityNode> first_loop,
			ArrayList<ActivityNode> second_loop) {
		if (first_loop == second_loop)
			return false;

		ActivityNode first_node1 = first_loop.get(0);
		ActivityNode first_node2 = second_loop.get(0);

		if ((first_node1 == first_node2)
				&& (first_loop.size() > second_loop.size())
				&& isInnerLoop(second_loop, first_loop))
			return true;
		else
			return false;
	}

	/**
	 * Finds the index delta of first_loop's head in second_loop, then compares second_loop[k] with
	 * first_loop[k - delta] for k from delta up to first_loop_size - 1. For first [B,C] and second
	 * [A,B,C,D], delta is 1 and only second[1]=B is compared, giving true. It returns false if the
	 * head is absent, if first_loop is longer, or if delta is at least first_loop_size, since then
	 * no comparison runs.
	 */
	public static boolean isInnerLoop(ArrayList<ActivityNode> first_loop,
			ArrayList<ActivityNode> second_loop) {
		if ((first_loop == null) || (second_loop == null))
			return false;

		final int first_loop_size = first_loop.size();
		final int second_loop_size = second_loop.size();

		if (first_loop_size > second_loop_size)
			return false;

		boolean isInner = false;

		int i;
		for (i = 0; i < second_loop_size; i++) {
			ActivityNode current = second_loop.get(i);
			if (current == first_loop.get(0))
				break;
		}

		if (i == second_loop_size)
			return false;

		final int delta = i;

		int k;
		for (k = delta; k < first_loop_size; k++)
			if (second_loop.get(k) != first_loop.get(k - delta))
				return false;
			else
				isInner = true;

		return isInner;
	}

	/**
	 * True when the loops start at different nodes and first_loop contains second_loop's head but
	 * not its last node.
	 */
	public static boolean isIntermixedLoop(ArrayList<ActivityNode> first_loop,
			ArrayList<ActivityNode> second_loop) {
		if (first_loop == second_loop)
			return false;

		boolean isIntermixed = false;

		ActivityNode first_node1 = first_loop.get(0);
		ActivityNode first_node2 = second_loop.get(0);

		if ((first_node1 != first_node2)
				&& first_loop.contains(second_loop.get(0))
				&& (!(first_loop.contains(second_loop.get(second_loop.size() - 1)))))
			isIntermixed = true;

		return isIntermixed;
	}

	/**
	 * store the loop in the loops HashMap
	 * 
	 * @param cycle
	 */
	public static void storeLoop(ArrayList<ActivityNode> cycle) {
		// Loops are keyed by their first node, and several loops can share one key. Adding the
		// same loop again appends it again.
		ActivityNode loopsFirstNode = cycle.get(0);
		ArrayList<ArrayList<ActivityNode>> loops_from_loopsFirstNode = Activity2ProcedureRule.loops
				.get(loopsFirstNode);

		if (loops_from_loopsFirstNode == null) {
			loops_from_loopsFirstNode = new ArrayList<ArrayList<ActivityNode>>();
		}

		loops_from_loopsFirstNode.add(cycle);
		// The put is needed for a newly created list; for an existing list it rewrites the same
		// entry.
		Activity2ProcedureRule.loops.put(loopsFirstNode,
				loops_from_loopsFirstNode);
	}

	/**
	 * calculate until loop condition.
	 * 
	 * @param cycle
	 * @return
	 */
	public static String calculateUntilLoopCondition(
			ArrayList<ActivityNode> cycle) {
		// This stays the result when the two guards are both blank or both non-blank.
		String cond = "FALSE";

		// Expects a loop that type_of_loop classed as UNTIL, ending in a DecisionNode with at
		// least two outgoing edges whose guards are non-null.
		DecisionNode decision_node = (DecisionNode) cycle.get(cycle.size() - 1);
		ActivityNode first_node = cycle.get(0);
		EList<ActivityEdge> decision_node_outgoings = decision_node
				.getOutgoings();
		EList<ActivityEdge> first_node_incomings = first_node.getIncomings();

		ActivityEdge first_branch = decision_node_outgoings.get(0);
		ActivityEdge second_branch = decision_node_outgoings.get(1);

		ValueSpecification vs1 = first_branch.getGuard();
		ValueSpecification vs2 = second_branch.getGuard();

		String cond1 = vs1.stringValue().trim();
		String cond2 = vs2.stringValue().trim();
		String NOT = "NOT ";

		// Exactly one guard is set. If its edge returns to the loop head, the loop repeats while
		// the guard holds, so the exit condition is its negation: guard X > 5 on the back edge
		// gives NOT X > 5, and on the exit edge it gives X > 5.
		if ((cond1.equals("")) && (!cond2.equals(""))) {
			if (first_node_incomings.contains(second_branch))
				cond = NOT + cond2;
			else
				cond = cond2;
		} else if ((!cond1.equals("")) && (cond2.equals(""))) {
			if (first_node_incomings.contains(first_branch))
				cond = NOT + cond1;
			else
				cond = cond1;
		}

		return cond;
	}

	/**
	 * set the loop condition.
	 * 
	 * @param loop
	 * @param l
	 * @param lt
	 */
	public static void setConditionOfLoop(ArrayList<ActivityNode> loop, Loop l,
			LoopType lt) {
		String cond = "";

		// The lt argument is overwritten, so the type always comes from the loop's own end nodes.
		lt = Loops.type_of_loop(loop);

		// A loop of neither type yields null here and gets an empty condition.
		if (Loops.LoopType.UNTIL.equals(lt)) {
			cond = Loops.calculateUntilLoopCondition(loop);
		} else if (Loops.LoopType.INFINITE.equals(lt)) {
			cond = "TRUE";
		}

		l.setCondition(cond);
	}
}
