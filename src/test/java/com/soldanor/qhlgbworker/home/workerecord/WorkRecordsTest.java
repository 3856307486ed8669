/*
 * Exercises the work-record screens against the TestServer rule: the menus, visit records, help
 * records, hospital stays and production approval. open() builds a screen step by step so that,
 * when an "id" extra is given, it can wait for the read mark between create and start. It stores
 * the controller, activity and list that every helper works on. The helpers search, tap a row
 * before the search reply arrives, and page forward after one failed load by removing a key from
 * server.data and putting it back. Tests check row counts, row texts, the intent started next, and
 * server.data to confirm that deletes reached the server.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import static com.soldanor.qhlgbworker.TestServer.await;
import static com.soldanor.qhlgbworker.TestServer.clickRow;
import static com.soldanor.qhlgbworker.TestServer.nextStarted;
import static com.soldanor.qhlgbworker.TestServer.pull;
import static com.soldanor.qhlgbworker.TestServer.scrollTo;
import static com.soldanor.qhlgbworker.TestServer.swipeLeft;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cy.cyrvadapter.adapter.SwipeRVAdapter;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.TestServer;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkRecordsTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Kept so a test can pause and resume the screen it last opened.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private RecyclerView list;

    @Before
    public void signIn() throws Exception {
        server.signIn();
    }

    /**
     * extras are key/value pairs in order, so an odd count throws at extras[i + 1].
     */
    private <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Only create runs here, so the read-mark wait happens before the screen starts and
        // resumes.
        ActivityController<T> built = Robolectric.buildActivity(screen, intent).create();
        if (intent.hasExtra("id")) {
            // opened from a push message: the read reply is on its way as the screen resumes
            await(() -> server.server.isRead(intent.getStringExtra("id")));
        }
        // postCreate(null) passes no saved state. The stored fields are replaced only after the
        // screen is visible.
        built.start().postCreate(null).resume().visible();
        T opened = built.get();
        controller = built;
        activity = opened;
        list = opened.findViewById(R.id.recycle_view);
        return opened;
    }

    private void awaitRows(int count) {
        // The null check lets this wait begin before the list has an adapter.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    private String rowText(int position, int id) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the row
        // is scrolled into view first.
        scrollTo(list, position);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void search(String key) {
        ((EditText) activity.findViewById(R.id.ed_search)).setText(key);
        // With an empty key, the tests expect a toast and an unchanged list.
        activity.findViewById(R.id.tv_search).performClick();
    }

    /** Searches and at once taps a shown row, before the search's reply arrives. */
    private void searchAndTap(String key, int position) {
        // The row is scrolled in before the search, so it is still bound to the old data when it
        // is tapped.
        scrollTo(list, position);
        search(key);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (list.getAdapter() instanceof SwipeRVAdapter ? ((ViewGroup) row).getChildAt(0) : row).performClick();
    }

    /** Pulls the list up once while its server data is gone, then again once it is back. */
    private void loadMoreAfterAFailure(String records, int rows) {
        // Lets pending loads finish, so the removal only affects the next page request.
        TestServer.settle();
        // remove returns the old value, which is kept so it can be restored. While the key is
        // absent, the load-more request fails.
        Object kept = server.data.remove(records);
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        // false is the pull-up that loads the next page; in these tests a pull with true brings
        // the list back to its first 10 rows.
        pull(activity.findViewById(R.id.refreshLayout), false);
        TestServer.settle();
        server.data.put(records, kept);
        // After the data is restored, the next pull must reach rows, for example 12 after a first
        // page of 10.
        loadMore(rows);
    }

    private void loadMore(int rows) {
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        pull(activity.findViewById(R.id.refreshLayout), false);
        awaitRows(rows);
    }

    private static void assertOpened(Class<?> screen, String key, String value) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void menusOpenTheirEntries() {
        open(WorkeRecordActivity.class, "id", "m7");
        String[] titles = {"走访慰问", "困难帮扶", "作品审批", "评论审核", "使用情况"};
        Class<?>[] screens = {VisitActivity.class, DifficultiesHelpActivity.class, MyProductListActivity.class,
                WebViewActivityNew.class, WebViewActivityNew.class};
        for (int i = 0; i < titles.length; i++) {
            clickRow(list, i);
            // The first three menu entries open native screens with a "title" extra; the last two
            // open web screens with "titletext".
            assertOpened(screens[i], i < 3 ? "title" : "titletext", titles[i]);
        }

        open(VisitActivity.class);
        String[] types = {"RCZF", "SRKW", "ZYKW", "JRWW", "YDZF", "YSWW"};
        for (int i = 0; i < types.length; i++) {
            clickRow(list, i);
            // Each visit category opens the same record list, told apart only by its type code.
            assertOpened(SympathyActivity.class, "type", types[i]);
        }

        open(WorksApprovalActivity.class);
        String[] works = {"摄影作品", "书画作品", "多彩人生", "往事回顾", "手工作品", "活动掠影"};
        String[] workTypes = {"8adcf7dd6ac4dd9e016ac4de05db", "8adcf7dd6ac4dd9e016ac4dd9e33", "2c92b68b6d70b54a016e102497b2",
                "2c92b68b6d70b54a016e1024c19d", "2c92b68b6d70b54a016e1024e7c4", "2c92b68b6d70b54a016e1025121f"};
        for (int i = 0; i < works.length; i++) {
            clickRow(list, i);
            Intent work = nextStarted();
            assertEquals(works[i], work.getStringExtra("title"));
            // The work categories are listed in a different order from the entry-grid screen, so
            // each title is checked together with its own type.
            assertEquals(workTypes[i], work.getStringExtra("type"));
        }
    }

    @Test
    public void visitRecordsPageSearchRefreshAndDelete() {
        open(SympathyActivity.class, "type", "RCZF", "title", "日常走访", "id", "m3");
        // The screen is opened with an id, so open() has already waited for the read mark.
        awaitRows(10);
        // settle, then the count is checked again, so a late load cannot have added rows beyond
        // the first page.
        TestServer.settle();
        assertEquals(10, list.getAdapter().getItemCount());
        pull(activity.findViewById(R.id.refreshLayout), true);
        awaitRows(10);
        loadMoreAfterAFailure("visits", 12);
        // A single decoration after refreshes and page loads means reloading adds no extra
        // dividers.
        assertEquals(1, list.getItemDecorationCount());

        // The toast is reset so the check sees only the empty search's toast; the 12 rows stay.
        ShadowToast.reset();
        search("");
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 11 is tapped before the reply and opens the twelfth record, r12. Only then does the
        // single search match replace the list.
        searchAndTap("李", 11);
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("visit-detail.html?id=r12"));
        awaitRows(1);
        assertEquals("李秀英", rowText(0, R.id.tv_title));
        // Clearing the search reloads the first page of 10.
        activity.findViewById(R.id.img_search_delete).performClick();
        awaitRows(10);
        search("王");
        awaitRows(1);
        // A pull-down refresh after this search brings the list back to 10 rows.
        pull(activity.findViewById(R.id.refreshLayout), true);
        awaitRows(10);

        scrollTo(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The left swipe scrolls the row to reveal delete. Tapping delete scrolls it back and
        // drops it from the adapter at once.
        swipeLeft(row);
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, row.getScrollX());
        assertEquals(9, list.getAdapter().getItemCount());
        // The server array shrinks to 16, and the reload shows 10 rows again. Row 0 now opens r2,
        // so the removed row was r1.
        await(() -> server.data.getJSONArray("visits").size() == 16);
        awaitRows(10);
        assertEquals("李秀英", rowText(0, R.id.tv_title));

        clickRow(list, 0);
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("visit-detail.html?id=r2"));
        ((TextView) activity.findViewById(R.id.tv_top_right)).performClick();
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("visit-detail-add.html?type=RCZF"));
    }

    @Test
    public void helpRecordsSearchByNameAndDelete() {
        open(DifficultiesHelpActivity.class, "title", "困难帮扶", "id", "m4");
        awaitRows(10);
        TestServer.settle();
        assertEquals(10, list.getAdapter().getItemCount());
        loadMoreAfterAFailure("help", 12);
        assertEquals(1, list.getItemDecorationCount());
        // The full-name search gives one row, but the tap lands on row 11 of the old list, h12.
        searchAndTap("刘桂兰", 11);
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("suffering-help-detail.html?id=h12"));
        awaitRows(1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        swipeLeft(row);
        ShadowToast.reset();
        row.findViewById(R.id.tv_delete).performClick();
        // The delete's success toast is awaited before the server data and the now empty list are
        // checked.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.settle();
        assertEquals(11, server.data.getJSONArray("help").size());
        assertEquals(0, list.getAdapter().getItemCount());
        // After the delete the server holds 11 records, so paging past the first 10 stops at 11.
        activity.findViewById(R.id.img_search_delete).performClick();
        awaitRows(10);
        loadMore(11);
        clickRow(list, 0);
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("suffering-help-detail.html?id=h1"));
    }

    @Test
    public void hospitalStaysOfTheUsersOrganisation() {
        // No id extra is given, so open() does not wait for a read mark.
        open(InpatientManageActivity.class, "title", "住院管理");
        awaitRows(10);
        assertEquals("出生日期：1931-03-01", rowText(0, R.id.tv_bath));
        loadMoreAfterAFailure("hospitalStays", 12);
        searchAndTap("周国华", 11);
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("hospitalization-management-detail.html?id=s12"));
        awaitRows(1);
        assertEquals("入住医院：青海省人民医院", rowText(0, R.id.tv_hospitale));
        pull(activity.findViewById(R.id.refreshLayout), true);
        awaitRows(10);
        loadMore(12);
        // Pausing and resuming reloads the first page, dropping the list from 12 back to 10.
        controller.pause().resume();
        awaitRows(10);
        clickRow(list, 1);
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("hospitalization-management-detail.html?id=s2"));
        ((TextView) activity.findViewById(R.id.tv_top_right)).performClick();
        assertTrue(nextStarted().getStringExtra("htmlurl").contains("hospitalization-management-add.html"));
    }

    @Test
    public void productionsShowTheirReviewAndPlayMark() {
        // The tenth item gets a null breviaryUrl before opening, and the first page must still
        // reach 10 rows.
        server.data.getJSONArray("productions").getJSONObject(9).put("breviaryUrl", null);
        open(MyProductListActivity.class, "title", "作品审批");
        awaitRows(10);
        String[] status = {"已审核", "未通过", "未审核"};
        for (int i = 0; i < 4; i++) {
            JSONObject item = server.data.getJSONArray("productions").getJSONObject(i);
            // Row i shows status[(i + 1) % 3]: row 0 shows index 1, row 1 index 2, row 2 index 0,
            // and row 3 index 1 again.
            assertEquals(status[(i + 1) % 3], rowText(i, R.id.tv_status));
            String url = item.getString("breviaryUrl");
            // The play mark must show exactly when the URL ends in ".mp4" or ".MOV", in those
            // exact cases. Only rows 0 to 3 are checked here.
            boolean video = url.endsWith(".mp4") || url.endsWith(".MOV");
            assertEquals(video, list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_play).getVisibility() == View.VISIBLE);
        }
        // Row 3 must also be without a play mark.
        assertFalse(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.img_play).getVisibility() == View.VISIBLE);
        loadMoreAfterAFailure("productions", 12);
        searchAndTap("摄影", 11);
        // The detail URL carries more parameters after the id, hence the trailing "&".
        assertTrue(nextStarted().getStringExtra("htmlurl").contains("picNewDetail.html?id=p12&"));
        awaitRows(4);
        clickRow(list, 0);
        // After the search, row 0 opens p3 with the screen's title as searchType.
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("picNewDetail.html?id=p3&searchType=作品审批"));
    }
}
