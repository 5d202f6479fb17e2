/*
 * Shows a promotion detail screen that either loads a web page or renders supplied HTML with a
 * coupon-claim button, and lets a logged-in user share an invitation link. Route extras are
 * injected into the public fields, and initData reads them to pick the mode and the button state.
 * Tapping the animated image fetches a share base URL from the server, stores it in URL, and opens
 * a bottom dialog. Each of its four targets sends URL plus the stored invitation code to WeChat
 * chat, WeChat timeline, QQ or Qzone. A blank stored token sends the user to the login route
 * instead of either network call.
 */
package com.aldenia.home.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.ImageUtil;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.home.R;
import com.aldenia.home.R2;
import com.aldenia.me.bean.UrlBean;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerActivity extends BaseActivity {

    @BindView(R2.id.ivGif)
    ImageView ivGif;
    @BindView(R2.id.webView)
    WebView webView;
    @BindView(R2.id.receive)
    Button receive;

    /**
     * Page address, loaded only when type is 2.
     */
    @Autowired
    public String url;
    /**
     * HTML markup, rendered only when type is 1.
     */
    @Autowired
    public String content;
    /**
     * Selects the mode: 2 loads url and hides the claim button, 1 renders content and shows the
     * button, and any other value loads nothing and leaves the button as the layout defines it.
     */
    @Autowired
    public int type;
    /**
     * Filled from the route extra named "id" and sent as promotion_id when claiming.
     */
    @Autowired(name = "id")
    public int id_2;

    @Autowired
    public int coupon_template_id;
    /**
     * 0 means the coupon is unclaimed; any other value shows the claimed label and makes the
     * button unclickable.
     */
    @Autowired
    public int is_get_coupon;

    private IWXAPI api;
    /**
     * Stored login token as a string, sent as the AccessToken header; the empty string means no
     * user is logged in.
     */
    private String sp;
    private String invitation_code;
    private Tencent mTencent;

    /**
     * Scene for the WeChat chat target; Scene below is used for the timeline target.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private int Scene = SendMessageToWX.Req.WXSceneTimeline;

    /**
     * Response code of the last claim request, compared with 200.
     */
    private int Code;

    /**
     * Share base URL from the server, null until getUrl succeeds, which is the only path that
     * opens the share dialog.
     */
    private String URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the extras are already in the fields when the
        // base class's setup runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_banner;
    }

    @Override
    protected void initView() {
        // The API object is registered with the app id so that sendReq can reach the WeChat
        // client.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID", true);
        api.registerApp("WX_APP_ID");

        mTencent = Tencent.createInstance("QQ_APP_ID", this);

        // The default "" keeps a missing token equal to "", which the click handlers treat as
        // logged out.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        invitation_code = String.valueOf(SharedPreferencesUtils.getParam(this, "invitation_code", ""));
        setColor(this,getResources().getColor(com.aldenia.welfare.R.color.orange));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.white_back)
                .setTitleText("活动详情")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(view -> finish());



        receive.setOnClickListener((view -> {
            // Only the unclaimed label set in initData triggers a claim, so clicks on a button
            // showing the claimed label do nothing even where it is still clickable.
            if (receive.getText().toString().equals("立即领取")){
                if (sp.equals("")) {
                    ARouter.getInstance().build("/account/login").navigation();
                    // The screen is closed instead of being kept behind the login page.
                    finish();
                }else {
                    addUserCoupon();
                }
            }
        }));

        // RESOURCE caches the decoded GIF on disk so later loads skip decoding it again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(R.mipmap.red_gif)
                .apply(options)
                .into(ivGif);

        ivGif.setOnClickListener(view -> {
            // Same login check as the claim button, but a logged-in tap fetches the share URL.
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                finish();
            }else {
                getUrl();
            }
        });
    }

    @Override
    protected void initData() {
        if (type == 2){
            receive.setVisibility(View.GONE);
            // JavaScript plus wide viewport and overview mode let a full web page fit the screen
            // width.
            webView.getSettings().setJavaScriptEnabled(true);
            //设置自适应屏幕，两者合用
            webView.getSettings().setSupportZoom(true);          //支持缩放，默认为true。是下面那个的前提。
            webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
            webView.getSettings().setUseWideViewPort(true);      //将图片调整到适合webView的大小
            //页面适应WebView宽度
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.loadUrl(url);           //传入路径   访问网页
        }else if (type == 1) {
            // With a null base URL the HTML loads against about:blank, so relative links in
            // content have nothing real to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

            receive.setVisibility(View.VISIBLE);



            // The claimed branch matches what a successful addUserCoupon sets, so both paths show
            // the same state.
            if (is_get_coupon == 0) {
                receive.setText("立即领取");
                receive.setTextColor(getResources().getColor(com.aldenia.welfare.R.color.white));
                receive.setBackgroundColor(getResources().getColor(com.aldenia.welfare.R.color.orange));
            }else {
                receive.setText("已领取");
                receive.setTextColor(getResources().getColor(R.color.black));
                receive.setBackgroundColor(getResources().getColor(R.color.gray));
                receive.setClickable(false);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void addUserCoupon(){

        // Claims the coupon by GET with the token, platform and version headers plus the template
        // and promotion ids.
        OkGo.<String>get("https://api.shop.example/coupon/addUserCoupon")
                .headers("AccessToken", sp)
                .headers("Platform", "android")
                .headers("version",Constant.Version_Name)
                .params("coupon_template_id", coupon_template_id)
                .params("promotion_id", id_2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out .print("成功=="+response);

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getInt throws JSONException when code is missing or not a number;
                            // the catch below only prints it, so the user sees no message.
                            Code = jsonObject.getInt("code");

                            // Only 200 switches the button to the claimed state; any other code
                            // shows a failure toast and keeps the button active, so the user can
                            // retry.
                            if (Code == 200){

                                receive.setText("已领取");
                                receive.setTextColor(getResources().getColor(R.color.black));
                                receive.setBackgroundColor(getResources().getColor(R.color.gray));
                                receive.setClickable(false);
                            }else {
                                Toast.makeText(BannerActivity.this,"领取失败",Toast.LENGTH_LONG).show();


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getUrl(){

        // Fetches the share base URL with the same headers as the claim request.
        OkGo.<String>get("https://api.shop.example/sys/getAppShareRegisterUrl")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version",Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out .print("成功=="+response);

                        Gson gson = new Gson();
                        // The data field of the parsed body becomes the base to which the
                        // invitation code is later appended.
                        UrlBean urlBean = gson.fromJson(response.body(),new TypeToken<UrlBean>(){}.getType());
                        URL = urlBean.getData();

                        // regToWx only opens the share dialog; registration with WeChat was
                        // already done in initView.
                        regToWx();



                    }
                });
    }
    /**
     * 显示分享框
     */
    private void regToWx() {


        showShareDialog();
    }


    /**
     * 分享模态框的显示
     */
    private void showShareDialog(){
        // Inflating with a null parent means the layout's root attributes are not applied until
        // the view is put into the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.common_dialog_share,null);
        // 创建一个底部弹出的dialog
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        // 加载布局及id
        dialog.setContentView(view);
        TextView share_save_wx = view.findViewById(R.id.share_save_wx);
        TextView share_save_circle = view.findViewById(R.id.share_save_circle);
        TextView share_save_qq = view.findViewById(com.aldenia.me.R.id.share_save_qq);
        TextView share_save_qqCircle = view.findViewById(com.aldenia.me.R.id.share_save_qqCircle);

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        dialog.show();
        Window win = dialog.getWindow();

        // No decor padding, MATCH_PARENT width and bottom gravity together make the dialog span
        // the full width at the bottom edge.
        win.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口宽度为充满全屏
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;

        win.setAttributes(lp);

        share_save_wx.setOnClickListener(v -> {
            WXWebpageObject webpage = new WXWebpageObject();
            // Plain concatenation with no separator, so URL must already end where the invitation
            // code belongs.
            webpage.webpageUrl = URL + invitation_code;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "乐行卡包邀你加入";
            msg.description = "立享7.9-8.5折加油优惠";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            // The logo bitmap is turned into bytes because a WeChat message takes its thumbnail as
            // thumbData.
            msg.thumbData = ImageUtil.bmpToByteArray((thumb), true);


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A tag of "Req" plus the current milliseconds, so requests made in different
            // milliseconds carry different transaction ids.
            req.transaction = buildTransaction("Req");
            req.message = msg;
            // mTargetScene sends to a chat; the circle handler below differs only in using Scene
            // for the timeline.
            req.scene = mTargetScene;
            api.sendReq(req);
            dialog.dismiss();
        });

        share_save_circle.setOnClickListener(v -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = URL + invitation_code;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "乐行卡包邀你加入";
            msg.description = "立享7.9-8.5折加油优惠";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            msg.thumbData = ImageUtil.bmpToByteArray((thumb), true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("Req");
            req.message = msg;
            req.scene = Scene;
            api.sendReq(req);
            dialog.dismiss();
        });


        share_save_qq.setOnClickListener(view1 -> {

            Bundle bundle = new Bundle();
            // Default type carries title, summary and target URL, so the QQ share has no image.
            bundle.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            bundle.putString("title", "乐行卡包邀你加入");
            bundle.putString("summary", "立享7.9-8.5折加油优惠");
            bundle.putString("targetUrl", URL + invitation_code);
            // The outcome reaches qZoneShareListener through onActivityResult.
            mTencent.shareToQQ(BannerActivity.this, bundle, qZoneShareListener);
            dialog.dismiss();

        });

        share_save_qqCircle.setOnClickListener(view1 -> {
            // The image-and-text Qzone type takes its images as a list of URLs; here it holds one
            // fixed remote image.
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add("https://img.shop.example/share_logo.png");
            Bundle bundle = new Bundle();

            bundle.putInt("req_type", QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            bundle.putString("title", "乐行卡包邀你加入");
            bundle.putString("summary", "立享7.9-8.5折加油优惠");
            bundle.putString("targetUrl",URL + invitation_code);
            bundle.putStringArrayList("imageUrl", imgList);
            mTencent.shareToQzone(BannerActivity.this, bundle, qZoneShareListener);
            dialog.dismiss();

        });
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    //生成请求的transaction标识
    private String buildTransaction(final String type) {
        // A null type gives the milliseconds alone; "Req" at 1700000000000 ms gives
        // "Req1700000000000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    //分享回调
    private IUiListener qZoneShareListener = new IUiListener() {

        @Override
        public void onCancel() {
            Toast.makeText(BannerActivity.this,"分享取消",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            // Message and detail are joined with no separator between them.
            Toast.makeText(BannerActivity.this, "errorMsg:" + e.errorMessage
                    + "errorDetail:" + e.errorDetail, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(BannerActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Tencent SDK so it can call the share listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qZoneShareListener);

        // 10103: QQ分享, 10104: QQ空间分享
        if ((requestCode == 10103 || requestCode == 10104) && resultCode == RESULT_OK) {
            // Successful results for those request codes are also handed to handleResultData with
            // the same listener.
            Tencent.handleResultData(data, qZoneShareListener);
        }
    }
}
