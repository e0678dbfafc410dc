/*
 * Groups one switch result per module. Each module is held as a nested SwitchBean pair of code and
 * message, with plain accessors, and UserUtils.checkModuleSwitch picks the entry that matches a
 * ModuleType.
 */
package com.bririra.commondata.bean;

public class ModuleSwitchBean {
    /**
     * Per-module switch result made of a code, where the note below marks 0 as no permission for
     * the module, and a message. UserUtils.checkModuleSwitch also builds instances with code 0 for
     * its own failure cases.
     */
    public static class SwitchBean {
        /**
         * 0 当前模块无权限
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * One nullable SwitchBean per module. UserUtils.checkModuleSwitch treats a null entry as the
     * module not being open.
     */
    private SwitchBean check_phone;
    private SwitchBean face_authentication;
    private SwitchBean nearby_orders;
    private SwitchBean shandian;

    public SwitchBean getNearby_orders() {
        return nearby_orders;
    }

    public void setNearby_orders(SwitchBean nearby_orders) {
        this.nearby_orders = nearby_orders;
    }

    public SwitchBean getShandian() {
        return shandian;
    }

    public void setShandian(SwitchBean shandian) {
        this.shandian = shandian;
    }

    public SwitchBean getFace_authentication() {
        return face_authentication;
    }

    public void setFace_authentication(SwitchBean face_authentication) {
        this.face_authentication = face_authentication;
    }

    public SwitchBean getCheck_phone() {
        return check_phone;
    }

    public void setCheck_phone(SwitchBean check_phone) {
        this.check_phone = check_phone;
    }
}
