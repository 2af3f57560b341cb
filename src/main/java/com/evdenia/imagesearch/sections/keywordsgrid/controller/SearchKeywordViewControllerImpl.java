/*
 * Carries out keyword-grid actions off the UI thread and reports back through the view. Every
 * action runs its work in an AppAsyncTask, and delete does so only after a confirmation dialog,
 * with one task per keyword. Each task's onPreExecute shows a blocking progress indicator and its
 * doInBackground uses the content provider, DBManager or files. Its onPostExecute hides the
 * indicator, then either opens ImageGridsTabActivity with the loaded response or shows a toast.
 * Search and open both end in loadSearchKeywordResponse, which reads a saved JSON response file
 * named after the keyword title only when that name stays inside its folder.
 */
package com.evdenia.imagesearch.sections.keywordsgrid.controller;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.example.andy.media.FilesReadWriteManager;
import com.example.andy.network.asynctask.AppAsyncTask;
import com.example.andy.network.asynctask.AsyncTaskCallback;
import com.example.andy.network.asynctask.AsyncTaskResponce;
import com.example.andy.security.SecurityUtils.DESHelper;
import com.example.andy.ui.AppProgressBarHelper.ProgressTypes;
import com.example.andy.ui.AppUIMessageHelper.MessageType;
import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.database.ImageSearchContract.SearchKeywordEntry;
import com.evdenia.imagesearch.data.entities.SearchKeyword;
import com.evdenia.imagesearch.data.searchengines.SearchKeywordResponseDto;
import com.evdenia.imagesearch.sections.searchtabs.ImageGridsTabActivity;
import com.evdenia.imagesearch.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class SearchKeywordViewControllerImpl implements ISearchKeywordViewController{

    private static final String TAG = SearchKeywordViewControllerImpl.class.getSimpleName();
    /**
     * Used for the content resolver, for building dialogs and for starting activities. Dialogs,
     * and startActivity without a new-task flag, need an Activity context.
     */
    Context context;
    ISearchKeywordView view;

    public SearchKeywordViewControllerImpl(ISearchKeywordView view, Context context){
        this.context=context;
        this.view=view;
    }

    /**
     * Reuses the row with the same title in the same folder, or inserts one, then opens the image
     * grid with that keyword's response.
     */
    @Override
    public void performImageSearch(final String searchKeyword, final long folderId) {
        new AppAsyncTask<Void, Void, SearchKeywordResponseDto>(context, new AsyncTaskCallback<SearchKeywordResponseDto>() {
            @Override
            public void onPreExecute() {
                view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
            }

            @Override
            public AsyncTaskResponce<SearchKeywordResponseDto> doInBackground() {
                AsyncTaskResponce<SearchKeywordResponseDto> responce = new AsyncTaskResponce<>();

                // Selection arguments carry the title rather than concatenating it into the query.
                // The folder id becomes text, so folder 3 is matched as "3".
                Cursor cursor = context .getContentResolver().query(
                        SearchKeywordEntry.CONTENT_URI,
                        null,
                        "title=? AND folderId=?",
                        new String[]{searchKeyword, folderId + ""},
                        null);

                // When duplicates exist, only the first matching row is used.
                if(cursor!=null && cursor.getCount() > 0){
                    cursor.moveToFirst();
                    responce.setResultObject(loadSearchKeywordResponse(SearchKeyword.fromCursor(cursor)));
                }else {
                    ContentValues values = new ContentValues();
                    values.put("title", searchKeyword);
                    values.put("folderId", folderId);
                    // A new keyword starts with an empty caption image URL. The same values go
                    // into the entity built below, so the in-memory object matches the inserted
                    // row.
                    values.put("captionImgUrl", "");

                    Uri uri = context.getContentResolver().insert(SearchKeywordEntry.CONTENT_URI, values);
                    // parseId reads the id from the last path segment of the returned row URI, so
                    // a URI ending in /7 gives id 7.
                    long insertedId = ContentUris.parseId(uri);
                    responce.setResultObject(loadSearchKeywordResponse(new SearchKeyword(insertedId, folderId, searchKeyword, "")));
                }
                // The cursor is closed in both branches, after fromCursor has already read the
                // first row.
                if(cursor!=null){
                    cursor.close();
                }
                return responce;
            }
            @Override
            public void onPostExecute(AsyncTaskResponce<SearchKeywordResponseDto> responce) {
                view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
                Intent intent = new Intent(context, ImageGridsTabActivity.class);
                // The DTO travels as an intent extra, so the activity must read it under this
                // exact key.
                intent.putExtra("BUNDLE_KEY_SEARCH_KEYWORD_RESPONSE", responce.getResultObject());
                context.startActivity(intent);
            }
        }).execute();
    }

    // Reads the stored response for the keyword's title, falling back to an empty one.
    static SearchKeywordResponseDto loadSearchKeywordResponse(SearchKeyword searchKeyword){
        // Starts from an empty response, so a missing file, a rejected name or a parse failure
        // still yields a DTO carrying the keyword.
        SearchKeywordResponseDto responseDto = new SearchKeywordResponseDto();
        final String title = searchKeyword.getTitle();
        // The title doubles as the file name, so it is checked first. "cats" is read, but
        // "../cats" skips the read and leaves the content null.
        final String fileContent = staysInFolder(title)
                ? FilesReadWriteManager.getInstance().readFile(title)
                : null;
        if (fileContent != null) {
            try {
                responseDto = SearchKeywordResponseDto.fromJson(fileContent);
                // A null parse result falls back to an empty response. If fromJson throws, the
                // empty instance from above is kept.
                if (responseDto == null)
                    responseDto = new SearchKeywordResponseDto();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set after parsing, so the returned DTO carries the caller's keyword entity in every
        // path.
        responseDto.setSearchKeyword(searchKeyword);
        return responseDto;
    }

    /**
     * Walks slash-separated segments and tracks depth: names add one, ".." subtracts one, empty
     * and "." segments add nothing. "a/../b" goes 1, 0, 1 and passes; "a/../../b" reaches -1 and
     * fails. Null fails.
     */
    private static boolean staysInFolder(String name) {
        if (name == null) {
            return false;
        }
        int depth = 0;
        for (String part : name.split("/")) {
            if (part.equals("..")) {
                // Decrements before comparing, so a leading ".." fails immediately.
                if (--depth < 0) {
                    return false;
                }
            } else if (!part.isEmpty() && !part.equals(".")) {
                depth++;
            }
        }
        return true;
    }

    /**
     * Same flow as performImageSearch but skips the database, loading the response for the given
     * entity directly.
     */
    @Override
    public void openSearchKeyword(final SearchKeyword searchKeyword) {
        new AppAsyncTask<Void, Void, SearchKeywordResponseDto>(context, new AsyncTaskCallback<SearchKeywordResponseDto>() {
            @Override
            public void onPreExecute() {
                view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
            }

            @Override
            public AsyncTaskResponce<SearchKeywordResponseDto> doInBackground() {
                AsyncTaskResponce<SearchKeywordResponseDto> responce = new AsyncTaskResponce<>();
                responce.setResultObject(loadSearchKeywordResponse(searchKeyword));
                return responce;
            }
            @Override
            public void onPostExecute(AsyncTaskResponce<SearchKeywordResponseDto> responce) {
                view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
                Intent intent = new Intent(context, ImageGridsTabActivity.class);
                intent.putExtra("BUNDLE_KEY_SEARCH_KEYWORD_RESPONSE", responce.getResultObject());
                context.startActivity(intent);
            }
        }).execute();
    }

    /**
     * Builds a JSON array of the keywords, encrypts it with DESHelper, writes it to a file and
     * hands the file to a share intent. The boolean result only decides whether the failure toast
     * appears.
     */
    @Override
    public void shareSearchKeyword( final ArrayList<SearchKeyword> searchKeywords ) {
        new AppAsyncTask<Void, Void, Boolean>(context, new AsyncTaskCallback<Boolean>() {
            @Override
            public void onPreExecute() {
                view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
            }

            @Override
            public AsyncTaskResponce<Boolean> doInBackground() {
                AsyncTaskResponce<Boolean> responce = new AsyncTaskResponce<>();
                try {
                    // The brackets turn the helper's output into a JSON array string before
                    // encryption.
                    String jsonStr = "[" + Utils.getSharedKeywordsJsonStr(context, searchKeywords) + "]";
                    String encrypted = DESHelper.encodeString(jsonStr.getBytes());
                    // Every share writes under the same file name.
                    File file = FilesReadWriteManager.getInstance().writeFileContents(encrypted, "keywords_imagesearch.evdenia");
                    // Sharing starts only when a file comes back and exists on disk.
                    if( file!=null && file.exists() ){
                        Utils.shareTextFile(context, file);
                        responce.setResultObject(true);
                        return responce;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the file is missing or any step throws.
                responce.setResultObject(false);
                return responce;
            }
            @Override
            public void onPostExecute(AsyncTaskResponce<Boolean> responce) {
                view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
                // The result is set on every path, so unboxing it here does not meet a null.
                if( !responce.getResultObject() ){
                    view.showMessage(MessageType.TOAST_SHORT, "Something went wrong, Please try after some time.", 0);
                }
            }
        }).execute();
    }

    /**
     * Asks for confirmation before deleting anything. The dialog is not cancelable, so only its
     * buttons close it.
     */
    @Override
    public void deleteSearchKeyword(final ArrayList<SearchKeyword> searchKeywords) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("Delete Search Keyword :");
        builder.setMessage("Do you want to delete selected Search Keywords?");
        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {

                // One task per keyword, so each shows and hides progress and toasts on its own;
                // three selected keywords give three success toasts.
                for(final SearchKeyword searchKeyword : searchKeywords) {

                    new AppAsyncTask<Void, Void, Boolean>(context, new AsyncTaskCallback<Boolean>() {
                        @Override
                        public void onPreExecute() {
                            view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
                        }

                        @Override
                        public AsyncTaskResponce<Boolean> doInBackground() {
                            AsyncTaskResponce<Boolean> responce = new AsyncTaskResponce<>();
                            DBManager.getIntance().removeKeyword(context, searchKeyword.getId());
                            // The result is set to true whenever removeKeyword returns.
                            responce.setResultObject(true);
                            return responce;
                        }
                        @Override
                        public void onPostExecute(AsyncTaskResponce<Boolean> responce) {
                            view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
                            if( responce.getResultObject() ){
                                view.showMessage(MessageType.TOAST_SHORT, "Search keyword deleted successfully.", 0);
                            }else{
                                view.showMessage(MessageType.TOAST_SHORT, "Something went wrong, Please try after some time.", 0);
                            }
                        }
                    }).execute();

                }
            }
        });
        builder.setNegativeButton("CANCEL" ,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Moves all selected keywords in a single DBManager call, then reports through a toast.
     */
    @Override
    public void moveSearchKeyword( final ArrayList<SearchKeyword> searchKeywords, final long newFolderId ) {
        new AppAsyncTask<Void, Void, Boolean>(context, new AsyncTaskCallback<Boolean>() {
            @Override
            public void onPreExecute() {
                view.showProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
            }

            @Override
            public AsyncTaskResponce<Boolean> doInBackground() {
                AsyncTaskResponce<Boolean> responce = new AsyncTaskResponce<>();
                DBManager.getIntance().moveSearchKeywords(context, searchKeywords, newFolderId);
                // The result is set to true whenever moveSearchKeywords returns.
                responce.setResultObject(true);
                return responce;
            }
            @Override
            public void onPostExecute(AsyncTaskResponce<Boolean> responce) {
                view.hideProgress(ProgressTypes.INTERACTION_NOT_ALLOWED,0);
                if( responce.getResultObject() ){
                    view.showMessage(MessageType.TOAST_SHORT, "Search Keyword moved successfully.", 0);
                }else{
                    view.showMessage(MessageType.TOAST_SHORT, "Something went wrong, Please try after some time.", 0);
                }
            }
        }).execute();
    }

}
