/*
 * Feeds a fixed array of fragments and matching titles to a ViewPager, indexing both arrays by
 * page position, so titles needs at least as many entries as fragments.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment fragments[];
    private Context mContext;
    private String titles[];

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context, Fragment[] fragments, String[] titles) {
        super(fm);

        mContext = context;
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }


    /**
     * FragmentPagerAdapter looks up fragments it has already added by this ID. Returning the
     * instance's hashCode ties the ID to that fragment object rather than to its position.
     * Positions outside the array fall back to the default position-based ID.
     */
    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        if (fragments != null && position < fragments.length) {


            return fragments[position].hashCode();
        } else{
            System.out.println("position = " + position);

        }

        return super.getItemId(position);
    }


}
