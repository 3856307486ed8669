/*
 * Shows a paged, searchable list of product records, each with a thumbnail, submit date and review
 * status, and opens a web detail page when a row is tapped. onResume, a search, a cleared search
 * and pull-to-refresh all reset to page 1 with a new empty organizeBeanList and then call dowork.
 * Load-more calls dowork only while the last reply said more pages exist. Every reply lands in
 * onRequestComplete, which appends the page to organizeBeanList, passes the whole list to the
 * adapter and advances currentPage. The keyword, page counter, list and isMore are shared state
 * that these callbacks overwrite in turn.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseActivity;
import com.soldanor.qhlgbworker.network.BaseEntity;
import com.soldanor.qhlgbworker.network.NetManager;
import com.soldanor.qhlgbworker.utils.L;
import com.soldanor.qhlgbworker.view.SearchView;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyProductListActivity extends BaseActivity {

    /**
     * Rows gathered across pages so far. Each reset replaces it with a new empty list, and
     * onRequestComplete fills it before handing it to the adapter.
     */
    List<ProductBean> organizeBeanList;
    /**
     * Sent as the headline filter, where empty means no filter. onResume keeps it, so a search
     * survives a return to the screen, while pull-to-refresh clears it.
     */
    public String keywords = "";
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_view)
    SearchView searchView;
    private BaseQuickAdapter<ProductBean, BaseViewHolder> adapter;
    /**
     * Next page to request; dowork sends this value and a successful reply advances it.
     */
    private int currentPage = 1;
    /**
     * Copied from each successful reply, and load-more sends a request only while it is 1. It
     * starts at 0, so load-more does nothing until a reply reports more pages.
     */
    private int isMore = 0;//是否有更多

    /**
     * Intent extra "title". It is shown as the screen title and is also passed to the detail page
     * as its title text and its searchType.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_suncare);
        title = getIntent().getStringExtra("title");
        setTitleName(title);
        // The adapter and refresh listeners are set up once here. The first data arrives from
        // onResume, which runs after onCreate.
        setAdapter();
        //搜索
        searchView.setOnDeleteListener(new SearchView.DeleteListener() {
            @Override
            public void onReload(String key) {
                currentPage = 1;
                organizeBeanList = new ArrayList<>();
                keywords = key;
                dowork(true);
            }
        });
        searchView.setOnSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String key) {
                // An empty search only shows a prompt and keeps the current list and page.
                if (key.isEmpty()) {
                    showToast("请输入搜索内容！");
                } else {
                    currentPage = 1;
                    organizeBeanList = new ArrayList<>();
                    keywords = key;
                    dowork(true);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 with isShow true, so rows changed elsewhere
        // appear.
        currentPage = 1;
        organizeBeanList = new ArrayList<>();
        dowork(true);
    }

    private void setAdapter() {
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each row gets its title and submit date as text. Its status label comes from comparing
        // the status field with two fixed values, and null or any other value falls back to the
        // third label.
        adapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.product_item_pic) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {
                helper.setText(R.id.tv_title, item.getHeadline())
                        .setText(R.id.tv_date, item.getSubmitDate());
                if (item.getDictApproverStatus() != null && item.getDictApproverStatus().equals("8adcf7c96a48fae4016a49260629")) {
                    helper.setText(R.id.tv_status, "已审核");
                } else if (item.getDictApproverStatus() != null && item.getDictApproverStatus().equals("8adcf7c96a48fae4016a49260713")) {
                    helper.setText(R.id.tv_status, "未通过");
                } else {
                    helper.setText(R.id.tv_status, "未审核");
                }
                ImageView img = helper.getView(R.id.img_pic);
                ImageView img_play = helper.getView(R.id.img_play);
                // Glide loads the thumbnail URL into the row's image view on every bind.
                Glide.with(MyProductListActivity.this).load(item.getBreviaryUrl()).into(img);
                // The play icon shows only when the thumbnail URL ends in exactly ".mp4" or
                // ".MOV". The match is case-sensitive, and an item without a URL shows none.
                if (item.getBreviaryUrl() != null && (item.getBreviaryUrl().endsWith(".mp4")
                        || item.getBreviaryUrl().endsWith(".MOV"))) {
                    img_play.setVisibility(View.VISIBLE);
                } else {
                    img_play.setVisibility(View.GONE);
                }
            }
        };
        // A tap opens the web detail page for that product, with its id and the screen title in
        // the URL.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("titletext", title);
                // Reads the row the adapter shows, as a reset empties organizeBeanList before the
                // new page reaches replaceData.
                bundle.putString("htmlurl", getString(R.string.url_http) + "worker/visit-condolences/picNewDetail.html?id=" + ((ProductBean) adapter.getItem(position)).getId()+ "&searchType=" + title);
                InputActivity(WebViewActivityNew.class, bundle);
            }
        });

        //上拉刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                L.i("zc");
                // A load-more while no further pages exist sends no request.
                if (isMore == 1) {
                    dowork(false);
                }
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh drops the keyword and reloads page 1 with isShow false.
                organizeBeanList = new ArrayList<>();
                currentPage = 1;
                keywords = "";
                dowork(false);
            }
        });
        recycleView.setAdapter(adapter);
    }

    /**
     * isShow is passed as NetManager's last argument. The pull gestures pass false, and all other
     * calls pass true.
     */
    private void dowork(boolean isShow) {
        String parameter = null;
        try {
            // Each value is URL-encoded as UTF-8. Java always supports UTF-8, so the catch is not
            // reached in practice.
            parameter = "token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            // The request carries the current page, and the counter moves on when it arrives. For
            // example, page 1 is sent and currentPage becomes 2 with its reply.
            parameter += "&currentPage=" + URLEncoder.encode(String.valueOf(currentPage), "UTF-8");
            parameter += "&pageSize=" + URLEncoder.encode(10 + "", "UTF-8");
            parameter += "&headline=" + URLEncoder.encode(keywords, "UTF-8");
            // Also sends the organisation id taken from the stored user info.
            parameter += "&orgIdForDataSelect=" + URLEncoder.encode(App.getInstance().getUserInfo().getOrganizationId(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This activity is passed as the listener whose onRequestComplete receives the reply,
        // parsed as ProductEntity, with a page size of 10.
        new NetManager().doNetWork(this, "get", ProductEntity.class, "/lgbsmp/api/v1/appProduction/findAllForApp", parameter, this, 1, isShow);

    }
    @Override
    public void onRequestComplete(BaseEntity response) {
        // Both spinners close on every reply, including failed ones, so neither a refresh nor a
        // load-more stays spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Only a reply with status 1 that is a ProductEntity with success "true" changes anything.
        // Any other reply leaves the list, page and isMore as they were.
        if (response.getStatus() == 1) {
            if (response instanceof ProductEntity) {
                if (response.getSuccess().equals("true")) {
                    ProductListEntity data = ((ProductEntity) response).getCode();
                    isMore = data.getIsMore();
                    // isMore 0 marks the footer as having no more data.
                    if (isMore == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    List<ProductBean> list = data.getItems();
                    // The page is appended and the whole list is handed over. For example, after
                    // pages 1 and 2 with ten rows each, the adapter holds 20 rows.
                    organizeBeanList.addAll(list);
                    adapter.replaceData(organizeBeanList);
                    currentPage++;
                }
            }
        }
    }
}
