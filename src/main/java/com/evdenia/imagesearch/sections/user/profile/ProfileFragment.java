/*
 * Profile screen built on SuperFragment. It supplies the layout resource, the profile title string
 * and no custom toolbar. Its lifecycle overrides only delegate to the base class, which is left to
 * inflate the view.
 */
package com.evdenia.imagesearch.sections.user.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.andy.navigation.SuperFragment;
import com.evdenia.imagesearch.R;

public class ProfileFragment extends SuperFragment {
    /**
     * Utils.newFragment calls this for Constants.FRAGMENT_KEY_PROFILE.
     */
    public static SuperFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes entirely from SuperFragment.onCreateView, with nothing added here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean hasCustomToolbar() {
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.profile_title);
    }

    @Override
    protected int getLayout() {
        return R.layout.profile_fragment;
    }
}
