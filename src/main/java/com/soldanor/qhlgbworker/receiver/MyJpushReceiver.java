/*
 * Turns JPush notification events into app navigation. When a notification is tapped, the code
 * clears the launcher badge, parses the notification's JSON extras and opens the screen chosen by
 * the extras' msgClass label. A recognised label either starts a native activity with title or
 * type extras, or starts a web view activity. For web views, htmlurl is usually built from the
 * url_http or url_new_http string resource, a page path and the URL-encoded msgId, and some pages
 * also append the session token, user id or profile fields read from the App singleton at tap
 * time. A missing or unrecognised label opens the splash screen, while arrival and dismissal only
 * log and defer to the superclass.
 */
package com.soldanor.qhlgbworker.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.home.carefor.CareforActivity;
import com.soldanor.qhlgbworker.home.lifehealthcare.LifeHealthCareActivity;
import com.soldanor.qhlgbworker.home.party.AdviceActivity;
import com.soldanor.qhlgbworker.home.party.OrganizeLifeActivity;
import com.soldanor.qhlgbworker.home.party.PartyActivity;
import com.soldanor.qhlgbworker.home.sunsetschoo.SunsetCareforActivity;
import com.soldanor.qhlgbworker.home.workerecord.DifficultiesHelpActivity;
import com.soldanor.qhlgbworker.home.workerecord.SympathyActivity;
import com.soldanor.qhlgbworker.home.workerecord.VisitActivity;
import com.soldanor.qhlgbworker.home.workerecord.WorkeRecordActivity;
import com.soldanor.qhlgbworker.splash.SplashActivity;
import com.soldanor.qhlgbworker.utils.AesUtils;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;
import com.soldanor.qhlgbworker.web.X5WebViewActivity;

/**
 * Receiver for JPush callbacks. Of its four overrides, only the click handler does more than log
 * and call the JPushMessageReceiver implementation.
 */
public class MyJpushReceiver extends JPushMessageReceiver {
    /**
     * Log tag used only by the Log.d calls in the arrival and dismissal callbacks. The click path
     * writes to System.err instead, which Android routes to logcat under a different tag, so
     * filtering by this tag will not show the parsed extras.
     */
    private static final String TAG = "MyReceiver";

