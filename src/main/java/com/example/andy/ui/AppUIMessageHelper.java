package com.example.andy.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user.
 */
public class AppUIMessageHelper {

	public enum MessageType {
		TOAST_SHORT
	}

	/** Shows nothing when there is no context: the screen it was meant for is gone. */
	public void showMessage(Context context, MessageType messageType, String message) {
		if (context == null) {
			return;
		}
		switch (messageType) {
			case TOAST_SHORT:
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
