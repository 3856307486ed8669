/*
 * Shows one unpaged list of work-dynamics items without pictures. onCreateView binds the list,
 * builds the adapter and sends a single request, and onRequestComplete replaces the list with the
 * reply's items. Unlike the news page, the request is sent with an empty path, and the API path
 * travels in an "action" parameter. Tapping an item opens a web page for that item's id.
 */
package com.soldanor.qhlgbworker.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.soldanor.qhlgbworker.network.BaseEntity;
import com.soldanor.qhlgbworker.network.HttpUtils;
import com.soldanor.qhlgbworker.network.NetManager;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class WorkDynamicsFragment extends BaseFargment implements HttpUtils.CallBack {
        @BindView(R.id.recycle_view)
        RecyclerView recycleView;
        Unbinder unbinder;
        /**
         * Null until the first successful reply, then set to that reply's item list; the click
         * listener indexes it by adapter position.
         */
        private List<NewsInfo> newsInfoList;

        private BaseQuickAdapter<NewsInfo, BaseViewHolder> adapter;

        public static WorkDynamicsFragment newInstance() {
            return new WorkDynamicsFragment();
        }


        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fg_news, container, false);
            unbinder = ButterKnife.bind(this, view);
            setAdapter();
            dowork();
            return view;
        }

        private void setAdapter() {
            recycleView.setItemAnimator(new DefaultItemAnimator());
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            // Uses the news_item layout, which binds text only and loads no image.
            adapter = new BaseQuickAdapter<NewsInfo, BaseViewHolder>(R.layout.news_item) {
                @Override
                protected void convert(BaseViewHolder helper, NewsInfo item) {
                    // Keeps only the first ten characters of the release time; a string shorter
                    // than ten characters throws StringIndexOutOfBoundsException.
                    helper.setText(R.id.tv_title, item.getHeadline())
                            .setText(R.id.tv_info, item.getCreateOrgName())
                            .setText(R.id.tv_date, item.getReleaseTime().substring(0, 10));
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Bundle bundle=new Bundle();
                    // Builds the URL from the url_http string resource, a fixed page path, the
                    // item id and type=2; it carries no token or user id.
                    bundle.putString("htmlurl",getString(R.string.url_http)+"public/PartyZone/workDynamics.html?guid="+newsInfoList.get(position).getId()+"&type=2");
                    InputActivity(WebViewActivityNew.class,bundle);

                }
            });
            recycleView.setAdapter(adapter);

        }

    /**
     * Builds a query of action (the encoded API path), token, type=2, status=1 and scope=1; no
     * page or page size is sent, so the whole list comes in one reply.
     */
    private void dowork() {

        String params = null;
        try {
            params = "action=" + URLEncoder.encode("/lgbsmp/api/v1/news/app", "UTF-8");
            params += "&token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            params += "&type=" + URLEncoder.encode("2", "UTF-8");
            params += "&status=" + URLEncoder.encode("1", "UTF-8");
            params+="&scope="+URLEncoder.encode("1", "UTF-8");
        }  catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Passes an empty path, so the request target depends on how NetManager handles the action
        // parameter.
        new NetManager().doNetWork(getContext(), "get", NewsEntity.class, "", params, this, 1,false);
    }

        @Override
        public void onRequestComplete(BaseEntity model) {
            if (model.getStatus() == 1) {
                if (model instanceof NewsEntity) {
                    if (model.getSuccess().equals("true")) {
                        // Points newsInfoList at the reply's items and gives the same list to the
                        // adapter, so click positions and displayed rows match.
                        newsInfoList = ((NewsEntity) model).getCode().getItems();
                        adapter.replaceData(newsInfoList);
                    }
                }

            }

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Nulls the bound list view when the fragment's view is destroyed.
            unbinder.unbind();
        }
}
