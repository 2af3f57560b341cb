/*
 * Tests three parts on their own. The tutorial pager adapter must give ten pages, each with its
 * drawable and message. The app's authenticator service must be the only one in its package, with
 * its metadata XML and the binder it returns. DataProvider must choose between the network and
 * database providers by connectivity state. Each test builds what it needs itself, without
 * launching the home screen.
 */
package com.evdenia.imagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.andy.logging.ErrorTypes;
import com.evdenia.imagesearch.conf.accounts.ImageSearchAuthenticatorService;
import com.evdenia.imagesearch.data.dataprovider.DataProvider;
import com.evdenia.imagesearch.data.dataprovider.DataProviderFactoryResult;
import com.evdenia.imagesearch.data.dataprovider.DataProviderType;
import com.evdenia.imagesearch.data.dataprovider.DatabaseDataProvider;
import com.evdenia.imagesearch.data.dataprovider.NetworkDataProvider;
import com.evdenia.imagesearch.sections.tutorials.TutorialViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The parts no screen of the home screen's jobs shows: tutorials, the account authenticator, DataProvider. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	@Test
	public void tutorials() throws Exception {
		// A bare activity hosts a pager with id R.id.pager, because the fragment tags looked up
		// below are built from this id.
		AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		ViewPager pager = new ViewPager(host);
		pager.setId(R.id.pager);
		host.setContentView(pager);
		pager.setAdapter(new TutorialViewPagerAdapter(host.getSupportFragmentManager()));
		assertEquals(10, pager.getAdapter().getCount());
		int[][] pages = {
				{R.drawable.tutorial_folder_cover, R.string.folder_set_cover},
				{R.drawable.tuorials_fullscreen, R.string.folder_zoom_cover},
				{R.drawable.tutorial_folder_download, R.string.tutorial_folder_download},
				{R.drawable.tutorial_folder_dots, R.string.tutorial_folder_dots},
				{R.drawable.tutorial_folder_share_cloud, R.string.tutorial_folder_share_cloud},
				{R.drawable.tutorial_folder_full_screen_fb_parts, R.string.folder_old_fb_parts},
				{R.drawable.tutorial_folder_create_tit, R.string.folder_create_tit},
				{R.drawable.tutorial_folder_create_desc, R.string.folder_create_desc},
				{R.drawable.tutorial_add_keywotrds_fb_parts, R.string.folder_keywords_fb_parts},
				{R.drawable.tutorial_intro, R.string.msg_welcome}};
		for (int i = 0; i < pages.length; i++) {
			// Moves without animation, then idles the main looper so the page's fragment and view
			// exist before the lookup.
			pager.setCurrentItem(i, false);
			shadowOf(host.getMainLooper()).idle();
			// The tag follows the "android:switcher:<pager id>:<position>" form under which the
			// adapter's page fragments are found.
			Fragment page = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
			ImageView picture = (ImageView) page.getView().findViewById(R.id.iv_tutorial_image);
			// getCreatedFromResId shows which drawable resource the page's picture was loaded
			// from.
			assertEquals("page " + i, pages[i][0], shadowOf(picture.getDrawable()).getCreatedFromResId());
			assertEquals(host.getString(pages[i][1]), ((TextView) page.getView().findViewById(R.id.tv_tuorials_message)).getText().toString());
		}
	}

	@Test
	public void accounts() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The intent is limited to this app's package, so exactly one authenticator service is
		// expected.
		Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.getPackageName());
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
		assertEquals(1, services.size());
		assertEquals(ImageSearchAuthenticatorService.class.getName(), services.get(0).serviceInfo.name);
		int xml = services.get(0).serviceInfo.metaData.getInt(AccountManager.AUTHENTICATOR_META_DATA_NAME);
		assertEquals(R.xml.authenticator, xml);
		XmlResourceParser parser = context.getResources().getXml(xml);
		// Skips ahead to the first start tag, which must be the account-authenticator element.
		while (parser.next() != XmlResourceParser.START_TAG) {
		}
		assertEquals(AccountManager.AUTHENTICATOR_ATTRIBUTES_NAME, parser.getName());

		IBinder binder = Robolectric.buildService(ImageSearchAuthenticatorService.class, intent).create().get().onBind(intent);
		// The descriptor shows onBind returned an account-authenticator binder.
		assertEquals("android.accounts.IAccountAuthenticator", binder.getInterfaceDescriptor());
	}

	@Test
	public void dataProvider() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		DataProvider provider = DataProvider.getInstance();

		// A connected Wi-Fi network gives the network provider's single instance and no error.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		DataProviderFactoryResult online = provider.getDataProvider(context, DataProviderType.NETWORK);
		assertSame(NetworkDataProvider.getInstance(), online.getDataProvider());
		assertNull(online.getError());

		// Both a null active network and a disconnected one give no provider and a NO_INTERNET
		// error with the no-internet message. The DATABASE type still returns its provider either
		// way.
		for (NetworkInfo offline : new NetworkInfo[]{null, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)}) {
			shadowOf(connectivity).setActiveNetworkInfo(offline);
			DataProviderFactoryResult result = provider.getDataProvider(context, DataProviderType.NETWORK);
			assertNull(result.getDataProvider());
			assertEquals(ErrorTypes.NO_INTERNET, result.getError().getErrorTypes());
			assertEquals(R.string.error_message_no_internet, result.getError().getMessage());
			assertSame(DatabaseDataProvider.getInstance(), provider.getDataProvider(context, DataProviderType.DATABASE).getDataProvider());
		}
	}
}
