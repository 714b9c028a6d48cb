/*
 * Shows a picker of the account usernames carried in the launching Intent's ResultCode and logs in
 * with the one chosen. onCreate sets the orientation from the SDK manager and inflates the layout
 * looked up by name. initView then loads the account list into the picker, and initData copies the
 * phone, code, acc and pwd extras. Picker changes overwrite the username and password fields,
 * which the login button passes to LoginAccPwdAsyTask along with the type and those extras.
 * Closing or going back reopens the phone-code or account-password screen chosen by type,
 * forwarding the same four extras, then finishes.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.game.sdk.YXFSDKManager;
import com.game.sdk.domain.ResultCode;
import com.game.sdk.ui.asyTask.LoginAccPwdAsyTask;
import com.game.sdk.ui.weight.NumberPickerView;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.LogUtil;
import com.game.sdk.util.MResource;
import com.game.sdk.util.NetworkImpl;
import com.game.sdk.util.Tip;
import com.game.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import moc.DJV;

/**
 * 用户选择其他账号登陆界面
 */
public class LoginYxfSeleAccActivity extends Activity implements
		View.OnClickListener  {
    private static final String TAG = "-----LoginPhoneActivity-----";
    /**
     * 该进转入使用的类型
     * 1：手机验证码登陆界面
     * 2：账号密码登陆界面
     */
    private int type;
    /**
     * The phone, code, acc and pwd values are never edited here; they are only forwarded to the
     * login task and back to the previous screen through setSameIntentData.
     */
    private String phone;
    private String code;//验证码
    private String acc;
    private String pwd;

    /**
     * Credentials of the currently selected account. They start as the first list entry and are
     * replaced whenever the picker value changes.
     */
    private String username;
    private String password;

	private ImageView iv_finish;
	private Button btn_login;
	private Activity instance;
	private ResultCode resultCode;
	
	private NumberPickerView picker;

    @Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		if (YXFSDKManager.getInstance(this).isLandscape()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		setContentView(MResource.getIdentifier(this, "layout", "yxf_activity_login_sele_acc"));
		instance=this;
		YXFSDKManager.getInstance(instance).getWindow(instance, 20);
		
		initView();
        initData();
	}

    private void initView() {
		iv_finish = findViewById(MResource.getIdentifier(instance, "id", "iv_finish"));
		picker = findViewById(MResource.getIdentifier(instance, "id", "picker"));
		btn_login = findViewById(MResource.getIdentifier(instance, "id", "btn_login"));
		
		iv_finish.setOnClickListener(this);
		btn_login.setOnClickListener(this);

        type = getIntent().getIntExtra("type", 1);
		// Assumes the ResultCode extra is present and its yxfUserList is non-empty; the get(0)
		// calls below throw otherwise.
		resultCode = (ResultCode) getIntent().getSerializableExtra("ResultCode");
		
		username = resultCode.yxfUserList.get(0).username;
		password = resultCode.yxfUserList.get(0).password;
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < resultCode.yxfUserList.size(); i++) {
			data.add(resultCode.yxfUserList.get(i).username);
		}

        // The selection is set to 0 to match the first account already copied into username and
        // password.
        Object[] array = data.toArray(new Object[data.size()]);
		picker.setSelection(0);
		picker.setSelector(array);
        picker.setListener(new NumberPickerView.OnValueChanged() {
            @Override
            public void onValueChanged(int posi, Object value) {
                LogUtil.getInstance(TAG).d("LoginYxfSeleAccActivity-----text = " + value);
                // Position stays 0 when no username equals the value's string form, so the first
                // account is used. With duplicate usernames the earliest match wins. For example,
                // with the list [a, b, c] and "b" picked, the loop stops at i = 1.
                int position = 0;
                //遍历所有账号，判别被选择账号是列表中的第几个
                for (int i = 0; i < resultCode.yxfUserList.size(); i++) {
                    if (resultCode.yxfUserList.get(i).username.equals(value + "")) {
                        position = i;
                        break;
                    }
                }

                LogUtil.getInstance(TAG).d("LoginYxfSeleAccActivity-----position = " + position);

                LogUtil.getInstance(TAG).d("LoginYxfSeleAccActivity-----username = " + resultCode.yxfUserList.get(position).username);

                username = resultCode.yxfUserList.get(position).username;
                password = resultCode.yxfUserList.get(position).password;
            }
        });
	}
	
	private void initData() {
	    phone = getIntent().getStringExtra("phone");
	    code = getIntent().getStringExtra("code");

	    acc = getIntent().getStringExtra("acc");
	    pwd = getIntent().getStringExtra("pwd");
	}
	
	@Override
	public void onClick(View v) {
		
		// Ids are resolved by resource name at runtime, so the clicked view is matched against the
		// looked-up id.
		if (v.getId() == MResource.getIdentifier(instance, "id", "iv_finish")) {
			// Without a connection the close button only shows a toast and the screen stays open.
			if (!NetworkImpl.isNetWorkConneted(instance)) {
				ToastUtils.showToast(instance, Tip.NET_WORSE);
			} else {
                backFather();
			}
		}
		
		else if (v.getId() == MResource.getIdentifier(instance, "id", "btn_login")) {
			DialogUtil.showDialog(instance, "正在登录...");
			
			// The two branches differ only in the mode argument, 1 or 2, given to
			// LoginAccPwdAsyTask.
			if (type == 1) {
				LoginAccPwdAsyTask loginTask = new LoginAccPwdAsyTask(
						username, password, instance, 1, phone, code, acc, pwd);
				loginTask.execute();
			} else if (type == 2) {
                LoginAccPwdAsyTask loginTask = new LoginAccPwdAsyTask(
                        username, password, instance, 2, phone, code, acc, pwd);
                loginTask.execute();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; backFather then starts the previous
        // screen and calls finish again.
        super.onBackPressed();
        backFather();
    }

    /**
     * Starts a new instance of the previous screen rather than returning to it, so that screen's
     * inputs are restored from the forwarded extras.
     */
    private void backFather() {
        if (type == 1) {
            Intent intent = new Intent(instance, LoginPhoneActivity.class);
            setSameIntentData(intent);
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(instance, LoginPwdActivity.class);
            setSameIntentData(intent);
            startActivity(intent);
        }
        finish();
    }

    //设置界面之间的跳转数据(跳回上一个界面时用)
    private void setSameIntentData(Intent intent) {
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);

        intent.putExtra("acc", acc);
        intent.putExtra("pwd", pwd);
    }

    @Override
    public void onResume() {
        super.onResume();
        DJV.act_init(this);
    }
}
