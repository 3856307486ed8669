/*
 * Shows a paged list of items from the daily-report endpoint, with pull-up loading. onCreateView
 * binds the views, builds the adapter and requests the first page. Each load-more gesture asks for
 * the next page only while the server's more flag is 1. Replies arrive in onRequestComplete, which
 * appends the page to newsInfoList, pushes that list into the adapter and advances currentPage.
 * Tapping a row opens a web page for the item at that row's position in newsInfoList.
 */
package com.soldanor.qhlgbworker.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseFargment;
import com.soldanor.qhlgbworker.home.news.NewsEntity;
import com.soldanor.qhlgbworker.home.news.NewsInfo;
import com.soldanor.qhlgbworker.home.news.NewsInfoEntity;
import com.soldanor.qhlgbworker.network.BaseEntity;
import com.soldanor.qhlgbworker.network.HttpUtils;
import com.soldanor.qhlgbworker.network.NetManager;
import com.soldanor.qhlgbworker.utils.L;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own network callback: dowork passes this, so replies land in
 * onRequestComplete on the same instance.
 */
public class EveryDayFragment extends BaseFargment implements HttpUtils.CallBack {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null recycleView and
     * refreshLayout again.
     */
    Unbinder unbinder;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static EveryDayFragment newInstance() {
        return new EveryDayFragment();
    }

    private BaseQuickAdapter<NewsInfo, BaseViewHolder> adapter;
    /**
     * Every item loaded so far, in page order. Row positions index into it, so it must stay in
     * step with the adapter's data.
     */
    private List<NewsInfo> newsInfoList;
    /**
     * Page number for the next request. dowork sends it and a successful reply advances it, so the
     * first load asks for page 1, each load-more asks for the page after, and a failed page is
     * asked for again.
     */
    private int currentPage = 1;
    /**
     * The server's more-pages flag. A value of 1 lets load-more fetch and 0 makes it only end the
     * footer.
     * It stays 0 until the first response arrives.
     */
    private int isMore = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A fresh list for each created view, so a recreated view starts empty and loads again
        // from page 1.
        newsInfoList = new ArrayList<>();
        setAdapter();
        currentPage = 1;
        dowork(false);
        return view;
    }

    private void setAdapter() {
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        (adapter = new BaseQuickAdapter<NewsInfo, BaseViewHolder>(R.layout.news_item) {
            @Override
            protected void convert(BaseViewHolder holder, NewsInfo item) {
                // The date column shows the first ten characters of the release time, so that
                // value must be at least ten characters long or substring throws.
                holder.setText(R.id.tv_title, item.getHeadline())
                        .setText(R.id.tv_info, item.getCreateOrgName())
                        .setText(R.id.tv_date, item.getReleaseTime().substring(0,10));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The page URL joins the url_new_http string resource, the item's id as guid and
                // the signed-in user's id, with fixed userType and newsType=1 values.
                bundle.putString("htmlurl", getString(R.string.url_new_http) + "workDynamics/workDynamics?guid="
                        + newsInfoList.get(position).getId()
                        + "&userId=" + App.getInstance().getUserInfo().getId() + "&userType=1&newsType=1");
                InputActivity(WebViewActivityNew.class, bundle);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                L.i("zc");
                // With isMore 0 there is nothing to fetch, but the footer must still be told the
                // load finished so it leaves its loading state.
                if (isMore == 1) {
                    dowork(false);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        recycleView.setAdapter(adapter);
    }

    private void dowork(boolean isShow) {
        String params = null;
        try {
            // The token is URL-encoded so that characters such as & or = inside it can't split the
            // query. UTF-8 is supported on every Java platform, so the catch is not reached in
            // practice.
            params = "token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            params += "&status=" + URLEncoder.encode("1", "UTF-8");
            params += "&currentPage=" + URLEncoder.encode(String.valueOf(currentPage), "UTF-8");
            params += "&pageSize=" + URLEncoder.encode("10", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetManager netManager = new NetManager();
        // Tag 1 and isShow are handed to NetManager, and the reply comes back through this
        // fragment's onRequestComplete.
        netManager.doNetWork(getContext(), "get", NewsEntity.class, "/lgbsmp/api/v1/daily-report/forApp", params,
                this, 1, isShow);
    }

    @Override
    public void onRequestComplete(BaseEntity entity) {
        // The reply can come after the pager destroyed this page's view.
        if (getView() == null) {
            return;
        }
        // Ending the footer comes before every check, so it stops on every reply that reaches
        // here, including a status other than 1 or a success that is not true.
        refreshLayout.finishLoadMore();
        if (entity.getStatus() == 1) {
            if (entity instanceof NewsEntity) {
                if (entity.getSuccess().equals("true")) {
                    NewsEntity bean = (NewsEntity) entity;
                    NewsInfoEntity data = bean.getCode();
                    isMore = data.getIsMore();
                    if (isMore == 0) {
                        // The footer switches to its no-more-data state, and later load-more
                        // gestures then only call finishLoadMore.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    List<NewsInfo> items = data.getItems();
                    newsInfoList.addAll(items);
                    adapter.replaceData(newsInfoList);
                    // Worked case with pageSize 10: after pages 1 and 2 succeed, currentPage is 3
                    // and newsInfoList holds up to 20 items.
                    currentPage++;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recycleView and refreshLayout. The getView check in onRequestComplete keeps a late
        // reply from touching them after this.
        unbinder.unbind();
    }
}
