/*
 * Full-screen image viewer. A ViewPager pages through the URLs passed in the "img" string-list
 * extra, starting at the "index" extra, with a counter showing position+1 over the total. The
 * Adapter loads each page with Glide into a cached BigImageView. On setPrimaryItem it hands the
 * current page to setCurrPhotoView, whose click closes the viewer. Opening and closing both use a
 * fade transition.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.BigImageView;

public class ImgBigActivity extends AppCompatActivity {
    //查看大图
    private TextView textView;
    private ViewPager viewPager;
    private int index;
    /**
     * Replaced by the intent list in onCreate. If the extra is missing, the list becomes null and
     * onCreate returns before any adapter is set, leaving only the layout.
     */
    private List<String> list = new ArrayList<>();
    private Adapter mAdapter;
    private BigImageView mCurrentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_img_big);
        textView = findViewById(R.id.tvImgBig);
        viewPager = findViewById(R.id.vpImgBig);
        list=getIntent().getStringArrayListExtra("img");
        if(list==null)return;
        // Falls back to 1 when no index is passed. For example, index 2 of 5 images shows "3/5",
        // and onPageSelected keeps the same +1 offset.
        index=getIntent().getIntExtra("index",1);
        textView.setText((index+1) + "/" + list.size());
        mAdapter = new Adapter(this, list);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                textView.setText((i+1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    public void setCurrPhotoView(BigImageView view) {
        mCurrentView = null;
        mCurrentView = view;
        // Each call sets a listener only on the view it is given, so the page made primary most
        // recently closes on tap. The click sound is played by hand before finish.
        mCurrentView.setOnClickListener(view1 -> {
            mCurrentView.playSoundEffect(SoundEffectConstants.CLICK);
            finish();
        });
    }
    public class Adapter extends PagerAdapter {
        private Context mContext;
        private List<String> list;
        /**
         * Page views keyed by position, so instantiateItem can reuse a view that has not been
         * destroyed yet. destroyItem removes the entry.
         */
        private HashMap<Integer, BigImageView> mViewCache;
        public Adapter(Context mContext, List<String> list) {
            this.mContext = mContext;
            this.list = list;
            mViewCache = new HashMap<>();
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key.
            return view == o;
        }
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Looks the view up in the cache, so it depends on instantiateItem having already
            // cached this position.
            BigImageView view = mViewCache.get(position);
            setCurrPhotoView(view);
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BigImageView view = mViewCache.get(position);
            if (view == null) {
                view = new BigImageView(mContext);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // A failed load shows the default drawable instead of an empty page.
                Glide.with(mContext).load(list.get(position)).apply(new RequestOptions().error(R.drawable.ic_defalut_aut)).into(view);
                mViewCache.put(position, view);
            }
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view leaves the container and the cache together, so a later visit to this
            // position builds and loads a new view.
            container.removeView((View) object);
            BigImageView view = mViewCache.get(position);
            if(view!=null){
                mViewCache.remove(position);
            }
        }
    }
}
