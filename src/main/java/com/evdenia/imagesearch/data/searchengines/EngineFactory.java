/*
 * Maps an EngineTypes value to a new instance of the matching engine subclass, creating a fresh
 * object on every call.
 */
package com.evdenia.imagesearch.data.searchengines;

import com.evdenia.imagesearch.data.searchengines.baidu.BaiduEngine;
import com.evdenia.imagesearch.data.searchengines.bing.BingEngine;
import com.evdenia.imagesearch.data.searchengines.duck.DuckDuckEngine;
import com.evdenia.imagesearch.data.searchengines.flickr.FlickrEngine;
import com.evdenia.imagesearch.data.searchengines.getty.GettyEngine;
import com.evdenia.imagesearch.data.searchengines.google.GoogleEngine;
import com.evdenia.imagesearch.data.searchengines.imgur.ImgurEngine;
import com.evdenia.imagesearch.data.searchengines.picasa.PicasaEngine;
import com.evdenia.imagesearch.data.searchengines.pixabay.PixabayEngine;
import com.evdenia.imagesearch.data.searchengines.so.SOEngine;
import com.evdenia.imagesearch.data.searchengines.twicsy.TwicsyEngine;

public class EngineFactory {

    /**
     * Each of the eleven constants has its own case, so the default is reached only by a constant
     * added later without a case, and it then falls back to DuckDuckEngine. A null argument makes
     * the switch throw NullPointerException before any engine is built. Adding an engine means
     * adding a constant in EngineTypes and a case here; otherwise the new type silently searches
     * with DuckDuckEngine.
     */
    public static Engine getImageSearchEngine(EngineTypes imageSearchAPI) {
        Engine engine = null;
        switch (imageSearchAPI) {
            case GOOGLE: {
                engine = new GoogleEngine();
            }
            break;
            case FLICKR: {
                engine = new FlickrEngine();
            }
            break;
            case PICASA: {
                engine = new PicasaEngine();
            }
            break;
            case DUCK: {
                engine = new DuckDuckEngine();
            }
            break;
            case PIXABAY: {
                engine = new PixabayEngine();
            }
            break;
            case GETTY: {
                engine = new GettyEngine();
            }
            break;
            case BAIDU: {
                engine = new BaiduEngine();
            }
            break;
            case IMGUR: {
                engine = new ImgurEngine();
            }
            break;
            case SO: {
                engine = new SOEngine();
            }
            break;
            case BING: {
                engine = new BingEngine();
            }
            break;
            case TWICSY: {
                engine = new TwicsyEngine();
            }
            break;
            default: {
                engine = new DuckDuckEngine();
            }
            break;
        }
        return engine;
    }
}
