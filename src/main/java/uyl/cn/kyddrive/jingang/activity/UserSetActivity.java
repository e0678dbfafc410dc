/*
 * Edits one profile field. The title, the field key type and the current value param arrive as
 * extras, and the edited text is posted to /driver/updateDriverInfo. A server code of 100 sets
 * result 7 and closes the screen, and the server's message is shown whatever the code.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.ralrarel.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

/**
 * 修改一项个人信息：标题 title，字段 type，当前值 param；保存成功后返回 7
 */
public class UserSetActivity extends BaseActivity {

    /**
     * Protected so a subclass can replace the field key after initView has read it from the
     * intent.
     */
    protected String type;
    private EditText etUserSet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_set;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        etUserSet = findViewById(R.id.etUserSet);
        etUserSet.setText(getIntent().getStringExtra("param"));
        findViewById(R.id.butUserSet).setOnClickListener(v -> {
            // The text is trimmed before the check, so input made only of spaces counts as empty
            // and is not sent.
            String param = etUserSet.getText().toString().trim();
            if (param.isEmpty()) {
                showMessage("请输入内容");
                return;
            }
            updateDriverInfo(param);
        });
    }

    @Override
    public void initData() {

    }

    private void updateDriverInfo(String param) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("param", param);
        postData("/driver/updateDriverInfo", map, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // A missing body ends the callback with no message, and the screen stays open.
                if (response.body() == null) return;
                // Any code other than 100 keeps the screen open so the user can edit and try
                // again.
                if (response.body().code == 100) {
                    setResult(7);
                    finish();
                }
                showMessage(response.body().msg);
            }
        });
    }
}
