/*
 * Supplies the explorer's RecyclerView with one row per File, showing its name and a folder or
 * file icon on alternating background colours. A row tap is passed to the registered
 * OnFileClickedListener, which is called one way for directories and another for files. The list
 * given to the constructor is stored by reference, not copied. Every access goes through
 * getDataset, which replaces a null list with an empty one.
 */
package com.evdenia.imagesearch.sections.explorer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdenia.imagesearch.R;

import java.io.File;
import java.util.ArrayList;

public class ExplorerFilesAdapter extends RecyclerView.Adapter<ExplorerFilesAdapter.ViewHolder> {
    /**
     * The constructor overwrites this initial list with whatever it receives, including null.
     */
    private ArrayList<File> dataset = new ArrayList<>();
    OnFileClickedListener listener;

    public ExplorerFilesAdapter(ArrayList<File> dataset) {
        this.dataset = dataset;
    }

    public void setOnFileClickedListener(OnFileClickedListener listener) {
        this.listener = listener;
    }

    // Insert a new item to the RecyclerView on a predefined position
    public void add(int position, File item) {
        getDataset().add(position, item);
        notifyItemInserted(position);
    }

    // Remove a RecyclerView item containing a specified file
    public void remove(String file) {
        // File equality compares path names, so the string must match a stored path exactly. If it
        // does not, indexOf gives -1 and remove(-1) throws.
        int position = getDataset().indexOf(new File(file));
        getDataset().remove(position);
        notifyItemRemoved(position);
    }

    // Inflate the row layout and wrap it in a ViewHolder
    @Override
    public ExplorerFilesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_explorer_recyclerview, parent, false);
        return new ExplorerFilesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Even positions are gray and odd positions dark green, so rows 0, 1 and 2 come out gray,
        // green, gray.
        if ((position % 2) == 0)
            holder.itemView.setBackgroundColor(holder.itemView.getResources().
                    getColor(R.color.grayPrimary));
        else
            holder.itemView.setBackgroundColor(holder.itemView.getResources().
                    getColor(R.color.greenPrimaryDarkest));

        final File file = getDataset().get(position);
        if (file.isDirectory())
            holder.ImageView_fileLogo.setBackgroundResource(R.drawable.ic_folder_small);
        else
            holder.ImageView_fileLogo.setBackgroundResource(R.drawable.ic_file);

        holder.TextView_fileName.setText(file.getName());

        // The listener captures the File bound at this position, and isDirectory is checked again
        // when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (file.isDirectory()) {
                        listener.onDirectoryClicked(file);
                    } else {
                        listener.onFileClicked(file);
                    }
                }
            }
        });
    }

    // Return the size of the dataset
    @Override
    public int getItemCount() {
        return getDataset().size();
    }

    /**
     * Neither clearAll nor addAll notifies the RecyclerView, so callers must call
     * notifyDataSetChanged afterwards, as ExploereFragment does.
     */
    public void clearAll() {
        getDataset().clear();
    }

    public void addAll(ArrayList<File> list) {
        getDataset().addAll(list);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ImageView_fileLogo;
        public TextView TextView_fileName;

        public ViewHolder(View itemView) {
            super(itemView);
            ImageView_fileLogo = (ImageView) itemView.findViewById(R.id.ImageView_fileLogo);
            TextView_fileName = (TextView) itemView.findViewById(R.id.TextView_fileName);
        }
    }

    /**
     * This fallback lets a null constructor argument behave as an empty list, so getItemCount
     * returns 0 instead of failing.
     */
    public ArrayList<File> getDataset() {
        if (dataset == null) {
            dataset = new ArrayList<>();
        }
        return dataset;
    }

    public interface OnFileClickedListener {
        public void onFileClicked(File file);

        public void onDirectoryClicked(File directory);
    }
}
