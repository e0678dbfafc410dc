/*
 * Holds a reported driver; reportImages splits report_image on commas without trimming and drops
 * blank parts, e.g. 'a,,b' gives [a, b].
 */
package uyl.cn.black.bean

/**
 * 被举报拉黑的司机；report_time为秒，report_image为逗号分隔的图片地址
 */
data class BlackDriverBean(
    var car_number: String?,
    var report_reason: String?,
    var report_time: String,
    var report_image: String?
) {
    /**
     * 举报图片地址，没有图片时为空列表
     */
    fun reportImages(): List<String> {
        return report_image?.split(",")?.filter { it.isNotBlank() } ?: listOf()
    }
}
