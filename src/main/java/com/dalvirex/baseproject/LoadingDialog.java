package com.dalvirex.baseproject;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * The loading dialog that BaseActivity and BaseFragment show while a request runs.
 */
class LoadingDialog extends Dialog {

    LoadingDialog(Context context) {
        super(context, R.style.selectorDialog);
        setContentView(R.layout.dialog);
        setCancelable(false);
        ImageView image = (ImageView) findViewById(R.id.loading_imag);
        image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_loading_large_anim));
    }
}
