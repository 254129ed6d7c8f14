package com.ibm.mdd.custom.rules;

import com.ibm.etools.umlx.cobol.model.Goto;
import com.ibm.etools.umlx.cobol.model.If;
import com.ibm.etools.umlx.cobol.model.Label;
import com.ibm.etools.umlx.cobol.model.Loop;
import com.ibm.etools.umlx.cobol.model.ModelFactory;
import com.ibm.etools.umlx.cobol.model.Program;
import com.ibm.etools.umlx.cobol.model.Sequence;
import com.ibm.etools.umlx.cobol.model.Statement;
import com.ibm.etools.umlx.cobol.model.Text;
import com.ibm.etools.umlx.udp.log.Logger;
import com.ibm.mdd.custom.activity.loops.Loops;
import com.ibm.mdd.custom.activity.validator.ModelCheckingException;
import com.ibm.mdd.custom.activity.validator.Validator;
import com.ibm.mdd.custom.translate.UmlCobolTranslator;
import com.ibm.xtools.transform.authoring.RuleExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.FinalNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.ValueSpecification;

public class Activity2ProcedureRule implements RuleExtension {

	private Activity activity;

	public enum DecisionBranch {
		THEN_BRANCH, ELSE_BRANCH
	}

	/**
	 * <b>NODE_NOT_VISITED</b>: the node has not been examined yet (walking
	 * algorithms)<br>
	 * <b>NODE_IS_BEING_VISITED</b>: the node is currently being examined
	 * (walking algorithms)<br>
	 * <b>NODE_OVER</b>: the node's contents have already been integrated in the
	 * Procedure Division<br>
	 * 
	 * 
	 */
	private enum NodeState {
		NODE_NOT_VISITED, NODE_IS_BEING_VISITED, NODE_OVER
	}

	private Stack<ActivityNode> loop_contents = new Stack<ActivityNode>();
	private Stack<ActivityNode> decision_contents = new Stack<ActivityNode>();
	private static final String LABEL = "LABEL-";
	/**
	 * This counter and the label, loop and node maps are static and therefore shared by all
	 * instances; init resets them at the start of each run.
	 */
	private static int LABEL_COUNTER = 0;
	private HashMap<ActivityNode, NodeState> visited_nodes = new HashMap<ActivityNode, NodeState>();

	public static HashMap<ActivityNode, ArrayList<ArrayList<ActivityNode>>> loops = new HashMap<ActivityNode, ArrayList<ArrayList<ActivityNode>>>();

	private HashMap<ActivityNode, ActivityNode> parents = new HashMap<ActivityNode, ActivityNode>();

	public static ArrayList<ActivityNode> nodes = new ArrayList<ActivityNode>(); // list
	// for
	// storing
	// model
	// nodes

	private static Program program = null;

	/**
	 * HashMap for the labels: key = ActivityNode (node that has to be prefixed
	 * by a label), value = Label (label associated with the node)
	 */
	private static HashMap<ActivityNode, Label> labels = new HashMap<ActivityNode, Label>();

	private static HashMap<ActivityNode, Label> remaining_labels = new HashMap<ActivityNode, Label>();

	private static Stack<DecisionNode> untilLoops = new Stack<DecisionNode>();

	private static Stack<ActivityNode> infiniteLoops = new Stack<ActivityNode>();

	public static HashMap<DecisionNode, ArrayList<ArrayList<ActivityNode>>> simpleDecisions;

	public void execute(EObject act, EObject seq) {
		this.activity = (Activity) act;
		Sequence sequence = (Sequence) seq;
		Program p = (Program) seq.eContainer();
		program = p;
		p.setProcedure(IT_activity_to_Ecore_activity(sequence));

	}

	private Sequence IT_activity_to_Ecore_activity(Sequence sequence) {
		// Initialization
		InitialNode init_node = init();

		// Reset the visited nodes
		reset_visited_nodes_and_parents(activity);

		// Detect simple decision nodes
		// getSimpleDecisions sets the static field simpleDecisions, which is then printed.
		System.out.println(getSimpleDecisions(init_node));

		// Reset the visited nodes
		reset_visited_nodes_and_parents(activity);

		// Retrieve cycles and labels
		retrieveCyclesAndLabels(init_node);

		// Filter detected cycles
		reset_visited_nodes(activity);
		Loops.filterCycles();

		// Backup labels
		backupLabels();

		// Ecore Sequence creation
		createSequence(init_node, sequence);

		return sequence;
	}

	private void reset_labels() {
		labels = new HashMap<ActivityNode, Label>();
	}

	private void reset_loops() {
		loops = new HashMap<ActivityNode, ArrayList<ArrayList<ActivityNode>>>();
	}

	private void reset_nodes() {
		nodes = new ArrayList<ActivityNode>();
	}

	private void reset_remaining_labels() {
		remaining_labels = new HashMap<ActivityNode, Label>();
	}

	private void reset_untilLoops() {
		untilLoops = new Stack<DecisionNode>();
	}

	private void reset_infiniteLoops() {
		infiniteLoops = new Stack<ActivityNode>();
	}

	/**
	 * Return true if the traversal is in the context of an until-loop
	 */
	private boolean inContextOfAnUntilLoop() {
		if (untilLoops.isEmpty())
			return false;
		else
			return true;
	}

	/**
	 * Return true if the traversal is in the context of an infinite loop
	 */
	private boolean inContextOfAnInfiniteLoop() {
		if (infiniteLoops.isEmpty())
			return false;
		else
			return true;
	}

	/*
	 * Initialization: 0. Reset all attributes 1. Activity Diagram validity
	 * checking 2. Inserting model nodes in the hashmap "visited_nodes" with the
	 * status NODE_NOT_VISITED 3. Determining the initial node
	 */
	private InitialNode init() throws ModelCheckingException {
		InitialNode initial_node = null;

		// 0.
		reset_label_counter();
		reset_labels();
		reset_loops();
		reset_nodes();
		reset_remaining_labels();
		reset_untilLoops();
		reset_infiniteLoops();

		// 1.
		try {
			Validator.checkActivityDiagramValidity(activity);
		} catch (ModelCheckingException mce) {
			Logger.error(mce.getMessage());
			throw mce;
		}

		// 2.
		EList<ActivityNode> nod = activity.getNodes();
		if (nod != null) {
			Iterator<ActivityNode> n = nod.iterator();
			while (n.hasNext()) {
				ActivityNode act_node = n.next();
				visited_nodes.put(act_node, NodeState.NODE_NOT_VISITED);
				parents.put(act_node, null);
			}
			nod = null;
		}

		// 3.
		Set<ActivityNode> nodes_set = visited_nodes.keySet();
		if (nodes_set != null) {
			Iterator<ActivityNode> n = nodes_set.iterator();
			while (n.hasNext()) {
				ActivityNode act_node = n.next();
				nodes.add(act_node);
			}
			nodes_set = null;
			ActivityNode current_node = null;
			Iterator<ActivityNode> nodes_iter = nodes.iterator();
			while (nodes_iter.hasNext()) {
				current_node = nodes_iter.next();
				if (current_node instanceof InitialNode) {
					initial_node = (InitialNode) current_node;
					break;
				}
			}
		}
		return initial_node;

	}

