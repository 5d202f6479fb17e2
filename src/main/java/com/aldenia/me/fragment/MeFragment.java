/*
 * Builds the user's profile screen: login data read from shared preferences in onCreate fills the
 * header, and two GET requests load the user's fuel cards and the base of the share link. Taps
 * open other screens through Intents or ARouter routes, copy the invitation code, dial a number,
 * pick and upload an avatar, or open a WeChat and QQ share sheet. Screens opened for a result
 * report back through onActivityResult, which either uploads the chosen image or updates and
 * reloads the card row. The card count and the share link arrive asynchronously, and taps read
 * whatever has arrived so far.
 */
package com.aldenia.me.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseFragment;
import com.aldenia.common.model.User;
import com.aldenia.common.utils.ImageUtil;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.me.R;
import com.aldenia.me.R2;
import com.aldenia.me.activity.AddCardActivity;
import com.aldenia.me.activity.MyCardActivity;
import com.aldenia.me.activity.MyInvitationActivity;
import com.aldenia.me.activity.MyOilRechargeOrderActivity;
import com.aldenia.me.activity.OtherOrderActivity;
import com.aldenia.me.activity.QuestionActivity;
import com.aldenia.me.activity.SetActivity;
import com.aldenia.home.bean.AllDiscountBean;
import com.aldenia.me.bean.CardBean;
import com.aldenia.me.bean.HeadBean;
import com.aldenia.me.bean.UrlBean;
import com.aldenia.me.loader.GlideImageLoader;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the token, user fields and SDK handles for the whole screen, and gets its view fields from
 * ButterKnife.
 */
public class MeFragment extends BaseFragment {


    /**
     * ButterKnife fills each of these fields with the view whose id is given in the annotation;
     * they stay null until binding has run.
     */
    @BindView(2131427540)
    SimpleDraweeView imageHead;
    @BindView(2131427593)
    TextView more4;
    @BindView(2131427570)
    LinearLayout ll;
    @BindView(2131427601)
    TextView name;
    @BindView(2131427571)
    LinearLayout ll1;
    @BindView(2131427592)
    TextView more3;
    @BindView(2131427591)
    TextView more2;
    @BindView(2131427594)
    TextView more5;
    @BindView(2131427566)
    LinearLayout linear;
    @BindView(2131427698)
    ImageView shezhi;
    @BindView(2131427537)
    ImageView imageAddCard;
    @BindView(2131427803)
    TextView userName;
    @BindView(2131427629)
    TextView phoneNumber;
    @BindView(2131427442)
    TextView card_Number;
    @BindView(2131427441)
    TextView cardNumber;
    @BindView(2131427655)
    RelativeLayout rl3;
    @BindView(2131427440)
    ImageView card;
    @BindView(2131427596)
    TextView more7;
    @BindView(2131427597)
    TextView more8;
    @BindView(2131427660)
    RelativeLayout rl8;
    @BindView(2131427657)
    RelativeLayout rl5;
    @BindView(2131427656)
    RelativeLayout rl4;
    @BindView(2131427658)
    RelativeLayout rl6;
    @BindView(2131427665)
    RelativeLayout rlYouka;
    @BindView(2131427654)
    RelativeLayout rl2;
    @BindView(2131427653)
    RelativeLayout rl1;
    @BindView(2131427590)
    TextView more;
    @BindView(2131427538)
    ImageView imageCard;


    //分享信息
    private String Url;
    //分享到微信
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    //分享到朋友圈
    private int Scene = SendMessageToWX.Req.WXSceneTimeline;


    /**
     * ImagePicker is a library singleton, so the settings applied on each avatar tap also stay in
     * force for any later use of it.
     */
    private ImagePicker imagePicker;

    /**
     * Access token, sent as the AccessToken header on every request; it is read only in onCreate,
     * so a token stored later is not seen here.
     */
    private String sp;
    /**
     * Shown in more2 and appended to the share link; the copy action reads it back from more2's
     * text rather than from this field.
     */
    private String invitation_code;
    private String phone_number;
    /**
     * Avatar stored at creation time, while avatarUrl holds the URL returned by the latest upload;
     * an upload changes the stored preference but not this field.
     */
    private String avatar_url;
    private String avatarUrl;
    /**
     * Sent with the new avatar URL in the updateUserAvatar body.
     */
    private String user_id;
    /**
     * WeChat handle created in initWidget and used by both WeChat share clicks.
     */
    private IWXAPI api;
    private String aboutUrl;


