/*
 * Ongoing orders split into five lists, one per service, all of the same TaxiBean type. num is the
 * total from the response and is not computed from the list sizes here.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 进行中的订单（/order/getProcessing），按业务分组：出租、代驾、拼车、跑腿、超市；num 为总数
 */
public class ProcessData implements Serializable {

    private int num;
    private List<TaxiBean> taxi;
    private List<TaxiBean> driving;
    private List<TaxiBean> carpool;
    private List<TaxiBean> runleg;
    private List<TaxiBean> shangchao;

    public int getNum() {
        return num;
    }

    public List<TaxiBean> getTaxi() {
        return taxi;
    }

    public List<TaxiBean> getDriving() {
        return driving;
    }

    public List<TaxiBean> getCarpool() {
        return carpool;
    }

    public List<TaxiBean> getRunleg() {
        return runleg;
    }

    public List<TaxiBean> getShangchao() {
        return shangchao;
    }

    /**
     * 一个进行中的订单；name 由首页按分组填上（如“巡游出租订单”）
     */
    public static class TaxiBean implements Serializable {
        private int id;
        /**
         * id is numeric while order_id is a String; keep the two apart when looking an order up.
         */
        private String order_id;
        /** 订单类型，见 OrderUtils.jumpTochat */
        private int source;
        /**
         * name is the only field with a setter, so callers label each order by its group after
         * parsing.
         */
        private String name;

        public int getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getSource() {
            return source;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
