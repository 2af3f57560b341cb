/*
 * Runs the home screen's keyword search and folder actions off the UI thread and reports the
 * outcome to the view. Each public method wraps its work in an AppAsyncTask whose callback shows a
 * blocking progress indicator first, does database or content-resolver work in the background,
 * then hides the indicator and shows a toast or opens the results screen. performImageSearch saves
 * or looks up the keyword under a folder, attaches any saved results through loadResponseDto, and
 * hands them to ImageGridsTabActivity. The folder methods add, rename or delete rows, and
 * Constants flags carry the already-exists outcome from the background step to the UI step.
 */
package com.evdenia.imagesearch.sections.folders.controller;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.example.andy.media.FilesReadWriteManager;
import com.example.andy.network.asynctask.AppAsyncTask;
import com.example.andy.network.asynctask.AsyncTaskCallback;
import com.example.andy.network.asynctask.AsyncTaskResponce;
import com.example.andy.ui.AppProgressBarHelper;
import com.example.andy.ui.AppUIMessageHelper;
import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.entities.SearchKeyword;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;
import com.evdenia.imagesearch.data.searchengines.SearchKeywordResponseDto;
import com.evdenia.imagesearch.sections.searchtabs.ImageGridsTabActivity;

public class HomeViewControllerImpl implements IHomeViewController {

    private static final String TAG = HomeViewControllerImpl.class.getSimpleName();

    /**
     * Used for database calls, content-resolver queries and starting the results activity, so it
     * must still be usable when a task's callbacks run.
     */
    Context context;
    /**
     * Receives the progress and toast calls from every task's onPreExecute and onPostExecute.
     */
    IHomeView view;


    public HomeViewControllerImpl(IHomeView view, Context context) {
        this.context = context;
        this.view = view;
    }

