/*
 * Shows a paged, searchable, swipe-to-delete list of visit records of one type from the intent. It
 * opens web pages to view or add a record, and can mark a push message as read when the screen
 * opens. dowork fetches ten rows per page. onRequestComplete tells replies apart by entity class:
 * list pages either build a new adapter or refresh the current one, a read mark only shows a
 * toast, and any other reply reloads from page 1. A row's delete button removes the row from the
 * adapter at once and then posts the delete.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.cy.cyrvadapter.adapter.RVAdapter;
import com.cy.cyrvadapter.adapter.SwipeRVAdapter;
import com.soldanor.qhlgbworker.MainEntity;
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

import org.json.JSONArray;
import org.json.JSONException;

public class SympathyActivity extends BaseActivity {

    /**
     * The adapter built for page 1 is given this same list object, so later pages appended to it
     * appear after notifyDataSetChanged. A reset replaces it with a new list, which reaches the
     * screen only when the next page 1 builds a new adapter.
     */
    List<SympathyBean> organizeBeanList;
    public String keywords = "";
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_view)
    SearchView searchView;
    /**
     * Null until the first list reply arrives, because setAdapter runs only then.
     */
    private SwipeRVAdapter<SympathyBean> adapter;

    private int currentPage = 1;
    private int isMore = 0;//是否有更多
    /**
     * Intent extra "type". It is sent as a filter with every list request and placed in the add
     * page URL.
     */
    private String type;
    private String id;//消息传递的id(用于消除消息列表中的状态)

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_suncare);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // When opened with a message id, first marks that push message as read. Its response only
        // shows its text in onRequestComplete, as onResume loads page 1.
        if (id != null) {
            String token = null;
            try {
                token = URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            JSONObject params = new JSONObject();
            params.put("id", id);
            String par = params.toString();
            // Sends the message id as a JSON body and the encoded token in the query string. The
            // reply is parsed as MainEntity.
            new NetManager().doNetWork(this, "post", MainEntity.class, "/lgbsmp/api/v1/PushMessage/read?token=" + token, par, this, 1, true);
        }
        setTitleName(title);
        // Labels the right-hand title button, whose tap reaches clickRight.
        setRightName("添加");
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
        // Every visit to the screen reloads page 1, including a return from the add or detail
        // page, so a new record appears. The keyword is kept.
        currentPage = 1;
        organizeBeanList = new ArrayList<>();
        dowork(true);
    }

    @Override
    public void clickRight() {
        super.clickRight();
        Bundle bundle = new Bundle();
        bundle.putString("titletext", title);
        bundle.putString("htmlurl", getString(R.string.url_http) + "worker/visit-condolences/visit-detail-add.html?type=" + type);
        InputActivity(WebViewActivityNew.class, bundle);
    }

    /**
     * Runs after each successful first page, building a fresh adapter over the current
     * organizeBeanList. The refresh and load-more listeners are attached only from that point on,
     * and the divider by the first run only.
     */
    private void setAdapter() {
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Without the count check, each page-1 reload would stack another divider.
        if (recycleView.getItemDecorationCount() == 0) {
            recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        // The adapter wraps organizeBeanList as it is at this moment, and every row uses the same
        // layout.
        adapter = new SwipeRVAdapter<SympathyBean>(organizeBeanList) {
            @Override
            public int getItemLayoutID(int position, SympathyBean organizeBean) {
                return R.layout.sympathy_item_pic;
            }

            @Override
            public void bindSwipeDataToView(RVAdapter.RVViewHolder holder, final int position, final SympathyBean organizeBean, boolean selected) {

                holder.setText(R.id.tv_title, organizeBean.getUserRealName())
                        .setText(R.id.tv_address, organizeBean.getAddress())
                        .setText(R.id.tv_date, organizeBean.getTime());
                // Delete closes the open swipe row, drops the row from the adapter right away and
                // then asks the server to delete the record. Its reply then reloads the list from
                // page 1.
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.closeOpenedSL();
                        adapter.remove(position);
                        deleteData(organizeBean.getId());
                    }
                });
            }

            @Override
            public void onItemClick(int position, SympathyBean organizeBean) {
                Bundle bundle = new Bundle();
                bundle.putString("titletext", title);
                bundle.putString("htmlurl", getString(R.string.url_http) + "worker/visit-condolences/visit-detail.html?id=" + organizeBean.getId());
                InputActivity(WebViewActivityNew.class, bundle);
            }
        };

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
     * isShow is passed as NetManager's last argument, and the pull gestures pass false.
     */
    private void dowork(boolean isShow) {
        String parameter = "";
        try {
            parameter = "token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            // The current page is sent, and the counter moves on when it arrives. For example,
            // page 1 is sent and currentPage becomes 2 with its reply.
            parameter += "&currentPage=" + URLEncoder.encode(String.valueOf(currentPage), "UTF-8");
            parameter += "&pageSize=" + URLEncoder.encode(10 + "", "UTF-8");
            parameter += "&headline=" + URLEncoder.encode(keywords, "UTF-8");
            parameter += "&type=" + URLEncoder.encode(type, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The reply reaches onRequestComplete as a SympathyEntity.
        new NetManager().doNetWork(this, "get", SympathyEntity.class, "/lgbsmp/api/v1/visitForApp", parameter, this, 1, isShow);

    }

    /**
     * Sends {"ids":[id]} with the token in the query string. The reply is handled by the last
     * branch of onRequestComplete.
     */
    private void deleteData(String id) {
        String par = "";
        try {
            // org.json's put declares JSONException. If it is thrown, par stays empty.
            org.json.JSONObject params = new org.json.JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(id);
            params.put("ids", jsonArray);
            par = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.i("zc", par);
        String token = App.getInstance().getToken();
        NetManager netManager = new NetManager();
        netManager.doNetWork(this, "post", BaseEntity.class, "/lgbsmp/api/v1/visit/app/deleteForApp?token=" + token, par, this, 1, true);
    }

    @Override
    public void onRequestComplete(BaseEntity response) {
        // Both spinners close on every reply, including read marks, deletes and failures.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A reply with any other status changes nothing here.
        if (response.getStatus() == 1) {
            if (response instanceof SympathyEntity) {
                if ("true".equals(response.getSuccess())) {
                    SympathyListEntity data = ((SympathyEntity) response).getCode();
                    isMore = data.getIsMore();
                    // isMore 0 marks the footer as having no more data.
                    if (isMore == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    List<SympathyBean> list = data.getItems();
                    organizeBeanList.addAll(list);
                    // A first page gets a new adapter over its new list. A later page joins the
                    // list that the adapter holds, so the rows keep their place.
                    if (currentPage == 1) {
                        setAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // It is advanced only after the check above, so a first page is recognised by
                    // currentPage still being 1.
                    currentPage++;
                }
            } else if (response instanceof MainEntity) {
                // The read mark changes no row, and onResume has already asked for page 1.
                showToast(response.getText());
            } else {
                // Any other response with status 1, such as a delete, shows its text and reloads
                // from page 1.
                showToast(response.getText());
                // The reset matches onResume, but isShow is false.
                currentPage = 1;
                organizeBeanList = new ArrayList<>();
                dowork(false);
            }
        }
    }


}
