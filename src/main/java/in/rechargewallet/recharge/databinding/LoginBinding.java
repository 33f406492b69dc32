/*
 * Exposes the views of a sign-in screen: user name and password fields, a show-password image, a
 * checkbox, a radio group with two radio buttons, a sign-in button, an update image, a
 * forgot-password text and a version text. The constructor maps the tree once through mapBindings
 * with the id table and casts each of the twelve slots. The root stays private. markDirty(),
 * hasPendingBindings() and executeBindings() coordinate through one flag word under this object's
 * lock.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class LoginBinding extends ViewDataBinding {
    /**
     * This is private, so other code gets the root view through getRoot() rather than a field.
     */
    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.editUserName, 1);
        sViewsWithIds.put( R.id.editPassword, 2);
        sViewsWithIds.put( R.id.showPassword, 3);
        sViewsWithIds.put( R.id.txtForgotPass, 4);
        sViewsWithIds.put( R.id.checkBox, 5);
        sViewsWithIds.put( R.id.rgGroup, 6);
        sViewsWithIds.put( R.id.radioBtnPartner, 7);
        sViewsWithIds.put( R.id.radioBtnFree, 8);
        sViewsWithIds.put( R.id.btnSignIn, 9);
        sViewsWithIds.put( R.id.imgUpdate, 10);
        sViewsWithIds.put( R.id.txtVersionCode, 11);
    }

    public final Button signInButton;
    public final CheckBox checkBox;
    public final AppCompatEditText passwordEdit;
    public final AppCompatEditText userNameEdit;
    public final ImageView updateImage;
    public final RadioButton freeRadio;
    public final RadioButton partnerRadio;
    public final RadioGroup groupRadio;
    public final ImageView showPasswordImage;
    public final TextView forgotPassText;
    public final TextView versionCodeText;
    
    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super( bindingComponent, root, 0);
        // Twelve slots: 0 for the root and 1 to 11 for the ids, with txtVersionCode the highest at
        // 11.
        Object[] bindings = mapBindings( bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[5];
        this.forgotPassText = (TextView) bindings[4];


        this.freeRadio = (RadioButton) bindings[8];
        this.groupRadio = (RadioGroup) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared only after mapBindings has used the root's tag to assign it slot 0.
        this.rootLayout.setTag(null);
        this.partnerRadio = (RadioButton) bindings[7];
        this.passwordEdit = (AppCompatEditText) bindings[2];


        this.showPasswordImage = (ImageView) bindings[3];


        this.signInButton = (Button) bindings[9];
        this.updateImage = (ImageView) bindings[10];


        this.userNameEdit = (AppCompatEditText) bindings[1];
        this.versionCodeText = (TextView) bindings[11];


        this.setRootTag( root);
        // Sets the flags to bit 0 only, so hasPendingBindings() stays true.
        this.markDirty();
    }

    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones start.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Resets the flags to zero under the lock, so hasPendingBindings() returns false until
        // markDirty() runs again.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
