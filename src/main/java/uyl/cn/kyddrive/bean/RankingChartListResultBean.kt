/*
 * Pairs the ranked RankList rows with one separate SelfInfo entry.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class RankingChartListResultBean(
    val rank_list: ArrayList<RankList>,
    val self_info: SelfInfo
): Serializable
