/*
 * Shows a two-column grid of six visit categories. Tapping one hands SympathyActivity and a Bundle
 * with a category code and title to InputActivity. If the launching intent carries an "id" extra,
 * initdata first posts that id to the PushMessage read endpoint with the URL-encoded session
 * token; the grid is built either way. The grid's rows come from getSampleData. The click handler
 * calls getSampleData again and looks up the tapped position in that new list, so both uses depend
 * on the list being built in the same order each time.
 */
package com.soldanor.qhlgbworker.home.workerecord;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VisitActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Taken from the launching intent's "id" extra; when it is absent this stays null and no read
     * request is sent.
     */
    private String id;
    /**
     * Created in setAdapter; renders one PartyTitleBean per grid cell.
     */
    private BaseQuickAdapter<PartyTitleBean, BaseViewHolder> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_party);
        initdata();
    }

    private void initdata() {
        setTitleName("走访慰问");
        id = getIntent().getStringExtra("id");
        if (id!=null){
            String token=null;
            // The token goes into a query string, so it is URL-encoded as UTF-8 to keep characters
            // such as '+', '/' or '=' from being read as URL syntax; UTF-8 is a charset every Java
            // platform must support.
            try {
                token = URLEncoder.encode(App.getInstance().getToken(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The request body is a JSON object with the single key "id", e.g. {"id":"42"} for an
            // extra of "42".
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("id",id);
            String body=jsonObject.toString();
            // Sent with method "post", request code 1 and MainEntity as the reply type; setAdapter
            // below runs whether or not this branch was taken.
            new NetManager().doNetWork(this, "post", MainEntity.class, "/lgbsmp/api/v1/PushMessage/read?token=" + token, body, this, 1, true);
        }
        setAdapter();
    }
    private void setAdapter() {
        // Two spans per row, so the six entries fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycleView.setLayoutManager(gridLayoutManager);
        // Each cell inflates item_organize_h; convert writes the title to tv_remarks and the
        // drawable resource id to img_pic.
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
                // The position is looked up in a freshly built list, not in the adapter's data, so
                // it matches the tapped cell only while getSampleData keeps the order and count
                // passed to replaceData. The switch compares title strings and has no default, so
                // a title changed in getSampleData but not here makes that cell do nothing.
                switch (getSampleData().get(position).getTitle()) {
                    case "日常走访":
                        // Each branch puts a short code under "type" and repeats the title under
                        // "title"; only these two keys differ between branches.
                        bundle.putString("type","RCZF");
                        bundle.putString("title","日常走访");
                        InputActivity(SympathyActivity.class,bundle);
                        break;
                    case "生日看望":
                        bundle.putString("type","SRKW");
                        bundle.putString("title","生日看望");
                        InputActivity(SympathyActivity.class,bundle);
                        break;
                    case "住院看望":
                        bundle.putString("type","ZYKW");
                        bundle.putString("title","住院看望");
                        InputActivity(SympathyActivity.class,bundle);
                        break;
                    case "节日慰问":
                        bundle.putString("type","JRWW");
                        bundle.putString("title","节日慰问");
                        InputActivity(SympathyActivity.class,bundle);
                        break;
                    case "异地走访":
                        bundle.putString("type","YDZF");
                        bundle.putString("title","异地走访");
                        InputActivity(SympathyActivity.class,bundle);
                        break;
                    case "遗属慰问":
                        bundle.putString("type","YSWW");
                        bundle.putString("title","遗属慰问");
                        InputActivity(SympathyActivity.class,bundle);
                        break;

                }
            }
        });
        recycleView.setAdapter(adapter);
        // Fills the grid with the six entries from getSampleData, replacing anything the adapter
        // held.
        adapter.replaceData(getSampleData());
    }
    /**
     * Returns a new list on each call, in a fixed order that the click handler's index lookup
     * relies on; the last three entries share one icon.
     */
    public List<PartyTitleBean> getSampleData() {
        List<PartyTitleBean> list = new ArrayList<>();
        list.add(new PartyTitleBean("日常走访", R.mipmap.visit));
        list.add(new PartyTitleBean("生日看望", R.mipmap.difficulthelp));
        list.add(new PartyTitleBean("住院看望", R.mipmap.branchwork));
        list.add(new PartyTitleBean("节日慰问", R.mipmap.partybuildinformation));
        list.add(new PartyTitleBean("异地走访", R.mipmap.partybuildinformation));
        list.add(new PartyTitleBean("遗属慰问", R.mipmap.partybuildinformation));

        return list;
    }
    /**
     * Holds the title and drawable resource id for one grid cell; as a non-static inner class,
     * each instance keeps a reference to the enclosing activity.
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
