/*
 * Shows a grid of menu tiles. The "title" intent extra picks both the grid layout and which tiles
 * appear. For "组织生活" the tiles are built from dictionary items fetched from the gateway and arrive
 * in onRequestComplete; the other titles use fixed lists. Tapping a tile switches on its label and
 * opens a web page or another activity with a bundle of extras. The location helpers build a
 * longitude/latitude query for the convenience-service page from the last known GPS or network
 * fix, and OrganizeLifeActivityPermissionsDispatcher gates them behind the location permissions.
 */
package com.soldanor.qhlgbworker.home.party;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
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
import com.soldanor.qhlgbworker.home.goldenAutumnStyle.PaintListActivity;
import com.soldanor.qhlgbworker.home.lifehealthcare.LifeHealthCareActivity;
import com.soldanor.qhlgbworker.home.sunsetschoo.SunsetCareforActivity;
import com.soldanor.qhlgbworker.home.workerecord.InpatientManageActivity;
import com.soldanor.qhlgbworker.network.BaseEntity;
import com.soldanor.qhlgbworker.network.NetManager;
import com.soldanor.qhlgbworker.utils.AesUtils;
import com.soldanor.qhlgbworker.utils.GPSUtil;
import com.soldanor.qhlgbworker.utils.L;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;
import com.soldanor.qhlgbworker.web.X5WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class OrganizeLifeActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Read once from the intent; it decides the layout, the column count and the tile set.
     */
    private String title;
    private BaseQuickAdapter<RemarksEntity, BaseViewHolder> adapter;
    /**
     * When present, the activity reports the item with this id as read before showing the grid.
     */
    private String id;
    /**
     * Dictionary items from the server; it stays empty until the "组织生活" request succeeds, so
     * getSampleData can iterate it safely before then.
     */
    private List<OrganizeLifeEntity> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initdata, because setAdapter configures recycleView.
        contentView(R.layout.ac_organizelife);
        initdata();
    }

    private void initdata() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        // The read request is only sent when an id extra exists. Its MainEntity response gets no
        // handling here beyond the base class and the status toast.
        if (id != null) {
            String token = null;
            try {
                // The token is URL-encoded because it is concatenated straight into the query
                // string.
                token = URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            String par = jsonObject.toString();
            NetManager manager = new NetManager();
            manager.doNetWork(this, "post", MainEntity.class, "/lgbsmp/api/v1/PushMessage/read?token=" + token, par, this, 1, true);
        }

        setTitleName(title);
        // This starts as an empty list, not null, so an early getSampleData call sees zero items
        // instead of failing.
        mData = new ArrayList<>();
        // The adapter must exist before either branch below fills it.
        setAdapter();
        // The "组织生活" tiles depend on server codes, so they are loaded asynchronously. Every other
        // title gets its fixed tiles immediately.
        if (title.equals("组织生活")) {
            dowork();
        } else {
            adapter.replaceData(getSampleData());
        }
    }

    private void setAdapter() {
        int layoutIdOrgan;
        // Three titles use the wide item in two columns. Any other title, for example "余热生辉", uses
        // the narrow item in three columns.
        if (title.equals("组织生活") || title.equals("便捷服务") || title.equals("金色年华")) {
           //宽
            layoutIdOrgan = R.layout.item_organize_h;
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recycleView.setLayoutManager(layoutManager);
        } else {
            //窄
            layoutIdOrgan = R.layout.item_organize_v;
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            recycleView.setLayoutManager(layoutManager);
        }
        adapter = new BaseQuickAdapter<RemarksEntity, BaseViewHolder>(layoutIdOrgan) {
            @Override
            protected void convert(BaseViewHolder helper, RemarksEntity item) {
                // Each tile shows the entity's label and its drawable resource id.
                helper.setText(R.id.tv_remarks, item.getRemarks());
                helper.setImageResource(R.id.img_pic, item.getPic());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The entry is looked up by position in a freshly built list rather than read from
                // the adapter. It matches the tapped tile only while getSampleData yields the same
                // order as the list shown.
                RemarksEntity remarksEntity = getSampleData().get(position);
                // Dispatch is by the label text. A label with no case does nothing.
                switch (remarksEntity.getRemarks()) {
                    case "先进典型":
                        bundle.putString("htmlurl", getString(R.string.url_http) +"public/stillHeart/national-recongnize-mainlist.html?scope=province&title=先进典型");
                        InputActivity(WebViewActivityNew.class, bundle);
                        break;
                    case "发挥作用":
                        bundle.putString("title", remarksEntity.getRemarks());
                        InputActivity(MakingItWorkActivity.class, bundle);
                        break;
                    case "政策问答":
                        // Type "5" selects what SunsetCareforActivity lists under this title.
                        bundle.putString("type", "5");
                        bundle.putString("title", "政策问答");
                        InputActivity(SunsetCareforActivity.class, bundle);
                        break;
                    case "友情链接":
                        bundle.putString("htmlurl", getString(R.string.url_http) + "public/working-records/servicePhone.html");
                        bundle.putString("titletext", "友情链接");
                        InputActivity(WebViewActivityNew.class, bundle);
                        break;
                    case "建言献策":
                        bundle.putString("title", remarksEntity.getRemarks());
                        InputActivity(AdviceActivity.class, bundle);
                        break;
                    case "在线投票":
                        bundle.putString("titletext", "在线投票");
                        bundle.putString("htmlurl", getString(R.string.url_http) + "public/stillHeart/online-vote.html");
                        InputActivity(WebViewActivityNew.class, bundle);
                        break;
                    // All seven meeting kinds share one list screen. The server dictionary code is
                    // passed as "flag" to tell them apart, and it is only present on the "组织生活"
                    // tiles.
                    case "民主评议党员":
                    case "主题党日活动":
                    case "党小组会":
                    case "党员大会":
                    case "支委会":
                    case "党课":
                    case "其他":
                        bundle.putString("flag", remarksEntity.getCode());
                        bundle.putString("title", remarksEntity.getRemarks());
                        InputActivity(OrganizeLifeListActivity.class, bundle);
                        break;
                    // Each gallery category opens the same PaintListActivity; only the fixed type
                    // id passed with it differs.
                    case "书画作品":
                        bundle.putString("type", "8adcf7dd6ac4dd9e016ac4dd9e33");
                        bundle.putString("title", remarksEntity.getRemarks());
                        InputActivity(PaintListActivity.class, bundle);
                        break;
                    case "摄影作品":
                        bundle.putString("type", "8adcf7dd6ac4dd9e016ac4de05db");
                        bundle.putString("title", remarksEntity.getRemarks());
                        InputActivity(PaintListActivity.class, bundle);
                        break;
                    case "多彩人生":
                        bundle.putString("type", "2c92b68b6d70b54a016e102497b2");
                        bundle.putString("title", remarksEntity.getRemarks());
                        InputActivity(PaintListActivity.class, bundle);
                        break;
                    case "往事回顾":
                        bundle.putString("type", "2c92b68b6d70b54a016e1024c19d");
                        bundle.putString("title", remarksEntity.getRemarks());
                        InputActivity(PaintListActivity.class, bundle);
                        break;
                    case "手工作品":
                        bundle.putString("type", "2c92b68b6d70b54a016e1024e7c4");
                        bundle.putString("title", remarksEntity.getRemarks());
                        InputActivity(PaintListActivity.class, bundle);
                        break;
                    case "活动掠影":
                        bundle.putString("type", "2c92b68b6d70b54a016e1025121f");
                        bundle.putString("title", remarksEntity.getRemarks());
                        InputActivity(PaintListActivity.class, bundle);
                        break;
                    case "住院登记":
                        bundle.putString("title", "住院管理");
                        InputActivity(InpatientManageActivity.class, bundle);
                        break;
                    case "就医指南":
                        // The user's id card, name and phone are joined as a query string,
                        // AES-encrypted with AesUtils, and sent as the sign parameter of the guide
                        // page.
                        String s = AesUtils.encrypt("idCard=" + App.getInstance().getUserInfo().getIdCard() + "&userName=" + App.getInstance().getUserInfo().getName() + "&userPhone=" + App.getInstance().getUserInfo().getPhonenumber(), "YOUR_AES_KEY_16B".getBytes());
                        bundle.putString("htmlurl", "https://medical-guide.example:8089/lgjapp/main?sign=" + s);
                        bundle.putString("titletext", "就医指南");
                        InputActivity(WebViewActivityNew.class, bundle);
                        break;
                    case "生活保健":
                        bundle.putString("title", "生活保健");
                        InputActivity(LifeHealthCareActivity.class, bundle);
                        break;
                    case "便捷服务":
                        // The user's phone number is passed as the mobile parameter. This page
                        // opens in X5WebViewActivity rather than WebViewActivityNew.
                        bundle.putString("htmlurl", "http://203.0.113.1:9083/#/?mobile=" + App.getInstance().getUserInfo().getPhonenumber());
                        bundle.putString("titletext", "便捷服务");
                        InputActivity(X5WebViewActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
        recycleView.setAdapter(adapter);
    }

    /**
     * A new list is built on every call from the intent's title. For "组织生活" it maps each item in
     * mData to one of seven icons by label, keeping server order and dropping any other label. For
     * example, items "党课", "其他" and an unknown label give two tiles, with orglife4 and orglife7.
     * The other three titles return fixed lists whose code is empty.
     */
    public List<RemarksEntity> getSampleData() {
        List<RemarksEntity> data = null;
        L.i("zc", mData.size() + "mData");
        if (getIntent().getStringExtra("title").equals("组织生活")) {
            data = new ArrayList<RemarksEntity>();
            for (OrganizeLifeEntity bean : mData) {
                if (bean.getRemarks().equals("党员大会"))
                    data.add(new RemarksEntity(bean.getRemarks(), bean.getCode(), R.mipmap.orglife1));
                else if (bean.getRemarks().equals("支委会"))
                    data.add(new RemarksEntity(bean.getRemarks(), bean.getCode(), R.mipmap.orglife2));
                else if (bean.getRemarks().equals("党小组会"))
                    data.add(new RemarksEntity(bean.getRemarks(), bean.getCode(), R.mipmap.orglife3));
                else if (bean.getRemarks().equals("党课"))
                    data.add(new RemarksEntity(bean.getRemarks(), bean.getCode(), R.mipmap.orglife4));
                else if (bean.getRemarks().equals("主题党日活动"))
                    data.add(new RemarksEntity(bean.getRemarks(), bean.getCode(), R.mipmap.orglife5));
                else if (bean.getRemarks().equals("民主评议党员"))
                    data.add(new RemarksEntity(bean.getRemarks(), bean.getCode(), R.mipmap.orglife6));
                else if (bean.getRemarks().equals("其他"))
                    data.add(new RemarksEntity(bean.getRemarks(), bean.getCode(), R.mipmap.orglife7));

            }

        } else if (getIntent().getStringExtra("title").equals("余热生辉")) {
            data = new ArrayList<RemarksEntity>();
            data.add(new RemarksEntity("先进典型", "", R.mipmap.province));
            data.add(new RemarksEntity("发挥作用", "", R.mipmap.xfd));
            data.add(new RemarksEntity("建言献策", "", R.mipmap.jyxc));
            data.add(new RemarksEntity("在线投票", "", R.mipmap.onlinevoting));
        } else if (getIntent().getStringExtra("title").equals("金色年华")) {
            data = new ArrayList<RemarksEntity>();
            data.add(new RemarksEntity("书画作品", "", R.mipmap.painting));
            data.add(new RemarksEntity("摄影作品", "", R.mipmap.photograph));
            data.add(new RemarksEntity("多彩人生", "", R.mipmap.colorfullife));
            data.add(new RemarksEntity("往事回顾", "", R.mipmap.historyreview));
            data.add(new RemarksEntity("手工作品", "", R.mipmap.handwork));
            data.add(new RemarksEntity("活动掠影", "", R.mipmap.activityglimpse));
        } else if (getIntent().getStringExtra("title").equals("便捷服务")) {
            data = new ArrayList<RemarksEntity>();
            data.add(new RemarksEntity("住院登记", "", R.mipmap.zygl));
            data.add(new RemarksEntity("就医指南", "", R.mipmap.pastreview));
            data.add(new RemarksEntity("便捷服务", "", R.mipmap.convenientservice));
            data.add(new RemarksEntity("生活保健", "", R.mipmap.lifecare));
            data.add(new RemarksEntity("友情链接", "", R.mipmap.friendshiplink));
            data.add(new RemarksEntity("政策问答", "", R.mipmap.policyqa));
        }
        L.i("zc", data.size() + "");
        return data;
    }

    /**
     * The dispatcher calls this once the location permissions are held. If GPS is off, it asks
     * through promptGps; otherwise it opens the service page directly.
     */
    void getLocationPermission() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        //gps是否可用
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {//gps未开启
            promptGps(OrganizeLifeActivity.this);
        } else {
            openService();
        }
    }

    /**
     * The location query, or the literal "error" when no fix exists, is appended after the "?" of
     * the page URL.
     */
    public void openService() {
        Bundle bundle = new Bundle();
        String location = getLocationByGps(OrganizeLifeActivity.this);
        bundle.putString("htmlurl", getString(R.string.url_http) + "public/working-records/convenient-service.html?" + location);
        bundle.putString("titletext", "便捷服务");
        InputActivity(WebViewActivityNew.class, bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwards the result so the dispatcher can call getLocationPermission when every
        // permission was granted.
        OrganizeLifeActivityPermissionsDispatcher.onRequestPermissionsResult(OrganizeLifeActivity.this, requestCode, grantResults);
    }

    /**
     * The request code that onActivityResult treats as the return from GPS settings.
     */
    private static final int GPS_SETTING_GALLERY = 1;

    /**
     * The gateway GET takes the real API path as the action parameter, plus the token and the
     * dictionary name "组织生活", each URL-encoded. The response is parsed as OrganizeLifeCodeEntity
     * and handled in onRequestComplete.
     */
    private void dowork() {
        String params = null;
        try {
            params = "action=" + URLEncoder.encode("/lgbsmp/api/v1/dictionary", "UTF-8");
            params = params + "&token=" + URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            params = params + "&chineseName=" + URLEncoder.encode("组织生活", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetManager manager = new NetManager();
        manager.doNetWork(this, "get", OrganizeLifeCodeEntity.class, getString(R.string.url_gateway), params, this, 1, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so the service page opens whether or not GPS was enabled.
        // getLocationByGps then falls back to the network provider.
        switch (requestCode) {
            case GPS_SETTING_GALLERY://设置GPS返回
                openService();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getLocationByNet keeps the network provider updating this listener.
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(listener);
    }

    @Override
    public void onRequestComplete(BaseEntity response) {
        super.onRequestComplete(response);
        // Any status other than 1 shows the server text. A status of 1 whose success is not "true"
        // is dropped silently.
        if (response.getStatus() == 1) {
                if (response.getSuccess().equals("true")) {
                    if (response instanceof OrganizeLifeCodeEntity)//组织生活
                    {
                        OrganizeLifeCodeEntity entity = ((OrganizeLifeCodeEntity) response);
                        // mData is replaced before rebuilding the tiles, because getSampleData
                        // reads it. An empty result leaves the current tiles unchanged.
                        mData = entity.getCode().getItems();
                        if (getSampleData() != null && getSampleData().size() > 0)
                            adapter.replaceData(getSampleData());
                    }
                }
        } else {
            showToast(response.getText());
        }
    }

    /**
     * Every callback is empty. The fix itself is read with getLastKnownLocation, so this listener
     * only needs to stay registered until onDestroy.
     */
    LocationListener listener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
        }
    };

    /**
     * One tile: a label used both for display and for click dispatch, the dictionary code (empty
     * for fixed tiles), and a drawable resource id.
     */
    public class RemarksEntity {
        public int pic;
        public String remarks;
        public String code;

        public RemarksEntity(String remarks, String code, int pic) {
            this.pic = pic;
            this.remarks = remarks;
            this.code = code;
        }

        public int getPic() {
            return pic;
        }

        public void setPic(int pic) {
            this.pic = pic;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * This prefers the last known GPS fix and converts it with GPSUtil.gps84_To_bd09, whose result
     * holds latitude at index 0 and longitude at index 1. If GPS is off or has no fix, it falls
     * back to getLocationByNet.
     */
    private String getLocationByGps(Context context) {
        LocationManager myManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean ok = myManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            Location location = myManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                double[] doubles = GPSUtil.gps84_To_bd09(location.getLatitude(), location.getLongitude());
                // Longitude comes first in the query even though the array stores it second.
                return "longitude=" + doubles[1] + "&latitude=" + doubles[0];
            } else {
                return getLocationByNet();
            }
        } else {
            return getLocationByNet();
        }
    }


    /**
     * This registers the listener for network updates every 1000 ms with no minimum distance, then
     * returns the converted last known network fix in the same "longitude=…&latitude=…" form. It
     * returns "error" when none exists.
     */
    public String getLocationByNet() {
        LocationManager locManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, listener);
        Location location = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            double[] doubles = GPSUtil.gps84_To_bd09(location.getLatitude(), location.getLongitude());
            return "longitude=" + doubles[1] + "&latitude=" + doubles[0];
        } else {
            return "error";
        }
    }
}
