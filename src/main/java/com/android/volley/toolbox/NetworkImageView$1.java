package com.android.volley.toolbox;

import com.android.volley.VolleyError;

/**
 * Runs on the Volley delivery path and updates the view's image for one request.
 */
final class NetworkImageView$1 implements ImageLoader$ImageListener {
	final NetworkImageView view;
	final boolean isInLayoutPass;
	
	NetworkImageView$1(NetworkImageView view, boolean isInLayoutPass) {
		this.view = view;
		this.isInLayoutPass = isInLayoutPass;
	}
	
	@Override
	public final void onErrorResponse(VolleyError e) {
		if (view.mErrorImageId != 0) {
			view.setImageResource(view.mErrorImageId);
		}
	}
	
	@Override
	public final void onResponse(ImageLoader$ImageContainer container,
			boolean isImmediate) {
		// An immediate result during layout is posted, so the image is set after the current
		// layout pass. The posted call passes false, so it falls through to the branches below.
		if (isImmediate && isInLayoutPass) {
			view.post(new Runnable() {
				@Override
				public final void run() {
					onResponse(container, false);
				}
			});
		} else if (container.getBitmap() != null) {
			view.setImageBitmap(container.getBitmap());
		} else if (view.mDefaultImageId != 0) {
			view.setImageResource(view.mDefaultImageId);
		}
	}
}
