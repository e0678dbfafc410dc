/*
 * Sorts FriendsModel entries by their letters string. "@" always comes first and "#" always comes
 * last, and other values use string order. For example, "@" against "A" gives -1, "B" against "#"
 * gives -1, and "#" against "@" gives 1.
 */
package uyl.cn.kyddrive.utils;

import com.bradaria.hjcdriver.bean.FriendsModel;

import java.util.Comparator;

/**
 * 排序
 */
public class PinyinComparator implements Comparator<FriendsModel> {
    /**
     * Created lazily on the first getInstance call.
     */
    public static PinyinComparator instance;

    public static PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }
    @Override
    public int compare(FriendsModel o1, FriendsModel o2) {
        // Equal letters give 0 before the special cases, so "#" against "#" is 0, not -1.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
