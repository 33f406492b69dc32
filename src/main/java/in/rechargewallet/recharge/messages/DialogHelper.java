/*
 * Shows a message in a plain dialog built from R.layout.dialog, with one button that closes it.
 * Both methods build the same dialog: no title and not cancellable by back or outside taps, so the
 * button is the only way out. The constructor's context must be one that can show windows, such as
 * an activity.
 */
package in.rechargewallet.recharge.messages;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class DialogHelper {

    Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Used for operation results; it looks the same as showInfoDialog.
     */
    public void showDialog(String data){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        // The text is shown as given, with no formatting or decoding.
        text_dialog.setText(data);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Used for prompts and validation messages.
     */
    public void showInfoDialog(String data){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(data);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