	/**
	 * Mark all nodes of the activity as not visited and clear their parents
	 */
	public void reset_visited_nodes_and_parents(Activity activity) {
		EList<ActivityNode> nod = activity.getNodes();
		if (nod != null) {
			Iterator<ActivityNode> n = nod.iterator();
			while (n.hasNext()) {
				ActivityNode act_node = n.next();
				visited_nodes.put(act_node, NodeState.NODE_NOT_VISITED);
				parents.put(act_node, null);
			}
			nod = null;
		}
	}

	/**
	 * Retrieve cycles and label the already visited nodes that are reached
	 * again without forming a cycle
	 * 
	 * @param node
	 *            the current node during the traversal
	 */
	private void retrieveCyclesAndLabels(ActivityNode node) {
		// Mark current node as being visited
		markAsBeingVisited(node);

		// Retrieve neighbors of the current node and walk through them
		EList<ActivityEdge> neighbors = node.getOutgoings();
		if (neighbors == null || neighbors.size() == 0) {
			// Final node
		} else if (node instanceof DecisionNode) {
			// A decision is assumed to have exactly two outgoing edges, each carrying a guard with
			// a string value. An empty guard marks the else edge, and the guarded edge is walked
			// first as the then branch.
			EList<ActivityEdge> branches = neighbors;
			ActivityEdge first_branch = branches.get(0);
			ActivityEdge second_branch = branches.get(1);
			ValueSpecification vs1 = first_branch.getGuard();
			ValueSpecification vs2 = second_branch.getGuard();
			String cond1 = vs1.stringValue().trim();
			String cond2 = vs2.stringValue().trim();
			if (cond1.equals("") && !cond2.equals("")) {
				// then branch
				ActivityNode neighbor = second_branch.getTarget();
				NodeState ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					parents.put(neighbor, node);
					retrieveCyclesAndLabels(neighbor);
				} else {
					// A target that was already reached is either on the current parent chain,
					// forming a cycle, or reached again on a new path, in which case it needs a
					// label so that a GOTO can jump to it.
					ArrayList<ActivityNode> cycle = Loops.calculateCycle(node, neighbor, parents);
					if (cycle == null) {
						storeLabel(neighbor);
					} else {
						Loops.storeLoop(cycle);
					}
				}

				// else branch
				neighbor = first_branch.getTarget();
				ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					parents.put(neighbor, node);
					retrieveCyclesAndLabels(neighbor);
				} else {
					ArrayList<ActivityNode> cycle = Loops.calculateCycle(node, neighbor, parents);
					if (cycle == null) {
						storeLabel(neighbor);
					} else {
						Loops.storeLoop(cycle);
					}
				}
			} else if (!cond1.equals("") && cond2.equals("")) {
				// then branch
				ActivityNode neighbor = first_branch.getTarget();
				NodeState ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					parents.put(neighbor, node);
					retrieveCyclesAndLabels(neighbor);
				} else {
					ArrayList<ActivityNode> cycle = Loops.calculateCycle(node, neighbor, parents);
					if (cycle == null) {
						storeLabel(neighbor);
					} else {
						Loops.storeLoop(cycle);
					}
				}

