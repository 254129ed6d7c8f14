package com.ibm.mdd.custom.utils;

/**
 * An ordered pair of values, e.g. an inheritance strategy and the super class it applies to.
 */
public class Couple {
	private Object first;
	private Object second;

	/**
	 * Both values are fixed at construction, either may be null, and there are no setters.
	 */
	public Couple(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public Object getFirst() {
		return first;
	}

	public Object getSecond() {
		return second;
	}
}
