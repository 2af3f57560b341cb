/*
 * Three toast categories with no fields; ordinal() follows the declaration order.
 */
package com.example.andy.logging;

public enum ToastMessageType {
	SUCCESS, ERROR, INFO
}
