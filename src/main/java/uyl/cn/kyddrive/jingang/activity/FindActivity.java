/*
 * Shows a menu whose first three entries open the same routed find screen with different pos
 * values, and whose fourth shows the developing dialog from IAlertDialog.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;

import uyl.cn.kyddrive.R;

public class FindActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.fm_find;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("发现");
        
    }

    @Override
    public void initData() {

    }

    /**
     * The pos values do not follow the entry order: tvFind0 sends 2, tvFind1 sends 3, and tvFind2
     * sends 1.
     */
    @OnClick({R.id.tvFind0, R.id.tvFind1,R.id.tvFind2, R.id.tvFind3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFind0:
                jumFind(2);
                break;
            case R.id.tvFind1:
                jumFind(3);
                break;
            case R.id.tvFind2:
                jumFind(1);
                break;
            case R.id.tvFind3:
                IAlertDialog.showDialogDeveloping(this, this);
                break;
        }
    }


    /**
     * 跳转
     *
     * @param pos 目标页面的 pos值
     */
    public void jumFind(int pos) {
                // Passes pos as an int extra under the key "pos".
                ARouter.getInstance()
                        .build("/find/FindMainActivity")
                        .withInt("pos", pos)
                        .navigation();
    }
}
