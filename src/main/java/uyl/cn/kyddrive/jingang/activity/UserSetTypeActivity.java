/*
 * Same editor, but the title and field key are fixed and override the intent's title and type.
 */
package uyl.cn.kyddrive.jingang.activity;

/**
 * 修改主营范围（当前值 param）
 */
public class UserSetTypeActivity extends UserSetActivity {

    @Override
    public void initView() {
        super.initView();
        setTvTitle("主营范围");
        type = "jingying_range";
    }
}
