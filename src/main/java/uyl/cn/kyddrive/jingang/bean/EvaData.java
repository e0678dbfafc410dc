/*
 * Rating summary with a name, avatar, car number, rater count in num, average star as a double,
 * and counts for each tab.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务评价：评分人数、星级和各星级的人数
 */
public class EvaData implements Serializable {

    private int num;
    private String headimg;
    private String car_num;
    private String name;
    private double star;
    private List<TabsBean> tabs;

    public int getNum() {
        return num;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getCar_num() {
        return car_num;
    }

    public String getName() {
        return name;
    }

    public double getStar() {
        return star;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    /**
     * A tab label paired with its count; both values are read-only.
     */
    public static class TabsBean implements Serializable {
        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
