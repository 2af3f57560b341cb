/*
 * Mutable pair of an ErrorTypes category and an integer message code, both replaceable through
 * setters after construction.
 */
package com.example.andy.logging;

public class AppError {
	private ErrorTypes errorTypes;
	private int message;

	public AppError(ErrorTypes errorTypes, int message) {
		super();
		this.errorTypes = errorTypes;
		this.message = message;
	}

	public ErrorTypes getErrorTypes() {
		return errorTypes;
	}

	public void setErrorTypes(ErrorTypes errorTypes) {
		this.errorTypes = errorTypes;
	}

	public int getMessage() {
		return message;
	}

	public void setMessage(int message) {
		this.message = message;
	}
}
