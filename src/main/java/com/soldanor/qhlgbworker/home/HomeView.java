/*
 * Builds the home screen from four parts: a static banner of three service links, a top banner of
 * vote and news items loaded from the server, a three-column grid of function tiles, and a two-tab
 * pager holding NewsFragment and EveryDayFragment. Two chained requests fill the top banner.
 * getWebVote asks for one vote item under tag 1, and its reply may add that item to newsInfoList
 * before calling dowork for up to six news items under tag 2. That second reply builds the banner
 * adapter from the combined list. Tile and banner clicks open an activity or web page through
 * InputActivity, with the target passed in a Bundle.
 */
package com.soldanor.qhlgbworker.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseView;
import com.soldanor.qhlgbworker.home.carefor.CareforActivity;
import com.soldanor.qhlgbworker.home.news.NewsEntity;
import com.soldanor.qhlgbworker.home.news.NewsInfo;
import com.soldanor.qhlgbworker.home.news.NewsInfoEntity;
import com.soldanor.qhlgbworker.home.party.OrganizeLifeActivity;
import com.soldanor.qhlgbworker.home.party.PartyActivity;
import com.soldanor.qhlgbworker.home.sunsetschoo.SunsetSchooActivity;
import com.soldanor.qhlgbworker.home.workerecord.WorkeRecordActivity;
import com.soldanor.qhlgbworker.network.BaseEntity;
import com.soldanor.qhlgbworker.network.NetManager;
import com.soldanor.qhlgbworker.utils.L;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;
import com.google.android.material.tabs.TabLayout;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeView extends BaseView {

    private Context context;
    /**
     * Supplies the support FragmentManager that holds the pager's two fragments.
     */
    private FragmentActivity activity;
    private BannerView bannerView, bannerViewNews;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<FunctionEntity, BaseViewHolder> adapter;
    private VoteSubmitViewPager mViewPager;
    private HomeViewPagerAdapter viewPagerAdapter;
    private TabLayout mTabLayout;
    /**
     * Shared by both reply branches. The vote item, if any, goes in first and the news items after
     * it, and the top banner shows them in that order.
     */
    private List<NewsInfo> newsInfoList;

    public HomeView(Context context, FragmentActivity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        // The layout must be inflated before initView, which finds every child view inside
        // contentView.
        contentView(R.layout.home_view);
        initView();
        setBannerNewsAdapter();
    }

    private void initView() {
        bannerView = contentView.findViewById(R.id.banner);
        bannerViewNews = contentView.findViewById(R.id.bannerNews);
        newsInfoList = new ArrayList<>();
        // Starts the vote-then-news request chain. The top banner gets its adapter only when the
        // news reply arrives.
        getWebVote();
        recyclerView = contentView.findViewById(R.id.recycle_view);
        setAdapter();
        mViewPager = contentView.findViewById(R.id.viewpager);
        // Two pages in fixed order, NewsFragment first and EveryDayFragment second, each
        // registered with its tab title.
        viewPagerAdapter = new HomeViewPagerAdapter(activity.getSupportFragmentManager());
        viewPagerAdapter.addFragment(NewsFragment.newInstance(), "图片新闻");
        viewPagerAdapter.addFragment(EveryDayFragment.newInstance(), "每日播报");
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout = contentView.findViewById(R.id.tabLayout);
        mTabLayout.addTab(mTabLayout.newTab().setText("图片新闻"));
        mTabLayout.addTab(mTabLayout.newTab().setText("每日播报"));
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void setBannerNewsAdapter() {
        // Items come from getNewsData. bindImage hands the drawable resource id to Glide, which
        // loads it from the app's resources.
        bannerViewNews.setAdapter(new BannerAdapter<FunctionNewsEntity>(getNewsData()) {
            @Override
            public void bindImage(ImageView imageView, FunctionNewsEntity item) {
                Glide.with(context)
                        .load(item.getPic())
                        .placeholder(R.mipmap.swipe_background)
                        .error(R.mipmap.swipe_background)
                        .into(imageView);
            }

            @Override
            public void bindTitle(TextView titleView, FunctionNewsEntity item) {
            }

            @Override
            public void onItemClicked(int position, FunctionNewsEntity item) {
                Bundle bundle = new Bundle();
                L.i("zc", item.getUrl());
                // The click passes the item's own URL and title under the htmlurl and titletext
                // keys.
                bundle.putString("htmlurl", item.getUrl());
                bundle.putString("titletext", item.getTitle());
                InputActivity(WebViewActivityNew.class, bundle);
            }
        });
    }

    private void setBannerAdapter() {
        // Called only from the news reply, and it is given newsInfoList as the two replies filled
        // it.
        bannerView.setAdapter(new BannerAdapter<NewsInfo>(newsInfoList) {

            @Override
            public void bindImage(ImageView imageView, NewsInfo item) {
                Glide.with(context)
                        .load(item.getAttachmentUrl())
                        .placeholder(R.mipmap.swipe_background)
                        .error(R.mipmap.swipe_background)
                        .into(imageView);
            }

            @Override
            public void bindTitle(TextView titleView, NewsInfo item) {
                titleView.setText(item.getHeadline());
            }

            @Override
            public void onItemClicked(int position, NewsInfo item) {
                Bundle bundle = new Bundle();
                // onRequestComplete sets the type. Vote items open a vote detail page carrying the
                // item id and supportCount, and every other item opens the picture news detail
                // page under the url_http resource.
                if (item.getType().equals("投票")) {
                    bundle.putString("htmlurl", "http://203.0.113.10:8993/wap/public/stillHeart/online-vote-deatil.html?" +
                            "guid=" + item.getId() + "&supportCount=" + item.getSupportCount());
                } else {
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/PartyZone/picNewsDetails.html?guid=" + item.getId());
                }
                Log.d("zc", "onItemClicked: ");
                InputActivity(WebViewActivityNew.class, bundle);
            }
        });
    }

    private void setAdapter() {
        // Three columns, so the nine tiles from getSampleData form three rows.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        (adapter = new BaseQuickAdapter<FunctionEntity, BaseViewHolder>(R.layout.item_content) {

            @Override
            protected void convert(BaseViewHolder holder, FunctionEntity item) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setImageResource(R.id.img_pic, item.getPic());
            }

            @Override
            protected int getDefItemViewType(int position) {
                return super.getDefItemViewType(position);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // getSampleData builds a new list on each click and the tile is found by position.
                // This matches only because the adapter was filled from the same method in the
                // same order. The switch then keys on the title, so a title with no case does
                // nothing.
                switch (getSampleData().get(position).getTitle()) {
                    case "信息查询":
                        bundle.putString("title", "信息查询");
                        InputActivity(PartyActivity.class, bundle);
                        break;
                    case "党建之窗":
                        bundle.putString("title", "党建之窗");
                        InputActivity(PartyActivity.class, bundle);
                        break;
                    case "晚霞学堂":
                        bundle.putString("title", "晚霞学堂");
                        InputActivity(SunsetSchooActivity.class, bundle);
                        break;
                    case "关心下一代":
                        bundle.putString("title", "关心下一代");
                        InputActivity(CareforActivity.class, bundle);
                        break;
                    case "余热生辉":
                        bundle.putString("title", "余热生辉");
                        // Several titles share one activity: PartyActivity serves two of them and
                        // OrganizeLifeActivity three, told apart by the title extra.
                        InputActivity(OrganizeLifeActivity.class, bundle);
                        break;
                    case "金色年华":
                        bundle.putString("title", "金色年华");
                        InputActivity(OrganizeLifeActivity.class, bundle);
                        break;
                    case "工作记录":
                        // This case passes its label under titletext instead of title.
                        bundle.putString("titletext", "工作记录");
                        InputActivity(WorkeRecordActivity.class, bundle);
                        break;
                    case "工作动态":
                        // Opens a page built from the url_new_http resource with userType=1 and
                        // newsType=0, where the daily-report rows use newsType=1.
                        bundle.putString("htmlurl", context.getString(R.string.url_new_http) + "work/work?userType=1&newsType=0");
                        bundle.putString("titletext", "工作动态");
                        InputActivity(WebViewActivityNew.class, bundle);
                        break;
                    case "便捷服务":
                        bundle.putString("title", "便捷服务");
                        InputActivity(OrganizeLifeActivity.class, bundle);
                        break;
                }

            }
        });
        recyclerView.setAdapter(adapter);
        adapter.replaceData(getSampleData());
    }

    public List<FunctionNewsEntity> getNewsData() {
        List<FunctionNewsEntity> list = new ArrayList<>();
        // The first link appends the signed-in user's phone number as the mobile query parameter.
        list.add(new FunctionNewsEntity("http://203.0.113.11:9083/#/?mobile=" + App.getInstance().getUserInfo().getPhonenumber(), "便民服务", R.mipmap.bmfwyl));
        list.add(new FunctionNewsEntity("https://portal.example/lgb/index.html", "大美青海", R.mipmap.dmqh));
        list.add(new FunctionNewsEntity("http://party.example?show=qhlgb", "青海党建", R.mipmap.qhdj));
        return list;
    }


    /**
     * Nine tiles. This order is both the grid order and the order the click handler indexes by
     * position.
     */
    public List<FunctionEntity> getSampleData() {
        List<FunctionEntity> list = new ArrayList<>();
        list.add(new FunctionEntity("党建之窗", R.mipmap.party_flag_fluttering));
        list.add(new FunctionEntity("晚霞学堂", R.mipmap.still_heart));
        list.add(new FunctionEntity("工作动态", R.mipmap.myworks3));
        list.add(new FunctionEntity("关心下一代", R.mipmap.mulberry_worry_free));
        list.add(new FunctionEntity("余热生辉", R.mipmap.sunset_harbor));
        list.add(new FunctionEntity("金色年华", R.mipmap.golden_autumn_style));
        list.add(new FunctionEntity("便捷服务", R.mipmap.jinghua_media));
        list.add(new FunctionEntity("工作记录", R.mipmap.work_record));
        list.add(new FunctionEntity("信息查询", R.mipmap.information_inquiry));
        return list;
    }

    /**
     * 获取轮播图新闻
     */
    private void dowork() {
        String params = null;
        try {
            params = "token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            params += "&type=" + URLEncoder.encode("1", "UTF-8");
            params += "&status=" + URLEncoder.encode("1", "UTF-8");
            params += "&currentPage=" + URLEncoder.encode("1", "UTF-8");
            params += "&pageSize=" + URLEncoder.encode("6", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetManager netManager = new NetManager();
        // Asks for page 1 of up to six items with type and status 1. Tag 2 lets onRequestComplete
        // tell this reply from the vote reply.
        netManager.doNetWork(getContext(), "get", NewsEntity.class, "/lgbsmp/api/v1/news/forApp", params,
                this, 2, false);
    }

    private void getWebVote() {
        String params = null;
        try {
            params = "token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            params += "&currentPage=" + URLEncoder.encode("1", "UTF-8");
            params += "&pageSize=" + URLEncoder.encode("1", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetManager netManager = new NetManager();
        // Tag 1 marks the vote reply. Only page 1 with one item is asked for, so at most one vote
        // reaches the banner.
        netManager.doNetWork(getContext(), "get", NewsEntity.class, "/lgbsmp/api/v1/webvote/forApp", params,
                this, 1, false);
    }

    /**
     * Reports whether today falls between startDate and endDate, both inclusive, comparing whole
     * days. The current date is formatted to yyyy-MM-dd and parsed back, so it becomes midnight
     * today, and both bounds parsed with the same pattern are midnights too. So an end date equal
     * to today still returns true. parse reads only the leading date, so text after it, such as a
     * time, is ignored.
     */
    public boolean yearMonthBetween(String startDate, String endDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");// 格式化时间
        String currentDate = formatter.format(new Date());//当前时间
        Date dateStart = null;
        Date dateEnd = null;
        Date dateNow = null;
        try {
            dateEnd = formatter.parse(endDate);//结束时间
            dateNow = formatter.parse(currentDate);//当前时间
            dateStart = formatter.parse(startDate);//起始时间

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentTime = dateNow.getTime();
        long beginTime = dateStart.getTime();
        long endTime = dateEnd.getTime();

        if (currentTime >= beginTime && currentTime <= endTime) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestComplete(BaseEntity entity) {
        // Both requests reply with NewsEntity, so the tag given to doNetWork tells the vote reply
        // (1) from the news reply (2). A reply whose status is not 1 is dropped; for tag 1 that
        // means dowork never runs and the top banner gets no adapter.
        if (entity.getStatus() == 1) {
            if (entity instanceof NewsEntity) {
                if (entity.getTag() == 1) {
                    if (entity.getSuccess().equals("true")) {
                        NewsEntity bean = (NewsEntity) entity;
                        NewsInfoEntity data = bean.getCode();
                        List<NewsInfo> items = data.getItems();
                        if (items.size() > 0) {
                            // Only the first vote item is used. It is marked as a vote for the
                            // banner click handler and given a fixed banner image in place of its
                            // own attachment.
                            NewsInfo newsInfo = items.get(0);
                            newsInfo.setType("投票");
                            newsInfo.setAttachmentUrl("https://files.example:28008/attachment/ce/5e/0aa21f47554ae333e87396c8ab.jpg");
                            // The vote is added only while today lies inside its start and end
                            // dates.
                            if (yearMonthBetween(newsInfo.getTimeStart(), newsInfo.getTimeEnd())) {
                                newsInfoList.add(newsInfo);
                            }
                        }
                        // The news request follows whether or not the vote reply succeeded, so
                        // news items can still appear with no vote.
                        dowork();
                    } else {
                        dowork();
                    }
                } else if (entity.getTag() == 2) {
                    if (entity.getSuccess().equals("true")) {
                        NewsEntity bean = (NewsEntity) entity;
                        NewsInfoEntity data = bean.getCode();
                        List<NewsInfo> items = data.getItems();
                        if (items.size() > 0) {
                            for (int i = 0; i < items.size(); i++) {
                                NewsInfo newsInfo = items.get(i);
                                // Each news item is marked so that a banner click opens the news
                                // detail page.
                                newsInfo.setType("新闻");
                                newsInfoList.add(newsInfo);
                            }
                        }
                        // The banner is built only when the list has at least one item, so it is
                        // skipped when there is neither a live vote nor any news.
                        if (newsInfoList != null && newsInfoList.size() > 0) {
                            setBannerAdapter();
                        }
                    } else {
                        // A failed news reply still shows a vote added earlier.
                        if (newsInfoList != null && newsInfoList.size() > 0) {
                            setBannerAdapter();
                        }
                    }
                }

            }
        }
    }

    /**
     * One grid tile: title is both its label and the click handler's switch key, and pic is a
     * drawable resource id.
     */
    public class FunctionEntity {
        public int pic;
        public String title;

        public FunctionEntity(String title, int pic) {
            this.pic = pic;
            this.title = title;
        }

        public int getPic() {
            return pic;
        }

        public void setPic(int pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One slide of the service banner: the page it opens, the title passed to the web view and a
     * drawable resource id for its image.
     */
    public class FunctionNewsEntity {
        public int pic;
        public String title;
        public String url;

        public FunctionNewsEntity(String url, String title, int pic) {
            this.pic = pic;
            this.url = url;
            this.title = title;
        }

        public int getPic() {
            return pic;
        }

        public void setPic(int pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
