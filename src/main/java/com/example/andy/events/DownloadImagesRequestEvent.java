/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.example.andy.events;

public class DownloadImagesRequestEvent {
}
