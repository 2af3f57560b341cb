/*
 * Empty class with no members, so it carries no data beyond its type.
 */
package com.example.andy.events;

public class ShowToastMessageEvent {
}