				// else branch
				neighbor = second_branch.getTarget();
				ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					parents.put(neighbor, node);
					retrieveCyclesAndLabels(neighbor);
				} else {
					ArrayList<ActivityNode> cycle = Loops.calculateCycle(node, neighbor, parents);
					if (cycle == null) {
						storeLabel(neighbor);
					} else {
						Loops.storeLoop(cycle);
					}
				}
			} else {
				// unguarded branch
				ActivityNode neighbor = first_branch.getTarget();
				NodeState ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					parents.put(neighbor, node);
					retrieveCyclesAndLabels(neighbor);
				} else {
					ArrayList<ActivityNode> cycle = Loops.calculateCycle(node, neighbor, parents);
					if (cycle == null) {
						storeLabel(neighbor);
					} else {
						Loops.storeLoop(cycle);
					}
				}
				neighbor = second_branch.getTarget();
				ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					parents.put(neighbor, node);
					retrieveCyclesAndLabels(neighbor);
				} else {
					ArrayList<ActivityNode> cycle = Loops.calculateCycle(node, neighbor, parents);
					if (cycle == null) {
						storeLabel(neighbor);
					} else {
						Loops.storeLoop(cycle);
					}
				}
			}
		} else if (neighbors == null || neighbors.size() == 0) {
			// final node
		} else {
			// Non-decision nodes are followed only along their first outgoing edge.
			ActivityEdge ae = neighbors.get(0);
			ActivityNode neighbor = ae.getTarget();
			NodeState ns = visited_nodes.get(neighbor);
			if (ns.equals(NodeState.NODE_NOT_VISITED)) {
				parents.put(neighbor, node);
				retrieveCyclesAndLabels(neighbor);
			} else {
				ArrayList<ActivityNode> cycle = Loops.calculateCycle(node, neighbor, parents);
				if (cycle == null) {
					storeLabel(neighbor);
				} else {
					Loops.storeLoop(cycle);
				}
			}
		}

		// Mark current node as over
		markAsOver(node);

	}

	private void reset_label_counter() {
		LABEL_COUNTER = 0;
	}

	private void reset_visited_nodes(Activity activity) {
		EList<ActivityNode> nod = activity.getNodes();
		if (nod != null) {
			Iterator<ActivityNode> n = nod.iterator();
			while (n.hasNext()) {
				ActivityNode act_node = n.next();
				visited_nodes.put(act_node, NodeState.NODE_NOT_VISITED);
			}
			nod = null;
		}
	}

	/**
	 * remaining_labels gets fresh Label objects carrying the same names; it serves only as a
	 * per-node "not yet inserted" marker, while GOTO statements always refer to the Label objects
	 * kept in labels.
	 */
	private void backupLabels() {
		Set<Map.Entry<ActivityNode, Label>> entries = labels.entrySet();
		Iterator<Map.Entry<ActivityNode, Label>> iterator = entries.iterator();
		while (iterator.hasNext()) {
			Map.Entry<ActivityNode, Label> entry = iterator.next();
			Label l = ModelFactory.eINSTANCE.createLabel();
			l.setName(entry.getValue().getName());
			remaining_labels.put(entry.getKey(), l);
		}
	}

	/**
	 * Insert the remaining label of the node in the sequence, unless the node
	 * is the first node of a loop or the closing node of a simple decision
	 * 
	 * @param node
	 * @param seq
	 */
	private void insertLabelInSequence(ActivityNode node, Sequence seq) {
		ArrayList<ArrayList<ActivityNode>> node_loops = loops.get(node);
		if (node_loops == null || node_loops.size() == 0) {
			// No loop for the current node
		} else {
			if (node_loops.size() > 1) {
				// 2 (or more) loops with the same first node //todo
				String samenode = Messages.getString("Activity2ProcedureRule.SeveralLoopsWithSameFirstNode"); //$NON-NLS-1$
				Logger.error(samenode);
			} else if (node_loops.size() == 1) {
				// Current node is the entry point of a cycle
				ArrayList<ActivityNode> a_loop = node_loops.get(0);
				// A loop's first node gets its label later, when createLoopNextNode places it
				// inside the loop body, so the label is not emitted twice.
				if (node == a_loop.get(0)) {
					// the label will be inserted when the loop is encountered
					return;
				}
			}
		}

		// Only nodes that still have a remaining label get one
		if (labels.containsKey(node) && remaining_labels.containsKey(node)) {
			// Check if the label is the common closing node of a simple
			// decision node

			Collection<ArrayList<ArrayList<ActivityNode>>> simple_decisions_branches = simpleDecisions.values();

			Iterator<ArrayList<ArrayList<ActivityNode>>> it = simple_decisions_branches.iterator();
			while (it.hasNext()) {
				// then branch of the simple decision
				ArrayList<ActivityNode> then_branch = it.next().get(0);
				int last_node_index = then_branch.size() - 1;
				ActivityNode closingNode = then_branch.get(last_node_index);
				// The common closing node of a simple decision never receives its label here,
				// since continueSimpleDecision emits it right after the IF; the check reads only
				// the then path because both paths end at the same node.
				if (node == closingNode)
					return;
			}

			Label label = labels.get(node);
			seq.getStatement().add(label);
			// Removing the entry from remaining_labels keeps any later path through this node from
			// inserting the same label again.
			remaining_labels.remove(node);
		}
	}

	private void insertLabelInLoop(ActivityNode node, Loop loop, ActivityNode first_node_of_cycle) {
		ArrayList<ArrayList<ActivityNode>> node_loops = loops.get(node);
		if (node_loops == null || node_loops.size() == 0) {
			// No loop for the current node
		} else {
			if (node_loops.size() > 1) {
				// 2 (or more) loops with the same first node //todo
				String samenode = Messages.getString("Activity2ProcedureRule.SeveralLoopsWithSameFirstNode"); //$NON-NLS-1$
				Logger.error(samenode);
			} else if (node_loops.size() == 1) {
				// Current node is the entry point of a cycle
				ArrayList<ActivityNode> a_loop = node_loops.get(0);
				// Unlike the sequence case, the first node of the loop being built is labelled
				// here; only the entry node of a different, nested cycle is deferred to that
				// cycle's own construction.
				if (node == a_loop.get(0) && node != first_node_of_cycle) {
					// the label will be inserted when the loop is encountered
					return;
				}
			}
		}

		// Only nodes that still have a remaining label get one
		if (labels.containsKey(node) && remaining_labels.containsKey(node)) {
			// Check if the label is the common closing node of a simple
			// decision node

			Collection<ArrayList<ArrayList<ActivityNode>>> simple_decisions_branches = simpleDecisions.values();

			Iterator<ArrayList<ArrayList<ActivityNode>>> it = simple_decisions_branches.iterator();
			while (it.hasNext()) {
				ArrayList<ActivityNode> then_branch = it.next().get(0);
				int last_node_index = then_branch.size() - 1;
				ActivityNode closingNode = then_branch.get(last_node_index);
				if (node == closingNode) {
					// no label for the closing node of a simple decision
					return;
				}
			}

			Label label = labels.get(node);
			loop.getBody().add(label);
			remaining_labels.remove(node);
		}
	}

	/***************************************************************************
	 * Description : Sequence creation algorithm
	 **************************************************************************/
	private Sequence createSequence(ActivityNode node, Sequence seq) {
		// Mark current node as being visited
		markAsBeingVisited(node);

		// Retrieve cycles containing the current node
		ArrayList<ArrayList<ActivityNode>> node_loops = loops.get(node);
		ActivityNode loop_last_node = null;

		// labels insertion
		insertLabelInSequence(node, seq);

		// Create text associated with the current node
		if (node_loops == null || node_loops.size() == 0) {

			// case 1: not the first node of a cycle
			if (node instanceof InitialNode) {
				createInitialNode(seq);
			} else if (node instanceof FinalNode) {
				createFinalNode(seq);
			} else if (node instanceof MergeNode) {
				createMergeNode((MergeNode) node, seq);
			} else if (node instanceof DecisionNode) {
				// The closing decision node of the current until-loop ends its
				// traversal
				if (inContextOfAnUntilLoop() && node == untilLoops.peek())
					untilLoops.pop();
				else {
					// Retrieve the decision node in the simple decisions if it
					// is
					if (simpleDecisions.get(node) != null) {
						ArrayList<ArrayList<ActivityNode>> simpleDecision = simpleDecisions.get(node);
						createSimpleDecision(simpleDecision, seq);

						int last_common_node_index = simpleDecision.get(0).size() - 1;
						ActivityNode node_after_simple_decision = simpleDecision.get(0).get(last_common_node_index);

						continueSimpleDecision(node_after_simple_decision, seq);
					} else {
						createDecisionNode(node, seq);
						// Erase the nodes between the current node and the node
						// that has to follow
						removeProcessedDecisionContents((DecisionNode) node);
					}
				}
				// The decision branch returns early because every successor has already been
				// emitted inside the IF or the simple decision.
				markAsOver(node);
				return seq;
			} else {
				Statement s = UmlCobolTranslator.translateActivityNode(node, program);
				seq.getStatement().add(s);
			}
		} else {

			// case 2: first node of a cycle
			if (node_loops.size() > 1) {
				// 2 (or more) loops with the same first node
				String samenode = Messages.getString("Activity2ProcedureRule.SeveralLoopsWithSameFirstNode"); //$NON-NLS-1$
				Logger.error(samenode);
			} else if (node_loops.size() == 1) {
				ArrayList<ActivityNode> a_loop = node_loops.get(0);
				loop_last_node = a_loop.get(a_loop.size() - 1);
				createLoop(a_loop, seq);
				// This removes by key using the loop list, so the entry stored under the node
				// itself stays in loops.
				loops.remove(a_loop);
			}
		}

		// When a loop has been created for the current node, its successors
		// are handled by the loop creation
		if (loop_last_node == null) {
			createSequenceNeighbors(node, seq);
		}

		// Mark current node as over
		markAsOver(node);

		return seq;
	}

	/***************************************************************************
	 * Description : Continue sequence creation with the node that follows an
	 * until-loop
	 * 
	 * @param node
	 * @param seq
	 **************************************************************************/
	private void continueUntilLoop(ActivityNode node, Sequence seq) {
		//Retrieve the state of the node
		if (visited_nodes.get(node).equals(NodeState.NODE_NOT_VISITED)) {
			// The node is recorded as its own parent, since it is reached from the loop's exit
			// rather than from a tree edge.
			parents.put(node, node);
			createSequence(node, seq);
		} else {
			createGoto(node, seq);
		}
	}

	private void createSequenceNeighbors(ActivityNode node, Sequence seq) {
		EList<ActivityEdge> neighbors = node.getOutgoings();
		if (neighbors != null) {
			Iterator<ActivityEdge> n = neighbors.iterator();
			while (n.hasNext()) {
				ActivityEdge ae = n.next();
				ActivityNode neighbor = ae.getTarget();
				if (visited_nodes.get(neighbor).equals(NodeState.NODE_NOT_VISITED)) {
					parents.put(neighbor, node);
					createSequence(neighbor, seq);
				} else {
					// A neighbor already visited is normally reached with a GOTO, but when the
					// current node is the last node of the innermost infinite or until loop, the
					// edge is that loop's back edge, so popping the loop context takes the place
					// of the jump.
					if (inContextOfAnInfiniteLoop() && node == infiniteLoops.peek()) {
						infiniteLoops.pop();
					} else if (inContextOfAnUntilLoop() && node == untilLoops.peek()) {
						untilLoops.pop();
					} else
						createGoto(neighbor, seq);
				}
			}
		}
	}

	/**
	 * Store a label in the "labels" hashmap
	 * 
	 * @param node
	 *            the activity node that has to be prefixed by the label
	 */
	public static void storeLabel(ActivityNode node) {
		Label label;
		// A node keeps its first label: reaching it again from a second edge reuses that name
		// instead of consuming another counter value. Names run LABEL-1, LABEL-2 and so on after
		// reset_label_counter.
		if (labels.get(node) == null) {
			label = ModelFactory.eINSTANCE.createLabel();
			LABEL_COUNTER++;
			StringBuffer name = new StringBuffer(LABEL);
			name.append(LABEL_COUNTER);
			label.setName(name.toString());
			labels.put(node, label);
		}
	}

	private void createInitialNode(Sequence seq) {
		Text begin = ModelFactory.eINSTANCE.createText();
		begin.setComment(true);
		begin.setContent("BEGIN");
		seq.getStatement().add(begin);
	}

	private void createFinalNode(Sequence seq) {
		Text exit = ModelFactory.eINSTANCE.createText();
		exit.setComment(false);
		exit.setContent("EXIT");
		seq.getStatement().add(exit);
	}

	private void markAsBeingVisited(ActivityNode node) {
		if (visited_nodes.get(node) != null && !visited_nodes.get(node).equals(NodeState.NODE_OVER))
			visited_nodes.put(node, NodeState.NODE_IS_BEING_VISITED);
	}

	private void markAsOver(ActivityNode node) {
		visited_nodes.put(node, NodeState.NODE_OVER);
	}

	/**
	 * Create a LOOP object with an UNTIL or WHILE structure (in case of
	 * infinite loop)
	 * 
	 * @param loop
	 *            the nodes of the cycle
	 * @param seq
	 *            the sequence of nodes that contains the loop to create
	 */
	private void createLoop(ArrayList<ActivityNode> loop, Sequence seq) {
		Loop cobolLoop = null;
		ActivityNode first_node_of_cycle = loop.get(0);
		ActivityNode last_node_of_cycle = loop.get(loop.size() - 1);

		// Retrieve the type of the loop
		Loops.LoopType lt = Loops.type_of_loop(loop);
		String cond = "";

		// A cycle of neither type, e.g. a test-first loop that starts on a decision node, cannot be
		// translated.
		if (lt == null) {
			String message = Messages.getString("Activity2ProcedureRule.UnknownLoopType"); //$NON-NLS-1$
			Logger.error(message);
			throw new ModelCheckingException(message);
		}

		// Loop creation
		if (lt.equals(Loops.LoopType.UNTIL)) {
			cobolLoop = ModelFactory.eINSTANCE.createUntil();
			cond = Loops.calculateUntilLoopCondition(loop);
			DecisionNode last_node_of_until_cycle = (DecisionNode) last_node_of_cycle;
			// The pushed closing decision marks where the loop's traversal ends; it is popped when
			// that node is reached, which stops it from producing an IF or GOTO.
			untilLoops.push(last_node_of_until_cycle);
		} else if (lt.equals(Loops.LoopType.INFINITE)) {
			cobolLoop = ModelFactory.eINSTANCE.createWhile();
			// An infinite loop becomes a WHILE on the condition TRUE, and the last node of the
			// cycle is pushed so that its back edge ends the loop rather than producing a GOTO.
			cond = "TRUE";
			infiniteLoops.push(last_node_of_cycle);
		}
		cobolLoop.setCondition(cond);

		createLoopNextNode(loop, cobolLoop, lt, first_node_of_cycle, last_node_of_cycle, seq);
		// Whether the loop is appended depends on containment, because for until loops
		// createLoopNextNode may already have added it before continuing after the loop.
		if (!seq.getStatement().contains(cobolLoop))
			seq.getStatement().add(cobolLoop);
	}

	private void createLoopNextNode(ArrayList<ActivityNode> nodes_list, Loop l, Loops.LoopType loop_type, ActivityNode first_node_of_cycle, ActivityNode last_node_of_cycle,
	        Sequence sequenceContainer) {
		// Get current node
		ActivityNode current_node = nodes_list.get(0);

		// Put current node in the stack "loop_contents"
		loop_contents.push(current_node);

		// Mark current node as being visited
		markAsBeingVisited(current_node);

		// Retrieve cycles containing the current node
		ArrayList<ArrayList<ActivityNode>> node_loops = loops.get(current_node);
		ActivityNode nodeA = null, nodeB = null;

		// labels insertion
		ArrayList<ActivityNode> a_loop = null;
		insertLabelInLoop(current_node, l, first_node_of_cycle);

		// Create text associated with the current node
		if (node_loops == null || node_loops.size() == 0) {

			// case 1: not the first node of a cycle
			if (current_node instanceof MergeNode) {
				createMergeNode((MergeNode) current_node, l, first_node_of_cycle);
			} else if (current_node instanceof DecisionNode) {
				if (loop_type.equals(Loops.LoopType.UNTIL) && last_node_of_cycle == current_node)
					// Communicate the end of the traversal of the loop
					untilLoops.pop();
				else {
					// Retrieve the decision node in the simple decisions if it
					// is
					if (simpleDecisions.get(current_node) != null) {
						ArrayList<ArrayList<ActivityNode>> simpleDecision = simpleDecisions.get(current_node);
						Sequence s = ModelFactory.eINSTANCE.createSequence();
						createSimpleDecision(simpleDecision, s);

						int last_common_node_index = simpleDecision.get(0).size() - 1;
						ActivityNode node_after_simple_decision = simpleDecision.get(0).get(last_common_node_index);

						continueSimpleDecision(node_after_simple_decision, s);
						l.getBody().addAll(s.getStatement());
					} else {
						createDecisionNode(current_node, l);
						// Erase the nodes between the current node and the node
						// that has to follow
						removeProcessedDecisionFromLoopContents((DecisionNode) current_node, nodes_list);
						// remove processed node from the loop content stack
						removeProcessedLoopContents(nodes_list, current_node);
						// Mark the decision node as done
						markAsOver(current_node);
					}
				}
			} else {
				Statement s = UmlCobolTranslator.translateActivityNode(current_node, program);
				l.getBody().add(s);
			}

		} else {

			// case 2: first node of a cycle
			if (node_loops.size() > 1) {
				// 2 (or more) loops with the same first node
				String samenode = Messages.getString("Activity2ProcedureRule.SeveralLoopsWithSameFirstNode"); //$NON-NLS-1$
				Logger.error(samenode);
			} else if (node_loops.size() == 1) {
				a_loop = node_loops.get(0);

				// a_loop is compared by content with the enclosing cycle: a different list means a
				// nested loop, which is built in its own Sequence and spliced into this body,
				// while the same list means this is the cycle's own first node being translated
				// again as ordinary loop text.
				if (!a_loop.equals(nodes_list)) {
					// Nested loop
					Sequence s = ModelFactory.eINSTANCE.createSequence();
					createLoop(a_loop, s);
					l.getBody().addAll(s.getStatement());
					loops.remove(a_loop);
				} else {
					Statement s = UmlCobolTranslator.translateActivityNode(current_node, program);
					l.getBody().add(s);
				}
			}
		}
		// remove processed node from the loop content stack
		removeProcessedLoopContents(nodes_list, current_node);

		// Retrieve the first node in a non NODE_OVER state to continue
		// the creation all the way to the last node
		ActivityNode next = getFirstNodeInNonNODE_OVERStateFromList(nodes_list);
		// if next==null, end of current cycle has been reached
		if (next != null) {
			NodeState ns = visited_nodes.get(next);
			// Recursion goes on only while the next pending node is unvisited; a node that is
			// still being visited stops this loop body from being built further.
			if (ns.equals(NodeState.NODE_NOT_VISITED))
				createLoopNextNode(nodes_list, l, loop_type, first_node_of_cycle, last_node_of_cycle, sequenceContainer);
		} else if (loop_type.equals(Loops.LoopType.UNTIL)) {
			EList<ActivityEdge> edges = last_node_of_cycle.getOutgoings();
			nodeA = edges.get(0).getTarget();
			nodeB = edges.get(1).getTarget();

			// The exit of an until loop is the edge of its closing decision that does not return
			// to the first node of the cycle. The loop is added to the container before the code
			// that follows it.
			if (nodeA != first_node_of_cycle) {
				sequenceContainer.getStatement().add(l);
				continueUntilLoop(nodeA, sequenceContainer);
			} else if (nodeB != first_node_of_cycle) {
				sequenceContainer.getStatement().add(l);
				continueUntilLoop(nodeB, sequenceContainer);
			}

		}

		// The loop is over, delete processed nodes from the loop contents
		// stack
		removeProcessedLoopContents(nodes_list, current_node);

		// Current node will not be visited again, mark it as over
		markAsOver(current_node);

	}

	/**
	 * Return first node in a non NODE_OVER state in "nodes_list"
	 * 
	 * @param nodes_list
	 * @return the node, or null if there is none
	 */
	private ActivityNode getFirstNodeInNonNODE_OVERStateFromList(ArrayList<ActivityNode> nodes_list) {
		if (nodes_list != null && nodes_list.size() != 0) {
			ActivityNode node = null;
			int nodes_list_size = nodes_list.size();
			for (int i = 0; i < nodes_list_size; i++) {
				node = nodes_list.get(i);
				// All nodes in the list must be present in visited_nodes; a node missing from it
				// would make this call fail.
				if (!visited_nodes.get(node).equals(NodeState.NODE_OVER))
					return node;
				node = null;
			}
		}
		return null;
	}

	private void removeProcessedDecisionFromLoopContents(DecisionNode decisionNode, ArrayList<ActivityNode> nodes_list) {
		ActivityNode a_node;
		while (!(decision_contents.isEmpty())) {
			a_node = decision_contents.pop();
			markAsOver(a_node);
			if (nodes_list.contains(a_node))
				nodes_list.remove(a_node);
			if (a_node == decisionNode)
				return;
		}
	}

	private void createMergeNode(MergeNode mergeNode, Loop l, ActivityNode first_node_of_cycle) {
		insertLabelInLoop(mergeNode, l, first_node_of_cycle);
		Text merge = ModelFactory.eINSTANCE.createText();
		merge.setComment(true);
		merge.setContent("MERGE");
		l.getBody().add(merge);
	}

	/**
	 * The stack is popped down to and including the given node, marking every popped node as
	 * finished and taking it out of nodes_list.
	 */
	private void removeProcessedLoopContents(ArrayList<ActivityNode> nodes_list, ActivityNode first_node_of_loop) {
		ActivityNode a_node;
		while (!(loop_contents.isEmpty())) {
			a_node = loop_contents.pop();
			if (nodes_list.contains(a_node))
				nodes_list.remove(a_node);
			markAsOver(a_node);
			if (a_node == first_node_of_loop)
				return;
		}
	}

	private void createGoto(ActivityNode node, Sequence seq) {
		Label label = labels.get(node);

		// GOTO creation
		Goto jump = ModelFactory.eINSTANCE.createGoto();
		jump.setLabel(label);
		seq.getStatement().add(jump);
	}

	private void createDecisionNode(ActivityNode node, Loop loop) {
		DecisionNode dn = (DecisionNode) node;

		// Put decision node in the stack "decision_contents"
		decision_contents.push(dn);

		// Retrieve the branches of the decision node
		EList<ActivityEdge> branches = dn.getOutgoings();
		ActivityEdge first_branch = branches.get(0);
		ActivityEdge second_branch = branches.get(1);
		ValueSpecification vs1 = first_branch.getGuard();
		ValueSpecification vs2 = second_branch.getGuard();
		String cond1 = vs1.stringValue().trim();
		String cond2 = vs2.stringValue().trim();

		// IF object creation
		If iif = ModelFactory.eINSTANCE.createIf();
		if (cond1.equals("") && !cond2.equals("")) {
			iif.setCond(cond2);
			// then branch
			Sequence seq_then = ModelFactory.eINSTANCE.createSequence();
			ActivityNode target = second_branch.getTarget();
			Sequence then_branch = createBranch(target, target, seq_then, dn);
			iif.setThen(then_branch);
			// else branch
			Sequence seq_else = ModelFactory.eINSTANCE.createSequence();
			target = first_branch.getTarget();
			Sequence else_branch = createBranch(target, target, seq_else, dn);
			iif.setElse(else_branch);

			loop.getBody().add(iif);
		} else if (!cond1.equals("") && cond2.equals("")) {
			iif.setCond(cond1);
			// then branch
			Sequence seq_then = ModelFactory.eINSTANCE.createSequence();
			ActivityNode target = first_branch.getTarget();
			Sequence then_branch = createBranch(target, target, seq_then, dn);
			iif.setThen(then_branch);
			// else branch
			Sequence seq_else = ModelFactory.eINSTANCE.createSequence();
			target = second_branch.getTarget();
			Sequence else_branch = createBranch(target, target, seq_else, dn);
			iif.setElse(else_branch);

			loop.getBody().add(iif);
		} else {
			// unguarded branch
			iif.setCond("TRUE");
			// then branch
			Sequence seq_then = ModelFactory.eINSTANCE.createSequence();
			ActivityNode target = first_branch.getTarget();
			Sequence then_branch = createBranch(target, target, seq_then, dn);
			iif.setThen(then_branch);
			// else branch
			Sequence seq_else = ModelFactory.eINSTANCE.createSequence();
			target = second_branch.getTarget();
			Sequence else_branch = createBranch(target, target, seq_else, dn);
			iif.setElse(else_branch);

			loop.getBody().add(iif);
		}
		removeProcessedDecisionContents(dn);
	}

	private void createDecisionNode(ActivityNode node, Sequence seq) {
		DecisionNode dn = (DecisionNode) node;

		// Put decision node in the stack "decision_contents"
		decision_contents.push(dn);

		// Retrieve the branches of the decision node
		EList<ActivityEdge> branches = dn.getOutgoings();
		ActivityEdge first_branch = branches.get(0);
		ActivityEdge second_branch = branches.get(1);
		ValueSpecification vs1 = first_branch.getGuard();
		ValueSpecification vs2 = second_branch.getGuard();
		String cond1 = vs1.stringValue().trim();
		String cond2 = vs2.stringValue().trim();

		// IF object creation
		If iif = ModelFactory.eINSTANCE.createIf();
		if (cond1.equals("") && !cond2.equals("")) {
			iif.setCond(cond2);
			// then branch
			Sequence seq_then = ModelFactory.eINSTANCE.createSequence();
			ActivityNode target = second_branch.getTarget();
			Sequence then_branch = createBranch(target, target, seq_then, dn);
			iif.setThen(then_branch);
			// else branch
			Sequence seq_else = ModelFactory.eINSTANCE.createSequence();
			target = first_branch.getTarget();
			Sequence else_branch = createBranch(target, target, seq_else, dn);
			iif.setElse(else_branch);

			seq.getStatement().add(iif);
		} else if (!cond1.equals("") && cond2.equals("")) {
			iif.setCond(cond1);
			// then branch
			Sequence seq_then = ModelFactory.eINSTANCE.createSequence();
			ActivityNode target = first_branch.getTarget();
			Sequence then_branch = createBranch(target, target, seq_then, dn);
			iif.setThen(then_branch);
			// else branch
			Sequence seq_else = ModelFactory.eINSTANCE.createSequence();
			target = second_branch.getTarget();
			Sequence else_branch = createBranch(target, target, seq_else, dn);
			iif.setElse(else_branch);

			seq.getStatement().add(iif);
		} else {
			// unguarded branch
			iif.setCond("TRUE");
			// then branch
			Sequence seq_then = ModelFactory.eINSTANCE.createSequence();
			ActivityNode target = first_branch.getTarget();
			Sequence then_branch = createBranch(target, target, seq_then, dn);
			iif.setThen(then_branch);
			// else branch
			Sequence seq_else = ModelFactory.eINSTANCE.createSequence();
			target = second_branch.getTarget();
			Sequence else_branch = createBranch(target, target, seq_else, dn);
			iif.setElse(else_branch);

			seq.getStatement().add(iif);
		}
		removeProcessedDecisionContents(dn);
	}

	private void createMergeNode(MergeNode mergeNode, Sequence seq) {
		// Insert label if mergeNode has one
		insertLabelInSequence(mergeNode, seq);

		Text merge = ModelFactory.eINSTANCE.createText();
		merge.setComment(true);
		merge.setContent("MERGE");
		seq.getStatement().add(merge);

	}

	/**
	 * 
	 * @param node_of_branch
	 *            Current branch node
	 * @param first_node_of_branch
	 * @param branch_seq
	 * @return A sequence associated with a decision node branch
	 */
	private Sequence createBranch(ActivityNode node_of_branch, ActivityNode first_node_of_branch, Sequence branch_seq, DecisionNode decisionNode) {
		// Put node of branch in the stack "decision_contents"
		decision_contents.push(node_of_branch);

		// Retrieve cycles containing the current node
		ArrayList<ArrayList<ActivityNode>> node_loops = null;
		ActivityNode loop_last_node = null;

		// Only an unvisited target is expanded inline; a target reached earlier either closes the
		// current loop or becomes a GOTO to its label.
		if (visited_nodes.get(node_of_branch).equals(NodeState.NODE_NOT_VISITED)) {
			// Mark current node as being visited
			markAsBeingVisited(node_of_branch);

			// Labels insertion
			insertLabelInSequence(node_of_branch, branch_seq);

			// Retrieve loops beginning with the current node
			node_loops = loops.get(node_of_branch);
			if (node_loops == null || node_loops.size() == 0) {

				// case 1: not the first node of a cycle
				if (node_of_branch instanceof FinalNode) {
					createFinalNode(branch_seq);
				} else if (node_of_branch instanceof MergeNode) {
					createMergeNode((MergeNode) node_of_branch, branch_seq);
				} else if (node_of_branch instanceof DecisionNode) {
					if (inContextOfAnUntilLoop() && node_of_branch == untilLoops.peek()) {
						untilLoops.pop();
					} else {

						// Retrieve the decision node in the simple decisions
						// if it is
						if (simpleDecisions.get(node_of_branch) != null) {
							ArrayList<ArrayList<ActivityNode>> simpleDecision = simpleDecisions.get(node_of_branch);
							createSimpleDecision(simpleDecision, branch_seq);

							int last_common_node_index = simpleDecision.get(0).size() - 1;
							ActivityNode node_after_simple_decision = simpleDecision.get(0).get(last_common_node_index);

							continueSimpleDecision(node_after_simple_decision, branch_seq);
						} else
							// Create the decision node
							createDecisionNode(node_of_branch, branch_seq);

					}
					removeProcessedBranchContents(node_of_branch);
					// branch creation completed, mark branch node as over
					markAsOver(node_of_branch);
					// Once a nested decision is built, the branch is complete, because its
					// successors were emitted inside that decision.
					return branch_seq;
				} else {
					Statement s = UmlCobolTranslator.translateActivityNode(node_of_branch, program);
					branch_seq.getStatement().add(s);
				}
			} else {

				// case 2: first node of a cycle
				if (node_loops.size() > 1) {
					// 2 (or more) cycles with the same first node
					String samenode = Messages.getString("Activity2ProcedureRule.SeveralLoopsWithSameFirstNode"); //$NON-NLS-1$
					Logger.error(samenode);
				} else if (node_loops.size() == 1) {
					ArrayList<ActivityNode> a_loop = node_loops.get(0);
					loop_last_node = a_loop.get(a_loop.size() - 1);

					createLoop(a_loop, branch_seq);
					loops.remove(a_loop);
				}
			}
			// Delete all processed nodes from the "decision_contents" stack
			removeProcessedBranchContents(node_of_branch);
			if (loop_last_node == null)
				createBranchNeighbors(node_of_branch, first_node_of_branch, branch_seq, decisionNode);
		} else {
			/*
			 * Node already visited: end the current infinite or until loop if
			 * the node closes it, otherwise jump to its label
			 */
			if (inContextOfAnInfiniteLoop() && node_of_branch == infiniteLoops.peek()) {
				infiniteLoops.pop();
			} else if (inContextOfAnUntilLoop() && node_of_branch == untilLoops.peek()) {
				untilLoops.pop();
			} else
				createGoto(node_of_branch, branch_seq);
			// Delete all processed nodes from the "decision_contents" stack
			removeProcessedBranchContents(node_of_branch);
		}

		// Current node is over
		markAsOver(node_of_branch);

		return branch_seq;
	}

	private void removeProcessedBranchContents(ActivityNode node) {
		ActivityNode a_node;
		while (!(decision_contents.isEmpty())) {
			a_node = decision_contents.pop();
			markAsOver(a_node);
			if (a_node == node)
				return;
		}
	}

	private void removeProcessedDecisionContents(DecisionNode decisionNode) {
		ActivityNode a_node;
		while (!(decision_contents.isEmpty())) {
			a_node = decision_contents.pop();
			markAsOver(a_node);
			if (a_node == decisionNode)
				return;
		}
	}

	private void createBranchNeighbors(ActivityNode node, ActivityNode first_node_of_branch, Sequence seq, DecisionNode decisionNode) {
		EList<ActivityEdge> neighbors = node.getOutgoings();
		if (neighbors != null) {
			Iterator<ActivityEdge> n = neighbors.iterator();
			while (n.hasNext()) {
				ActivityEdge ae = n.next();
				ActivityNode neighbor = ae.getTarget();
				if (visited_nodes.get(neighbor).equals(NodeState.NODE_NOT_VISITED)) {
					parents.put(neighbor, node);
					createBranch(neighbor, first_node_of_branch, seq, decisionNode);
				} else {
					/**
					 * Already visited neighbor: the current node may close an
					 * infinite or until loop, otherwise jump to the neighbor
					 */
					if (inContextOfAnInfiniteLoop() && node == infiniteLoops.peek()) {
						infiniteLoops.pop();
					} else if (inContextOfAnUntilLoop() && node == untilLoops.peek()) {
						untilLoops.pop();
					} else
						createGoto(neighbor, seq);
				}
			}
		}
	}

	public HashMap<DecisionNode, ArrayList<ArrayList<ActivityNode>>> getSimpleDecisions(ActivityNode node) {
		// Map of the simple decisions: the key is the opening decision node
		// and the value contains the then and else paths to the common
		// closing node
		simpleDecisions = new HashMap<DecisionNode, ArrayList<ArrayList<ActivityNode>>>();
		// Call recursive method with the initial node
		getSimpleDecisionsRec(node);
		return simpleDecisions;
	}

	public void getSimpleDecisionsRec(ActivityNode node) {
		// Mark the current node as being visited
		markAsBeingVisited(node);

		if (!(node instanceof DecisionNode))
			getSimpleDecisionsNeighbors(node);
		else {
			// Each path leads from the decision node to a potential closing
			// node, or is null if there is none
			ArrayList<ActivityNode> potential_closing_then_branch = getPathToPotentialClosingNode((DecisionNode) node, DecisionBranch.THEN_BRANCH);
			ArrayList<ActivityNode> potential_closing_else_branch = getPathToPotentialClosingNode((DecisionNode) node, DecisionBranch.ELSE_BRANCH);

			// We now have two paths to both sides of the decision
			if (potential_closing_then_branch == null || potential_closing_else_branch == null) {
				getSimpleDecisionsNeighbors(node);
			} else if (potential_closing_then_branch.size() == 0 || potential_closing_else_branch.size() == 0) {
				getSimpleDecisionsNeighbors(node);
			} else {
				// The decision is simple if both paths start and end at the
				// same nodes
				int potential_closing_then_branch_size = potential_closing_then_branch.size();
				int potential_closing_else_branch_size = potential_closing_else_branch.size();
				int potential_closing_then_branch_last_node_index = potential_closing_then_branch_size - 1;
				int potential_closing_else_branch_last_node_index = potential_closing_else_branch_size - 1;
				// Both paths start with the opening decision itself, so the first comparison
				// always holds; the decision counts as simple only when the two paths end at the
				// same closing node.
				if (potential_closing_then_branch.get(0) == potential_closing_else_branch.get(0) && potential_closing_then_branch.get(potential_closing_then_branch_last_node_index) == potential_closing_else_branch
				        .get(potential_closing_else_branch_last_node_index)) {
					// Insert the simple decision node in hashmap "simpleDecisions"
					ArrayList<ArrayList<ActivityNode>> branches = new ArrayList<ArrayList<ActivityNode>>();
					branches.add(potential_closing_then_branch);
					branches.add(potential_closing_else_branch);
					simpleDecisions.put((DecisionNode) node, branches);
					ActivityNode commonClosingNode = potential_closing_then_branch.get(potential_closing_then_branch_last_node_index);
					// Traversal resumes at the common closing node, so the branch actions are not
					// visited again and cannot be recorded as members of another simple decision.
					getSimpleDecisionsRec(commonClosingNode);
				} else {
					// Different closing nodes: continue from the end of each path
					getSimpleDecisionsRec(potential_closing_then_branch.get(potential_closing_then_branch_last_node_index));
					getSimpleDecisionsRec(potential_closing_else_branch.get(potential_closing_else_branch_last_node_index));
				}
			}
		}
		// Mark the current node as over
		markAsOver(node);
	}

	/**
	 * Continue exploring the neighbors of the input node with the recursive
	 * function "getSimpleDecisionsRec()" In case of decision node, both
	 * branches of the node are explored, the then branch first
	 * 
	 * @param node
	 *            the current node
	 */
	public void getSimpleDecisionsNeighbors(ActivityNode node) {
		// Retrieve the neighbors of the current node
		EList<ActivityEdge> neighbors = node.getOutgoings();
		if (neighbors == null || neighbors.size() == 0) {
			return;
		} else if (node instanceof DecisionNode) {
			EList<ActivityEdge> branches = neighbors;
			ActivityEdge first_branch = branches.get(0);
			ActivityEdge second_branch = branches.get(1);
			ValueSpecification vs1 = first_branch.getGuard();
			ValueSpecification vs2 = second_branch.getGuard();
			String cond1 = vs1.stringValue().trim();
			String cond2 = vs2.stringValue().trim();
			if (cond1.equals("") && !cond2.equals("")) {
				// then branch
				ActivityNode neighbor = second_branch.getTarget();
				NodeState ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					getSimpleDecisionsRec(neighbor);
				}

				// else branch
				neighbor = first_branch.getTarget();
				ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					getSimpleDecisionsRec(neighbor);
				}
			} else if (!cond1.equals("") && cond2.equals("")) {
				// then branch
				ActivityNode neighbor = first_branch.getTarget();
				NodeState ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					getSimpleDecisionsRec(neighbor);
				}

				// else branch
				neighbor = second_branch.getTarget();
				ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					getSimpleDecisionsRec(neighbor);
				}
			} else {
				// unguarded branch
				ActivityNode neighbor = first_branch.getTarget();
				NodeState ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					getSimpleDecisionsRec(neighbor);
				}
				neighbor = second_branch.getTarget();
				ns = visited_nodes.get(neighbor);
				if (ns.equals(NodeState.NODE_NOT_VISITED)) {
					getSimpleDecisionsRec(neighbor);
				}
			}
		} else if (neighbors == null || neighbors.size() == 0) {
			// final node
		} else {
			ActivityEdge ae = neighbors.get(0);
			ActivityNode neighbor = ae.getTarget();
			NodeState ns = visited_nodes.get(neighbor);
			if (ns.equals(NodeState.NODE_NOT_VISITED)) {
				getSimpleDecisionsRec(neighbor);
			}
		}
	}

	/**
	 * Retrieve a list of nodes that are located on the path starting from a
	 * decision node to its possible closing node in the given branch
	 * 
	 * @param openingNode
	 * @param decisionBranch
	 * @return the path, or null if no closing node is found
	 */
	public ArrayList<ActivityNode> getPathToPotentialClosingNode(DecisionNode openingNode, DecisionBranch decisionBranch) {
		ArrayList<ActivityNode> path = new ArrayList<ActivityNode>();
		path.add(openingNode);
		ActivityEdge edge;
		ActivityNode current_node = null;
		// Retrieve the branches of the decision node
		EList<ActivityEdge> branches = openingNode.getOutgoings();
		ActivityEdge first_branch = branches.get(0);
		ActivityEdge second_branch = branches.get(1);
		ValueSpecification vs1 = first_branch.getGuard();
		ValueSpecification vs2 = second_branch.getGuard();
		String cond1 = vs1.stringValue().trim();
		String cond2 = vs2.stringValue().trim();

		if (decisionBranch.equals(DecisionBranch.THEN_BRANCH)) {
			if (cond1.equals("") && !cond2.equals("")) {
				current_node = second_branch.getTarget();
			} else if (!cond1.equals("") && cond2.equals("")) {
				// then branch
				current_node = first_branch.getTarget();
			} else {
				// unguarded branch
				// then branch
				current_node = first_branch.getTarget();
			}
		} else {
			if (cond1.equals("") && !cond2.equals("")) {
				// else branch
				current_node = first_branch.getTarget();
			} else if (!cond1.equals("") && cond2.equals("")) {
				// else branch
				current_node = second_branch.getTarget();
			} else {
				// unguarded branch
				// else branch
				current_node = second_branch.getTarget();
			}
		}

		// The walk follows only single-entry actions that are still unvisited, always taking their
		// first outgoing edge; it stops at the first node with a different kind, a second incoming
		// edge or an earlier visit.
		while (current_node instanceof Action && current_node.getIncomings().size() == 1 && visited_nodes.get(current_node).equals(NodeState.NODE_NOT_VISITED)) {
			path.add(current_node);
			edge = current_node.getOutgoings().get(0);
			current_node = edge.getTarget();
		}

		// A path is accepted only when it ends at an action, merge or final node with exactly two
		// incoming edges that is still unvisited. For example, D -> A1 -> M with M having two
		// incomings gives the path [D, A1, M]; reaching another decision or a node with three
		// incomings gives null.
		if ((current_node instanceof Action || current_node instanceof MergeNode || current_node instanceof FinalNode) && current_node.getIncomings().size() == 2
		        && visited_nodes.get(current_node).equals(NodeState.NODE_NOT_VISITED)) {
			path.add(current_node);
			return path;
		} else {
			return null;
		}
	}

	/***************************************************************************
	 * Description : Continue sequence creation after a simple decision
	 * 
	 * @param node
	 * @param seq
	 **************************************************************************/
	private void continueSimpleDecision(ActivityNode node, Sequence seq) {
		// Retrieve the state of the node
		if (visited_nodes.get(node).equals(NodeState.NODE_NOT_VISITED)) {
			parents.put(node, node);
			createSequence(node, seq);
		} else {
			// Create a go-to if this node has already been visited
			createGoto(node, seq);
		}
	}

	private void createSimpleDecision(ArrayList<ArrayList<ActivityNode>> branches, Sequence sequence) {
		If iif = ModelFactory.eINSTANCE.createIf();
		// Element 0 of each stored path is the decision itself and the last element is the closing
		// node, so only the elements in between become IF statements. For example, [D, A1, A2, M]
		// yields A1 and A2.
		DecisionNode decision = (DecisionNode) branches.get(0).get(0);
		iif.setCond(getDecisionCondition(decision));

		int then_branch_size = branches.get(0).size();
		int else_branch_size = branches.get(1).size();
		ArrayList<ActivityNode> then_branch_list = branches.get(0);
		ArrayList<ActivityNode> else_branch_list = branches.get(1);

		Sequence then_branch = ModelFactory.eINSTANCE.createSequence();
		Sequence else_branch = ModelFactory.eINSTANCE.createSequence();

		int i = 1;
		while (i < then_branch_size - 1) {
			ActivityNode node = then_branch_list.get(i++);
			Statement s = UmlCobolTranslator.translateActivityNode(node, program);
			then_branch.getStatement().add(s);
			markAsOver(node);
		}
		iif.setThen(then_branch);

		int j = 1;
		while (j < else_branch_size - 1) {
			ActivityNode node = else_branch_list.get(j++);
			Statement s = UmlCobolTranslator.translateActivityNode(node, program);
			else_branch.getStatement().add(s);
			markAsOver(node);
		}
		iif.setElse(else_branch);

		sequence.getStatement().add(iif);
	}

	private String getDecisionCondition(DecisionNode decisionNode) {

		EList<ActivityEdge> branches = decisionNode.getOutgoings();
		ActivityEdge first_branch = branches.get(0);
		ActivityEdge second_branch = branches.get(1);

		ValueSpecification vs1 = first_branch.getGuard();
		ValueSpecification vs2 = second_branch.getGuard();

		String cond1 = vs1.stringValue().trim();
		String cond2 = vs2.stringValue().trim();
		// An empty guard marks the else edge, so the non-empty guard supplies the condition; when
		// both or neither are empty the result is TRUE.
		if (cond1.equals("") && !cond2.equals("")) {
			return cond2;
		} else if (!cond1.equals("") && cond2.equals("")) {
			return cond1;
		} else {
			// unguarded branch
			return "TRUE";
		}
	}
}