    @BindView(2131427815)
    TextView welfareTv2;
    @BindView(2131427814)
    TextView welfareTv1;
    @BindView(2131427816)
    TextView welfareTv3;
    @BindView(2131427817)
    TextView welfareTv4;
    @BindView(2131427818)
    TextView welfareTv5;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads run before super.onCreate so the fields are set before any later lifecycle step.
        // requireNonNull throws if the fragment has no context, and every key defaults to "",
        // which String.valueOf keeps as an empty string.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()),"token",""));
        invitation_code = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()),"invitation_code",""));
        phone_number = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()),"phone_number",""));
        avatar_url = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()),"avatar_url",""));
        user_id = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()),"user_id",""));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_layout4;
    }
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Sets up the SDK handles before starting the two requests, so a tap on a share target never
     * finds a null handle. The header is filled at once from the preference values, while the card
     * row waits for getCard.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // The same app id string is given to createWXAPI and registerApp, and the two must match
        // for requests sent through api to reach WeChat.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", Objects.requireNonNull(getActivity()));
        api.registerApp("YOUR_WECHAT_APP_ID");
        getCard();
        getUrl();
        more2.setText(invitation_code);
        phoneNumber.setText(phone_number);
        imageHead.setImageURI(avatar_url);
        // A pull reloads only the card row, not the share link. The spinner is stopped by a
        // delayed message 2000 ms later, whether or not the request has answered by then.
        swipe.setOnRefreshListener(() -> {
            getCard();
            mHandler.sendEmptyMessageDelayed(REFRESH_UI,2000);
        });

    }
    /**
     * The handler matches the literal 5, so this value and that case must change together.
     */
    private int REFRESH_UI = 5;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * fragment, and messages are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    // The check makes a late message harmless if the spinner has already stopped.
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                    break;
            }
        };
    };



    /**
     * The annotation lists R2 ids while the body compares R ids, so each branch depends on both
     * naming the same view. rl7 has no field but is still routed here to load the about page.
     */
    @OnClick({R2.id.image_head, R2.id.shezhi, R2.id.linear,R2.id.welfare_tv1,R2.id.welfare_tv2,R2.id.welfare_tv3,R2.id.welfare_tv4,R2.id.welfare_tv5,R2.id.rl1,R2.id.rl2,R2.id.rl3,R2.id.rl4,R2.id.rl5,R2.id.rl6,R2.id.rl7,R2.id.rl8,R2.id.image_addCard,R2.id.rl_youka})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.image_head) {
            // The settings allow one image, cropped to a 400 by 400 pixel circle and saved at 300
            // by 300; request code 1001 is the value onActivityResult checks before uploading.
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());
            imagePicker.setShowCamera(true);  //显示拍照按钮
            imagePicker.setCrop(true);        //允许裁剪
            imagePicker.setSaveRectangle(true); //是否按矩形区域保存
            imagePicker.setSelectLimit(1);    //选中数量限制
            imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
            imagePicker.setFocusWidth(400);   //裁剪框的宽度，单位像素
            imagePicker.setFocusHeight(400);  //裁剪框的高度，单位像素
            imagePicker.setOutPutX(300);//保存文件的宽度。单位像素
            imagePicker.setOutPutY(300);//保存文件的高度。单位像素
            startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), 1001);
        } else if (id == R.id.shezhi) {
            startActivity(new Intent(getActivity(), SetActivity.class));

        }else if (id == R.id.rl_youka){
            // num is 0 until getCard reports at least one card, so a tap before the first answer,
            // or with an empty list, opens the add screen instead of the card list. Both screens
            // use request code 1 and flag "1".
            if (num == 0){
                Intent intent=new Intent(getActivity(), AddCardActivity.class);
                intent.putExtra("flag", "1");
                startActivityForResult(intent, 1);
            }else {
                Intent intent=new Intent(getActivity(), MyCardActivity.class);
                intent.putExtra("flag", "1");
                startActivityForResult(intent, 1);
            }
        }else if (id == R.id.image_addCard){
            Intent intent=new Intent(getActivity(), AddCardActivity.class);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 1);
        }else if (id == R.id.welfare_tv1){
            // The route passes flag "2", while the card screens opened from the row and the add
            // icon get "1".
            ARouter.getInstance().
                    build("/me/card").
                    withString("flag", "2").
                    navigation();
        }else if (id == R.id.welfare_tv2){
            ARouter.getInstance().build("/me/integral").navigation();
        }else if (id == R.id.welfare_tv3){
            ARouter.getInstance().build("/home/discount").navigation();
        }else if (id == R.id.welfare_tv4){
            startActivity(new Intent(getActivity(),MyInvitationActivity.class));
        }else if (id == R.id.rl1){
            regToWx();
        }else if (id == R.id.rl2){
            // The copied text is whatever more2 shows, which initWidget set to the stored
            // invitation code.
            ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", more2.getText().toString());
            // 将ClipData内容放到系统剪贴板里。
            Objects.requireNonNull(cm).setPrimaryClip(mClipData);
            ToastUtil.show(getActivity(), "已复制到剪贴板", 1000);

        }else if (id == R.id.rl3){
            startActivity(new Intent(getActivity(),MyOilRechargeOrderActivity.class));

        }else if (id == R.id.rl4){
            startActivity(new Intent(getActivity(),OtherOrderActivity.class));

        }else if (id == R.id.rl5){
            ARouter.getInstance().
                    build("/shop/address").
                    navigation();

        }else if (id == R.id.rl6){
            startActivity(new Intent(getActivity(),QuestionActivity.class));

        }else if (id == R.id.rl7){
            // The about page URL is fetched on each tap; navigation happens only when the request
            // succeeds.
            getAboutUs();

        }else if (id == R.id.rl8){
            // The dialed number is the text currently shown in more8.
            callPhone(more8.getText().toString());

        }
    }

    private int num;
    private List<AllDiscountBean.DataBean> dataBeans;

    /**
     * Fetches the user's cards and writes the result to the card row and num, which the card-row
     * tap reads. Each request carries the same three headers: token, platform and app version.
     */
    private void getCard() {
        GetRequest<String> request = OkGo
                .<String>get("https://api.fuelapp.example/oilcard/getUserOilcard")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.print("成功==" + response);
                // Left the screen before the answer: there is nothing to show it on.
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                List<CardBean.DataBean> cardBeanList=((CardBean) gson.fromJson(response.body(), new TypeToken<CardBean>() {
                }.getType())).getData();
                // A refusal (an expired login, say) carries no list: the card line stays as it is.
                if (cardBeanList == null) {
                    return;
                }
                // An empty list resets num to 0 and hides the card icon, so the next card-row tap
                // opens the add screen.
                if(cardBeanList.size()==0) {
                    num=0;
                    card_Number.setText("暂无油卡");
                    imageCard.setVisibility(View.GONE);
                }else {
                    num=1;
                    imageCard.setVisibility(View.VISIBLE);
                    // Shows the first card with is_top 1 and stops there; with none, index 0.
                    // For example, [A, B(top), C] ends on B.
                    for (int i = 0; i < cardBeanList.size(); i++) {
                        if (cardBeanList.get(i).getIs_top() == 1) {
                            card_Number.setText(cardBeanList.get(i).getCard_number());
                            // The load source is empty and the placeholder and error drawables are
                            // the same resource, so the picture depends only on the card type: 0
                            // picks china2 and any other value picks china1.
                            if (cardBeanList.get(i).getType() == 0) {
                                Glide.with(getActivity()).load("").centerCrop().placeholder(R.mipmap.china2).error(R.mipmap.china2).into(imageCard);
                            }else {
                                Glide.with(getActivity()).load("").centerCrop().placeholder(R.mipmap.china1).error(R.mipmap.china1).into(imageCard);

                            }
                            break;
                        } else {
                            // Each entry that is not top rewrites index 0 again, so for [A, B, C]
                            // with none on top, A is written three times.
                            card_Number.setText(cardBeanList.get(0).getCard_number());
                            if (cardBeanList.get(0).getType() == 0) {
                                Glide.with(getActivity()).load("").centerCrop().placeholder(R.mipmap.china2).error(R.mipmap.china2).into(imageCard);
                            }else {
                                Glide.with(getActivity()).load("").centerCrop().placeholder(R.mipmap.china1).error(R.mipmap.china1).into(imageCard);
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Only stores the share link base and touches no view, so the reply is used even if the screen
     * is gone.
     */
    private void getUrl() {
        GetRequest<String> request = OkGo
                .<String>get("https://api.fuelapp.example/sys/getAppShareRegisterUrl")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.print("成功==" + response);
                Gson gson = new Gson();
                UrlBean urlBean=gson.fromJson(response.body(), new TypeToken<UrlBean>() {
                }.getType());
                Url= urlBean.getData();
            }
        });
    }

    /**
     * Loads the about page URL and then opens the about_us route with it as the "url" string.
     */
    private void getAboutUs() {
        GetRequest<String> request = OkGo
                .<String>get("https://api.fuelapp.example/sys/getAboutUsUrl")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.print("成功==" + response);
                Gson gson = new Gson();
                UrlBean urlBean=gson.fromJson(response.body(), new TypeToken<UrlBean>() {
                }.getType());
                aboutUrl= urlBean.getData();
                ARouter.getInstance().
                        build("/me/about_us").
                        withString("url", aboutUrl).
                        navigation();   //跳转并携带参数
            }
        });
    }
    /**
     * Results that come back without data change nothing. Two separate checks follow: the picker
     * check, then a result-code chain that runs for every result with data, picker results
     * included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (requestCode == 1001) {
                    ArrayList<ImageItem> lists = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // The select limit is 1, so only the first item is uploaded.
                    uploadFile(lists.get(0));
                } else {
                    Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                }

            }
            // Code 1 carries the chosen card in its extras, so the row is set from them without a
            // request; 100 reloads only the card, and any other code reloads both the card and the
            // share link.
            if (resultCode == 1) {
                String cardName = Objects.requireNonNull(data.getExtras()).getString("card_name");
                String cardNumber = data.getExtras().getString("card_number");
                // An absent card_type counts as 1, which shows the china1 picture.
                int type = data.getExtras().getInt("card_type", 1);
                card_Number.setText(cardNumber);
                if (type == 0) {
                    Glide.with(Objects.requireNonNull(getActivity())).load("").centerCrop().placeholder(R.mipmap.china2).error(R.mipmap.china2).into(imageCard);
                }else {
                    Glide.with(Objects.requireNonNull(getActivity())).load("").centerCrop().placeholder(R.mipmap.china1).error(R.mipmap.china1).into(imageCard);
                }
            }else if (resultCode==100){
                // 调用刷新接口实现局部刷新
                getCard();
            }else {
                // 调用刷新接口实现局部刷新
                getCard();
                getUrl();
            }
        }
    }

    /**
     * Uploads the picked image as the multipart field "fileUpload". The server's URL is then shown
     * in imageHead and passed to updateUserAvatar, so the profile update always follows a finished
     * upload.
     */
    private void uploadFile(ImageItem imageItem) {
        List<File> list = new ArrayList<>();
        File file = new File(imageItem.path);
        list.add(file);
        PostRequest<String> request = OkGo
                .<String>post("https://api.fuelapp.example/uploadFile/uploadImage")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name);
        request.addFileParams("fileUpload", list).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.print("成功==" + response);
                HeadBean data = new Gson().fromJson(response.body(), HeadBean.class);
                HeadBean.DataBean dataBean = data.getData();
                avatarUrl = dataBean.getUrl();
                imageHead.setImageURI(avatarUrl);
                updateUserAvatar(avatarUrl);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

        });
    }

    /**
     * Posts a JSON body with avatar_url and user_id. On success it replaces the stored avatar_url
     * with the value the server returns, so the next onCreate shows it; a null value is stored as
     * the text "null".
     */
    private void updateUserAvatar(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("avatar_url", url);
        map.put("user_id", user_id);
        String json = new Gson().toJson(map);
        PostRequest<String> request = OkGo
                .<String>post("https://api.fuelapp.example/user/updateUserAvatar")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                User.DataBean dataBean = new Gson().fromJson(response.body(), User.class).getData();
                SharedPreferencesUtils.remove(Objects.requireNonNull(getActivity()), "avatar_url");
                SharedPreferencesUtils.setParam(getActivity(), "avatar_url", String.valueOf(dataBean.getAvatar_url()));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /**
     * The WeChat entry only opens the share sheet, which also offers the QQ targets.
     */
    private void regToWx() {
        showShareDialog();
    }


    /**
     * Shows a sheet with four targets that all share the link built from Url and invitation_code.
     * Each target dismisses the dialog after handing off its request.
     */
    private void showShareDialog() {
        // Until the share link has come there is nothing to share.
        if (Url == null) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_share, null);
        final Dialog shareDialog = new Dialog(getActivity(),R.style.common_dialog);
        shareDialog.setContentView(view);

        TextView shareSaveWx = view.findViewById(R.id.share_save_wx);
        TextView shareSaveCircle = view.findViewById(R.id.share_save_circle);
        TextView shareSaveQQ = view.findViewById(R.id.share_save_qq);
        TextView shareSaveQQCircle = view.findViewById(R.id.share_save_qqCircle);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        shareDialog.show();
        Window window = shareDialog.getWindow();
        // The window attributes are set after show(): zero decor padding, full width and bottom
        // gravity make the dialog sit as a sheet along the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity=Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        // The logo is decoded on every tap and turned into bytes for the message thumbnail; the
        // scene field decides whether WeChat sends it to a chat or the timeline.
        shareSaveWx.setOnClickListener(v -> {
            //分享到微信好友
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = Url+invitation_code;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "星途邀你加入";
            msg.description = "立享7.9-8.5折加油优惠";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            msg.thumbData = ImageUtil.bmpToByteArray(thumb, true);


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A time-based transaction string tags each request so it can be told apart from
            // others.
            req.transaction = buildTransaction("Req");
            req.message = msg;
            req.scene = mTargetScene;

            api.sendReq(req);
            shareDialog.dismiss();
        });
        shareSaveCircle.setOnClickListener(v -> {
            //分享到朋友圈
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = Url+invitation_code;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "星途邀你加入";
            msg.description = "立享7.9-8.5折加油优惠";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            msg.thumbData = ImageUtil.bmpToByteArray(thumb, true);


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("Req");
            req.message = msg;
            req.scene = Scene;

            api.sendReq(req);
            shareDialog.dismiss();
        });
        // The QQ friend target passes the link, title and summary directly; it uses the same
        // listener as the Qzone target, so both report through the same toasts.
        shareSaveQQ.setOnClickListener(v->{
            //分享到qq好友
            Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, "星途邀你加入");
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "立享7.9-8.5折加油优惠");
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, Url+invitation_code);
            mTencent.shareToQQ(getActivity(), params, qZoneShareListener);
            shareDialog.dismiss();
        });
        // Qzone sharing in image-and-text mode takes a list of remote image URLs in place of a
        // local thumbnail.
        shareSaveQQCircle.setOnClickListener(v->{
            // 空间
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add("http://img.fuelapp.example/share_logo.png");
            Bundle params = new Bundle();
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE,
                    QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, "星途邀你加入");
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, "立享7.9-8.5折加油优惠");
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, Url+invitation_code);
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgs);
            mTencent.shareToQzone(getActivity(), params, qZoneShareListener);
            shareDialog.dismiss();
        });
        btnCancel.setOnClickListener(v -> shareDialog.dismiss());
    }

    /**
     * Adds the current milliseconds to the given prefix; for example "Req" with a clock of 1234
     * gives "Req1234", and a null prefix gives "1234".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //定义回调事件
    private IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Toast.makeText(mContext,"分享取消",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            String errorMessage = "errorMsg:" + e.errorMessage
                    + "errorDetail:" + e.errorDetail;
            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(mContext,"分享成功",Toast.LENGTH_SHORT).show();
        }
    };


    //电话
    private void callPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
        // without the user's action.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }
    /**
     * QQ handle created in initWidget and used by the QQ and Qzone share clicks.
     */
    private Tencent mTencent;
}
