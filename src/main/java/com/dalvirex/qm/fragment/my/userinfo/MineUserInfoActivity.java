/*
 * Shows the signed-in member's profile (name, gender, birthday, area and avatar) and lets the user
 * edit each of them. Every edit and lookup is sent through a PreUserInfoActivity created with this
 * activity, and each reply is handled in success by its request code. Pickers store the chosen
 * value in a field before they send it, and the reply handler reads that field back to update the
 * screen. The area editor runs in cascade: a province list request is followed by the first
 * province's cities, then that city's counties. The wheels' selected indexes map back into
 * parallel bean lists to get the ids. The profile is reloaded on each resume and after an avatar
 * upload.
 */
package com.dalvirex.qm.fragment.my.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.ImageViewActivity;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanCity;
import com.dalvirex.qm.bean.BeanCounty;
import com.dalvirex.qm.bean.BeanMemberInfo;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanProvince;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.myview.CircleImageView;
import com.dalvirex.qm.myview.MyAreaSelectPopupWindow;
import com.dalvirex.qm.myview.MyMessagePopWindow;
import com.dalvirex.qm.pre.PreUserInfoActivity;
import com.dalvirex.qm.utils.ImageChooserUtils;
import com.dalvirex.qm.utils.PackageUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.exceptions.ChooserException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing ImageChooserListener lets the chooser started in showGallery or showCamera deliver
 * the processed picture back to onImageChosen.
 */
