/*
 * Carries out each grid request and reports back through the view given to the constructor. Paging
 * asks the given engine for images and passes the outcome to showMoreImages. The favourite, save,
 * share and favourite-listing actions each build a new AppAsyncTask. Its callback first shows a
 * blocking progress indicator. It then does database, download or file work in doInBackground, and
 * finally hides the indicator and shows a toast, the images or a share chooser. The view and
 * context are shared by every callback, and each task is created fresh per call and only starts
 * when execute is called.
 */
package com.evdenia.imagesearch.sections.searchtabs.controller;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.example.andy.logging.AppError;
import com.example.andy.media.ImageUtilityManager;
import com.example.andy.network.asynctask.AppAsyncTask;
import com.example.andy.network.asynctask.AsyncTaskCallback;
import com.example.andy.network.asynctask.AsyncTaskResponce;
import com.example.andy.ui.AppProgressBarHelper.ProgressTypes;
import com.example.andy.ui.AppUIMessageHelper.MessageType;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.entities.MultipleImageProcessedResponse;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.DoImageSearchCallback;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;
import com.evdenia.imagesearch.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class ImageGridsControllerImpl implements IImageGridsController{

    /**
     * Receives progress, message and image calls from every action; set once in the constructor.
     */
    IImageGridsView view;
    /**
     * Passed to the engine, the database manager, the download and file helpers and each task, and
     * used to read string resources and start the share chooser.
     */
    Context context;

    public ImageGridsControllerImpl(IImageGridsView view, Context context) {

        this.context = context;
        this.view = view;
    }

    @Override
    public void downloadMoreImages(String searchInput, long offset, long keywordId, Engine engine) {

        // Paging alone uses the progress mode that still allows interaction. It is hidden in the
        // callback whichever way the search ends.
        view.showProgress(ProgressTypes.INTERACTION_ALLOWED, 0);

        engine.getImages(context ,searchInput, offset, new DoImageSearchCallback() {
            @Override
            public void onComplete(boolean success, SearchResponse searchResponse, AppError error) {

                view.hideProgress(ProgressTypes.INTERACTION_ALLOWED, 0);
                // On failure the view still gets showMoreImages, but with null, followed by a
                // short toast, so implementations of showMoreImages must accept null.
                if(success){
                    view.showMoreImages(searchResponse.getImages());
                }else{
                    view.showMoreImages(null);
                    view.showMessage(MessageType.TOAST_SHORT, "Problem in downloading image.", 0);
                }
            }
        });
    }

    @Override
    public void addImagesInMyFav(ArrayList<SearchImages> arrSearchImages) {

        AppAsyncTask task = new AppAsyncTask(context, new AsyncTaskCallback<MultipleImageProcessedResponse>() {
            @Override
            public void onPreExecute() {
                view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
            }

            @Override
            public AsyncTaskResponce<MultipleImageProcessedResponse> doInBackground() {

                AsyncTaskResponce<MultipleImageProcessedResponse> responce = new AsyncTaskResponce<>();
                // The whole list is inserted through one DBManager call. Its
                // MultipleImageProcessedResponse splits the images into success and failed lists.
                MultipleImageProcessedResponse response = DBManager.getIntance().insertFavImages(context, arrSearchImages);
                responce.setResultObject(response);
                return responce;
            }

            @Override
            public void onPostExecute(AsyncTaskResponce<MultipleImageProcessedResponse> response) {

                view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
                // Only list sizes are reported. For example, 4 images in the success list and 1 in
                // the failed list give the toast "Add images in FAV => Success:4, Failed:1".
                int success = response.getResultObject().getSuccessImages().size();
                int failed = response.getResultObject().getFailedImages().size();

                String message = "Add images in FAV => Success:"+ success +", Failed:" + failed;
                view.showMessage(MessageType.TOAST_SHORT, message, 0);
            }
        });
        task.execute();
    }

    @Override
    public void removeImagesFromMyFav(ArrayList<SearchImages> arrSearchImages) {

        AppAsyncTask task = new AppAsyncTask(context, new AsyncTaskCallback<MultipleImageProcessedResponse>() {
            @Override
            public void onPreExecute() {
                view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
            }

            @Override
            public AsyncTaskResponce<MultipleImageProcessedResponse> doInBackground() {

                AsyncTaskResponce<MultipleImageProcessedResponse> responce = new AsyncTaskResponce<>();
                // Same flow as addImagesInMyFav, but the list is passed to DBManager's remove call
                // and the toast says "Remove".
                MultipleImageProcessedResponse response = DBManager.getIntance().removeFavImages(context, arrSearchImages);
                responce.setResultObject(response);
                return responce;
            }

            @Override
            public void onPostExecute(AsyncTaskResponce<MultipleImageProcessedResponse> response) {

                view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
                int success = response.getResultObject().getSuccessImages().size();
                int failed = response.getResultObject().getFailedImages().size();

                String message = "Remove images from FAV => Success:"+ success +", Failed:" + failed;
                view.showMessage(MessageType.TOAST_SHORT, message, 0);
            }
        });
        task.execute();
    }

    @Override
    public void saveImagesOnSDCard(ArrayList<SearchImages> arrSearchImages, String directoryName) {

        AppAsyncTask task = new AppAsyncTask(context, new AsyncTaskCallback<MultipleImageProcessedResponse>() {
            @Override
            public void onPreExecute() {
                view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
            }

            @Override
            public AsyncTaskResponce<MultipleImageProcessedResponse> doInBackground() {

                AsyncTaskResponce<MultipleImageProcessedResponse> responce = new AsyncTaskResponce<>();
                // No success or failure lists are filled here, which is why the post step shows a
                // fixed message rather than counts.
                MultipleImageProcessedResponse response = new MultipleImageProcessedResponse();

                // Fall back to the thumbnail when the full image can't be downloaded
                for (SearchImages searchImages : arrSearchImages) {
                    // The boolean from Utils.fileDownload decides whether the thumbnail URL is
                    // tried. The thumbnail attempt's result is not checked, and the loop moves on
                    // to the next image either way.
                    if(!Utils.fileDownload(context, searchImages.getUrl(), directoryName)){
                        Utils.fileDownload(context, searchImages.getTbUrl(), directoryName);
                    }
                }
                responce.setResultObject(response);
                return responce;
            }

            @Override
            public void onPostExecute(AsyncTaskResponce<MultipleImageProcessedResponse> response) {

                view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);

                // Shown unchanged whatever the downloads returned.
                String message = "Image Downloading started in phone's downloads folder.";
                view.showMessage(MessageType.TOAST_SHORT, message, 0);
            }
        });
        task.execute();
    }

    @Override
    public void shareImagesOnSDCard(ArrayList<SearchImages> arrSearchImages, String directoryName) {

        // The background step collects Uris of image files found on disk, and the post step hands
        // that list to a system chooser.
        AppAsyncTask task = new AppAsyncTask(context, new AsyncTaskCallback<ArrayList<Uri>>() {
            @Override
            public void onPreExecute() {
                view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
            }

            @Override
            public AsyncTaskResponce<ArrayList<Uri>> doInBackground() {

                AsyncTaskResponce<ArrayList<Uri>> responce = new AsyncTaskResponce<>();
                ArrayList<Uri> arrFiles = new ArrayList<Uri>();

                for (SearchImages searchImages : arrSearchImages) {
                    // getFileByUrlPriority gets the URL, the thumbnail URL and the directory.
                    // Images for which it returns null or a missing file are left out, so the
                    // shared list can be shorter than the selection or empty.
                    File imgFile = ImageUtilityManager.getInstance(context).getFileByUrlPriority(searchImages.getUrl(),searchImages.getTbUrl(), directoryName);
                    if(imgFile != null && imgFile.exists())
                        arrFiles.add(Uri.fromFile(imgFile));
                }
                responce.setResultObject(arrFiles);
                return responce;
            }

            @Override
            public void onPostExecute(AsyncTaskResponce<ArrayList<Uri>> response) {

                view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                // Every attached file is declared as JPEG, whatever its actual format.
                sendIntent.setType("image/jpeg");

                // Add data to the intent, the receiving app will decide what to do with it.
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, response.getResultObject());
                // The subject and body resources are format strings: the subject is filled with
                // the app name, and the body with the app name and the store link resource.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(context.getResources().getString(R.string.lbl_share_subject),context.getResources().getString(R.string.app_name)));
                sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getResources().getString(R.string.lbl_share_body), context.getResources().getString(R.string.app_name) , context.getResources().getString(R.string.link_google_play_store)));

                String title = context.getResources().getString(R.string.lbl_chooser_title);
                Intent chooser = Intent.createChooser(sendIntent, title);

                // The chooser is started even when the Uri list is empty.
                context.startActivity(chooser);
            }
        });
        task.execute();
    }

    @Override
    public void getAllFavImages() {

        AppAsyncTask task = new AppAsyncTask(context, new AsyncTaskCallback<ArrayList<SearchImages>>() {
            @Override
            public void onPreExecute() {
                view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
            }

            @Override
            public AsyncTaskResponce<ArrayList<SearchImages>> doInBackground() {

                AsyncTaskResponce<ArrayList<SearchImages>> responce = new AsyncTaskResponce<>();
                // The cursor is fully read and closed inside the background step, so only the
                // built list reaches the post step.
                Cursor response = DBManager.getIntance().getAllFavImages(context);

                ArrayList<SearchImages> arrSearchImages = null;
                // The result object is set only when the cursor exists and has at least one row.
                // Otherwise the view gets whatever a fresh AsyncTaskResponce holds.
                if(response != null && response.getCount() > 0 && response.moveToFirst()){
                    arrSearchImages = new ArrayList<>();
                    do {
                        // Each row is read before isLast is tested. A 3-row cursor yields 3
                        // images: rows 0 and 1 continue via moveToNext, and row 2 ends the loop
                        // because isLast is true.
                        arrSearchImages.add(SearchImages.fromCursor(response));
                    }while (!response.isLast() && response.moveToNext());
                    responce.setResultObject(arrSearchImages);
                }
                // Closed for any non-null cursor, including an empty one that skipped the loop.
                if (response != null)
                    response.close();

                return responce;
            }

            @Override
            public void onPostExecute(AsyncTaskResponce<ArrayList<SearchImages>> response) {
                view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
                // Favourites go through the same view callback as paging, so the grid receives
                // them as one batch of images.
                view.showMoreImages(response.getResultObject());
            }
        });
        task.execute();
    }

}
