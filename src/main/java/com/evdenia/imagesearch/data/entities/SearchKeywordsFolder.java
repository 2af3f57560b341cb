/*
 * Holds one keyword folder row and converts it to and from a JSON string, an Android Parcel and a
 * database cursor, in the same way as SearchKeyword but without a folder id. The updated value
 * survives only the Parcel path, and JSON and cursor conversion drop it.
 */
package com.evdenia.imagesearch.data.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchKeywordsFolder extends BaseSearchKeyword implements Parcelable {
    public long id;
    public String captionImgUrl;
    public String title;
    private String updated;

    //JSON obj to string
    public String getJsonString() {
        // Same format as SearchKeyword: id 3 is written as "id":"3", text is escaped as JSON, null
        // becomes "", and updated is left out.
        String jsonToSave = "";
        jsonToSave += "{";
        jsonToSave += "\"id\":\"" + this.id + "\",";
        jsonToSave += "\"captionImgUrl\":" + JSONObject.quote(this.captionImgUrl) + ",";
        jsonToSave += "\"title\":" + JSONObject.quote(this.title);
        jsonToSave += "}";
        return jsonToSave;
    }

    //returns search keyword folder object from the json object
    public static SearchKeywordsFolder getSearchKeywordsFolder(JSONObject keywordJson) throws JSONException {
        // Reads back the getJsonString format. getLong converts "id":"3" to 3, and a missing key
        // throws JSONException.
        SearchKeywordsFolder searchKeyword = new SearchKeywordsFolder();
        searchKeyword.setId(keywordJson.getLong("id"));
        searchKeyword.setCaptionImgUrl(keywordJson.getString("captionImgUrl"));
        searchKeyword.setTitle(keywordJson.getString("title"));
        return searchKeyword;
    }

    /**
     * Must read id, captionImgUrl, title and updated in the same order that writeToParcel writes
     * them.
     */
    public SearchKeywordsFolder(Parcel in) {
        this.id = in.readLong();
        this.captionImgUrl = in.readString();
        this.title = in.readString();
        this.updated = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.captionImgUrl);
        dest.writeString(this.title);
        dest.writeString(this.updated);
    }

    /**
     * Lets Android rebuild single folders and folder arrays from a Parcel.
     */
    public static final Creator<SearchKeywordsFolder> CREATOR = new Creator<SearchKeywordsFolder>() {
        @Override
        public SearchKeywordsFolder createFromParcel(Parcel in) {
            return new SearchKeywordsFolder(in);
        }

        @Override
        public SearchKeywordsFolder[] newArray(int size) {
            return new SearchKeywordsFolder[size];
        }
    };

    public SearchKeywordsFolder() {
        super();
    }

    /**
     * Takes id, captionImgUrl and title in that order, which fromCursor relies on when it passes
     * columns by position.
     */
    public SearchKeywordsFolder(long id, String captionImgUrl, String title) {
        super();
        this.id = id;
        this.captionImgUrl = captionImgUrl;
        this.title = title;
    }

    /**
     * Reads columns by position rather than by name, so the cursor's projection must put the id at
     * index 0, the title at index 1 and the caption URL at index 2. For a row whose columns are 4,
     * Beach and pic.png, the result has id 4, title Beach and captionImgUrl pic.png.
     */
    public static SearchKeywordsFolder fromCursor(Cursor cursor) {
        return new SearchKeywordsFolder(
                cursor.getLong(0),
                cursor.getString(2),
                cursor.getString(1)
        );
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCaptionImgUrl() {
        return captionImgUrl;
    }

    public void setCaptionImgUrl(String captionImgUrl) {
        this.captionImgUrl = captionImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
