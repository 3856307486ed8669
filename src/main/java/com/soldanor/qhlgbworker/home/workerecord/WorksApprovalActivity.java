/*
 * Shows a two-column grid of six work categories. Tapping one hands MyProductListActivity and a
 * Bundle to InputActivity; the Bundle carries a fixed category id under "type" and the category
 * name under "title". Unlike the other grid screens in this package, it reads no intent extras and
 * sends no request: initdata only sets the heading and builds the grid. The click handler finds
 * the tapped entry by position in a newly built getSampleData list, then matches it by title.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WorksApprovalActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Created in setAdapter; each cell shows one PartyTitleBean.
     */
    private BaseQuickAdapter<PartyTitleBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_party);
        initdata();
    }

    private void initdata() {
        setTitleName("作品审批");
        setAdapter();
    }

    private void setAdapter() {
        // Two spans per row, so the six entries fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycleView.setLayoutManager(gridLayoutManager);
        // convert writes each entry's title to tv_remarks and its drawable resource id to img_pic
        // inside item_organize_h.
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
                Bundle bundle = new Bundle();
                // The case order differs from the grid order; only the title text must agree. For
                // example, position 0 is the first entry in getSampleData, which matches the fifth
                // case. With no default, an unknown title leaves the tap without effect.
                switch (getSampleData().get(position).getTitle()) {
                    case "书画作品":
                        // Each branch differs only in the fixed "type" id and the title it
                        // repeats; both are passed unchanged.
                        bundle.putString("type", "8adcf7dd6ac4dd9e016ac4dd9e33");
                        bundle.putString("title", "书画作品");
                        InputActivity(MyProductListActivity.class, bundle);
                        break;
                    case "往事回顾":
                        bundle.putString("type", "2c92b68b6d70b54a016e1024c19d");
                        bundle.putString("title", "往事回顾");
                        InputActivity(MyProductListActivity.class, bundle);
                        break;
                    case "多彩人生":
                        bundle.putString("type", "2c92b68b6d70b54a016e102497b2");
                        bundle.putString("title", "多彩人生");
                        InputActivity(MyProductListActivity.class, bundle);
                        break;
                    case "手工作品":
                        bundle.putString("type", "2c92b68b6d70b54a016e1024e7c4");
                        bundle.putString("title", "手工作品");
                        InputActivity(MyProductListActivity.class, bundle);
                        break;
                    case "摄影作品":
                        bundle.putString("type", "8adcf7dd6ac4dd9e016ac4de05db");
                        bundle.putString("title", "摄影作品");
                        InputActivity(MyProductListActivity.class, bundle);
                        break;
                    case "活动掠影":
                        bundle.putString("type", "2c92b68b6d70b54a016e1025121f");
                        bundle.putString("title", "活动掠影");
                        InputActivity(MyProductListActivity.class, bundle);
                        break;

                }
            }
        });
        recycleView.setAdapter(adapter);
        // Loads the six entries from getSampleData after the adapter is attached.
        adapter.replaceData(getSampleData());
    }

    /**
     * Returns a new list each call, in a fixed order the click handler's position lookup relies
     * on; each entry has its own icon.
     */
    public List<PartyTitleBean> getSampleData() {
        List<PartyTitleBean> list = new ArrayList<>();
        list.add(new PartyTitleBean("摄影作品", R.mipmap.photograph));
        list.add(new PartyTitleBean("书画作品", R.mipmap.painting));
        list.add(new PartyTitleBean("多彩人生", R.mipmap.province));
        list.add(new PartyTitleBean("往事回顾", R.mipmap.historyreview));
        list.add(new PartyTitleBean("手工作品", R.mipmap.handwork));
        list.add(new PartyTitleBean("活动掠影", R.mipmap.activityglimpse));
        return list;
    }

    /**
     * Title and drawable resource id for one grid cell; a non-static inner class, so each instance
     * keeps a reference to the activity.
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
