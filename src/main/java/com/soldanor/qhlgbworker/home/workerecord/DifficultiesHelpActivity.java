/*
 * Shows a searchable list of help records, ten per page, where rows can be swiped to delete,
 * tapped to open a detail web page, or added through the title bar's right button. Resume, search,
 * search-clear and pull-to-refresh all reset currentPage and organizeBeanList, then call dowork to
 * fetch a page. onRequestComplete appends each list page and either rebuilds the adapter (for page
 * 1) or notifies it (for later pages), then advances the page. A delete reply triggers a reload
 * from page 1. When started with an id extra, the activity also posts a read mark for that id.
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

public class DifficultiesHelpActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Sent as the realName filter. Search sets it, search-clear sets it to the name the view
     * passes, and pull-to-refresh clears it to empty.
     */
    public String keywords = "";
    private SwipeRVAdapter<DifficultiesHelpBean> adapter;
    /**
     * Every loaded page is appended here. Resets swap in a new list, so the current adapter keeps
     * the old one until setAdapter runs again.
     */
    List<DifficultiesHelpBean> organizeBeanList;
    /**
     * Taken from the intent extras. title names the screen and each web page it opens, and id
     * selects the record to mark as read.
     */
    private String title,type,id;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page the next dowork call will request. A successful list reply advances it, so every reset
     * must happen before dowork, and a failed page is asked for again.
     */
    private int currentPage = 1;
    /**
     * Holds the more-data flag from the last list reply. It starts at 0, so load-more does nothing
     * until a reply reports 1.
     */
    private int isMore = 0;
    @BindView(R.id.search_view)
    SearchView searchView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_suncare);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // The read reply is a MainEntity, so onRequestComplete only shows its text: onResume loads
        // page 1.
        if (id!=null) {
            // Stays null if encoding fails. Java guarantees UTF-8 support, so that catch is not
            // expected to run.
            String token = null;
            try {
                token = URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // This uses the fastjson JSONObject, so the body is {"id": id}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            String jsonStr = jsonObject.toString();
            NetManager netManager = new NetManager();
            netManager.doNetWork(this, "post", MainEntity.class, "/lgbsmp/api/v1/PushMessage/read?token=" + token, jsonStr, DifficultiesHelpActivity.this, 1, true);
        }
        setTitleName(title);
        // Tapping this right button runs clickRight, which opens the add page.
        setRightName("添加");
        // Search-clear reloads page 1 with whatever name the view hands back, which may be empty.
        searchView.setOnDeleteListener(new SearchView.DeleteListener() {
            @Override
            public void onReload(String name) {
                currentPage =1;
                organizeBeanList = new ArrayList<>();
                keywords = name;
                dowork(true);
            }
        });
        searchView.setOnSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String keyword) {
                // An empty keyword only shows a toast, and the list, page and keywords stay as
                // they were.
                if(keyword.isEmpty()){
                    showToast("请输入搜索内容！");
                }else {
                    currentPage =1;
                    organizeBeanList = new ArrayList<>();
                    keywords = keyword;
                    dowork(true);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
            // This also runs on return from the add or detail page, so any change there is
            // reloaded. The current keywords are kept.
            currentPage =1;
            organizeBeanList = new ArrayList<>();
            setAdapter();
            dowork(true);
    }
    @Override
    public void clickRight() {
        super.clickRight();
        Bundle params = new Bundle();
        params.putString("titletext",title);
        params.putString("htmlurl",getString(R.string.url_http)+"worker/visit-condolences/suffering-help-add.html");
        InputActivity(WebViewActivityNew.class,params);
    }

    /**
     * Runs on every resume and when a first page arrives. Each run builds a new adapter over the
     * current organizeBeanList and re-registers the refresh listeners. The divider is added by the
     * first run only.
     */
    private void setAdapter() {
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if (recycleView.getItemDecorationCount() == 0) {
            recycleView.addItemDecoration(
                    new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        // The adapter wraps the list object organizeBeanList refers to right now. Later
        // reassignments of the field do not reach it.
        adapter = new SwipeRVAdapter<DifficultiesHelpBean>(organizeBeanList) {
            @Override
            public void bindSwipeDataToView(RVAdapter.RVViewHolder holder, int position, DifficultiesHelpBean item, boolean selected) {
                holder.setText(R.id.tv_title,item.getRealName())
                        .setText(R.id.tv_address,item.getHelpReason())
                        .setText(R.id.tv_date,item.getHelpDate());
                // The delete removes the row locally, then asks the server to delete it. The
                // server's reply then reloads page 1 through onRequestComplete.
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.closeOpenedSL();
                        adapter.remove(position);
                        deleteData(item.getId());
                    }
                });
            }

            @Override
            public void onItemClick(int postion, DifficultiesHelpBean item) {
                Bundle params = new Bundle();
                params.putString("titletext",title);
                // The detail page is chosen by the record's id in the query string.
                params.putString("htmlurl",getString(R.string.url_http)+"worker/visit-condolences/suffering-help-detail.html?id="+item.getId());
                InputActivity(WebViewActivityNew.class,params);
            }

            @Override
            public int getItemLayoutID(int viewType, DifficultiesHelpBean item) {
                return R.layout.sympathy_item_pic;
            }
        };
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                L.i("zc");
                // Load-more only fetches when the last reply reported more data, and it shows no
                // loading indicator.
                if (isMore == 1) {
                    dowork(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh drops the search keywords and reloads page 1 without the
                // indicator that search uses.
                organizeBeanList = new ArrayList<>();
                currentPage = 1;
                keywords = "";
                dowork(false);
            }
        });
            recycleView.setAdapter(adapter);
    }

    /**
     * Example: right after a reset, the query carries currentPage=1, and once that page arrives the
     * field becomes 2, so load-more asks for page 2. An empty keywords still sends realName with no
     * value.
     */
    private void dowork(boolean isShow) {
        // Stays null if encoding fails, and is then sent as is.
        String params = null;
        try {
            params = "token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            params += "&currentPage=" + URLEncoder.encode(String.valueOf(currentPage), "UTF-8");
            params += "&pageSize=" + URLEncoder.encode("10", "UTF-8");
            params += "&realName=" + URLEncoder.encode(keywords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetManager netManager = new NetManager();
        // The reply is parsed as DifficultiesHelpEntity and comes back through onRequestComplete.
        netManager.doNetWork(this, "get", DifficultiesHelpEntity.class, "/lgbsmp/api/v1/help/forApp", params, this, 1, isShow);
    }

    private void deleteData(String id) {
        // For example, id "42" gives the body {"ids":["42"]}.
        org.json.JSONObject jsonObject = null;
        String load = "";
        try {
            jsonObject = new org.json.JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(id);
            jsonObject.put("ids", jsonArray);
            load = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.i("zc",load);
        NetManager netManager = new NetManager();
        String token = App.getInstance().getToken();
        // A BaseEntity reply matches neither typed branch in onRequestComplete, so it lands in the
        // final else.
        netManager.doNetWork(this, "post",BaseEntity.class, "/lgbsmp/api/v1/help/appDeleteByIds?token="+token, load, DifficultiesHelpActivity.this, 1,true);
    }

    @Override
    public void onRequestComplete(BaseEntity entity) {
        // Both indicators are stopped on every reply, whatever its status.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Any status other than 1 changes nothing else.
        if (entity.getStatus() == 1) {
            if(entity instanceof DifficultiesHelpEntity){
                DifficultiesHelpEntity difficultiesHelpEntity = (DifficultiesHelpEntity) entity;
                String success = entity.getSuccess();
                // Any value other than "true" leaves the list and page untouched, so the same page
                // is asked for next time.
                if (success.equals("true")) {
                    DifficultiesHelpListEntity data = difficultiesHelpEntity.getCode();
                    isMore = data.getIsMore();
                    if (isMore == 0) {
                        // This shows the no-more-data footer. Load-more then stays idle because
                        // isMore is 0.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    List<DifficultiesHelpBean> list = data.getItems();
                    // After a reset, this is the new empty list, so page 1 replaces the old rows.
                    organizeBeanList.addAll(list);
                    // A first page gets a new adapter over its new list. A later page joins the
                    // list that the adapter holds, so the rows keep their place.
                    if (currentPage == 1) {
                        setAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // For example, once page 1 is stored the field becomes 2.
                    currentPage++;

                }
            }else if (entity instanceof MainEntity) {
                // The read mark changes no row, and onResume has already asked for page 1.
                showToast(entity.getText());
            }else {
                // The server's text for the delete is shown before the reload.
                showToast(entity.getText());
                organizeBeanList = new ArrayList<>();
                // reload from the first page after a delete
                currentPage = 1;
                dowork(false);
            }
        }
    }
}
