/*
 * Shows the head image, name, car number and region of the user record fetched in initData. When
 * there is no record, every view keeps its layout content.
 */
package uyl.cn.kyddrive.quicktalk;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;

import uyl.cn.kyddrive.R;

public class DriverInfoActivity extends BaseActivity {

    @BindView(R.id.qivHead)
    QMUIRadiusImageView qivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    UserInfoBean driverInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_user_info;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("个人信息");
    }

    @Override
    public void initData() {
        driverInfo = UserUtils.getUserData();
        if (driverInfo == null) return;
        // If the image fails to load, the default head drawable is shown instead.
        Glide.with(this).load(driverInfo.getHeadimg()).apply(new RequestOptions().error(R.drawable.ic_default_head)).into(qivHead);
        tvName.setText(driverInfo.getName());
        tvNumber.setText(driverInfo.getCar_number());
        // The region joins the non-empty parts with "-", and a dash is added only when text comes
        // before it. Province "A", empty city and area "C" give "A-C". An empty province with city
        // "B" gives "B".
        StringBuilder sb = new StringBuilder();
        sb.append(driverInfo.getProvince());
        sb.append(TextUtils.isEmpty(driverInfo.getCity()) ? "" : (TextUtils.isEmpty(sb.toString()) ? driverInfo.getCity() : "-" + driverInfo.getCity()));
        sb.append(TextUtils.isEmpty(driverInfo.getArea()) ? "" : (TextUtils.isEmpty(sb.toString()) ? driverInfo.getArea() : "-" + driverInfo.getArea()));
        tvAddress.setText(sb.toString());
    }
}
