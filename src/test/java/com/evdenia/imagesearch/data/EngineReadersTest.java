package com.evdenia.imagesearch.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.EngineFactory;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;
import com.example.andy.logging.ErrorTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each engine's reader, reached as the app reaches it (EngineFactory, then the engine's
 * parseAPIResponseString), on a reply in its engine's format with entries it must drop, and on a
 * broken reply.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineReadersTest {
	private static final String I = "http://i.example/";
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void readersTurnRepliesIntoImagesAndDropInvalidEntries() {
		// Only the entry with both objURL and thumbURL is kept; the entry with objURL alone and
		// the empty object are dropped.
		check(EngineTypes.BAIDU, "<script>var imgData = {\"data\":[{\"objURL\":\"" + I + "b1.jpg\",\"thumbURL\":\"" + I
				+ "b1_s.jpg\",\"fromPageTitle\":\"cat\",\"width\":320,\"height\":240},{\"objURL\":\"" + I + "b2.jpg\"},{}]};</script>",
				I + "b1.jpg " + I + "b1_s.jpg");
		// Bing reads data-src and reuses it as the thumbnail; the div without it adds nothing.
		check(EngineTypes.BING, "<div data-src=\"" + I + "g1.jpg\"></div><div class=\"x\"></div>", I + "g1.jpg " + I + "g1.jpg");
		// Only the "image" value is read, so d2 and the page address are ignored.
		check(EngineTypes.DUCK, "[{\"image\":\"https://i.example/d1.jpg\",\"page\":\"https://i.example/d.html\",\"old\":\"http://i.example/d2.png\"}]",
				"https://i.example/d1.jpg https://i.example/d1.jpg");
		// The addresses are built from the fields: farm 3, server 2, id 11 and secret s give
		// farm3.staticflickr.com/2/11_s_m.jpg for the image and 11_s_s.jpg for the thumbnail.
		check(EngineTypes.FLICKR, "jsonFlickrApi({\"photos\":{\"photo\":[{\"id\":\"11\",\"owner\":\"o\",\"secret\":\"s\",\"server\":\"2\",\"farm\":3,\"title\":\"cat\"}]},\"stat\":\"ok\"})",
				"http://farm3.staticflickr.com/2/11_s_m.jpg http://farm3.staticflickr.com/2/11_s_s.jpg");
		// The .svg logo and the img without a src are dropped.
		check(EngineTypes.GETTY, "<img src=\"" + I + "t1.jpg\"><img src=\"" + I + "logo.svg\"><img alt=\"x\">", I + "t1.jpg " + I + "t1.jpg");
		check(EngineTypes.GOOGLE, "<img src=\"" + I + "o1.jpg\"><img alt=\"x\">", I + "o1.jpg " + I + "o1.jpg");
		// A protocol-relative src gets "http:" prepended.
		check(EngineTypes.IMGUR, "<p><img src=\"//i.example/m1.jpg\"></p>", I + "m1.jpg " + I + "m1.jpg");
		// The second entry has no thumb_url and is dropped.
		check(EngineTypes.PICASA, "{\"data\":{\"images\":[{\"height\":240,\"width\":320,\"image_url\":\"" + I + "p1.jpg\",\"thumb_url\":\"" + I
				+ "p1_s.jpg\"},{\"height\":240,\"width\":320,\"image_url\":\"" + I + "p2.jpg\"}]}}", I + "p1.jpg " + I + "p1_s.jpg");
		// Pixabay reads data-lazy only; a plain src is ignored.
		check(EngineTypes.PIXABAY, "<img data-lazy=\"" + I + "x1.jpg\"><img src=\"" + I + "x2.jpg\">", I + "x1.jpg " + I + "x1.jpg");
		// Entries need a thumb: s2, with only img, is dropped, and s3 has no img, so its thumb
		// serves as both addresses.
		check(EngineTypes.SO, "<script>window.initData = {\"list\":[{\"thumb\":\"" + I + "s1_s.jpg\",\"img\":\"" + I + "s1.jpg\",\"title\":\"cat\"},{\"img\":\""
				+ I + "s2.jpg\"},{\"thumb\":\"" + I + "s3_s.jpg\"}]};</script>", I + "s1.jpg " + I + "s1_s.jpg", I + "s3_s.jpg " + I + "s3_s.jpg");
		check(EngineTypes.TWICSY, "<img src=\"" + I + "w1.jpg\"><img alt=\"x\">", I + "w1.jpg " + I + "w1.jpg");
	}

	@Test
	public void brokenRepliesGiveAnErrorOrAnEmptyListAsEachReaderSays() {
		int serverError = R.string.unable_to_process_search_at_this_time;
		fails(EngineTypes.BAIDU, "<html>rate limited</html>", serverError);
		fails(EngineTypes.FLICKR, "jsonFlickrApi({\"stat\":\"fail\",\"code\":100})", serverError);
		fails(EngineTypes.PICASA, "{\"error\":\"unauthorized\"}", serverError);
		// So reports a SERVER_ERROR too, but with no_search_result as its message, not the generic
		// one.
		fails(EngineTypes.SO, "<html>rate limited</html>", R.string.no_search_result);
		// Duck cuts an address at its closing quote: one without it ends the list
		check(EngineTypes.DUCK, "[\"https://i.example/d1.jpg\",\"https://i.example/cut.jpg", "https://i.example/d1.jpg https://i.example/d1.jpg");
		// the HTML readers read any text: a page without their elements is an empty result
		for (EngineTypes type : Arrays.asList(EngineTypes.BING, EngineTypes.GETTY, EngineTypes.GOOGLE, EngineTypes.IMGUR,
				EngineTypes.PIXABAY, EngineTypes.TWICSY)) {
			// A JSON error body is just text to these readers, so it gives an empty list and no
			// error.
			check(type, "{\"error\":\"rate limited\"}");
		}
	}

	private SearchResponse parse(EngineTypes type, String reply) {
		return EngineFactory.getImageSearchEngine(type).parseAPIResponseString(context, reply);
	}

	private void check(EngineTypes type, String reply, String... urlAndThumbs) {
		SearchResponse response = parse(type, reply);
		List<String> read = new ArrayList<>();
		for (SearchImages image : response.getImages()) {
			read.add(image.getUrl() + " " + image.getTbUrl());
		}
		assertEquals(type.toString(), Arrays.asList(urlAndThumbs), read);
		assertNull(type.toString(), response.getError());
	}

	private void fails(EngineTypes type, String reply, int message) {
		SearchResponse response = parse(type, reply);
		// A failure gives a null list, not an empty one.
		assertNull(type.toString(), response.getImages());
		assertEquals(type.toString(), ErrorTypes.SERVER_ERROR, response.getError().getErrorTypes());
		assertEquals(type.toString(), message, response.getError().getMessage());
	}
}
