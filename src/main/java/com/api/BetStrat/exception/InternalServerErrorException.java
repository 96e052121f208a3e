/*
 * Unchecked exception carrying only a message, so methods that throw it need not declare it.
 */
package com.api.BetStrat.exception;

public class InternalServerErrorException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public InternalServerErrorException(String message) {
		super(message);
	}
}
