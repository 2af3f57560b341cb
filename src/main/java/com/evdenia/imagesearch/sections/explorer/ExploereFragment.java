/*
 * Browses the device file system one directory at a time. A path read from the fragment's data
 * bundle is listed into a RecyclerView through ExplorerFilesAdapter, and row taps come back
 * through the OnFileClickedListener callbacks. The path TextView also holds the current location:
 * loadFiles writes it, and both the up button and the select button read it back. Directory taps
 * and the up button replace the adapter's rows in place, while file taps only change the shown
 * path. On the export and import database screens, a select button returns the shown path to the
 * calling activity as its result and finishes it.
 */
package com.evdenia.imagesearch.sections.explorer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.andy.navigation.SuperFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExploereFragment extends SuperFragment
        implements ExplorerFilesAdapter.OnFileClickedListener {

    TextView pathText;
    ImageButton upButton;
    RecyclerView recyclerView;
    ImageButton selectButton;
    /**
     * Assigned only in getTitle, so onViewCreated and onFileClicked depend on getTitle having run
     * before they compare it.
     */
    String screenTitle;

    /**
     * Survives view recreation on the same fragment instance, so the bundle path is listed only
     * the first time; at first it is the very list the adapter holds.
     */
    private ArrayList<File> files;
    private ExplorerFilesAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    public static SuperFragment newInstance() {
        return new ExploereFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Sends one screen-view hit to the application's analytics tracker each time the fragment
        // is created.
        Tracker mTracker = ((AppController) getActivity().getApplication()).getDefaultTracker();
        mTracker.setScreenName("Explorer Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean hasCustomToolbar() {
        return false;
    }

    @Override
    public String getTitle() {
        screenTitle = getData().getString("BUNDLE_KEY_SCREEN_TITLE");
        return screenTitle;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_explorer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        pathText = (TextView) rootView.findViewById(R.id.TextView_path);
        selectButton = (ImageButton) rootView.findViewById(R.id.Button_select);
        upButton = (ImageButton) rootView.findViewById(R.id.Button_up);

        // The listing must come after pathText is looked up, because loadFiles writes the path
        // into it.
        if (files == null) {
            String path = getData().getString("BUNDLE_KEY_FILE_PATH");
            if (path != null) {
                File file = new File(path);
                // A missing path or a path that does not exist leaves files null, and the adapter
                // then falls back to an empty list.
                if (file != null && file.exists()) {
                    files = loadFiles(file);
                }
            }
        }
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ExplorerFilesAdapter(files);
        adapter.setOnFileClickedListener(this);

        recyclerView.setAdapter(adapter);

        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes one level above the shown path, so /sdcard/Pictures becomes /sdcard. At the
                // file-system root getParentFile gives null, which onDirectoryClicked ignores.
                // After a file tap the shown path is that file, so this reloads the file's own
                // directory.
                File newFile = new File(pathText.getText().toString()).getParentFile();
                onDirectoryClicked(newFile);
            }
        });

        // Only the export and import screens can pick a location; for any other title the button
        // is hidden.
        if (screenTitle.equals(getString(R.string.title_export_db)) ||
                screenTitle.equals(getString(R.string.title_import_db))) {
            selectButton.setVisibility(View.VISIBLE);
            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("BUNDLE_KEY_SELECTED_FILE_PATH", pathText.getText().toString());
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            });
        }else{
            selectButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the path of the given directory and returns the files/directories it contains.
     */
    private ArrayList<File> loadFiles(File file) {
        ArrayList<File> list = new ArrayList<File>();
        if (file != null && file.exists()) {
            pathText.setText(file.getAbsolutePath());
            // listFiles gives null when the path is not a directory or cannot be read, which
            // leaves the returned list empty.
            File[] nestedFiles = file.listFiles();
            if (nestedFiles != null && nestedFiles.length > 0) {
                List<File> nestedFileList = Arrays.asList(nestedFiles);
                list.addAll(nestedFileList);
            }
        }
        return list;
    }

    @Override
    public void onFileClicked(File file) {

        // Outside the export and import screens a file tap does nothing.
        if (screenTitle.equals(getString(R.string.title_export_db)) ||
                screenTitle.equals(getString(R.string.title_import_db))) {
            pathText.setText(file.getAbsolutePath());
        }
    }

    @Override
    public void onDirectoryClicked(File directory) {

        if(directory == null){
            return;
        }
        loadFiles(directory);
        // clearAll empties the adapter's current list in place before the fresh listing is
        // appended, and the single notifyDataSetChanged then redraws every row.
        adapter.clearAll();
        files = loadFiles(directory);
        adapter.addAll(files);
        adapter.notifyDataSetChanged();
    }
}
