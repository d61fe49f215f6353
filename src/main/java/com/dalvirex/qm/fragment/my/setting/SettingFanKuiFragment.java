/*
 * Feedback screen: the user types content and a contact, may attach an image, then submits.
 * Tapping the image opens a popup offering camera or gallery. Each choice builds a fresh
 * ImageChooserManager and launches it. onActivityResult hands the result to that manager, which
 * reports back through onImageChosen; that stores the path in filePathOriginal and shows a
 * preview. Confirm checks that both text fields are filled, shows a loading dialog and sends
 * everything through the presenter. The presenter answers via success or onFaild; both close the
 * dialog, and a successful save pops this fragment off the host's back stack.
 */
package com.dalvirex.qm.fragment.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreMineSettingFragment;
import com.dalvirex.qm.utils.ImageChooserUtils;
import com.dalvirex.qm.utils.PackageUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.exceptions.ChooserException;

import java.io.File;

public class SettingFanKuiFragment extends ZhongtfccFragment implements ImageChooserListener{
    /**
     * Set in onAttach; used for the title, the back stack, popup inflation and posting work to the
     * UI thread.
     */
    public MineActivity activity;
    private PreMineSettingFragment pre;
    @Bind(R.id.suggest_edit_content)
    EditText suggestEditContent;
    @Bind(R.id.suggest_img_uploadImg)
    ImageView   suggestImgUploadImg;
    @Bind(R.id.suggest_edit_contact)
    EditText    suggestEditContact;
    @Bind(R.id.suggset_btn_confirm)
    TextView suggsetBtnConfirm;
    private ImageChooserManager imageChooserManager;
    /**
     * Set in onImageChosen to the chosen image's small thumbnail path. While no image has been
     * picked it stays null, and the submission then carries no file.
     */
    private String  filePathOriginal; // 照片原始路径
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a MineActivity host; any other activity throws ClassCastException
        // here.
        this.activity = (MineActivity) activity;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_setting_fan_kui;
    }

    @Override
    public void initData(View view) {

    }

    public void onResume() {
        super.onResume();
        // Done on every resume, so the host's title and back button are set again whenever this
        // fragment comes back to the front.
        activity.setCommonTitle("意见反馈");
        activity.setGoBack();
    }
    @Override
    public void initView(View view) {
        // The presenter receives this fragment and reports results through success and onFaild;
        // saveOpinion depends on it being created here first.
        pre=new PreMineSettingFragment(this);

        ImageChooserUtils utils=new ImageChooserUtils();
        utils.setFolderName(PackageUtils.getPackageName()+"/suggest");
    }

    /**
     * 保存意见
     */
    private void saveOpinion(){
        //反馈的内容，必填
        String content=suggestEditContent.getText().toString();
        // getText().toString() yields a string, so this is in effect an emptiness check; "   "
        // passes and is sent as is.
        if(content==null||"".equals(content)){
            Toast.makeText(getContext(), "请输入反馈内容~", Toast.LENGTH_SHORT).show();
            return;
        }
        //联系方式，必填
        String contactPhone=suggestEditContact.getText().toString();
        if(contactPhone==null||"".equals(contactPhone)){
            Toast.makeText(getContext(), "留下您的联系方式~", Toast.LENGTH_SHORT).show();
            return;
        }
        //上传的图片，选填
        String access_id= (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        if(access_id!=null){
            // The loading dialog opened here is closed in success or onFaild, whichever the
            // presenter calls.
            showLoadingDialog(null);
            // The image is optional: with no picked path, null is passed in place of a File.
            pre.saveOpinion(access_id,content,contactPhone,filePathOriginal!=null?new File(filePathOriginal):null);
        }

    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The dialog is closed for every request code, before the switch runs.
        dismissLoadingDialog();
        switch (requestCode){
            case CommonData.Request_Code_SaveOpinion:
                saveOpinionSuccess(obj);
                break;
            default:break;
        }
    }

    private void saveOpinionSuccess(Object obj){
        // The cast assumes the presenter delivers a BeanOnlyString for the save-opinion code.
        BeanOnlyString beanOnlyString= (BeanOnlyString) obj;
        if(beanOnlyString.isSuccess()){
            Toast.makeText(getContext(), "反馈成功~", Toast.LENGTH_SHORT).show();
            // On success the fragment leaves the host's back stack, which returns to the previous
            // screen.
            activity.getManager().popBackStack();
        }else{
            // On a rejected save the form stays filled, so the user can retry with the server's
            // message in view.
            Toast.makeText(getContext(), beanOnlyString.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind runs the generated unbind, which nulls the bound view fields.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.suggset_btn_confirm,R.id.suggest_img_uploadImg})
    public void onClick(View view) {
        // Both bound views route here, through @OnClick and the generated binder; the id decides
        // whether to submit or open the picker popup.
        switch (view.getId()) {
            case R.id.suggset_btn_confirm: //确认提交意见
                saveOpinion();
                break;
            case R.id.suggest_img_uploadImg://上传反馈的图片
                showPopupWindow();
                break;
            default:break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onactivity result");
        // Only RESULT_OK from the two chooser request codes reaches the manager. A cancelled pick
        // changes nothing, and the earlier preview and path remain.
        if (resultCode == Activity.RESULT_OK&&(requestCode==ChooserType.REQUEST_PICK_PICTURE||requestCode==ChooserType.REQUEST_CAPTURE_PICTURE)) {
            // 执行result------------------------------------------
            LogUtils.e("onactivityForResult================");
            // imageChooserManager is the instance last built in showGallery or showCamera, so its
            // type matches the request code. submit processes the result and then calls
            // onImageChosen.
            imageChooserManager.submit(requestCode, data);

        }
    }

    @Override
    public void onImageChosen(final ChosenImage chosenImage) {
        // All view and Toast work is posted to the UI thread, because this callback is not assumed
        // to arrive there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(chosenImage!=null){
                    // filePathOriginal is overwritten before the check below, so a pick with no
                    // path also replaces any earlier attachment path.
                    filePathOriginal=chosenImage.getFileThumbnailSmall();
                    LogUtils.e("filePathOriginal === "+filePathOriginal);
                    if(filePathOriginal!=null&&!"".equals(filePathOriginal)){
                        // The thumbnail file is decoded straight into the preview ImageView.
                        suggestImgUploadImg.setImageBitmap(
                                BitmapFactory.decodeFile(filePathOriginal));
                    }else{
                        Toast.makeText(getContext(), "选择图片出错了~", Toast.LENGTH_SHORT).show();
                    }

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

    /**
     * 从相册获取
     */
    private void showGallery(){
        try {
            // A new manager per pick keeps its chooser type in step with the request code checked
            // in onActivityResult.
            imageChooserManager = new ImageChooserManager(this,ChooserType.REQUEST_PICK_PICTURE);
            imageChooserManager.clearOldFiles();
            imageChooserManager.setImageChooserListener(this);
            // choose() launches the picker, and the result arrives in onActivityResult. A
            // ChooserException is printed and the user is told the pick went wrong.
            String path= imageChooserManager.choose();
            LogUtils.e("path==="+path);
        } catch (ChooserException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "选择图片出错了~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拍照
     */
    private void showCamera(){
        try {
            // Camera capture, unlike the gallery path, does not call clearOldFiles before
            // choosing.
            imageChooserManager = new ImageChooserManager(this,ChooserType.REQUEST_CAPTURE_PICTURE);
            imageChooserManager.setImageChooserListener(this);
            String path= imageChooserManager.choose();
            LogUtils.e("path==="+path);
        } catch (ChooserException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "选择图片出错了~", Toast.LENGTH_SHORT).show();
        }
    }
    //定义一个显示弹出窗口的方法
    private PopupWindow mPopWindow;
    /**
     * A full-screen, focusable popup holding camera, gallery and cancel buttons, shown from the
     * bottom. A touch above its panel closes it.
     */
    private void showPopupWindow(){
        MyOnlickListener listener=new MyOnlickListener();
        //设置contentView
        View contentView = LayoutInflater.from(activity).inflate(R.layout.avatar_pupupwindows, null);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_mine_user_info,null);

        mPopWindow.setOutsideTouchable(true);

        //设置各个控件的点击响应
        TextView camera = (TextView)contentView.findViewById(R.id.popup_camera);
        TextView photo = (TextView)contentView.findViewById(R.id.popup_gallery);
        TextView cancel = (TextView)contentView.findViewById(R.id.popup_cancel);

        camera.setOnClickListener(listener);
        photo.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        //点击弹出菜单上方的区域时关闭PopupWindow

        contentView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Example: with pop_layout's top at 1200 px, a touch released at y = 800 dismisses
                // the popup, while y = 1500 lands inside the panel and keeps it open.
                View popLayout = contentView.findViewById(R.id.pop_layout);
                int top = popLayout.getTop();
                int y = (int)event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<top){
                        mPopWindow.dismiss();
                    }
                }
                // Returning true consumes every touch on the content view, so taps never reach the
                // screen behind the popup.
                return true;
            }
        });
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0);

    }
    /**
     * A single listener serves all three popup buttons. The popup is dismissed first, so cancel
     * only needs that step.
     */
    private class MyOnlickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mPopWindow.dismiss();//关闭当前的popupwindow窗口
            switch (v.getId()){
                case R.id.popup_camera://拍照
                    showCamera();
                    break;
                case R.id.popup_gallery://从相册选择图片
                    showGallery();
                    break;
                default:break;
            }
        }

    }
}
