/*
 * Turns three integer flags into one status code through getPayStatus.
 */
package com.bririra.order.bean;

public class PayStyleBean {
    /**
     * A flag counts as set only when it equals exactly 1, so 2 or -1 read as off.
     */
    int pay_offline;
    int pay_online;
    int pay_agent;

    boolean isShowOnline() {
        return 1 == pay_online;
    }

    boolean isShowOffline() {
        return 1 == pay_offline;
    }

    public boolean isChildrenPay() {
        return 1 == pay_agent;
    }

    /**
     * 4 when agent payment is enabled; otherwise 1 for online, plus 2 for offline.
     */
    public int getPayStatus() {
        int status = 0;
        // Checked first, so all three flags set still yields 4, never 7.
        if (isChildrenPay()) {
            status = 4;
        } else {
            if (isShowOnline()) {
                status = 1;
            }
            if (isShowOffline()) {
                status += 2;
            }
        }
        return status;
    }

}
