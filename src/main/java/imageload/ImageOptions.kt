package imageload

/**
 * 图片加载的选项：占位图、失败图（资源 id，0 为不设），圆角（dp，0 为直角）
 */
class ImageOptions(val placeholder: Int, val error: Int, val cornerRadius: Int)
