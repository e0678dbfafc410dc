/*
 * Response body extending SimpleResponse, whose data list holds the chat history messages.
 */
package chat.bean

import uyl.cn.kyddrive.jingang.bean.SimpleResponse

import java.util.ArrayList

 data class TalkHistoryResultBean(var data:ArrayList<TalkHistoryBean>): SimpleResponse(){

}
