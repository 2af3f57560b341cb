package com.example.andy.media;

import android.widget.ImageView;

/**
 * errorMessage is "Success" when isSuccess is true and may be null on failure.
 */
public interface ImageUtilityManager$OnImageDisplayListener {
	public abstract void onComplete(boolean isSuccess, String errorMessage,
            ImageView imageView, String imageUri);
}
