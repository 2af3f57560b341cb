/*
 * Pairs an ErrorTypes category with message text; only getters are public, but classes in this
 * package can still change both fields.
 */
package com.example.andy.logging;

public class UIMessage {

	ErrorTypes uiMessageType;
	String message;

	public UIMessage(ErrorTypes uiMessageType, String message) {
		super();
		this.uiMessageType = uiMessageType;
		this.message = message;
	}

	public ErrorTypes getUiMessageType() {
		return uiMessageType;
	}

	public String getMessage() {
		return message;
	}
}
