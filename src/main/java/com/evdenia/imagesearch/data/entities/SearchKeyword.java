/*
 * Holds one keyword row and converts it between a hand-built JSON string and its JSONObject
 * reader, an Android Parcel, and a database cursor. The id, folder id, caption URL and title pass
 * through every path. The updated value is carried only by the Parcel and is lost in JSON and
 * cursor conversion.
 */
package com.evdenia.imagesearch.data.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchKeyword extends BaseSearchKeyword implements Parcelable, Serializable {
    public long id;
    public long folderId;
    public String captionImgUrl;
    public String title;
    /**
     * Only the Parcel methods carry this field, so objects built by getSearchKeyword or fromCursor
     * have it null.
     */
    private String updated;

    //JSON obj to string
    public String getJsonString() {
        // Numbers are written as quoted strings, for example id 7 becomes "id":"7". Text is
        // escaped as JSON, a null text is written as "", and updated is left out.
        String jsonToSave = "";
        jsonToSave += "{";
        jsonToSave += "\"id\":\"" + this.id + "\",";
        jsonToSave += "\"folderId\":\"" + this.folderId + "\",";
        jsonToSave += "\"captionImgUrl\":" + JSONObject.quote(this.captionImgUrl) + ",";
        jsonToSave += "\"title\":" + JSONObject.quote(this.title);
        jsonToSave += "}";
        return jsonToSave;
    }

    //returns search keyword object from the json object
    public static SearchKeyword getSearchKeyword(JSONObject keywordJson) throws JSONException {
        // Reads back the format that getJsonString writes. getLong converts the quoted numbers, so
        // "id":"7" comes back as 7. A missing key throws JSONException, and a title saved from
        // null comes back as an empty string rather than null.
        SearchKeyword searchKeyword = new SearchKeyword();
        searchKeyword.setId(keywordJson.getLong("id"));
        searchKeyword.setFolderId(keywordJson.getLong("folderId"));
        searchKeyword.setCaptionImgUrl(keywordJson.getString("captionImgUrl"));
        searchKeyword.setTitle(keywordJson.getString("title"));
        return searchKeyword;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: id, folderId, captionImgUrl,
     * title, updated. A field added to one method must be added at the same position in the other,
     * or every later value is read from the wrong place.
     */
    public SearchKeyword(Parcel in) {
        this.id = in.readLong();
        this.folderId = in.readLong();
        this.captionImgUrl = in.readString();
        this.title = in.readString();
        this.updated = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.folderId);
        dest.writeString(this.captionImgUrl);
        dest.writeString(this.title);
        dest.writeString(this.updated);
    }

    /**
     * Lets Android rebuild single objects and arrays of this type from a Parcel, such as when one
     * is passed in an Intent or Bundle.
     */
    public static final Creator<SearchKeyword> CREATOR = new Creator<SearchKeyword>() {
        @Override
        public SearchKeyword createFromParcel(Parcel in) {
            return new SearchKeyword(in);
        }

        @Override
        public SearchKeyword[] newArray(int size) {
            return new SearchKeyword[size];
        }
    };

    public SearchKeyword() {
        super();
    }

    /**
     * Takes its arguments in the order id, folderId, title, captionImgUrl, which differs from the
     * field and Parcel order, and leaves updated null.
     */
    public SearchKeyword(long id, long folderId, String title, String captionImgUrl) {
        super();
        this.id = id;
        this.folderId = folderId;
        this.title = title;
        this.captionImgUrl = captionImgUrl;
    }

    /**
     * Looks up columns by name, so their order does not matter. The cursor must include _id,
     * folderId, title and captionImgUrl and be positioned on a row, and the row's _id becomes id.
     */
    public static SearchKeyword fromCursor(Cursor cursor) {
        return new SearchKeyword(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getLong(cursor.getColumnIndex("folderId")),
                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getString(cursor.getColumnIndex("captionImgUrl"))
        );
    }

    public long getId() {
        return id;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getCaptionImgUrl() {
        return captionImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setCaptionImgUrl(String captionImgUrl) {
        this.captionImgUrl = captionImgUrl;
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
