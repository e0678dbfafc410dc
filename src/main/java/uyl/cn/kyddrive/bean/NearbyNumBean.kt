/*
 * Wraps one mutable count; unlike its sibling beans here, it is not Serializable.
 */
package uyl.cn.kyddrive.bean

data class NearbyNumBean(
        var num: Int
)
