/*
 * Checks where each entry of the entry-grid screen leads, with the grid chosen by the "title"
 * extra, under Robolectric against the TestServer rule. Each test builds the screen through
 * open(), which replaces the stored activity and list that the helpers use. It then taps rows and
 * reads the intent started next. The fixed grids are compared against triples of screen,
 * "key=value" extra and fallback substring. The organisation-life grid waits for its seven rows
 * from the server. The location test feeds a fake GPS fix and permission results, then reads the
 * coordinates back from the started URL.
 */
package com.soldanor.qhlgbworker.home.party;

import static com.soldanor.qhlgbworker.TestServer.await;
import static com.soldanor.qhlgbworker.TestServer.clickRow;
import static com.soldanor.qhlgbworker.TestServer.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.TestServer;
import com.soldanor.qhlgbworker.home.goldenAutumnStyle.PaintListActivity;
import com.soldanor.qhlgbworker.home.lifehealthcare.LifeHealthCareActivity;
import com.soldanor.qhlgbworker.home.sunsetschoo.SunsetCareforActivity;
import com.soldanor.qhlgbworker.home.workerecord.InpatientManageActivity;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;
import com.soldanor.qhlgbworker.web.X5WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class OrganizeLifeTest {

    /**
     * The rule's server field is polled to learn when the screen has marked a pushed message as
     * read.
     */
    @Rule
    public TestServer server = new TestServer();

    private OrganizeLifeActivity activity;
    private RecyclerView list;

    @Before
    public void signIn() throws Exception {
        // Signs in before each test, so the screens' requests go out as the signed-in user. The
        // decrypted sign checked in fixedGridsOpenTheirEntries carries that user's details.
        server.signIn();
    }

    /**
     * setup() runs create, start, resume and visible in one call, so the grid is built before open
     * returns. A null id is put as a null string extra.
     */
    private void open(String title, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizeLifeActivity.class).putExtra("title", title).putExtra("id", id);
        activity = Robolectric.buildActivity(OrganizeLifeActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycle_view);
    }

    /** Taps each entry and checks the screen it opens and one extra. */
    private void assertEntries(Object... expected) {
        // expected is read in triples of screen class, "key=value" and fallback substring, so the
        // row count must be length / 3. For example, 12 arguments mean 4 rows.
        assertEquals(expected.length / 3, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length / 3; i++) {
            clickRow(list, i);
            Intent intent = nextStarted();
            assertEquals(((Class<?>) expected[3 * i]).getName(), intent.getComponent().getClassName());
            // The limit of 2 keeps an empty value after "=". So "htmlurl=" gives the key htmlurl
            // with an empty expected value, and any later "=" stays inside the value.
            String[] extra = ((String) expected[3 * i + 1]).split("=", 2);
            String value = intent.getStringExtra(extra[0]);
            // An entry passes if the extra equals the expected value, or if the fallback is
            // non-empty and the extra contains it. For "htmlurl=" the empty value cannot match a
            // real URL, so the fallback substring decides.
            assertTrue(extra[0] + "=" + value, extra[1].equals(value) || ((String) expected[3 * i + 2]).length() > 0 && value.contains((String) expected[3 * i + 2]));
        }
    }

    @Test
    public void fixedGridsOpenTheirEntries() throws Exception {
        open("余热生辉", "m5");
        // A grid opened with an id reports that message as read. The taps wait until the server
        // has recorded it.
        await(() -> server.server.isRead("m5"));
        assertEntries(WebViewActivityNew.class, "htmlurl=", "national-recongnize-mainlist.html",
                MakingItWorkActivity.class, "title=发挥作用", "",
                AdviceActivity.class, "title=建言献策", "",
                WebViewActivityNew.class, "titletext=在线投票", "");
        // Reopening replaces activity and list. With a null id there is no read mark to wait for.
        open("金色年华", null);
        assertEntries(PaintListActivity.class, "type=8adcf7dd6ac4dd9e016ac4dd9e33", "",
                PaintListActivity.class, "type=8adcf7dd6ac4dd9e016ac4de05db", "",
                PaintListActivity.class, "type=2c92b68b6d70b54a016e102497b2", "",
                PaintListActivity.class, "type=2c92b68b6d70b54a016e1024c19d", "",
                PaintListActivity.class, "type=2c92b68b6d70b54a016e1024e7c4", "",
                PaintListActivity.class, "type=2c92b68b6d70b54a016e1025121f", "");
        open("便捷服务", null);
        assertEntries(InpatientManageActivity.class, "title=住院管理", "",
                WebViewActivityNew.class, "titletext=就医指南", "",
                X5WebViewActivity.class, "htmlurl=", "mobile=13800138000",
                LifeHealthCareActivity.class, "title=生活保健", "",
                WebViewActivityNew.class, "htmlurl=", "servicePhone.html",
                SunsetCareforActivity.class, "type=5", "");

        // list is still the last grid opened; its second entry is the web page whose htmlurl ends
        // in a signed query.
        clickRow(list, 1);
        String url = nextStarted().getStringExtra("htmlurl");
        // sign is everything after "?sign=", where 6 is that marker's length.
        String sign = url.substring(url.indexOf("?sign=") + 6);
        // The sign is Base64-decoded and then decrypted with AES in ECB mode with PKCS5 padding.
        // The plaintext must be a query string of the user's id card number, name and phone.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"));
        assertEquals("idCard=630102197005061234&userName=马文华&userPhone=13800138000",
                new String(cipher.doFinal(Base64.getDecoder().decode(sign)), StandardCharsets.UTF_8));
    }

    @Test
    public void organisationLifeComesFromTheDictionary() {
        open("组织生活", null);
        // These rows come from a server dictionary, so the test waits for all seven. The first
        // five carry a flag code; the last two carry only a title.
        await(() -> list.getAdapter().getItemCount() == 7);
        assertEntries(OrganizeLifeListActivity.class, "flag=ZZSH01", "",
                OrganizeLifeListActivity.class, "flag=ZZSH02", "",
                OrganizeLifeListActivity.class, "flag=ZZSH03", "",
                OrganizeLifeListActivity.class, "flag=ZZSH04", "",
                OrganizeLifeListActivity.class, "flag=ZZSH05", "",
                OrganizeLifeListActivity.class, "title=民主评议党员", "",
                OrganizeLifeListActivity.class, "title=其他", "");
    }

    /**
     * Takes the next started intent, asserts it is the web screen, and returns the query after
     * "convenient-service.html?". For example, "...convenient-service.html?longitude=1&latitude=2"
     * gives "longitude=1&latitude=2".
     */
    private String serviceAddress() {
        Intent intent = nextStarted();
        assertEquals(WebViewActivityNew.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("htmlurl");
        return url.substring(url.indexOf("convenient-service.html?") + "convenient-service.html?".length());
    }

    @Test
    public void locationServiceGetsTheBd09Position() {
        open("便捷服务", null);
        // Permissions, an enabled GPS provider and a last known fix are all set up before the
        // permission callback, so the activity has a position to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(36.6171);
        location.setLongitude(101.7782);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The permission result is simulated directly; the activity is not asked to request it.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Splitting on "=" or "&" gives [longitude, value, name, value], so index 1 holds the
        // longitude and index 3 the latitude. The GPS fix 101.7782 / 36.6171 must come back
        // converted to 101.786593 / 36.623174, within 1e-6.
        String[] position = serviceAddress().split("[=&]");
        assertEquals("longitude", position[0]);
        assertEquals(101.786593, Double.parseDouble(position[1]), 1e-6);
        assertEquals(36.623174, Double.parseDouble(position[3]), 1e-6);

        // A denied result must start no screen at all.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(null, nextStarted());

        // With GPS off, a granted result shows a prompt. Its positive button opens the system
        // location settings once the posted work has run on the idled main looper.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        // Coming back from settings with a cancelled result while GPS is still off still opens the
        // service page, with "error" as its whole query.
        shadowOf(activity).receiveResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Activity.RESULT_CANCELED, null);
        assertEquals("error", serviceAddress());
    }
}
