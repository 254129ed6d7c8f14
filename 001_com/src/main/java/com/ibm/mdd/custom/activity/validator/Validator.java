/*
 * Checks that an activity has the simple shape later processing expects, throwing a
 * ModelCheckingException with a translated message at the first rule broken. Nodes other than
 * parameter nodes are checked in list order. There may be at most one initial and one final node,
 * and decision nodes need exactly two guarded outgoing edges, at most one with a non-blank guard.
 * No node may be isolated, only final nodes may lack outgoing edges, only initial nodes may lack
 * incoming edges, and only decision nodes may have more than one outgoing edge. Afterwards, both
 * an initial and a final node must exist, and the initial node must have exactly one outgoing
 * edge.
 */
package com.ibm.mdd.custom.activity.validator;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.FinalNode;
import org.eclipse.uml2.uml.InitialNode;

public class Validator {
	public static void checkActivityDiagramValidity(Activity activity)
			throws ModelCheckingException {
		String message = null;

		EList<ActivityNode> activity_nodes = activity.getNodes();

		// An empty activity fails before any per-node check.
		if ((activity_nodes == null) || (activity_nodes.size() == 0)) {
			message = Messages.getString("Validator.NoNode"); //$NON-NLS-1$
			throw new ModelCheckingException(message);
		}

		boolean hasInitialNode = false;
		boolean hasFinalNode = false;

		ActivityNode initial_node = null;
		ActivityNode final_node = null;

		ActivityNode act_node = null;

		Iterator<ActivityNode> nodes_iter = activity_nodes.iterator();

		while (nodes_iter.hasNext()) {
			act_node = nodes_iter.next();

			// filter parameter nodes
			if (act_node instanceof ActivityParameterNode)
				continue;

			// The flags are set the first time each kind is seen, so a second initial or final
			// node fails immediately.
			if (act_node instanceof InitialNode) {
				if (hasInitialNode) {
					message = Messages.getString("Validator.MultipleInitialNodes"); //$NON-NLS-1$
					throw new ModelCheckingException(message);
				}
				hasInitialNode = true;
				initial_node = act_node;
			} else if (act_node instanceof FinalNode) {
				if (hasFinalNode) {
					message = Messages.getString("Validator.MultipleFinalNodes"); //$NON-NLS-1$
					throw new ModelCheckingException(message);
				}
				hasFinalNode = true;
				final_node = act_node;
			} else if (act_node instanceof DecisionNode) {
				DecisionNode dn = (DecisionNode) act_node;

				EList<ActivityEdge> branches = dn.getOutgoings();
				if (branches.size() > 2) {
					// The node is passed as argument 0 of the message pattern.
					message = MessageFormat.format(Messages
							.getString("Validator.NotABinaryDecision"), //$NON-NLS-1$
							act_node);
					throw new ModelCheckingException(message);
				} else if (branches.size() == 1) {
					message = MessageFormat.format(Messages
							.getString("Validator.MissingBranch"), //$NON-NLS-1$
							act_node);
					throw new ModelCheckingException(message);
				} else if (branches.size() == 0) {
					message = MessageFormat.format(Messages
							.getString("Validator.TwoMissingBranches"), //$NON-NLS-1$
							act_node);
					throw new ModelCheckingException(message);
				} else {
					ActivityEdge first_branch = branches.get(0);
					ActivityEdge second_branch = branches.get(1);

					// A null entry in the edge list is reported separately from a missing guard.
					if ((first_branch == null) || (second_branch == null)) {
						message = Messages
								.getString("Validator.DecisionNodeMissingOutgoingEdge"); //$NON-NLS-1$
						throw new ModelCheckingException(message);
					} else if ((first_branch.getGuard() == null)
							|| (second_branch.getGuard() == null)) {
						message = Messages
								.getString("Validator.DecisionNodeMissingGuardCondition"); //$NON-NLS-1$
						throw new ModelCheckingException(message);
					} else if ((!(first_branch.getGuard().stringValue().trim()
							.equals(""))) //$NON-NLS-1$
							&& (!(second_branch.getGuard().stringValue().trim()
									.equals(""))) //$NON-NLS-1$
					) {
						message = Messages
								.getString("Validator.DecisionNodeTooManyGuardConditions"); //$NON-NLS-1$
						throw new ModelCheckingException(message);
					}
				}
			}

			// check edges of nodes
			int incomings_size = act_node.getIncomings().size();
			int outgoings_size = act_node.getOutgoings().size();

			// Order matters: a node with no edges at all is reported as isolated before the
			// one-sided checks run.
			if ((incomings_size == 0) && (outgoings_size == 0)) {
				message = Messages.getString("Validator.IsolatedNode"); //$NON-NLS-1$
				throw new ModelCheckingException(message);
			} else if ((outgoings_size == 0)
					&& (!(act_node instanceof FinalNode))) {
				message = Messages.getString("Validator.FakeFinalNode"); //$NON-NLS-1$
				throw new ModelCheckingException(message);
			} else if ((incomings_size == 0)
					&& (!(act_node instanceof InitialNode))) {
				message = Messages.getString("Validator.FakeInitialNode"); //$NON-NLS-1$
				throw new ModelCheckingException(message);
			}

			// Non-decision nodes may have only one outgoing edge, so forks and other multi-exit
			// nodes are rejected.
			if ((outgoings_size > 1) && (!(act_node instanceof DecisionNode))) {
				message = Messages
						.getString("Validator.ActionNodeTooManyOutgoingEdges"); //$NON-NLS-1$
				throw new ModelCheckingException(message);
			}
		}

		if (!hasInitialNode) {
			message = Messages.getString("Validator.MissingInitialNode"); //$NON-NLS-1$
			throw new ModelCheckingException(message);
		} else if (!hasFinalNode) {
			message = Messages.getString("Validator.MissingFinalNode"); //$NON-NLS-1$
			throw new ModelCheckingException(message);
		} else if (initial_node.getOutgoings().size() != 1) {
			message = Messages.getString("Validator.OnlyOneThread"); //$NON-NLS-1$
			throw new ModelCheckingException(message);
		} else if (final_node.getIncomings().size() == 0) {
			message = Messages.getString("Validator.MustExit"); //$NON-NLS-1$
			throw new ModelCheckingException(message);
		}
	}
}
