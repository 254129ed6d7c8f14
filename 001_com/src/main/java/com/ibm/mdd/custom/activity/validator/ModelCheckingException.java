/*
 * An unchecked exception that carries the message of a failed activity-model check.
 */
package com.ibm.mdd.custom.activity.validator;

public class ModelCheckingException extends RuntimeException {
	private static final long serialVersionUID = -6050958595052287638L;

	public ModelCheckingException(String message) {
		super(message);
	}
}
