/*
 * Shows one transfer's receipt, built from values in the starting intent's extras, and lets the
 * user save it as an image. Storage permission is requested when the screen opens. Saving captures
 * the whole window into a JPEG in external storage, then opens it in an image viewer. Any failure
 * along that path brings the save button back and shows a dialog.
 */
package in.rechargewallet.recharge.moneyTransfer.report;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.databinding.TransactionReceiptBinding;
import in.rechargewallet.recharge.messages.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportReceiptActivity extends AppCompatActivity {

    Context context = this;

    TransactionReceiptBinding binding;

    DialogHelper dialogHelper;

    /**
     * The same request code is used for every permission request.
     */
    public static int permissionRequestCode = 1;
    /**
     * Set to true only when both read and write storage permissions are already granted as the
     * screen opens.
     */
    boolean hasPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_receipt);

        dialogHelper=new DialogHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable yourdrawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(yourdrawable);

        // Asked before the receipt is filled in, so the prompt appears as soon as the screen
        // opens. Saving is still offered whether or not permission was granted, and a write that
        // fails for lack of it lands in the catch in saveScreenshot.
        requestStoragePermissions();

        // Expects the starting intent to carry extras under these eight keys. A missing key gives
        // null, which String.format writes as "null" in the two sentences built below.
        Bundle bundle = getIntent().getExtras();

        String mTransType = bundle.getString("TransType");
        String mTxId = bundle.getString("TxId");
        String mAccountNo = bundle.getString("AccountNo");
        String mAmount = bundle.getString("Amount");
        String mBenifName = bundle.getString("BenifName");
        String mBankName = bundle.getString("BankName");
        String mSenderName = bundle.getString("SenderName");
        String mPayDate = bundle.getString("PayDate");


        binding.txtTransType.setText(String.format("Funds Transfer Through –: %s", mTransType));
        binding.txtTransType2.setText(String.format("Your %s request has been initiated. To confirm transaction\nTransaction Ref No is %s", mTransType, mTxId));
        binding.txtAccountNo.setText(mAccountNo);
        binding.txtAmount.setText(mAmount);
        binding.txtBenefName.setText(mBenifName);
        binding.txtBankName.setText(mBankName);
        binding.txtSenderNo.setText(mSenderName);
        binding.txtPAYMENTDATE.setText(mPayDate);

        binding.btnSavePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before the capture so it does not appear in the image. It
                // stays hidden afterwards, unless saving fails.
                binding.btnSavePdf.setVisibility(View.GONE);
                saveScreenshot();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Writes the capture to the root of external storage, under a name that holds the current time
     * to the second, in the pattern yyyyMMdd_HHmmss.
     */
    private void saveScreenshot() {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        try {
            String fileName = android.os.Environment.getExternalStorageDirectory().toString() + "/Money Transfer Receipt(" + timeStamp + ") .jpg";
            View view = getWindow().getDecorView().getRootView();
            // The cache must be on for getDrawingCache to return the rendered window. The bitmap
            // is copied before the cache is switched off, because switching it off frees the
            // cached bitmap.
            view.setDrawingCacheEnabled(true);

            Bitmap bitmap=Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            File imageFile = new File(fileName);
            FileOutputStream outStream = null;

            outStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            // The stream is closed before the viewer starts, so the file is complete when it is
            // read.
            outStream.close();

            openImageViewer(imageFile);

        } catch (Throwable e) {
            e.printStackTrace();
            binding.btnSavePdf.setVisibility(View.VISIBLE);
            dialogHelper.showInfoDialog("Unable to save or open the receipt");
        }
    }

    /**
     * Sends only a file URI and an image MIME type, leaving the choice of app to the system.
     */
    private void openImageViewer(File imagePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(imagePath), "image/*");
        startActivity(intent);
    }

    /**
     * Checks read and write permission together; hasPermission is set only when both are granted.
     */
    private void requestStoragePermissions() {

        //Check for SD Card Permission
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            this.hasPermission = true;
            return;
        } else {
            // Both go in one request, since a second request made while the first is pending is
            // dropped. When read's rationale is due, write is requested alone if its rationale
            // is not; when both are due, nothing is requested.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);

            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        }
    }

}