    /**
     * Returns whatever notification the superclass builds, so the look of arriving notifications
     * is left to the JPush default. Customising it means replacing this return value.
     */
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }

    //onNotifyMessageOpened方法，处理的是用户点击通知的逻辑
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage msg) {
        // goAsync is taken before any work so the broadcast stays open while activities are
        // started. It is paired with pendingResult.finish() at the end of this method, which runs
        // after the switch and after the JSONException handler. An exception of any other type
        // leaves the method before finish is reached.
        PendingResult pendingResult = goAsync();
        // The superclass callback runs first, so whatever the base implementation does on a click
        // happens ahead of the badge reset and the app's own launch.
        super.onNotifyMessageOpened(context, msg);


        //清空角标
        JPushInterface.setBadgeNumber(context, 0);

        // notificationExtras is the JSON text attached to the push. It is parsed here, outside the
        // try block, so a JSONException from malformed extras is not caught by the handler below.
        // Example: extras {"msgClass":"党课","msgId":"a b","Id":"7"} give msgType 党课, msgId a%20b
        // and id 7.
        JSONObject object = JSONObject.parseObject(msg.notificationExtras);
        // fastjson's parseObject yields null for null or empty text. Substituting an empty object
        // keeps the getString calls below from dereferencing null. With an empty object every
        // lookup returns null, so routing falls to the default branch and the splash screen opens.
        if (object == null) {
            object = new JSONObject();
        }
        // Dumps the parsed extras, between two separator lines, to standard error each time a
        // notification is tapped.
        System.err.println("/////////////////////////");
        System.err.println(object.toJSONString());
        System.err.println("/////////////////////////");
        // The Id value is copied into the bundle under the key id by every case except the default
        // one. It stays null if the extras lack the key.
        String id = object.getString("Id");

        // Declared once and assigned inside each case, which starts its own intent immediately.
        Intent intent;
        // One bundle is filled by whichever case matches and then attached to that case's intent.
        // The default case attaches nothing, so the splash activity receives no extras.
        Bundle bundle = new Bundle();
        try {
            // msgClass is the routing key; its text is compared with the case labels below.
            String msgType = object.getString("msgClass");
            // msgId is percent-encoded once here because most web cases splice it straight into a
            // query string. Uri.encode returns null for a null input, and string concatenation
            // then writes the text null into the address, as in guid=null.
            String msgId = Uri.encode(object.getString("msgId"));
            // A Java string switch throws NullPointerException on a null selector, so a missing
            // msgClass is mapped to the empty string, which matches no label and reaches default.
            // Matching uses equals, so a label must match exactly, whitespace included. Java also
            // rejects duplicate labels at compile time, so each msgClass value can appear in only
            // one case.
            switch (msgType == null ? "" : msgType) {
                // Native-screen cases pass the label under title instead of building an address.
                // This case, the 支部活动 case and the 信息查询 case all start PartyActivity and differ
                // only in that title text.
                case "党建之窗":
                    bundle.putString("id", id);
                    bundle.putString("title", "党建之窗");
                    // FLAG_ACTIVITY_NEW_TASK is set in every case because a receiver's Context is
                    // not an Activity, and Android requires that flag to start an activity from
                    // such a Context.
                    intent = new Intent(context, PartyActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "我的支部":
                    bundle.putString("id", id);
                    // Web cases put the full page address under htmlurl and the label under
                    // titletext for WebViewActivityNew. msgId is not used in this case.
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/PartyZone/branchInfoHome.html?id=");
                    bundle.putString("titletext", "支部列表");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // Starts PartyActivity with the title 组织生活, which is a different text from this
                // case's own label.
                case "支部活动":
                    bundle.putString("id", id);
                    bundle.putString("title", "组织生活");
                    intent = new Intent(context, PartyActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // The seven organisational-life cases from here through 其他 share one page,
                // organizeLifeDetails.html. They differ only in the label, which each sends both
                // as titleName in the query and as titletext.
                case "党员大会":
                    bundle.putString("id", id);
                    // Example: with msgId a%20b, htmlurl is the url_http string followed by
                    // public/PartyZone/organizeLifeDetails.html?guid=a%20b&titleName=党员大会.
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/PartyZone/organizeLifeDetails.html?guid=" + msgId + "&titleName=党员大会");
                    bundle.putString("titletext", "党员大会");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "支委会":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/PartyZone/organizeLifeDetails.html?guid=" + msgId + "&titleName=支委会");
                    bundle.putString("titletext", "支委会");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "党小组会":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/PartyZone/organizeLifeDetails.html?guid=" + msgId + "&titleName=党小组会");
                    bundle.putString("titletext", "党小组会");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "主题党日活动":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/PartyZone/organizeLifeDetails.html?guid=" + msgId + "&titleName=主题党日活动");
                    bundle.putString("titletext", "主题党日活动");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "民主评议党员":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/PartyZone/organizeLifeDetails.html?guid=" + msgId + "&titleName=民主评议党员");
                    bundle.putString("titletext", "民主评议党员");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "党课":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/PartyZone/organizeLifeDetails.html?guid=" + msgId + "&titleName=党课");
                    bundle.putString("titletext", "党课");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "其他":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/PartyZone/organizeLifeDetails.html?guid=" + msgId + "&titleName=其他");
                    bundle.putString("titletext", "其他");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // This case, along with the composition, work-news, picture-news, daily-broadcast
                // and comment-review cases, uses url_new_http as the base instead of url_http.
                case "在线学习":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_new_http) + "public/PartyZone/onlineLearning");
                    bundle.putString("titletext", "在线学习");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // Fixed pages without msgId, such as this attendance record, the party-fee record
                // and the staff and statistics lists below, open the same address on every tap;
                // only the id extra varies.
                case "出勤记录":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "worker/PartyZone/attenceRecord.html");
                    bundle.putString("titletext", "出勤记录");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // Opens a fixed address that uses neither string resource, so changes to url_http
                // or url_new_http do not affect it.
                case "党建资讯":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", "http://www.qhsdj.gov.cn?show=qhlgb");
                    bundle.putString("titletext", "党建资讯");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "党费记录":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "worker/PartyZone/partyFeeRecord.html");
                    bundle.putString("titletext", "党费记录");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "住院管理":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/working-records/hospitalization-management.html");
                    bundle.putString("titletext", "住院管理");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "老同志信息":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/cadre-information/cadre-list.html");
                    bundle.putString("titletext", "老同志信息");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "数据统计":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/cadre-information/data-list.html");
                    bundle.putString("titletext", "数据统计");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // 老干部大学 and 课程安排 open fixed sunsetHarbor list pages, and the 在线报名 case below
                // reuses the 课程安排 address.
                case "老干部大学":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/sunsetHarbor/university-list.html");
                    bundle.putString("titletext", "老干部大学");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "课程安排":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/sunsetHarbor/curriculum-schedule-list.html");
                    bundle.putString("titletext", "课程安排");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "网络课程":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", "https://resource.qhoe.cn/mobile/qhlnList.html");
                    bundle.putString("titletext", "网络课程");
                    // Unlike most web cases, this one and 便捷服务 start X5WebViewActivity. Both pass
                    // the same htmlurl and titletext extras and load an address not built from the
                    // string resources.
                    intent = new Intent(context, X5WebViewActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // The 大学动态, 校园风采, 典型经验 and 五老风采 cases share PartySunsetCareforDetail.html, passing
                // msgId as guid and the label as title in the query.
                case "大学动态":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "worker/PartyZone/PartySunsetCareforDetail.html?guid=" + msgId + "&title=大学动态");
                    bundle.putString("titletext", "大学动态");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "校园风采":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "worker/PartyZone/PartySunsetCareforDetail.html?guid=" + msgId + "&title=校园风采");
                    bundle.putString("titletext", "校园风采");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // Starts CareforActivity with only id and title; msgId is not forwarded.
                case "关心下一代":
                    bundle.putString("id", id);
                    bundle.putString("title", "关心下一代");
                    intent = new Intent(context, CareforActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "关工委动态":
                    bundle.putString("id", id);
                    // This detail page receives msgId as guid with no title parameter in the
                    // query, so the label reaches the activity only through titletext.
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/carefor/dynamicDetails.html?guid=" + msgId);
                    bundle.putString("titletext", "关工委动态");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "典型经验":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "worker/PartyZone/PartySunsetCareforDetail.html?guid=" + msgId + "&title=典型经验");
                    bundle.putString("titletext", "典型经验");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "五老风采":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "worker/PartyZone/PartySunsetCareforDetail.html?guid=" + msgId + "&title=五老风采");
                    bundle.putString("titletext", "五老风采");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                // 余热生辉 and 金色年华 both start OrganizeLifeActivity and differ only in the title
                // extra.
                case "余热生辉":
                    bundle.putString("id", id);
                    bundle.putString("title", "余热生辉");
                    intent = new Intent(context, OrganizeLifeActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "在线报名":
                    bundle.putString("id", id);
                    // Opens the same page as the 课程安排 case; only titletext differs.
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/sunsetHarbor/curriculum-schedule-list.html");
                    bundle.putString("titletext", "在线报名");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "先进典型":
                    bundle.putString("id", id);
                    // A fixed list page whose query carries scope=province and the label; no msgId
                    // is passed.
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/stillHeart/national-recongnize-mainlist.html?scope=province&title=先进典型");
                    bundle.putString("titletext", "先进典型");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "发挥作用":
                    bundle.putString("id", id);
                    // This page takes msgId under the parameter name id rather than guid.
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/pub_stillHeart/vanguard-context.html?id=" + msgId + "&title=发挥作用");
                    bundle.putString("titletext", "发挥作用");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "建言献策":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/stillHeart/advice-context.html?id=" + msgId);
                    // AdviceActivity receives an htmlurl carrying msgId but no titletext.
                    intent = new Intent(context, AdviceActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "在线投票":
                    bundle.putString("id", id);
                    bundle.putString("titletext", "在线投票");
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/stillHeart/online-vote.html");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "金色年华":
                    bundle.putString("id", id);
                    bundle.putString("title", "金色年华");
                    intent = new Intent(context, OrganizeLifeActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "书画作品":
                    bundle.putString("id", id);
                    // The six composition cases from here through 活动掠影 build the same address
                    // shape. Each uses url_new_http, the composition/composition path, msgId as
                    // guid, its label as title, then the token and user id read from App at tap
                    // time, and the fixed userType=1 and newsType=3. They differ only in the label
                    // and the local variable name.
                    String url = context.getString(R.string.url_new_http) + "composition/composition?guid=" + msgId + "&title=书画作品&token=" + App.getInstance().getToken() + "&userId=" + App.getInstance().getUserInfo().getId()
                            + "&userType=1&newsType=3";
                    bundle.putString("htmlurl", url);
                    bundle.putString("titletext", "书画作品");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "摄影作品":
                    bundle.putString("id", id);
                    String url2 = context.getString(R.string.url_new_http) + "composition/composition?guid=" + msgId + "&title=摄影作品&token=" + App.getInstance().getToken() + "&userId=" + App.getInstance().getUserInfo().getId()
                            + "&userType=1&newsType=3";
                    bundle.putString("htmlurl", url2);
                    bundle.putString("titletext", "摄影作品");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "多彩人生":
                    bundle.putString("id", id);
                    String url3 = context.getString(R.string.url_new_http) + "composition/composition?guid=" + msgId + "&title=多彩人生&token=" + App.getInstance().getToken() + "&userId=" + App.getInstance().getUserInfo().getId()
                            + "&userType=1&newsType=3";
                    bundle.putString("htmlurl", url3);
                    bundle.putString("titletext", "多彩人生");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "往事回顾":
                    bundle.putString("id", id);
                    String url4 = context.getString(R.string.url_new_http) + "composition/composition?guid=" + msgId + "&title=往事回顾&token=" + App.getInstance().getToken() + "&userId=" + App.getInstance().getUserInfo().getId()
                            + "&userType=1&newsType=3";
                    bundle.putString("htmlurl", url4);
                    bundle.putString("titletext", "往事回顾");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "手工作品":
                    bundle.putString("id", id);
                    String url5 = context.getString(R.string.url_new_http) + "composition/composition?guid=" + msgId + "&title=手工作品&token=" + App.getInstance().getToken() + "&userId=" + App.getInstance().getUserInfo().getId()
                            + "&userType=1&newsType=3";
                    bundle.putString("htmlurl", url5);
                    bundle.putString("titletext", "手工作品");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "活动掠影":
                    bundle.putString("id", id);
                    String url6 = context.getString(R.string.url_new_http) + "composition/composition?guid=" + msgId + "&title=活动掠影&token=" + App.getInstance().getToken() + "&userId=" + App.getInstance().getUserInfo().getId()
                            + "&userType=1&newsType=3";
                    bundle.putString("htmlurl", url6);
                    bundle.putString("titletext", "活动掠影");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "就医指南":
                    bundle.putString("id", id);
                    //用户身份信息经AES加密后作为sign参数传递
                    String url7 = "https://www.qhswsxxzx.com:8089/lgjapp/main?sign=" + AesUtils.encrypt("idCard=" + App.getInstance().getUserInfo().getIdCard()
                                    + "&userName=" + App.getInstance().getUserInfo().getName() + "&userPhone=" + App.getInstance().getUserInfo().getPhonenumber(),
                            "AES_KEY_16_BYTES".getBytes());
                    // The plaintext for sign joins idCard, userName and userPhone from the current
                    // user info as key=value pairs separated by &. The string returned by
                    // AesUtils.encrypt is appended after sign= with no further encoding. The key
                    // argument is the byte form of a fixed literal, so the receiving page must use
                    // that same key.
                    bundle.putString("htmlurl", url7);
                    bundle.putString("titletext", "就医指南");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "便捷服务":
                    bundle.putString("id", id);
                    // The current user's phone number goes unencoded into the mobile query
                    // parameter, ahead of a #/ fragment, and the page opens in X5WebViewActivity.
                    String url8 = "https://xn.ybkyl.com/index/?mobile=" + App.getInstance().getUserInfo().getPhonenumber() + "#/";
                    bundle.putString("htmlurl", url8);
                    bundle.putString("titletext", "便捷服务");
                    intent = new Intent(context, X5WebViewActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "生活保健":
                    bundle.putString("id", id);
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/working-records/life-healthcare-deatil.html?guid=" + msgId + "&title=生活保健");
                    // LifeHealthCareActivity receives an htmlurl carrying msgId as guid, but no
                    // titletext.
                    intent = new Intent(context, LifeHealthCareActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "友情链接":
                    bundle.putString("id", id);
                    // Opens the fixed servicePhone page; no msgId is used.
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/working-records/servicePhone.html");
                    bundle.putString("titletext", "友情链接");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "政策问答":
                    bundle.putString("id", id);
                    // SunsetCareforActivity receives the type value 5 together with the label as
                    // title; no address is built.
                    bundle.putString("type", "5");
                    bundle.putString("title", "政策问答");
                    intent = new Intent(context, SunsetCareforActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "工作动态":
                    bundle.putString("id", id);
                    // 工作动态 and 图片新闻 build the identical index/index address: msgId as guid, the
                    // App token and user id, userType=1 and newsType=0.
                    bundle.putString("htmlurl", context.getString(R.string.url_new_http) + "index/index?guid=" + msgId + "&token="
                            + App.getInstance().getToken() + "&userId=" + App.getInstance().getUserInfo().getId() + "&userType=1&newsType=0");
                    bundle.putString("titletext", "工作动态");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "工作记录":
                    bundle.putString("id", id);
                    bundle.putString("titletext", "工作记录");
                    // WorkeRecordActivity is the one native screen here that receives its label
                    // under titletext rather than title.
                    intent = new Intent(context, WorkeRecordActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "走访慰问":
                    bundle.putString("id", id);
                    bundle.putString("title", "走访慰问");
                    // VisitActivity receives only id and title.
                    intent = new Intent(context, VisitActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "日常走访":
                    bundle.putString("id", id);
                    // The six cases from here through 遗属慰问 all start SympathyActivity and differ
                    // only in the type code and title they pass. A further visit kind needs its
                    // own case with its own code.
                    bundle.putString("type", "RCZF");
                    bundle.putString("title", "日常走访");
                    intent = new Intent(context, SympathyActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "生日看望":
                    bundle.putString("id", id);
                    bundle.putString("type", "SRKW");
                    bundle.putString("title", "生日看望");
                    intent = new Intent(context, SympathyActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "住院看望":
                    bundle.putString("id", id);
                    bundle.putString("type", "ZYKW");
                    bundle.putString("title", "住院看望");
                    intent = new Intent(context, SympathyActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "节日慰问":
                    bundle.putString("id", id);
                    bundle.putString("type", "JRWW");
                    bundle.putString("title", "节日慰问");
                    intent = new Intent(context, SympathyActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "异地走访":
                    bundle.putString("id", id);
                    bundle.putString("type", "YDZF");
                    bundle.putString("title", "异地走访");
                    intent = new Intent(context, SympathyActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "遗属慰问":
                    bundle.putString("id", id);
                    bundle.putString("type", "YSWW");
                    bundle.putString("title", "遗属慰问");
                    intent = new Intent(context, SympathyActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "困难帮扶":
                    bundle.putString("id", id);
                    bundle.putString("title", "困难帮扶");
                    // DifficultiesHelpActivity receives only id and title.
                    intent = new Intent(context, DifficultiesHelpActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "作品审批":
                    bundle.putString("id", id);
                    bundle.putString("titletext", "作品审批");
                    // The label is sent as searchType in the query, and msgId is sent under id.
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "worker/visit-condolences/picNewDetail.html?id=" + msgId + "&searchType=作品审批");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "信息查询":
                    bundle.putString("id", id);
                    bundle.putString("title", "信息查询");
                    // The third PartyActivity route, differing from 党建之窗 only in its title.
                    intent = new Intent(context, PartyActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "工作人员电话":
                    // The two phone-list cases open the same cadre-phone page and differ only in
                    // the type query value: 2 here and 1 for 老同志电话. Both fix flag=1.
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/cadre-information/cadre-phone.html?type=2&flag=1");
                    bundle.putString("id", id);
                    bundle.putString("titletext", "工作人员电话");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "老同志电话":
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/cadre-information/cadre-phone.html?type=1&flag=1");
                    bundle.putString("id", id);
                    bundle.putString("titletext", "老同志电话");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "活动通知":
                    // The three notice cases put their label under title rather than titletext
                    // while still starting WebViewActivityNew. 活动通知 passes msgId as guid plus the
                    // title in the query; 欢迎新成员 and 追忆与思念 open the same keepSakeDetails page with
                    // only guid.
                    bundle.putString("title", "活动通知");
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "worker/notice/activityDetails.html?guid=" + msgId + "&title=活动通知");
                    bundle.putString("id", id);
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "欢迎新成员":
                    bundle.putString("title", "欢迎新成员");
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/notice/keepSakeDetails.html?guid=" + msgId);
                    bundle.putString("id", id);
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "追忆与思念":
                    bundle.putString("title", "追忆与思念");
                    bundle.putString("htmlurl", context.getString(R.string.url_http) + "public/notice/keepSakeDetails.html?guid=" + msgId);
                    bundle.putString("id", id);
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "图片新闻":
                    // Same address as the 工作动态 case, but no title or titletext extra is set at
                    // all.
                    bundle.putString("htmlurl", context.getString(R.string.url_new_http) + "index/index?guid=" + msgId + "&token="
                            + App.getInstance().getToken() + "&userId=" + App.getInstance().getUserInfo().getId() + "&userType=1&newsType=0");
                    bundle.putString("id", id);
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "每日播报":
                    // Uses the workDynamics page with type=1 and newsType=1, alongside the token
                    // and user id read from App.
                    bundle.putString("htmlurl", context.getString(R.string.url_new_http) + "workDynamics/workDynamics?guid=" + msgId
                            + "&type=1&token=" + App.getInstance().getToken() + "&userId=" + App.getInstance().getUserInfo().getId() + "&userType=1&newsType=1");
                    bundle.putString("id", id);
                    bundle.putString("titletext", "每日播报");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "评论审核":
                    bundle.putString("id", id);
                    bundle.putString("titletext", "评论审核");
                    // Opens the auditor page under url_new_http without msgId.
                    bundle.putString("htmlurl", context.getString(R.string.url_new_http) + "auditor/auditor");
                    intent = new Intent(context, WebViewActivityNew.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    // Reached for an empty, missing or unrecognised msgClass. It starts
                    // SplashActivity with the new-task flag and no bundle.
                    intent = new Intent(context, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
        } catch (JSONException e) {
            // The stack trace is printed and no activity starts; execution continues on to finish
            // the pending result.
            e.printStackTrace();
        }
        // Completes the asynchronous broadcast begun by goAsync. Every path that leaves the switch
        // or the JSONException handler normally reaches this call exactly once.
        pendingResult.finish();
    }

    //onNotifyMessageArrived方法，处理的是通知到达的逻辑
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage msg) {
        // Logs the arrival under TAG only; no extras are read on this path.
        Log.d(TAG, "Arrived");

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        //设置通知栏样式 通知栏组合样式：声音，闪光，震动，默认全部开启
        builder.notificationDefaults = Notification.DEFAULT_ALL;
        // Arrival handling itself is left to the superclass after the log line.
        super.onNotifyMessageArrived(context, msg);
    }

    //onNotifyMessageDismiss方法，处理的是用户删除通知的逻辑
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage msg) {
        // Dismissal only logs and defers to the superclass. The badge is not changed here, unlike
        // the click path, which resets it to 0.
        Log.d(TAG, "Dismiss");
        super.onNotifyMessageDismiss(context, msg);
    }
}
