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

	public void showMessage(Context context, MessageType messageType, String message) {
		switch (messageType) {
			case TOAST_SHORT:
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
