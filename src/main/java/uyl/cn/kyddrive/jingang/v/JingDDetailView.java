/*
 * Two-method callback contract: one delivers the parsed detail bean, the other an error message.
 */
package uyl.cn.kyddrive.jingang.v;

import uyl.cn.kyddrive.jingang.bean.JingDDetailBean;

/**
 * 景点 / 头条详情页面
 */
public interface JingDDetailView {

    void sucessLcountyCircle(JingDDetailBean data);

    void error(String errorMsg);
}
