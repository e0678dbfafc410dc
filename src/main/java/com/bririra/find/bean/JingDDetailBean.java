package com.bririra.find.bean;

/**
 * 头条、景点详情(FindDetails2Viewmodel.liveData 的数据)
 */
public class JingDDetailBean {
}
