/*
 * Robolectric tests of the main screen against TestServer. Each test signs in first so that
 * MainActivity has a token and a user. It then drives the screen with taps, pulls and scrolls, and
 * waits for the server's replies with await or settle. The tests cover the tab switch, the banner,
 * the link pager, the nine-cell grid, paged lists with a failed load, a replaced main screen, the
 * work-dynamics list and the web page screen. Tests edit server.data before opening a screen to
 * shape the replies, and each test gets a fresh rule and so fresh data.
 */
package com.soldanor.qhlgbworker.home;

import static com.soldanor.qhlgbworker.TestServer.await;
import static com.soldanor.qhlgbworker.TestServer.clickRow;
import static com.soldanor.qhlgbworker.TestServer.nextStarted;
import static com.soldanor.qhlgbworker.TestServer.pull;
import static com.soldanor.qhlgbworker.TestServer.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.soldanor.qhlgbworker.MainActivity;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.TestServer;
import com.soldanor.qhlgbworker.home.carefor.CareforActivity;
import com.soldanor.qhlgbworker.home.party.OrganizeLifeActivity;
import com.soldanor.qhlgbworker.home.party.PartyActivity;
import com.soldanor.qhlgbworker.home.sunsetschoo.SunsetSchooActivity;
import com.soldanor.qhlgbworker.home.workerecord.WorkeRecordActivity;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public TestServer server = new TestServer();

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // JUnit runs rules around @Before, so the server is already listening when this posts the
        // login.
        server.signIn();
    }

    private MainActivity openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return main;
    }

    @After
    public void closeMain() {
        // Tests that never opened a main screen, or that closed it themselves and cleared
        // controller, skip this.
        if (controller != null) {
            // Settling first lets replies still in flight reach the screen before it is destroyed.
            TestServer.settle();
            controller.pause().stop().destroy();
        }
    }

    private <T extends Fragment> T tab(Class<T> type) {
        // Returns the first top-level fragment of the type, or null while none is added yet;
        // callers poll this with await.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Pulls a list up once while its server data is gone, so that the page's reply fails. */
    private void failLoadMore(RecyclerView list, String records) {
        // The records go back after settle, so only this one request finds them missing.
        Object kept = server.data.remove(records);
        // Scrolling to the last row puts the list at its end, where an upward pull loads the next
        // page.
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        pull((View) list.getParent(), false);
        TestServer.settle();
        server.data.put(records, kept);
    }

    private ViewPager bannerPager(int id) {
        // A banner container's first child is its pager; bannerLeadsWithTheOpenVoteThenSixNews
        // reads its title TextView as child 1.
        return (ViewPager) ((ViewGroup) main.findViewById(id)).getChildAt(0);
    }

    private static void assertOpened(Class<?> screen, String key, String value) {
        // Each call takes the next recorded launch, so successive calls check launches in order.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void mainScreenSwitchesBetweenHomeAndSettings() {
        openMain();
        View home = main.findViewById(R.id.banner);
        View settings = main.findViewById(R.id.btn_loginOut);
        // isShown also requires every ancestor to be visible, so it tells which tab's content is
        // on screen.
        assertTrue(home.isShown());
        main.findViewById(R.id.tab_setting).performClick();
        assertTrue(settings.isShown());
        assertTrue(!home.isShown());
        main.findViewById(R.id.tab_home).performClick();
        assertTrue(home.isShown());
    }

    @Test
    public void bannerLeadsWithTheOpenVoteThenSixNews() {
        openMain();
        ViewPager banner = bannerPager(R.id.banner);
        // The test waits for the adapter, which the banner gets only after the replies arrive.
        await(() -> banner.getAdapter() != null);
        // Seven pages: the open vote first, then six news items.
        assertEquals(7, banner.getAdapter().getCount());
        TextView title = (TextView) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(1);
        assertEquals("2026年度优秀老干部工作者评选", title.getText().toString());
        banner.getChildAt(0).performClick();
        // The vote page's URL carries the vote's guid and its support count from the server data.
        assertTrue(nextStarted().getStringExtra("htmlurl").contains("online-vote-deatil.html?guid=v1&supportCount=36"));
        banner.setCurrentItem(1);
        // Idling runs the page-change callback, which updates the title line to page 1, the first
        // news item.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片新闻第1条", title.getText().toString());
    }

    @Test
    public void anEndedVoteIsLeftOut() {
        // With the first vote ended before the screen opens, the banner keeps only the six news
        // pages and news n1 becomes page 0.
        server.data.getJSONArray("votes").getJSONObject(0).put("timeEnd", "2020-12-31");
        openMain();
        ViewPager banner = bannerPager(R.id.banner);
        await(() -> banner.getAdapter() != null);
        assertEquals(6, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("picNewsDetails.html?guid=n1"));
    }

    @Test
    public void linksAndGridOpenTheirScreens() {
        openMain();
        ViewPager links = bannerPager(R.id.bannerNews);
        // Three link pages; the first opens the convenience-service web page, titled through
        // titletext.
        assertEquals(3, links.getAdapter().getCount());
        links.getChildAt(0).performClick();
        assertOpened(WebViewActivityNew.class, "titletext", "便民服务");
        RecyclerView grid = main.findViewById(R.id.recycle_view);
        String[] titles = {"党建之窗", "晚霞学堂", "工作动态", "关心下一代", "余热生辉", "金色年华", "便捷服务", "工作记录", "信息查询"};
        Class<?>[] screens = {PartyActivity.class, SunsetSchooActivity.class, WebViewActivityNew.class, CareforActivity.class,
                OrganizeLifeActivity.class, OrganizeLifeActivity.class, OrganizeLifeActivity.class, WorkeRecordActivity.class, PartyActivity.class};
        for (int i = 0; i < titles.length; i++) {
            clickRow(grid, i);
            // Cells 2 and 7 pass their title as titletext and the rest as title. Cells 4 to 6 all
            // open OrganizeLifeActivity, and cell 8 reuses PartyActivity, so only the title tells
            // them apart.
            assertOpened(screens[i], i == 2 || i == 7 ? "titletext" : "title", titles[i]);
        }
    }

    @Test
    public void newsTabsPageUntilTheServerHasNoMore() {
        openMain();
        // The fragment and its list appear some time after setup, so both are polled.
        await(() -> tab(NewsFragment.class) != null && tab(NewsFragment.class).recycleView != null);
        RecyclerView news = tab(NewsFragment.class).recycleView;
        await(() -> news.getAdapter().getItemCount() == 5);
        // After this failed pull, the next one still brings items 6 to 10, which shows a failed
        // load does not advance the page.
        failLoadMore(news, "news");
        scrollTo(news, 4);
        pull((View) news.getParent(), false);
        await(() -> news.getAdapter().getItemCount() == 10);
        scrollTo(news, 9);
        pull((View) news.getParent(), false);
        // News comes 5 to a page and the server holds 12, so the third page is short and brings
        // only 2 items.
        await(() -> news.getAdapter().getItemCount() == 12);
        scrollTo(news, 11);
        pull((View) news.getParent(), false);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull past the last item adds nothing.
        assertEquals(12, news.getAdapter().getItemCount());
        clickRow(news, 11);
        // The news URL carries the item's guid and the session token.
        assertTrue(nextStarted().getStringExtra("htmlurl").contains("index/index?guid=n12&token="));

        ViewPager tabs = main.findViewById(R.id.viewpager);
        tabs.setCurrentItem(1);
        await(() -> tab(EveryDayFragment.class) != null && tab(EveryDayFragment.class).recycleView != null);
        RecyclerView reports = tab(EveryDayFragment.class).recycleView;
        // Daily reports come 10 to a page, and the server holds 12 in all.
        await(() -> reports.getAdapter().getItemCount() == 10);
        failLoadMore(reports, "dailyReports");
        scrollTo(reports, 9);
        pull((View) reports.getParent(), false);
        await(() -> reports.getAdapter().getItemCount() == 12);
        clickRow(reports, 0);
        assertTrue(nextStarted().getStringExtra("htmlurl").contains("workDynamics/workDynamics?guid=d1&"));
    }

    @Test
    public void aSecondMainScreenGetsItsOwnTabsAndAClosedOneDropsItsReplies() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // a notification's splash screen opens a second main screen over the first, which then closes
        openMain();
        first.pause().stop().destroy();
        await(() -> tab(NewsFragment.class).recycleView.getAdapter().getItemCount() == 5);
        await(() -> tab(EveryDayFragment.class).recycleView.getAdapter().getItemCount() == 10);
        RecyclerView news = tab(NewsFragment.class).recycleView;
        scrollTo(news, 4);
        pull((View) news.getParent(), false);
        // The pause lets the load-more request reach the server, so its reply is still pending
        // when the screen closes; settle then delivers it to the destroyed screen.
        Thread.sleep(500);
        controller.pause().stop().destroy();
        // Clearing controller keeps closeMain from closing this screen a second time.
        controller = null;
        TestServer.settle();
    }

    @Test
    public void workDynamicsLoadThroughTheGateway() {
        openMain();
        WorkDynamicsFragment fragment = WorkDynamicsFragment.newInstance();
        // commitNow adds the fragment at once, so getView is ready on the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.base_content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        clickRow(list, 2);
        // The third work item opens its page with guid w3 and type 2.
        assertTrue(nextStarted().getStringExtra("htmlurl").endsWith("workDynamics.html?guid=w3&type=2"));
    }

    @Test
    public void webPagesShowTheirTitleLoadTheirPageAndMarkTheMessageRead() {
        // main is null at the start of each test, so this opens the main screen and uses it as the
        // intent's context.
        Intent intent = new Intent(main == null ? openMain() : main, WebViewActivityNew.class)
                .putExtra("title", "标题").putExtra("htmlurl", "http://127.0.0.1:18080/wap/x.html").putExtra("id", "m1");
        WebViewActivityNew page = Robolectric.buildActivity(WebViewActivityNew.class, intent).setup().get();
        assertEquals("标题", ((TextView) page.findViewById(R.id.tv_top_title)).getText().toString());
        // Robolectric's WebView shadow records the last loadUrl, which shows the htmlurl extra was
        // loaded unchanged.
        assertEquals("http://127.0.0.1:18080/wap/x.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The read mark is posted asynchronously, so the test polls until the server has recorded
        // m1.
        await(() -> server.server.isRead("m1"));
        intent.putExtra("titletext", "页面");
        // X5WebViewActivity inherits all of this; with titletext now set as well, 页面 wins over
        // title.
        page = Robolectric.buildActivity(com.soldanor.qhlgbworker.web.X5WebViewActivity.class, intent).setup().get();
        assertEquals("页面", ((TextView) page.findViewById(R.id.tv_top_title)).getText().toString());
    }
}
