/*
 * Pair of URLs, one to try first and one as fallback, like the two URL arguments of
 * ImageUtilityManager.getFileByUrlPriority; there are no setters.
 */
package com.example.andy.events.entities;

public class DownloadPriorityProvider {
	private String higherPriorityURL;
	private String lowerPriorityURL;

	public DownloadPriorityProvider(String higherPriorityURL,
			String lowerPriorityURL) {
		super();
		this.higherPriorityURL = higherPriorityURL;
		this.lowerPriorityURL = lowerPriorityURL;
	}

	public String getHigherPriorityURL() {
		return higherPriorityURL;
	}

	public String getLowerPriorityURL() {
		return lowerPriorityURL;
	}
}
