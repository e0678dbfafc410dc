package com.bririra.commondata.arouter

/* 路由路径 */

// 详情页登录后继续前往的路径
const val PathWithLogin = "AFTERLOGINPATH"

// 登录返回码
const val LoginExtra = 10096
