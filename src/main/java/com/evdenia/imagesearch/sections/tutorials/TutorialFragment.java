/*
 * Shows one tutorial page: an image and a message, both given as resource ids. newInstance stores
 * the ids in the arguments bundle, onCreate reads them back, and onCreateView applies them to the
 * inflated layout. Because they live in the arguments, the ids survive when the system recreates
 * the fragment.
 */
package com.evdenia.imagesearch.sections.tutorials;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdenia.imagesearch.R;

public class TutorialFragment extends Fragment {

    private int imageResId;
    private int messageResId;

    ImageView imageView;
    TextView messageView;

    /**
     * The argument keys written here must match the ones read in onCreate.
     */
    public static TutorialFragment newInstance(int imageResourceId, int messageResourceId) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt("tutorialImageResId", imageResourceId);
        args.putInt("tutorialMessageResId", messageResourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives 0. getString(0) in onCreateView would then throw
        // Resources.NotFoundException, so callers should always build through newInstance.
        imageResId = getArguments().getInt("tutorialImageResId", 0);
        messageResId = getArguments().getInt("tutorialMessageResId", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager_tutorial, container, false);

        imageView = (ImageView) view.findViewById(R.id.iv_tutorial_image);
        messageView = (TextView) view.findViewById(R.id.tv_tuorials_message);

        imageView.setImageResource(imageResId);
        messageView.setText(getString(messageResId));

        return view;
    }
}
