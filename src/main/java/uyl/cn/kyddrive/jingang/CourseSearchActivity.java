/*
 * Screen with a back button and the "课程学习" title that hosts one CourseMainFragment_Search, added
 * into content_layout during initView; initData does nothing.
 */
package uyl.cn.kyddrive.jingang;

import com.ralrarel.base.BaseActivity;

import uyl.cn.kyddrive.R;

public class CourseSearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("课程学习");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_layout, CourseMainFragment_Search.newInstance())
                .commit();

    }
}
