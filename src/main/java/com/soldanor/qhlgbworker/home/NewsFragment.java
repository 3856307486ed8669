/*
 * Shows a paged list of news items with pictures, loaded five at a time from the server and
 * appended as the user pulls up to load more. onCreateView binds the views, resets the list and
 * page counter, builds the adapter and sends the first request. dowork sends a request for
 * currentPage, and the reply comes back to onRequestComplete, which appends the items, advances
 * the page and stores whether more pages exist. The load-more listener reads that stored flag to
 * decide whether to request again. Tapping an item opens a web view whose URL carries the item id,
 * the session token and the user id.
 */
package com.soldanor.qhlgbworker.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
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

public class NewsFragment extends BaseFargment implements HttpUtils.CallBack {
        @BindView(R.id.recycle_view)
        RecyclerView recycleView;
        /**
         * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
         * between those two calls.
         */
        Unbinder unbinder;
        @BindView(R.id.refreshLayout)
        SmartRefreshLayout refreshLayout;
        /**
         * One-based page number sent with each request; reset to 1 when the view is created.
         */
        private int currentPage=1;
        /**
         * Holds every page received so far; the click listener indexes it by adapter position, so
         * it must stay in step with the adapter's data.
         */
        private List<NewsInfo> newsInfoList;

        private BaseQuickAdapter<NewsInfo, BaseViewHolder> adapter;

        public static NewsFragment newInstance() {
            return new NewsFragment();
        }


        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fg_news, container, false);
            unbinder = ButterKnife.bind(this, view);
            // A new list with each view, so a recreated view starts empty and page 1 is not
            // appended after old items.
            newsInfoList=new ArrayList<>();
            setAdapter();
            currentPage=1;
            dowork(false);
            return view;
        }

        private void setAdapter() {
            recycleView.setItemAnimator(new DefaultItemAnimator());
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            adapter = new BaseQuickAdapter<NewsInfo, BaseViewHolder>(R.layout.news_item_pic) {
                @Override
                protected void convert(BaseViewHolder helper, NewsInfo item) {
                    // Keeps only the first ten characters of the release time; a string shorter
                    // than ten characters throws StringIndexOutOfBoundsException.
                    helper.setText(R.id.tv_title, item.getHeadline())
                            .setText(R.id.tv_info, item.getCreateOrgName())
                            .setText(R.id.tv_date, item.getReleaseTime().substring(0, 10));
                    ImageView imageView = helper.getView(R.id.img_pic);
                    // Loads with the application context, so the image request is not tied to this
                    // fragment's lifecycle.
                    Glide.with(NewsFragment.this.getContext().getApplicationContext()).load(item.getAttachmentUrl()).into(imageView);
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Bundle bundle=new Bundle();
                    // Builds the page URL from the url_new_http string resource plus the tapped
                    // item's id, the current token and user id, and fixed userType, newsType and
                    // type values.
                    bundle.putString("htmlurl",getString(R.string.url_new_http)+"index/index?guid="+newsInfoList.get(position).getId()+"&token="+App.getInstance().getToken()+"&userId="+ App.getInstance().getUserInfo().getId()+"&userType=1&newsType=0&type=1");
                    InputActivity(WebViewActivityNew.class,bundle);

                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    L.i("zc");
                    // Requests the next page only when the last reply reported more pages;
                    // otherwise it just closes the footer.
                    if (isMore==1)
                dowork(false);
                    else
                refreshlayout.finishLoadMore();
                }
            });
            recycleView.setAdapter(adapter);

        }
        /**
         * Starts at 0, so load-more only ends its footer until the first response sets it.
         */
        private int isMore=0;
    /**
     * Sends a GET with token, type=1, status=1, the current page and pageSize=5, and this fragment
     * as callback; on page 2 the query ends "&currentPage=2&pageSize=5". isshow is passed on to
     * doNetWork unchanged.
     */
    private void dowork(boolean isshow) {

        // UTF-8 is always supported, so in practice the catch never runs and params is fully
        // built.
        String params = null;
        try {

            params = "token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            params += "&type=" + URLEncoder.encode("1", "UTF-8");
            params += "&status=" + URLEncoder.encode("1", "UTF-8");
            // Sends the current page. A successful reply advances it, so a failed page is asked for
            // again.
            params+="&currentPage="+URLEncoder.encode(String.valueOf(currentPage), "UTF-8");
            params+="&pageSize="+URLEncoder.encode("5", "UTF-8");
        }  catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new NetManager().doNetWork(getContext(), "get", NewsEntity.class, "/lgbsmp/api/v1/news/forApp", params, this, 1,isshow);
    }

        @Override
        public void onRequestComplete(BaseEntity model) {
            // The reply can come after the pager destroyed this page's view.
            if (getView() == null) {
                return;
            }
            // Runs before the status checks, so the load-more footer also closes when the reply
            // fails.
            refreshLayout.finishLoadMore();
            if (model.getStatus() == 1) {
                if (model instanceof NewsEntity) {
                    if (model.getSuccess().equals("true")) {
                        NewsInfoEntity newsInfoEntity=((NewsEntity) model).getCode();
                        // The next load-more gesture reads this value to decide whether to send a
                        // request.
                        isMore=newsInfoEntity.getIsMore();
                        if (isMore==0){
                            // Switches the footer into its no-more-data state so further pulls
                            // stop loading.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        List<NewsInfo> infos=newsInfoEntity.getItems();
                        newsInfoList.addAll(infos);
                        // Hands the adapter the whole accumulated list rather than just the new
                        // page, which keeps adapter positions matching newsInfoList.
                        adapter.replaceData(newsInfoList);
                        currentPage++;
                    }
                }

            }

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Nulls the bound views; replies that arrive later are dropped by the getView check in
            // onRequestComplete.
            unbinder.unbind();
        }
}
