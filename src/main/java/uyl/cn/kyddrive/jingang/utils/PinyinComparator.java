/*
 * Orders RegionResultBean entries by their getPinyin() text, so that a sort places "@" entries at
 * the start and "#" entries at the end.
 */
package uyl.cn.kyddrive.jingang.utils;

import uyl.cn.kyddrive.bean.RegionResultBean;

import java.util.Comparator;

/**
 * 描述：比较数据的类
 */
public class PinyinComparator implements Comparator<RegionResultBean> {

    @Override
    public int compare(RegionResultBean o1, RegionResultBean o2) {
        // "@" always sorts first and "#" always sorts last. Everything else uses plain String
        // order.
        if (o1.getPinyin().equals(o2.getPinyin())) {
            // Equality is tested first, so two "@" entries or two "#" entries compare as 0 rather
            // than -1.
            return 0;
        } else if (o1.getPinyin().equals("@")
                || o2.getPinyin().equals("#")) {
            return -1;
        } else if (o1.getPinyin().equals("#")
                || o2.getPinyin().equals("@")) {
            return 1;
        } else {
            // compareTo is case-sensitive and goes by UTF-16 code unit, so "B" sorts before "a".
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }
}
