/*
 * Shows a name-searchable list of hospital stays, ten per page, scoped to the signed-in user's
 * organization. Resume, search, search-clear and pull-to-refresh reset currentPage and
 * organizeBeanList, then call dowork to fetch a page. onRequestComplete appends each page and
 * hands the whole list to the adapter. Tapping a row opens its detail web page, and the right
 * button opens the add page with the type extra. Replies other than the list are ignored beyond
 * stopping the refresh indicators.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

/**
 * Lists hospital stays ten per page, searchable by name. Unlike the help list, the adapter is
 * filled through replaceData rather than rebuilt for a first page.
 */
public class InpatientManageActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Sent as the realName filter. Pull-to-refresh clears it, while search and search-clear set
     * it.
     */
    public String keywords = "";
    private BaseQuickAdapter<InpatientBean, BaseViewHolder> adapter;
    /**
     * Holds all pages loaded since the last reset, and each reply passes the whole list to
     * replaceData.
     */
    List<InpatientBean> organizeBeanList;
    /**
     * Read from the intent extras. title names the screen and the pages it opens, and type goes
     * into the add page URL.
     */
    private String title,type;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page the next dowork call will request. A successful reply advances it, so resets must come
     * before dowork, and a failed page is asked for again.
     */
    private int currentPage = 1;
    /**
     * Holds the last reply's more-data flag. Load-more fetches only when it is 1.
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
        setTitleName(title);
        setRightName("添加");
        // Search-clear reloads page 1 with the name the view returns, which may be empty.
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
                // An empty keyword shows a toast and leaves the list and page alone.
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
            // Each resume, including the return from the add page, builds a new empty adapter and
            // reloads page 1 with the current keywords.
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
        // A null type extra gives "type=null" here through string concatenation.
        params.putString("htmlurl",getString(R.string.url_http)+"public/working-records/hospitalization-management-add.html?type="+type);
        InputActivity(WebViewActivityNew.class,params);
    }

    /**
     * Runs on every resume. The new adapter starts empty and is filled by replaceData when a page
     * arrives. The divider is added by the first run only.
     */
    private void setAdapter() {
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if (recycleView.getItemDecorationCount() == 0) {
            recycleView.addItemDecoration(
                    new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        // Only the row layout is given here, and rows arrive later through replaceData.
        adapter = new BaseQuickAdapter<InpatientBean, BaseViewHolder>(R.layout.inpatient_item_pic) {

            @Override
            protected void convert(BaseViewHolder helper, InpatientBean item) {
                // A null birth date or hospital name appears as the text "null" after its fixed
                // label.
                helper.setText(R.id.tv_title, item.getRealName())
                        .setText(R.id.tv_bath, "出生日期："+item.getDateOfBirth())
                        .setText(R.id.tv_status, item.getDictRetirementType())
                        .setText(R.id.tv_hospitale, "入住医院："+item.getHospitalName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle params = new Bundle();
                params.putString("titletext",title);
                // Reads the row the adapter shows, as a reset empties organizeBeanList before
                // the new page reaches replaceData.
                params.putString("htmlurl",getString(R.string.url_http)+"public/working-records/hospitalization-management-detail.html?id="+((InpatientBean) adapter.getItem(position)).getId());
                InputActivity(WebViewActivityNew.class,params);
            }
        });
        // Load-more asks for the next page only when the last reply said more exist.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                L.i("zc");
                if (isMore == 1) {
                    dowork(false);
                }
            }
        });
        // Pull-to-refresh clears the keywords and reloads page 1 without the loading indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                organizeBeanList = new ArrayList<>();
                currentPage = 1;
                keywords = "";
                dowork(false);
            }
        });
            // The adapter is attached last, after the listeners are set.
            recycleView.setAdapter(adapter);
    }

    /**
     * Example: after a reset the query sends currentPage=1, and its reply moves the field to 2.
     * It also sends the signed-in user's organization id as orgIdForDataSelect.
     */
    private void dowork(boolean isShow) {
        // Stays null if encoding fails.
        String params = null;
        try {
            params = "token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            params += "&currentPage=" + URLEncoder.encode(String.valueOf(currentPage), "UTF-8");
            params += "&pageSize=" + URLEncoder.encode("10", "UTF-8");
            params += "&realName=" + URLEncoder.encode(keywords, "UTF-8");
            // This needs signed-in user info with a non-null organization id, because
            // URLEncoder.encode does not accept null.
            params += "&orgIdForDataSelect=" + URLEncoder.encode(App.getInstance().getUserInfo().getOrganizationId(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetManager netManager = new NetManager();
        // The reply is parsed as InpatientEntity and is handled in onRequestComplete.
        netManager.doNetWork(this, "get", InpatientEntity.class, "/lgbsmp/api/v1/hospitalStay/forApp", params, this, 1, isShow);
    }


    @Override
    public void onRequestComplete(BaseEntity entity) {
        // Both indicators stop on every reply, even a failed one.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A status other than 1, or a success other than "true", leaves the list and page
        // unchanged.
        if (entity.getStatus() == 1) {
            if(entity instanceof InpatientEntity){
                InpatientEntity inpatientEntity = (InpatientEntity) entity;
                String success = entity.getSuccess();
                if (success.equals("true")) {
                    InpatientListEntity sicklistbean = inpatientEntity.getCode();
                    isMore = sicklistbean.getIsMore();
                    if (isMore == 0) {
                        // This shows the no-more-data footer, and load-more then stays idle.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    List<InpatientBean> sickbeans = sicklistbean.getItems();
                    organizeBeanList.addAll(sickbeans);
                    // For example, a 10-row page 1 followed by a 4-row page 2 gives a 14-item
                    // list, and all 14 items are passed here.
                    adapter.replaceData(organizeBeanList);
                    // The reply for page 1 moves this field to 2, which is the page load-more asks
                    // for next.
                    currentPage++;
                }
            }
        }
    }
}
