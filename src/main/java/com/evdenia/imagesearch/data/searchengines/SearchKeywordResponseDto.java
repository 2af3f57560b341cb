/*
 * Carries one search keyword together with a separate image list for each search engine. It moves
 * between components either as an Android Parcel or as JSON through Gson. The Parcel constructor
 * and writeToParcel must handle the keyword first and then the eleven lists in one shared order,
 * which differs from the order the fields are declared in. Changing one method without the other
 * shifts every list onto the wrong engine. JSON uses the field names, so renaming a field changes
 * the keys that are read and written.
 */
package com.evdenia.imagesearch.data.searchengines;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.entities.SearchKeyword;

import java.util.ArrayList;

public class SearchKeywordResponseDto implements Parcelable {

    /**
     * Any of these may be null when the object comes from the no-argument constructor or from JSON
     * lacking that key, so callers of the getters must check.
     */
    SearchKeyword searchKeyword;
    ArrayList<SearchImages> googleImages;
    ArrayList<SearchImages> flickrImages;
    ArrayList<SearchImages> duckImages;
    ArrayList<SearchImages> pixabayImages;
    ArrayList<SearchImages> gettyImages;
    ArrayList<SearchImages> picasaImages;
    ArrayList<SearchImages> baiduImages;
    ArrayList<SearchImages> imgurImages;
    ArrayList<SearchImages> soImages;
    ArrayList<SearchImages> bingImages;
    ArrayList<SearchImages> twicsyImages;

    /**
     * Leaves the keyword and every list null until set.
     */
    public SearchKeywordResponseDto() {
    }

    public SearchKeywordResponseDto(Parcel in) {
        // The lists are created before reading because readTypedList fills an existing list rather
        // than returning a new one.
        duckImages = new ArrayList<SearchImages>();
        flickrImages = new ArrayList<SearchImages>();
        gettyImages = new ArrayList<SearchImages>();
        googleImages = new ArrayList<SearchImages>();
        picasaImages = new ArrayList<SearchImages>();
        pixabayImages = new ArrayList<SearchImages>();
        baiduImages = new ArrayList<SearchImages>();
        imgurImages = new ArrayList<SearchImages>();
        soImages = new ArrayList<SearchImages>();
        bingImages = new ArrayList<SearchImages>();
        twicsyImages = new ArrayList<SearchImages>();

        // The keyword is read first because writeToParcel writes it first; its class loader is
        // needed to rebuild it.
        searchKeyword = in.readParcelable(SearchKeyword.class.getClassLoader());
        in.readTypedList(this.duckImages, SearchImages.CREATOR);
        in.readTypedList(this.flickrImages, SearchImages.CREATOR);
        in.readTypedList(this.gettyImages, SearchImages.CREATOR);
        in.readTypedList(this.googleImages, SearchImages.CREATOR);
        in.readTypedList(this.picasaImages, SearchImages.CREATOR);
        in.readTypedList(this.pixabayImages, SearchImages.CREATOR);
        in.readTypedList(this.baiduImages, SearchImages.CREATOR);
        in.readTypedList(this.imgurImages, SearchImages.CREATOR);
        in.readTypedList(this.soImages, SearchImages.CREATOR);
        in.readTypedList(this.bingImages, SearchImages.CREATOR);
        in.readTypedList(this.twicsyImages, SearchImages.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the format: keyword, then duck, flickr, getty, google,
        // picasa, pixabay, baidu, imgur, so, bing, twicsy, matching the constructor above.
        parcel.writeParcelable(searchKeyword, flags);
        parcel.writeTypedList(duckImages);
        parcel.writeTypedList(flickrImages);
        parcel.writeTypedList(gettyImages);
        parcel.writeTypedList(googleImages);
        parcel.writeTypedList(picasaImages);
        parcel.writeTypedList(pixabayImages);
        parcel.writeTypedList(baiduImages);
        parcel.writeTypedList(imgurImages);
        parcel.writeTypedList(soImages);
        parcel.writeTypedList(bingImages);
        parcel.writeTypedList(twicsyImages);
    }

    /**
     * Used by Android to rebuild the object from a Parcel and to size arrays of it.
     */
    public static final Parcelable.Creator<SearchKeywordResponseDto> CREATOR = new Parcelable.Creator<SearchKeywordResponseDto>() {
        @Override
        public SearchKeywordResponseDto createFromParcel(Parcel in) {
            return new SearchKeywordResponseDto(in);
        }

        @Override
        public SearchKeywordResponseDto[] newArray(int size) {
            return new SearchKeywordResponseDto[size];
        }
    };

    /**
     * Keys must match field names such as googleImages, not the getter names; a key absent from
     * the JSON leaves that field at its no-argument-constructor value, null.
     */
    public static SearchKeywordResponseDto fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, SearchKeywordResponseDto.class);
    }

    /**
     * Gson skips null fields by default, so unset lists are absent from the output rather than
     * written as empty arrays.
     */
    public static String toJson(SearchKeywordResponseDto obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public SearchKeyword getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(SearchKeyword searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Each getter returns the stored list itself, so a caller's changes are seen by this object;
     * each setter likewise keeps the reference passed in.
     */
    public ArrayList<SearchImages> getDuckSearchImages() {
        return duckImages;
    }

    public void setDuckSearchImages(ArrayList<SearchImages> duckImages) {
        this.duckImages = duckImages;
    }

    public ArrayList<SearchImages> getFlickrSearchImages() {
        return flickrImages;
    }

    public void setFlickrSearchImages(ArrayList<SearchImages> flickrImages) {
        this.flickrImages = flickrImages;
    }

    public ArrayList<SearchImages> getGettySearchImages() {
        return gettyImages;
    }

    public void setGettySearchImages(ArrayList<SearchImages> gettyImages) {
        this.gettyImages = gettyImages;
    }

    public ArrayList<SearchImages> getGoogleSearchImages() {
        return googleImages;
    }

    public void setGoogleSearchImages(ArrayList<SearchImages> googleImages) {
        this.googleImages = googleImages;
    }

    public ArrayList<SearchImages> getPicasaSearchImages() {
        return picasaImages;
    }

    public void setPicasaSearchImages(ArrayList<SearchImages> picasaImages) {
        this.picasaImages = picasaImages;
    }

    public ArrayList<SearchImages> getPixabaySearchImages() {
        return pixabayImages;
    }

    public void setPixabaySearchImages(ArrayList<SearchImages> pixabayImages) {
        this.pixabayImages = pixabayImages;
    }

    public ArrayList<SearchImages> getBaiduSearchImages() {
        return baiduImages;
    }

    public void setBaiduSearchImages(ArrayList<SearchImages> baiduImages) {
        this.baiduImages = baiduImages;
    }

    public ArrayList<SearchImages> getImgurSearchImages() {
        return imgurImages;
    }

    public void setImgurSearchImages(ArrayList<SearchImages> imgurImages) {
        this.imgurImages = imgurImages;
    }

    public ArrayList<SearchImages> getSoSearchImages() {
        return soImages;
    }

    public void setSoSearchImages(ArrayList<SearchImages> soImages) {
        this.soImages = soImages;
    }

    public ArrayList<SearchImages> getBingSearchImages() {
        return bingImages;
    }

    public void setBingSearchImages(ArrayList<SearchImages> bingImages) {
        this.bingImages = bingImages;
    }

    public ArrayList<SearchImages> getTwicsySearchImages() {
        return twicsyImages;
    }

    public void setTwicsySearchImages(ArrayList<SearchImages> twicsyImages) {
        this.twicsyImages = twicsyImages;
    }
}
