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

/**
 * Fails fast on the first rule broken, throwing ModelCheckingException with a localized message.
 */
public class Validator {
	public static void checkActivityDiagramValidity(Activity activity)
			throws ModelCheckingException {
		String string = null;

		EList<ActivityNode> activity_nodes = activity.getNodes();

		if ((activity_nodes == null) || (activity_nodes.size() == 0)) {
			string = Messages.getString("Validator.NoNode"); //$NON-NLS-1$
			throw new ModelCheckingException(string);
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

			if (act_node instanceof InitialNode) {
				if (hasInitialNode) {
					string = Messages.getString("Validator.MultipleInitialNodes"); //$NON-NLS-1$
					throw new ModelCheckingException(string);
				}
				hasInitialNode = true;
				initial_node = act_node;
			} else if (act_node instanceof FinalNode) {
				if (hasFinalNode) {
					string = Messages.getString("Validator.MultipleFinalNodes"); //$NON-NLS-1$
					throw new ModelCheckingException(string);
				}
				hasFinalNode = true;
				final_node = act_node;
			} else if (act_node instanceof DecisionNode) {
				DecisionNode dn = (DecisionNode) act_node;

				EList<ActivityEdge> branches = dn.getOutgoings();
				// Decision nodes must be binary; 3+, 1 and 0 branches each get their own message.
				if (branches.size() > 2) {
					string = MessageFormat.format(Messages
							.getString("Validator.NotABinaryDecision"), //$NON-NLS-1$
							act_node);
					throw new ModelCheckingException(string);
				} else if (branches.size() == 1) {
					string = MessageFormat.format(Messages
							.getString("Validator.MissingBranch"), //$NON-NLS-1$
							act_node);
					throw new ModelCheckingException(string);
				} else if (branches.size() == 0) {
					string = MessageFormat.format(Messages
							.getString("Validator.TwoMissingBranches"), //$NON-NLS-1$
							act_node);
					throw new ModelCheckingException(string);
				} else {
					ActivityEdge first_branch = branches.get(0);
					ActivityEdge second_branch = branches.get(1);

					if ((first_branch == null) || (second_branch == null)) {
						string = Messages
								.getString("Validator.DecisionNodeMissingOutgoingEdge"); //$NON-NLS-1$
						throw new ModelCheckingException(string);
					} else if ((first_branch.getGuard() == null)
							|| (second_branch.getGuard() == null)) {
						string = Messages
								.getString("Validator.DecisionNodeMissingGuardCondition"); //$NON-NLS-1$
						throw new ModelCheckingException(string);
					} else if ((!(first_branch.getGuard().stringValue().trim()
							.equals(""))) //$NON-NLS-1$
							&& (!(second_branch.getGuard().stringValue().trim()
									.equals(""))) //$NON-NLS-1$
					) {
						string = Messages
								.getString("Validator.DecisionNodeTooManyGuardConditions"); //$NON-NLS-1$
						throw new ModelCheckingException(string);
					}
				}
			}

			// check edges of nodes
			int incomings_size = act_node.getIncomings().size();
			int outgoings_size = act_node.getOutgoings().size();

			// Node edge counts are checked for every node, including initial, final and decision
			// nodes.
			if ((incomings_size == 0) && (outgoings_size == 0)) {
				string = Messages.getString("Validator.IsolatedNode"); //$NON-NLS-1$
				throw new ModelCheckingException(string);
			} else if ((outgoings_size == 0)
					&& (!(act_node instanceof FinalNode))) {
				string = Messages.getString("Validator.FakeFinalNode"); //$NON-NLS-1$
				throw new ModelCheckingException(string);
			} else if ((incomings_size == 0)
					&& (!(act_node instanceof InitialNode))) {
				string = Messages.getString("Validator.FakeInitialNode"); //$NON-NLS-1$
				throw new ModelCheckingException(string);
			}

			// Only decision nodes may branch; any other node with several outgoing edges is
			// rejected.
			if ((outgoings_size > 1) && (!(act_node instanceof DecisionNode))) {
				string = Messages
						.getString("Validator.ActionNodeTooManyOutgoingEdges"); //$NON-NLS-1$
				throw new ModelCheckingException(string);
			}
		}

		if (!hasInitialNode) {
			string = Messages.getString("Validator.MissingInitialNode"); //$NON-NLS-1$
			throw new ModelCheckingException(string);
		} else if (!hasFinalNode) {
			string = Messages.getString("Validator.MissingFinalNode"); //$NON-NLS-1$
			throw new ModelCheckingException(string);
		} else if (initial_node.getOutgoings().size() != 1) {
			string = Messages.getString("Validator.OnlyOneThread"); //$NON-NLS-1$
			throw new ModelCheckingException(string);
		} else if (final_node.getIncomings().size() == 0) {
			string = Messages.getString("Validator.MustExit"); //$NON-NLS-1$
			throw new ModelCheckingException(string);
		}
	}
}
