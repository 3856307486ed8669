/*
 * Presents a two-column grid of five work-record entries. Three taps hand a screen class and a
 * bundle to InputActivity. The other two start WebViewActivityNew directly, with a page URL built
 * from url_new_http plus the session token. When an "id" extra is present it is posted as JSON to
 * the PushMessage read endpoint before the grid is built, and the same id is forwarded in the two
 * web bundles. The click handler indexes a freshly built getSampleData list, so that list's order
 * must match what the adapter holds.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldanor.qhlgbworker.MainEntity;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseActivity;
import com.soldanor.qhlgbworker.network.NetManager;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WorkeRecordActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Null when the intent has no "id" extra; then no read request is sent, and the web entries
     * put null under "id".
     */
    private String id;
    private BaseQuickAdapter<PartyTitleBean, BaseViewHolder> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_party);
        initdata();
    }

    private void initdata() {
        setTitleName("工作记录");
        id = getIntent().getStringExtra("id");
        if (id!=null){
            String token=null;
            // URL-encodes the token as UTF-8 so it survives as a query parameter; UTF-8 support is
            // required on every Java platform.
            try {
                token = URLEncoder.encode(App.getInstance().getToken(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("id",id);
            String body=jsonObject.toString();
            // Posts {"id": ...} with request code 1 and MainEntity as the reply type; setAdapter
            // runs after this in both branches.
            new NetManager().doNetWork(this, "post", MainEntity.class, "/lgbsmp/api/v1/PushMessage/read?token=" + token, body, this, 1, true);
        }
        setAdapter();
    }
    private void setAdapter() {
        // Two spans per row: the five entries give two full rows and one cell on the third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycleView.setLayoutManager(gridLayoutManager);
        adapter = new BaseQuickAdapter<PartyTitleBean, BaseViewHolder>(R.layout.item_organize_h) {
            @Override
            protected void convert(BaseViewHolder helper, PartyTitleBean item) {
                helper.setText(R.id.tv_remarks, item.getTitle());
                helper.setImageResource(R.id.img_pic, item.getPic());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Looks up the position in a new getSampleData list and matches on the title text.
                // Case order does not matter, but an unmatched title falls through with no default
                // and the tap does nothing.
                switch (getSampleData().get(position).getTitle()) {
                    case "走访慰问":
                        bundle.putString("title","走访慰问");
                        // Only "title" is put for VisitActivity; this bundle carries no "id" key,
                        // which is the extra VisitActivity checks before sending its read request.
                        InputActivity(VisitActivity.class,bundle);
                        break;
                    case "作品审批":
                        bundle.putString("title","作品审批");
                        // MyProductListActivity receives a title but no "type" key here, unlike
                        // the per-category launches from WorksApprovalActivity.
                        InputActivity(MyProductListActivity.class,bundle);
                        break;
                    case "评论审核":
                        // The two web entries build an Intent themselves rather than going through
                        // InputActivity, passing the page address under "htmlurl" and the heading
                        // under "titletext".
                        bundle.putString("id",id);
                        bundle.putString("titletext","评论审核");
                        bundle.putString("htmlurl",getString(R.string.url_new_http)+"auditor/auditor?token="+ App.getInstance().getToken());
                        Intent intent = new Intent(WorkeRecordActivity.this, WebViewActivityNew.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "使用情况":
                        bundle.putString("id",id);
                        // Also appends the current user's organization id as orgId, so getUserInfo
                        // must return a user here or the tap throws a NullPointerException.
                        bundle.putString("htmlurl",getString(R.string.url_new_http)+"usage/usage?token="+ App.getInstance().getToken()+"&orgId="+App.getInstance().getUserInfo().getOrganizationId());
                        bundle.putString("titletext","使用情况");
                         Intent intent1 = new Intent(WorkeRecordActivity.this, WebViewActivityNew.class);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        break;
                    case "困难帮扶":
                        bundle.putString("title","困难帮扶");
                        InputActivity(DifficultiesHelpActivity.class,bundle);
                        break;

                }
            }
        });
        recycleView.setAdapter(adapter);
        // Fills the grid from getSampleData once the adapter is attached.
        adapter.replaceData(getSampleData());
    }
    /**
     * Grid order: visit first, difficulty help second, usage last; the click handler's index
     * lookup depends on this order staying fixed.
     */
    public List<PartyTitleBean> getSampleData() {
        List<PartyTitleBean> list = new ArrayList<>();
        list.add(new PartyTitleBean("走访慰问", R.mipmap.visit));
        list.add(new PartyTitleBean("困难帮扶", R.mipmap.difficulthelp));
        list.add(new PartyTitleBean("作品审批", R.mipmap.partybuildinformation));
        list.add(new PartyTitleBean("评论审核", R.mipmap.messagedeliver));
        list.add(new PartyTitleBean("使用情况", R.mipmap.orglife2));
        return list;
    }

    /**
     * Title and drawable resource id for one grid cell; a non-static inner class, so each instance
     * references the enclosing activity.
     */
    public class PartyTitleBean {
         String title;
         int pic;

        public PartyTitleBean(String title, int pic) {
            this.title = title;
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPic() {
            return pic;
        }

        public void setPic(int pic) {
            this.pic = pic;
        }
    }

}
