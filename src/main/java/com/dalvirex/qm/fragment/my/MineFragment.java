/*
 * Shows the member's header (name, balance, avatar) above a pull-to-zoom scroll view, and turns
 * taps on its entries into screen launches. initView builds the pull-to-zoom layout and the avatar
 * image options. onResume fills the header from values saved in shared preferences, and when name
 * and avatar are both empty it asks PreMineFragment to fetch member info, whose reply arrives in
 * success. The isLogin flag, set along those paths, decides in onClick whether a tap opens its
 * target or the login screen. Settings, orders, trips, coupons and invoices all open MineActivity
 * with the matching "mine" code.
 */
package com.dalvirex.qm.fragment.my;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.GetCashActivity;
import com.dalvirex.qm.activity.InviteCodeActivity;
import com.dalvirex.qm.activity.InviteDetailActivity;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanMemberInfo;
import com.dalvirex.qm.fragment.my.comment.MineCommentActivity;
import com.dalvirex.qm.fragment.my.express.MineExpressActivity;
import com.dalvirex.qm.fragment.my.userinfo.MineUserInfoActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.myview.CircleImageView;
import com.dalvirex.qm.pre.PreMineFragment;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class MineFragment extends ZhongtfccFragment implements View.OnClickListener {


    public PullToZoomScrollViewEx pullTo;
    private ImageView setting;
    private CircleImageView avatar;
    private LinearLayout linear_order;
    private TextView txt_name;
    private TextView txt_yuE;
    private LinearLayout linear_name;
    private LinearLayout linear_login;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        // Created first so that getMemberInfo, reached from onResume, already has a presenter that
        // reports back to this fragment.
        pre = new PreMineFragment(this);
        pullTo = (PullToZoomScrollViewEx) view.findViewById(R.id.message_PullToZoomScrollViewEx);
        // Must run before the header lookups below, because it installs the header and content
        // views they search in.
        aboutPullToScrollView();
        setting = (ImageView) view.findViewById(R.id.mine_img_setting);
        avatar = (CircleImageView) pullTo.getHeaderView().findViewById(R.id.mine_img_avatar);
        linear_name = (LinearLayout) pullTo.getHeaderView().findViewById(R.id.mine_linear_name);
        linear_login = (LinearLayout) pullTo.getHeaderView().findViewById(R.id.mine_linear_login);
        // The order row sits in the scroll content, not the header, so it is looked up through the
        // pull root view.
        linear_order = (LinearLayout) pullTo.getPullRootView().findViewById(R.id.mine_linear_order);
        txt_name = (TextView) pullTo.getHeaderView().findViewById(R.id.mine_txt_name);
        txt_yuE = (TextView) pullTo.getHeaderView().findViewById(R.id.mine_txt_yuE);
        imageLoader = ImageLoader.getInstance();
        // The default avatar is shown while loading, for an empty uri and on failure, and loaded
        // images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().cacheInMemory()
                .showStubImage(R.mipmap.mine_avatar_default) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.mine_avatar_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.mine_avatar_default) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build(); // 构建完成
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header refreshes only while the app's current page is the mine page; other resumes
        // leave it as it was.
        if(MyApp.Current_Page == App.Currentpage_MineFragment){
            setMemberInfo();
        }
    }

    private void setMemberInfo() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        String name = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_MemberName, "");
        String avatar = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_HeadImage, "");
        // -0.1f is the default when no balance is stored. The comparison below uses the same float
        // literal, so it matches exactly.
        float money = (float)SharePreferencesUtils.get(App.Key_SharesPreferences_Money, -0.1f);
        // There are three outcomes. With an access id, a stored name and a stored balance, the
        // cached values are shown. With an access id but an empty name and an empty avatar, the
        // info is fetched. Any other mix, for example a stored name with no stored balance,
        // changes nothing.
        if(!"".equals(access_id)){
            if(!"".equals(name)&&money!=-0.1f){
                txt_name.setText(name);
                // String concatenation prints the float as Float.toString gives it, so 12.5 shows
                // as "12.5".
                txt_yuE.setText(""+money);
                imageLoader.displayImage(UrlData.Url_Base_Img + avatar, this.avatar, options);
                isLogin = true;
                linear_login.setVisibility(View.GONE);
                linear_name.setVisibility(View.VISIBLE);
                setting.setVisibility(View.VISIBLE);
            }else if("".equals(name)&&"".equals(avatar)){
                getMemberInfo();
            }
        }else{
            isLogin = false;
            this.avatar.setImageResource(R.mipmap.mine_avatar_default);
            linear_login.setVisibility(View.VISIBLE);
            linear_name.setVisibility(View.GONE);
            txt_yuE.setText("0.0");
            setting.setVisibility(View.INVISIBLE);
        }
    }

    private void getMemberInfo() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // Re-reads the access id, so this method also works when called on its own. The loading
        // dialog opened here is closed in success or onFaild.
        if(!"".equals(access_id)){
            showLoadingDialog(null);
            pre.getMemberInfo(access_id);
        }else{
            isLogin = false;
            avatar.setImageResource(R.mipmap.mine_avatar_default);
            linear_login.setVisibility(View.VISIBLE);
            linear_name.setVisibility(View.GONE);
            setting.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The dialog is dismissed for every request code, even though only member info is handled
        // below.
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_Member_Info: //获取个人信息
                memberInfoSuccess(obj);
                break;
        }
    }

    private void memberInfoSuccess(Object obj) {
        // The cast relies on the presenter delivering a BeanMemberInfo for this request code.
        BeanMemberInfo bean = (BeanMemberInfo)obj;
        if(bean.isSuccess()){
            isLogin = true;
            linear_login.setVisibility(View.GONE);
            linear_name.setVisibility(View.VISIBLE);
            setting.setVisibility(View.VISIBLE);
            // When the member name is null or empty, the phone number is shown in its place.
            if(bean.getResult().getMemberName()!=null&&!"".equals(bean.getResult().getMemberName())){
                txt_name.setText(bean.getResult().getMemberName());
            }else{
                txt_name.setText(bean.getResult().getPhone());
            }
            imageLoader.displayImage( UrlData.Url_Base_Img + bean.getResult().getHeadImage(), avatar, options);
            // Passes the member name as-is to the chat user cache, even when the phone number is
            // what appears on screen.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.getResult().getUserUid(), bean.getResult().getMemberName(), Uri.parse(UrlData.Url_Base_Img+bean.getResult().getHeadImage())));
        }else{
            // On a failed result only the server's message is shown; isLogin and the header views
            // keep their previous state.
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void addListener() {
        // The name and login texts are fetched again by id, because they are not kept in fields.
        pullTo.getHeaderView().findViewById(R.id.mine_txt_name).setOnClickListener(this);
        avatar.setOnClickListener(this);
        linear_name.setOnClickListener(this);
        pullTo.getHeaderView().findViewById(R.id.mine_txt_login).setOnClickListener(this);
        linear_login.setOnClickListener(this);
        linear_order.setOnClickListener(this);
        pullTo.getPullRootView().findViewById(R.id.mine_linear_comment).setOnClickListener(this);
        pullTo.getPullRootView().findViewById(R.id.mine_linear_trip).setOnClickListener(this);
        pullTo.getPullRootView().findViewById(R.id.mine_linear_coupon).setOnClickListener(this);
        pullTo.getPullRootView().findViewById(R.id.mine_linear_invoice).setOnClickListener(this);
        pullTo.getPullRootView().findViewById(R.id.mine_linear_inviteCode).setOnClickListener(this);
        pullTo.getPullRootView().findViewById(R.id.mine_linear_inviteDetail).setOnClickListener(this);
        pullTo.getPullRootView().findViewById(R.id.mine_txt_getCash).setOnClickListener(this);
        pullTo.getPullRootView().findViewById(R.id.mine_linear_express).setOnClickListener(this);
        setting.setOnClickListener(this);
    }

    private void aboutPullToScrollView() {
        // The views are inflated without a parent and then attached through the pull-to-zoom
        // setters below.
        View headview = LayoutInflater.from(getContext()).inflate(R.layout.pulltoscrollview_head, null);
        View zoomView = LayoutInflater.from(getContext()).inflate(R.layout.pulltoscrollview_zoom, null);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pulltoscrollview_content, null);
        pullTo.setHeaderView(headview);
        pullTo.setZoomView(zoomView);
        pullTo.setScrollContentView(contentView);
        pullTo.setZoomEnabled(true);//放大视图是否可用
        pullTo.setParallax(true);//放大视图是否有折叠或者视觉差
        pullTo.setHideHeader(false);//设置HeaderView是否隐藏
    }

    @Override
    public void onClick(View view) {
        // Prepared for MineActivity. Cases that open other activities return early, so only cases
        // that put a "mine" code reach the startActivity call after the switch.
        Intent intent = new Intent(getContext(), MineActivity.class);
        // When logged out, every registered view, including the avatar and settings, opens
        // LoginRegistActivity.
        if(isLogin){
            switch (view.getId()){
                case R.id.mine_img_setting: //设置
                    intent.putExtra("mine", 10);
                    break;
                case R.id.mine_linear_order: //全部订单
                    intent.putExtra("mine", 40);
                    break;
                case R.id.mine_linear_express:
                    startActivity(new Intent(getContext(), MineExpressActivity.class));
                    return;
                case R.id.mine_linear_trip: //计划内行程
                    intent.putExtra("mine", 50);
                    break;
                // Comments open their own activity, so code 60 of MineActivity is never sent from
                // here.
                case R.id.mine_linear_comment:
                    startActivity(new Intent(getContext(), MineCommentActivity.class));
                    return;
                case R.id.mine_linear_coupon: //我的优惠券
                    intent.putExtra("mine", 70);
                    break;
                case R.id.mine_linear_invoice: //我的发票
                    intent.putExtra("mine", 80);
                    break;
                case R.id.mine_linear_inviteCode: //邀请码
                    startActivity(new Intent(getContext(), InviteCodeActivity.class));
                    return;
                case R.id.mine_linear_inviteDetail://邀请详情
                    startActivity(new Intent(getContext(), InviteDetailActivity.class));
                    return;
                case R.id.mine_img_avatar: //头像
                case R.id.mine_linear_name: //姓名
                case R.id.mine_txt_name: //姓名
                    startActivity(new Intent(getContext(), MineUserInfoActivity.class));
                    return;
                case R.id.mine_linear_login: //登录提示
                case R.id.mine_txt_login: //登录提示
                    startActivity(new Intent(getContext(), LoginRegistActivity.class));
                    return;
                case R.id.mine_txt_getCash : //提现,转到提现界面
                    startActivity(new Intent(getContext(), GetCashActivity.class));
                    return;
            }
            startActivity(intent);
        }else{
            startActivity(new Intent(getContext(), LoginRegistActivity.class));
        }
    }

    /**
     * Set true only by a successful stored-data read or fetch, and false whenever no access id is
     * stored.
     */
    private boolean isLogin = false;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private PreMineFragment pre;
}
