/*
 * Lets the user pick a car color from a list sent by the server and returns the choice to the
 * caller. initView builds the list adapter, and initData fetches the colors, also keeping the
 * result in the static colorBeans. Tapping a row sets result code 9988 with the color's id as a
 * string and its name, then finishes. The shared region layout is reused with its pinyin label and
 * side index hidden.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.base.BaseActivity;
import com.rxjava.rxlife.RxLife;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.SideBar;

public class ColorSelectActivity extends BaseActivity {
    @BindView(R.id.lRecyclerView)
    RecyclerView lRecyclerView;

    private  ColorAdapter mAdapter;
    /**
     * Last color list received, shared by all instances. It is null until a request completes and
     * becomes an empty list when a request fails.
     */
    public static List<ColorBean> colorBeans;

    /**
     * Callers compare against this value to recognise a returned color pick.
     */
    public static final int ResultCode = 9988;


    @BindView(R.id.sidebar)
    SideBar sidebar;

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("请选择");
        // Creates mAdapter, which the color request's callback fills.
        setAdapter();
        sidebar.setVisibility(View.GONE);//隐藏右侧bar布局
    }

    @Override
    public  void initData() {

        RxHttp.postForm("driver/colorList")
                .asResponseList(ColorBean.class)
                .as(RxLife.asOnMain(this))//感知生命周期，并在主线程回调
                .subscribe(new SilentObserver<List<ColorBean>>(){
                    @Override
                    public void onNext( List<ColorBean> colorBeans) {

                        ColorSelectActivity.colorBeans = colorBeans;
                        // An empty reply leaves the adapter unchanged, so the empty view stays
                        // visible.
                        if (colorBeans.size()>0){
                            mAdapter.setNewData(colorBeans);
                        }

                    }

                    @Override
                   public void onError(ApiException e) {
                      super.onError(e);
                       // After a failure colorBeans is still non-null, as an empty list.
                       ColorSelectActivity.colorBeans = new ArrayList<>();
                    }
                });

    }

    public void setAdapter(){
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ColorAdapter(R.layout.item_region);
        mAdapter.bindToRecyclerView(lRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // position indexes the adapter's own data, which holds the rows on screen.
            ColorBean bean = mAdapter.getData().get(position);
            setIntent(bean);

        });


    }

    public void setIntent(ColorBean bean){
        Intent intent = new Intent();
        // id is an int, so appending "" sends it as a String extra; the receiver must read it as a
        // String.
        intent.putExtra("id",bean.id+ "");
        intent.putExtra("name",bean.car_color);
        setResult(ResultCode,intent);
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_region;
    }


    /**
     * Renders each color in an item_region row that shows only the color name.
     */
    public static class ColorAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {

        public ColorAdapter(int layoutResId, List<ColorBean> data) {
            super(layoutResId, data);
        }

        public ColorAdapter(List<ColorBean> data) {
            super(data);
        }

        public ColorAdapter(int layoutResId) {
            super(layoutResId);
        }



        @Override
        protected void convert(BaseViewHolder holder, ColorBean item) {

            // The row's pinyin label is hidden on every bind because it has no use for colors.
            holder.itemView.findViewById(R.id.tvItemRegionPy).setVisibility(View.GONE);

            holder.setText(R.id.tvItemRegion, item.car_color);

        }

    }

   /**
    * One color entry. The adapter and setIntent read its fields directly; the getters and setters
    * expose the same two values.
    */
   public static class ColorBean {
        int id;
        String car_color;

        public int getId() {
            return id;
        }

       public void setId(int id) {
           this.id = id;
       }

       public String getCar_color() {
            return car_color;
        }

       public void setCar_color(String car_color) {
           this.car_color = car_color;
       }
   }


}
