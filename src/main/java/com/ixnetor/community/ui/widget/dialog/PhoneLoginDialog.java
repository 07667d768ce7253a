/*
 * A bottom dialog offering cancel, register and login actions for phone sign-in. Register and
 * login are passed to the listener set through setLoginOrRegisteListener and then close the
 * dialog. Cancel only closes it.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;

public class PhoneLoginDialog extends Dialog implements View.OnClickListener{
    /**
     * Kept so that onCreate can compute the screen width.
     */
    private Context context;
    private TextView btn_cancel, btn_register, btn_login;
    private LoginOrRegisteListener loginOrRegisteListener;

    /**
     * Callback pair for the two actions. Each is called at most once per tap, just before the
     * dialog closes.
     */
    public interface LoginOrRegisteListener {
        void loginWithPhone();

        void registeWithPhone();
    }

    public PhoneLoginDialog(Context context) {
        // The style resource passed here sets the dialog's theme.
        super(context, R.style.animation_from_bottom_dialog);
        this.context = context;
    }

    public void setLoginOrRegisteListener(LoginOrRegisteListener loginOrRegisteListener) {
        this.loginOrRegisteListener = loginOrRegisteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_phone_login);
        Window window = getWindow();
        // Bottom gravity and full screen width are written to the window's attribute object. The
        // content comes from layout_phone_login.
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.BOTTOM;
        param.width = ScreenUtils.getScreenWidth(context);

        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_register = (TextView) findViewById(R.id.btn_registe);
        btn_login = (TextView) findViewById(R.id.btn_login);

        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_registe:
                // With no listener registered, the register and login taps do nothing, not even
                // dismiss. Only cancel always closes the dialog.
                if (loginOrRegisteListener != null) {
                    loginOrRegisteListener.registeWithPhone();
                    dismiss();
                }
                break;
            case R.id.btn_login:
                if (loginOrRegisteListener != null) {
                    loginOrRegisteListener.loginWithPhone();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }


}
