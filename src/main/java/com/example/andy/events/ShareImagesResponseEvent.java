/*
 * Holds a list of Uris by reference rather than a copy, so the caller and this event share one
 * list; execute has an empty body.
 */
package com.example.andy.events;

import android.net.Uri;

import java.util.ArrayList;

public class ShareImagesResponseEvent {
	
	private ArrayList<Uri> uris;

	public ShareImagesResponseEvent(ArrayList<Uri> uris) {
		super();
		this.uris = uris;
	}

	public ArrayList<Uri> getUris() {
		return uris;
	}

	public void setUris(ArrayList<Uri> uris) {
		this.uris = uris;
	}

	public void execute() {
	}

}
