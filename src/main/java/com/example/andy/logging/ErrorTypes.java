/*
 * Status and error categories; each stores a label equal to its constant name, so toString gives
 * the same text as name().
 */
package com.example.andy.logging;

public enum ErrorTypes {
	SUCCESS("SUCCESS"), INFO("INFO"), APP_ERROR("APP_ERROR") , SERVER_ERROR("SERVER_ERROR"), INPUT_ERROR("INPUT_ERROR"), UNAUTHORIZE("UNAUTHORIZE"), NO_INTERNET("NO_INTERNET"), EMPTY_RECORDS(
			"EMPTY_RECORDS");

	private String label;

	private ErrorTypes(String value) {
		this.label = value;
	}

	@Override
	public String toString() {
		return this.label;
	}
}
