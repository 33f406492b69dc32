/*
 * A title-less, transparent dialog whose only content is the given drawable, which spins for as
 * long as the dialog is showing.
 */
package in.rechargewallet.recharge.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import in.rechargewallet.recharge.R;

/**
 * A small dialog that shows one drawable, spinning with R.anim.rotate, while a request runs.
 */
public class LoadingDialog extends Dialog {

    private ImageView image;

    public LoadingDialog(Context context, int drawableRes) {
        super(context);
        // This must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        image = new ImageView(context);
        image.setImageResource(drawableRes);
        setContentView(image);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        super.show();
        Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        // The repeat count is forced to infinite, whatever the animation resource sets.
        rotation.setRepeatCount(Animation.INFINITE);
        image.startAnimation(rotation);
    }

    @Override
    public void dismiss() {
        // Stopping the animation before dismissing keeps it from running on a detached view.
        image.clearAnimation();
        super.dismiss();
    }
}
