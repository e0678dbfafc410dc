/*
 * Lets the user pick one region from a list fetched from "/site/getRegion", using the "type" and
 * "id" extras as the query. Each name is reduced to the uppercase first letter of its pinyin, or
 * "#", and the list is sorted with PinyinComparator. The side letter bar scrolls to a letter's
 * position reported by the adapter. Tapping a row returns its id and name with result code 1 and
 * closes the screen.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.RegionResultBean;
import uyl.cn.kyddrive.jingang.adapter.RegionAdapter;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.utils.PinyinComparator;
import uyl.cn.kyddrive.jingang.view.SideBar;

public class RegionActivity extends BaseActivity {
    @BindView(R.id.lRecyclerView)
    RecyclerView lRecyclerView;
    @BindView(R.id.group_dialog)
    TextView groupDialog;
    @BindView(R.id.sidebar)
    SideBar sidebar;

    private RegionAdapter mAdapter;
    private List<RegionResultBean> dataList = new ArrayList<>();
    private String type;
    private String id;
    /**
     * Scratch field that filledData overwrites for each item; it holds the pinyin of the last name
     * processed.
     */
    private String pinyin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_region;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("请选择");
        // The extras are read before initData runs, because getRegion sends both as request
        // parameters.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        setAdapter();
        // The adapter returns -1 when no entry starts with the touched letter; then the list does
        // not move. Otherwise it scrolls to one past the reported position.
        sidebar.setOnTouchingLetterChangedListener(s -> {
            int position = mAdapter.getPositionForSelection(s.charAt(0));
            if (position != -1) {
                lRecyclerView.scrollToPosition(position + 1);
            }
        });
        sidebar.setTextView(groupDialog);
        // Moves the side bar above the list in drawing order so it stays visible over the
        // RecyclerView.
        sidebar.bringToFront();
    }

    @Override
    public void initData() {
        getRegion();
    }

    public void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RegionAdapter(R.layout.item_region);
        mAdapter.bindToRecyclerView(lRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric id is sent back as a string, so callers read the "id" extra with
                // getStringExtra.
                setIntent(String.valueOf(mAdapter.getData().get(position).getId()), mAdapter.getData().get(position).getName());
            }
        });
    }

    public void getRegion() {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        postData("/site/getRegion", map, new DialogCallback<ResponseBean<List<RegionResultBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<List<RegionResultBean>>> response) {
                // A null body is ignored; a code other than 100 also leaves the current list
                // unchanged.
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    dataList.clear();
                    filledData(response.body().data);
                }
            }
        });
    }

    public void setIntent(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        setResult(1, intent);
        finish();
    }

    /**
     * For each region, takes the first character of its pinyin in uppercase as its section key, or
     * "#" when that character is not A to Z. For example, "北京" gives "beijing", so the key is "B",
     * while "1号区" gives "#". Each name must give at least one character, because substring(0, 1)
     * is read.
     */
    private void filledData(List<RegionResultBean> list) {
        for (int i = 0; i < list.size(); i++) {
            RegionResultBean bean = list.get(i);
            pinyin = getPingYin(list.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                bean.setPinyin(sortString.toUpperCase());
            } else {
                bean.setPinyin("#");
            }
            dataList.add(bean);
        }
        Collections.sort(dataList, new PinyinComparator());
        // The adapter is given dataList itself, which getRegion clears on the next successful
        // response.
        mAdapter.setNewData(dataList);

    }

    /**
     * Converts each character in U+4E00 to U+9FA5 to its first pinyin reading, lowercase and
     * without tone, with ü written as v; all other characters are copied unchanged. For example,
     * "北京a" becomes "beijinga". If pinyin4j rejects the format, the text built so far is returned.
     */
    public static String getPingYin(String src) {
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] strChar = src.trim().toCharArray();
        String result = "";
        try {
            for (char aStrChar : strChar) {
                if (Character.toString(aStrChar).matches("[\\u4E00-\\u9FA5]+")) {
                    result += PinyinHelper.toHanyuPinyinStringArray(aStrChar, outputFormat)[0];
                } else {
                    result += Character.toString(aStrChar);

                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return result;
    }
}