public class MineUserInfoActivity extends ZhongtfccActivity implements ImageChooserListener {

    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.userInfo_linear_name)
    LinearLayout userInfoLinearName;
    @Bind(R.id.userInfo_linear_avatar)
    LinearLayout userInfoLinearAvatar;
    @Bind(R.id.userInfo_linear_gender)
    LinearLayout userInfoLinearGender;
    @Bind(R.id.userInfo_linear_birthdaydate)
    LinearLayout userInfoLinearBirthdaydate;
    @Bind(R.id.userInfo_linear_address)
    LinearLayout userInfoLinearAddress;
    @Bind(R.id.userInfo_txt_name)
    TextView userInfoTxtName;
    @Bind(R.id.userInfo_txt_gender)
    TextView userInfoTxtGender;
    @Bind(R.id.userInfo_txt_birthdaydate)
    TextView userInfoTxtBirthdaydate;
    @Bind(R.id.userInfo_txt_address)
    TextView userInfoTxtAddress;
    @Bind(R.id.userInfo_img_avatar)
    CircleImageView userInfoImgAvatar;

    public MineActivity activity;
    /**
     * Holds the avatar-source popup so that MyOnlickListener and the touch handler can dismiss it.
     * showPopupWindow replaces it on each call.
     */
    private PopupWindow mPopWindow;
    /**
     * Set only by showGallery or showCamera. onActivityResult submits results to it, so a chooser
     * must have been started from this instance before a result arrives.
     */
    private ImageChooserManager imageChooserManager;
    private String filePathOriginal;
    private PreUserInfoActivity pre;
    /**
     * The last reply from getMemberInfo. It is null until the first reply, which aboutShowBigImage
     * checks before it reads the reply.
     */
    private BeanMemberInfo memberInfo;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * The gender label picked in aboutSelectGender. It is kept until the sex update reply arrives,
     * which then writes it into the gender row.
     */
    private String gender;

    /**
     * Each dataSource list is parallel to the string list below it: entry i of the names is the
     * name of bean i. The wheel built from the names returns an index that selects the bean, and
     * from the bean the id.
     */
    private List<BeanProvince.ResultBean> dataSource_province = new ArrayList<>();
    private List<String> string_province = new ArrayList<>();
    private WheelView wheelView_province;
    private List<BeanCity.ResultBean> dataSource_city = new ArrayList<>();
    private List<String> string_city = new ArrayList<>();
    private WheelView wheelView_city;
    private List<BeanCounty.ResultBean> dataSource_county = new ArrayList<>();
    private List<String> string_county = new ArrayList<>();
    private WheelView wheelView_conunty;
    /**
     * Set by the date picker before the birthday update is sent. updateUserInfoBirthdaySuccess
     * reads them to show the new date.
     */
    private String selectYear;
    private String selectMonth;
    private String selectDay;

    @Override
    public int setLayoutId() {
        return R.layout.activity_mine_user_info;
    }

    @Override
    public void initView() {
        // pre must exist before onResume calls getUserInfo, because every request in this class
        // goes through it.
        pre = new PreUserInfoActivity(this);
        imageLoader = ImageLoader.getInstance();
        // The default avatar is shown while the image loads, when the URL is empty and when
        // loading fails. Loaded images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showStubImage(R.mipmap.mine_avatar_default)
                .showImageForEmptyUri(R.mipmap.mine_avatar_default)
                .showImageOnFail(R.mipmap.mine_avatar_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        String path = Environment.getExternalStorageDirectory().getPath();
        LogUtils.e("Environment.getExternalStorageDirectory().getPath() == " + path);
        ImageChooserUtils utils = new ImageChooserUtils();
        utils.setFolderName(PackageUtils.getPackageName() + "/avatar");
        commonTitle.setText("个人资料");
        commonImgBack.setVisibility(View.VISIBLE);
        // The back arrow simply closes the screen. It has no ButterKnife binding of its own.
        commonImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        // Reloading on every resume means a name changed in ModifyNameActivity appears when the
        // user returns to this screen.
        super.onResume();
        //获取用户信息
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // When no access id has been stored, the value defaults to "" and no request is made. The
        // rows then keep whatever text they already have.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            pre.getMemberInfo(access_id);
        }
    }

    /**
     * 修改性别
     *
     * @param sex
     */
    private void updateUserInfoSex(String sex) {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // An empty sex value is not sent. The picker's labels are never empty, so in practice only
        // a missing access id stops the request.
        if (!"".equals(access_id) && !"".equals(sex)) {
            showLoadingDialog(null);
            pre.upDateMemberInfoSex(sex);
        }
    }

    /**
     * 修改用户区域信息
     *
     * @param provinceId
     * @param cityId
     * @param countyId
     */
    private void updateUserInfoArea(String provinceId, String cityId, String countyId) {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id) && !"".equals(provinceId) && !"".equals(cityId) && !"".equals(countyId)) {
            showLoadingDialog(null);
            // The ids are passed to pre in the order city, county, province, which differs from
            // this method's parameter order.
            pre.upDateMemberInfoArea(cityId, countyId, provinceId);
        }
    }

    /**
     * 修改用户生日
     *
     * @param selectYear
     * @param selectMonth
     * @param selectDay
     */
    private void updateUserInfoBirthday(String selectYear, String selectMonth, String selectDay) {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // All three date parts and the access id must be non-empty. Otherwise nothing is sent and
        // no loading dialog appears.
        if (!"".equals(access_id) && !"".equals(selectYear) && !"".equals(selectMonth) && !"".equals(selectDay)) {
            showLoadingDialog(null);
            pre.upDateMemberInfoBirthday(selectYear, selectMonth, selectDay);
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        // The loading dialog is dismissed before dispatching. The province and city handlers then
        // start the next lookup, which shows it again. A request code not listed below only
        // dismisses the dialog.
        super.success(obj, requestCode);
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_Member_Info:
                memberInfoSuccess(obj);
                break;
            case CommonData.Request_Code_UploadHeadImage:
                uploadHeadImageSuccess(obj);
                break;
            case CommonData.Request_Code_GetAllProvince:
                getAllProvinceSuccess(obj);
                break;
            case CommonData.Request_Code_GetAllCity:
                getCityListSuccess(obj);
                break;
            case CommonData.Request_Code_GetAllCounty:
                getCountyListSuccess(obj);
                break;
            case CommonData.Request_Code_UpdataMemberInfo_Area:
                updateUserInfoAreaSuccess(obj);
                break;
            case CommonData.Request_Code_UpdataMemberInfo_Birthday:
                updateUserInfoBirthdaySuccess(obj);
                break;
            case CommonData.Request_Code_UpdataMemberInfo_Sex:
                updateUserInfoSexSuccess(obj);
                break;
        }
    }

    /**
     * 修改用户区域信息成功后
     *
     * @param obj
     */
    private void updateUserInfoAreaSuccess(Object obj) {
        BaseBean bean = (BaseBean) obj;
        if (bean.isSuccess()) {
            // The label is taken from the wheels' current items, not from the ids that were sent.
            // The popup was dismissed before sending, so the wheels still hold the confirmed
            // choice, for example "A-B-C".
            userInfoTxtAddress.setText(wheelView_province.getSelectedItem() + "-" + wheelView_city.getSelectedItem() + "-" + wheelView_conunty.getSelectedItem());
            Toast.makeText(this, "修改区域成功~", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 修改用户生日信息成功后
     *
     * @param obj
     */
    private void updateUserInfoBirthdaySuccess(Object obj) {
        BaseBean bean = (BaseBean) obj;
        if (bean.isSuccess()) {
            // Uses the fields stored by the date picker. A pick of 1990, 05, 12 is shown as
            // "1990-05-12".
            userInfoTxtBirthdaydate.setText(selectYear + "-" + selectMonth + "-" + selectDay);
            Toast.makeText(this, "修改出生日期成功~", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 修改用户性别后
     *
     * @param obj
     */
    private void updateUserInfoSexSuccess(Object obj) {
        BaseBean bean = (BaseBean) obj;
        if (bean.isSuccess()) {
            // gender was set in onOptionPicked before the request, so it holds the label that was
            // just saved.
            userInfoTxtGender.setText(gender);
            Toast.makeText(this, "修改性别成功~", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取所有乡成功后
     *
     * @param obj
     */
    private void getCountyListSuccess(Object obj) {
        BeanCounty bean = (BeanCounty) obj;
        if (bean.isSuccess()) {
            // An empty result leaves the previous county list and wheel as they were. Only a
            // non-empty list replaces them.
            if ((bean.getResult().size()) >= 1) {
                dataSource_county.clear();
                string_county.clear();
                dataSource_county.addAll(bean.getResult());
                for (BeanCounty.ResultBean county : dataSource_county) {
                    string_county.add(county.getCountyName());
                }
                // The selection is reset to the first county, which matches what an immediate
                // confirm would send at index 0.
                wheelView_conunty.setItems(string_county, 0);
            }
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取所有市成功后
     *
     * @param obj
     */
    private void getCityListSuccess(Object obj) {
        BeanCity bean = (BeanCity) obj;
        if (bean.isSuccess()) {
            if ((bean.getResult().size()) >= 1) {
                dataSource_city.clear();
                string_city.clear();
                dataSource_city.addAll(bean.getResult());
                for (BeanCity.ResultBean city : dataSource_city) {
                    string_city.add(city.getCityName());
                }
                wheelView_city.setItems(string_city, 0);
                // Chains straight into the county lookup for the first city, since the city wheel
                // was just reset to index 0.
                getCountyList(dataSource_city.get(0).getCityId() + "");
            }
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取所有省成功后
     *
     * @param obj
     */
    private void getAllProvinceSuccess(Object obj) {
        BeanProvince bean = (BeanProvince) obj;
        if (bean.isSuccess()) {
            if (bean.getResult().size() >= 1) {
                dataSource_province.clear();
                string_province.clear();
                dataSource_province.addAll(bean.getResult());
                for (BeanProvince.ResultBean province : dataSource_province) {
                    string_province.add(province.getProvinceName());
                }
                wheelView_province.setItems(string_province, 0);
                // Starts the cascade: the first province's cities load next, then that city's
                // counties, which fills all three wheels for the default selection.
                getCityList(dataSource_province.get(0).getProvinceId() + "");
            }
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传头像成功后
     *
     * @param obj
     */
    private void uploadHeadImageSuccess(Object obj) {
        BeanOnlyString bean = (BeanOnlyString) obj;
        if (bean.isSuccess()) {
            Toast.makeText(this, "头像修改成功~", Toast.LENGTH_SHORT).show();
            // Reloads the whole profile instead of patching the view. This refreshes the avatar
            // image, the stored head image and the chat user cache together.
            getUserInfo();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取用户信息成功
     *
     * @param obj
     */
    private void memberInfoSuccess(Object obj) {
        memberInfo = (BeanMemberInfo) obj;
        if (memberInfo.isSuccess()) {
            // A null name, sex or birthday leaves that row's previous text in place, so it never
            // shows an empty value.
            if (memberInfo.getResult().getMemberName() != null) {
                userInfoTxtName.setText(memberInfo.getResult().getMemberName());
                SharePreferencesUtils.put(App.Key_SharesPreferences_MemberName,memberInfo.getResult().getMemberName());
            }
            if (memberInfo.getResult().getSex() != null) {
                userInfoTxtGender.setText(memberInfo.getResult().getSex());
            }
            if (memberInfo.getResult().getBirthday() != null) {
                userInfoTxtBirthdaydate.setText(memberInfo.getResult().getBirthday());
            }
            // The image URL is the base image address with the head image path appended. The
            // options built in initView provide the default avatar for an empty URL or a failed
            // load.
            imageLoader.displayImage(UrlData.Url_Base_Img + memberInfo.getResult().getHeadImage(), userInfoImgAvatar, options);

            //更新融云缓存的个人信息
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(memberInfo.getResult().getUserUid(), memberInfo.getResult().getMemberName(), Uri.parse(UrlData.Url_Base_Img+memberInfo.getResult().getHeadImage())));
            String headImage = memberInfo.getResult().getHeadImage();
            // An empty string is stored instead of null, so readers of this preference always get
            // a String.
            SharePreferencesUtils.put(App.Key_SharesPreferences_HeadImage, headImage == null ? "" : headImage);
            // The address row is filled only when all three names are present. A partly set area
            // leaves the row unchanged.
            if (memberInfo.getResult().getProvinceName() != null && memberInfo.getResult().getCityName() != null && memberInfo.getResult().getCountyName() != null) {
                userInfoTxtAddress.setText(memberInfo.getResult().getProvinceName() + "-" + memberInfo.getResult().getCityName() + "-" + memberInfo.getResult().getCountyName());
            }
        } else {
            Toast.makeText(this, memberInfo.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // Dismissing here clears the dialog on failure too. Otherwise a failed request would leave
        // the loading dialog showing.
        dismissLoadingDialog();
    }

    @OnClick({R.id.userInfo_linear_name, R.id.userInfo_linear_avatar, R.id.userInfo_img_avatar, R.id.userInfo_linear_gender, R.id.userInfo_linear_birthdaydate, R.id.userInfo_linear_address})
    public void onClick(View view) {
        // The avatar row and the avatar image do different things. The row offers camera or
        // gallery, while the image opens the full-size viewer.
        switch (view.getId()) {
            case R.id.userInfo_linear_name://用户名
                startActivity(new Intent(this, ModifyNameActivity.class));
                break;
            case R.id.userInfo_linear_avatar://头像
                showPopupWindow();
                break;
            case R.id.userInfo_img_avatar://放大的图片
                aboutShowBigImage();
                break;
            case R.id.userInfo_linear_gender://性别
                aboutSelectGender();
                break;
            case R.id.userInfo_linear_birthdaydate://出生日期
                aboutSelectDate();
                break;
            case R.id.userInfo_linear_address://所在地区
                aboutSelectArea();
                break;
        }
    }

    /**
     * 显示用户头像大图
     */
    private void aboutShowBigImage() {
        // Nothing to show before the member info has come back.
        if (memberInfo == null || memberInfo.getResult() == null) {
            return;
        }
        Intent intent = new Intent(this, ImageViewActivity.class);
        // Uses memberInfo from the last load on this screen; the viewer puts the server in front.
        intent.putExtra("images", memberInfo.getResult().getHeadImage());
        startActivity(intent);
    }

    /**
     * 选择区域
     */
    private void aboutSelectArea() {

        // Four callbacks are passed in order: confirm, province wheel, city wheel, county wheel.
        // The county wheel's callback does nothing, since nothing depends on it.
        MyAreaSelectPopupWindow areaPopWindow = new MyAreaSelectPopupWindow();
        areaPopWindow.initPopupWindow(this, R.layout.activity_mine_user_info, new MyMessagePopWindow.MyOnclickListener() {
            @Override
            public void onClick(View view) {
                areaPopWindow.disMiss();
                // Each wheel's selected index picks the matching bean from its parallel list,
                // which gives the ids to send. This relies on the lists having been filled by the
                // lookups.
                updateUserInfoArea(dataSource_province.get(wheelView_province.getSelectedIndex()).getProvinceId() + "",
                        dataSource_city.get(wheelView_city.getSelectedIndex()).getCityId() + "",
                        dataSource_county.get(wheelView_conunty.getSelectedIndex()).getCountyId() + "");
                LogUtils.e(wheelView_province.getSelectedItem() + "" + wheelView_city.getSelectedItem() + "" + wheelView_conunty.getSelectedItem());
            }

        }, new MyAreaSelectPopupWindow.MyOnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                // Changing the province reloads the city list. getCityListSuccess then loads the
                // counties of the new first city.
                getCityList(dataSource_province.get(selectedIndex).getProvinceId() + "");
            }
        }, new MyAreaSelectPopupWindow.MyOnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                getCountyList(dataSource_city.get(selectedIndex).getCityId() + "");
            }
        }, new MyAreaSelectPopupWindow.MyOnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
            }
        });
        // The wheels are read from the popup after initPopupWindow. The fields must be set before
        // getProvinceList's reply arrives, because the list handlers write into them.
        wheelView_city = areaPopWindow.getWheelView_city();
        wheelView_conunty = areaPopWindow.getWheelView_conunty();
        wheelView_province = areaPopWindow.getWheelView_province();
        getProvinceList();
    }

    /**
     * 获取所有乡镇
     *
     * @param cityId
     */
    private void getCountyList(String cityId) {
        showLoadingDialog(null);
        pre.getAllCounty(cityId);
    }

    /**
     * 获取所有市
     *
     * @param provinceId
     */
    private void getCityList(String provinceId) {
        showLoadingDialog(null);
        pre.getAllCity(provinceId);
    }

    /**
     * 获取所有省的列表
     */
    private void getProvinceList() {
        showLoadingDialog(null);
        pre.getAllProvince();
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage(File file) {
        // A null file only shows an upload-failed toast and sends nothing.
        if (file == null) {
            Toast.makeText(this, "上传失败~", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog(null);
            pre.uploadHeadImage(file);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 291: gallery request, 294: camera request
        if (resultCode == RESULT_OK && (requestCode == ChooserType.REQUEST_PICK_PICTURE
                || requestCode == ChooserType.REQUEST_CAPTURE_PICTURE)) {
            LogUtils.e("onactivityForResult================");
            // The chooser processes the returned data itself and reports the result through
            // onImageChosen.
            imageChooserManager.submit(requestCode, data);
        }
    }

    @Override
    public void onImageChosen(final ChosenImage chosenImage) {
        // UI work is done on the main thread, because the chooser callback may arrive on another
        // thread and this code shows toasts and a dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chosenImage != null) {
                    // The path of the chooser's small thumbnail is what gets uploaded as the
                    // avatar.
                    filePathOriginal = chosenImage.getFileThumbnailSmall();
                    LogUtils.e("filePathOriginal === " + filePathOriginal);
                    uploadHeadImage(new File(filePathOriginal));
                }
            }
        });
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onImagesChosen(ChosenImages chosenImages) {
    }

    private void showGallery() {
        try {
            // Only the gallery path clears older chooser files before choosing. The camera path
            // skips this step.
            imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_PICK_PICTURE);
            imageChooserManager.clearOldFiles();
            imageChooserManager.setImageChooserListener(this);
            String path = imageChooserManager.choose();
            LogUtils.e("path===" + path);
        } catch (ChooserException e) {
            e.printStackTrace();
            Toast.makeText(this, "选择图片出错了~", Toast.LENGTH_SHORT).show();
        }
    }

    private void showCamera() {
        try {
            imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_CAPTURE_PICTURE);
            imageChooserManager.setImageChooserListener(this);
            String path = imageChooserManager.choose();
            LogUtils.e("path===" + path);
        } catch (ChooserException e) {
            e.printStackTrace();
            Toast.makeText(this, "选择图片出错了~", Toast.LENGTH_SHORT).show();
        }
    }

    private class MyOnlickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The popup is dismissed first, so whichever option is tapped, including cancel,
            // closes it before any chooser opens.
            mPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.popup_camera:
                    showCamera();
                    break;
                case R.id.popup_gallery:
                    showGallery();
                    break;
                case R.id.popup_cancel:
                    break;
            }
        }
    }

    private void showPopupWindow() {
        MyOnlickListener listener = new MyOnlickListener();
        View contentView = LayoutInflater.from(this).inflate(R.layout.avatar_pupupwindows, null);
        // A full-screen, focusable popup. Its content view receives every touch, which is what
        // lets the handler below tell a tap outside the panel from a tap inside it.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        // This freshly inflated layout is used only as the parent view passed to showAtLocation.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_mine_user_info, null);
        mPopWindow.setOutsideTouchable(true);
        TextView camera = (TextView) contentView.findViewById(R.id.popup_camera);
        TextView gallery = (TextView) contentView.findViewById(R.id.popup_gallery);
        TextView cancel = (TextView) contentView.findViewById(R.id.popup_cancel);
        camera.setOnClickListener(listener);
        gallery.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        //触摸popupwindow外部，popupwindow消失
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of pop_layout dismisses the popup. If the top is 800 px,
                // a release at y = 300 closes it and a release at y = 900 leaves it open.
                // Returning true consumes every touch on the content view.
                int top = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        mPopWindow.dismiss();
                    }
                }
                return true;
            }
        });
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择性别
     */
    private void aboutSelectGender() {
        // The picker offers the two gender labels, and the picked label itself is what gets sent
        // and displayed.
        OptionPicker picker = new OptionPicker(this, new String[]{
                "男", "女"
        });
        picker.setOffset(1);
        // Index 1 preselects the second label, not the member's current gender.
        picker.setSelectedIndex(1);
        picker.setTextSize(15);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // gender is stored before the request, because updateUserInfoSexSuccess reads it
                // when the reply arrives.
                gender = item;
                updateUserInfoSex(item);
            }
        });
        picker.show();
    }

    /**
     * 选择日期
     */
    private void aboutSelectDate() {
        DatePicker picker = new DatePicker(this, 0);
        // Only years from 1970 to 2015 can be picked.
        picker.setRange(1970, 2015);
        picker.setTextSize(15);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are stored so that updateUserInfoBirthdaySuccess can show them
                // after the server confirms the change.
                selectYear = year;
                selectMonth = month;
                selectDay = day;
                updateUserInfoBirthday(selectYear, selectMonth, selectDay);
                Toast.makeText(MineUserInfoActivity.this, year + "-" + month + "-" + day, Toast.LENGTH_SHORT).show();
            }
        });
        picker.show();
    }
}
