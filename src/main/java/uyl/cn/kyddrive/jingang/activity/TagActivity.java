/*
 * Lets the user edit three free-text labels: initView fills the three inputs from the cached
 * driver info, and the button handler trims them and posts them to /driver/label. A success code
 * of 100 sets result code 7 and closes the screen; UserActivity starts this screen with request
 * code 7 and refreshes its profile when it returns.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

/**
 * 已弃用
 */
@Deprecated
public class TagActivity extends BaseActivity {

    private String tag0;
    private String tag1;
    private String tag2;

    @BindView(R.id.etTag0)
    EditText etTag0;
    @BindView(R.id.etTag1)
    EditText etTag1;
    @BindView(R.id.etTag2)
    EditText etTag2;

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("标签");

        etTag0.setText(getDriverInfo().getLabel1());
        etTag1.setText(getDriverInfo().getLabel2());
        etTag2.setText(getDriverInfo().getLabel3());
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.butTag)
    public void onClick() {
        // Values are trimmed, so an input of only spaces is sent as an empty string.
        tag0 = etTag0.getText().toString().trim();
        tag1 = etTag1.getText().toString().trim();
        tag2 = etTag2.getText().toString().trim();
        updatelabel(tag0, tag1, tag2);
    }

    private void updatelabel(String tag0, String tag1, String tag2) {
        Map<String, String> map = new HashMap<>();
        map.put("label_one", tag0);
        map.put("label_two", tag1);
        map.put("label_stree", tag2);
        postData("/driver/label", map, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) return;
                // Only code 100 counts as success; the server message is shown either way, and a
                // null body is dropped silently.
                if (response.body().code == 100) {
                    setResult(7);
                    finish();
                }
                showMessage(response.body().msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag;
    }
}
