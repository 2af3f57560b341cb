/*
 * Lists the supported search engines, each with a fixed numeric id and a display label.
 */
package com.evdenia.imagesearch.data.searchengines;

public enum EngineTypes {
    /**
     * Ids are set explicitly from 1 to 11, so stored ids do not depend on declaration order or
     * ordinal().
     */
    GOOGLE(1),
    PICASA(2),
    FLICKR(3),
    DUCK(4),
    PIXABAY(5),
    GETTY(6),
    BAIDU(7),
    SO(8),
    IMGUR(9),
    BING(10),
    TWICSY(11);

    private int id;

    EngineTypes(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    @Override
    public final String toString() {
        // The label is chosen by id, not by constant name: PICASA, id 2, prints as GPix, and an id
        // outside 1 to 11 would print as an empty string.
        return id == 1 ? "Google" :
                id == 2 ? "GPix" :
                        id == 3 ? "Flickr" :
                                id == 4 ? "Duck" :
                                        id == 5 ? "Pixabay" :
                                                id == 6 ? "Getty" :
                                                        id == 7 ? "Baidu" :
                                                                id == 8 ? "SO" :
                                                                        id == 9 ? "Imgur" :
                                                                                id == 10 ? "Bing" :
                                                                                        id == 11 ? "Twicsy" :
                                                                                                "";
    }
}
