package com.bririra.commondata.bean.event;

import java.io.Serializable;

/**
 * @Purpose：退出登录
 */
public class LoginOutEvent implements Serializable {
}
