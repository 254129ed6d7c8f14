/*
 * Stand-in for EMF Query's Condition (EMF Query is not served by a package registry): only the
 * members this project calls. See README, "Stand-ins".
 */
package org.eclipse.emf.query.conditions;

/** A test on an object; conditions combine with AND. */
public abstract class Condition {
	public abstract boolean isSatisfied(Object value);

	public Condition AND(final Condition other) {
		final Condition self = this;
		return new Condition() {
			public boolean isSatisfied(Object value) {
				return self.isSatisfied(value) && other.isSatisfied(value);
			}
		};
	}
}