    /**
     * Every path in the background step produces a non-null keyword and dto, so
     * ImageGridsTabActivity is started whether or not saved results were found.
     */
    @Override
    public void performImageSearch(final String keyword, final long folderId) {

        new AppAsyncTask<Void, Void, SearchKeywordResponseDto>(context, new AsyncTaskCallback<SearchKeywordResponseDto>() {
            @Override
            public void onPreExecute() {
                view.showProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
            }

            @Override
            public AsyncTaskResponce<SearchKeywordResponseDto> doInBackground() {
                AsyncTaskResponce<SearchKeywordResponseDto> responce = new AsyncTaskResponce<>();
                SearchKeyword searchKeyword = null;
                // The folder id is passed as a string; the result is compared against the
                // already-exists and error flags, and any other value is taken as the new row's
                // id.
                long keywordId = DBManager.getIntance().inserKeywordIfNotExist(context, keyword, null, folderId + "");

                // -100: the keyword is already stored, so load the existing row
                if (keywordId == Constants.FLAG_DB_DATA_ALREADY_EXIST) {
                    // Matches on title and folder together, the same pair that was passed to the
                    // insert.
                    Cursor cursor = context.getContentResolver().query(
                            ImageSearchContract.SearchKeywordEntry.CONTENT_URI,
                            null,
                            "title=? AND folderId=?",
                            new String[]{keyword, folderId + ""},
                            null);
                    if (cursor != null && cursor.getCount() > 0) {
                        // Only the first matching row is used.
                        cursor.moveToFirst();
                        searchKeyword = SearchKeyword.fromCursor(cursor);
                    }
                    if (cursor != null)
                        cursor.close();
                } else if (keywordId != Constants.FLAG_DB_DB_ERROR) {
                    searchKeyword = new SearchKeyword(keywordId, folderId, keyword, "");
                }

                // Reached on the error flag or when the existing row could not be read back; the
                // keyword is then built from the inputs and keeps keywordId as returned.
                if (searchKeyword == null) {
                    searchKeyword = new SearchKeyword();
                    searchKeyword.setFolderId(folderId);
                    searchKeyword.setTitle(keyword);
                    searchKeyword.setId(keywordId);
                }

                responce.setResultObject(loadResponseDto(searchKeyword));

                return responce;
            }

            @Override
            public void onPostExecute(AsyncTaskResponce<SearchKeywordResponseDto> responce) {
                view.hideProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_NOT_ALLOWED, 0);

                Intent i = new Intent(context, ImageGridsTabActivity.class);
                i.putExtra("BUNDLE_KEY_SEARCH_KEYWORD_RESPONSE", responce.getResultObject());
                context.startActivity(i);

            }
        }).execute();
    }

    @Override
    public void addNewFolder(final String folderName) {

        new AppAsyncTask<Void, Void, Long>(context, new AsyncTaskCallback<Long>() {
            @Override
            public void onPreExecute() {

                view.showProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
            }

            @Override
            public AsyncTaskResponce<Long> doInBackground() {
                AsyncTaskResponce<Long> responce = new AsyncTaskResponce<>();
                long folderId = DBManager.getIntance().inserFolderIfNotExist(context, folderName, null);
                responce.setResultObject(folderId);
                return responce;
            }

            @Override
            public void onPostExecute(AsyncTaskResponce<Long> responce) {
                view.hideProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
                // A null result, or any value that is neither positive nor the already-exists
                // flag, only hides the progress and shows no message.
                if (responce.getResultObject() != null) {
                    if (responce.getResultObject() > 0) {
                        view.showMessage(AppUIMessageHelper.MessageType.TOAST_SHORT, "Folder '" + folderName + "' added successully", 0);
                    } else if (responce.getResultObject() == Constants.FLAG_DB_DATA_ALREADY_EXIST) {
                        view.showMessage(AppUIMessageHelper.MessageType.TOAST_SHORT, "Folder '" + folderName + "' already exist", 0);
                    }
                }
            }
        }).execute();
    }

    @Override
    public void deleteFolder(final SearchKeywordsFolder folder) {

        new AppAsyncTask<Void, Void, Integer>(context, new AsyncTaskCallback<Integer>() {
            @Override
            public void onPreExecute() {
                view.showProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
            }

            @Override
            public AsyncTaskResponce<Integer> doInBackground() {
                AsyncTaskResponce<Integer> responce = new AsyncTaskResponce<>();

                // Keyword rows of the folder are deleted first and their count is discarded, so a
                // folder with no keywords still goes on to be deleted.
                context.getContentResolver().delete(
                        ImageSearchContract.SearchKeywordEntry.CONTENT_URI,
                        "folderId=?",
                        new String[]{folder.getId() + ""}
                );

                // Only this count of folder rows removed by id decides whether the success toast
                // appears.
                int i = context.getContentResolver().delete(
                        ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI,
                        "_id=?",
                        new String[]{folder.getId() + ""}
                );
                responce.setResultObject(i);
                return responce;
            }

            @Override
            public void onPostExecute(AsyncTaskResponce<Integer> responce) {
                view.hideProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
                if (responce.getResultObject() != null && responce.getResultObject() > 0) {
                    view.showMessage(AppUIMessageHelper.MessageType.TOAST_SHORT, "Folder '" + folder.getTitle() + "' deleted successully", 0);
                }
            }
        }).execute();
    }

    @Override
    public void editFolder(final SearchKeywordsFolder folder, final String newTitle) {
        new AppAsyncTask<Void, Void, Integer>(context, new AsyncTaskCallback<Integer>() {
            @Override
            public void onPreExecute() {
                view.showProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
            }

            @Override
            public AsyncTaskResponce<Integer> doInBackground() {
                AsyncTaskResponce<Integer> responce = new AsyncTaskResponce<>();
                // Checks the new title against every folder, the edited one included, so renaming
                // a folder to its current title reports already-exists and changes nothing.
                Cursor cursor = context.getContentResolver().query(
                        ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI,
                        null,
                        "title=?",
                        new String[]{newTitle},
                        null

                );

                // The count is read before the cursor is closed.
                boolean exists = cursor != null && cursor.getCount() > 0;
                if (cursor != null)
                    cursor.close();
                if (exists) {
                    // The flag is returned as the Integer result so onPostExecute can tell it
                    // apart from a row count, which is never negative.
                    responce.setResultObject(Constants.FLAG_DB_DATA_ALREADY_EXIST);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("title", newTitle);
                    // Only the title column changes, on the row chosen by the folder's id.
                    int i = context.getContentResolver().update(
                            ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI,
                            values,
                            "_id=?",
                            new String[]{folder.getId() + ""}
                    );
                    responce.setResultObject(i);

                }
                return responce;
            }

            @Override
            public void onPostExecute(AsyncTaskResponce<Integer> responce) {
                view.hideProgress(AppProgressBarHelper.ProgressTypes.INTERACTION_NOT_ALLOWED, 0);
                // An update count of zero, meaning no row had that id, ends without a message.
                if (responce.getResultObject() != null) {
                    if (responce.getResultObject() > 0) {
                        view.showMessage(AppUIMessageHelper.MessageType.TOAST_SHORT, "Folder '" + newTitle + "' updated successully", 0);
                    } else if (responce.getResultObject() == Constants.FLAG_DB_DATA_ALREADY_EXIST) {
                        view.showMessage(AppUIMessageHelper.MessageType.TOAST_SHORT, "Folder '" + newTitle + "' already exist.", 0);
                    }
                }
            }
        }).execute();

    }


    /**
     * Reads a file named after the keyword title and parses it as JSON; when readFile returns null
     * or parsing fails, the blank dto is kept. The keyword is attached in every case, so the
     * result is never null. For example, the title "cats" with no saved file gives an empty dto
     * carrying that keyword.
     */
    static SearchKeywordResponseDto loadResponseDto(SearchKeyword searchKeyword) {
        SearchKeywordResponseDto dto = new SearchKeywordResponseDto();
        String data = FilesReadWriteManager.getInstance().readFile(searchKeyword.getTitle());
        if (data != null) {
            try {
                dto = SearchKeywordResponseDto.fromJson(data);
            } catch (Exception e) {
                // The parse error is only logged, and dto keeps the blank instance created above.
                e.printStackTrace();
            }
        }
        dto.setSearchKeyword(searchKeyword);
        return dto;
    }
}
