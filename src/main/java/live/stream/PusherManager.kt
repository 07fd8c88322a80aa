/*
 * Holds the process-wide StreamPusher in a companion object. The companion's init installs a
 * DefaultStreamPusher, and setPusher replaces it. getPusher returns the stored pusher, or a fresh
 * NoOpStreamPusher while none is stored.
 */
package live.stream

import pusher.DefaultStreamPusher

class PusherManager private constructor() {

    companion object PusherProviderAccessor {
        private var provider: StreamPusher? = null
        var defaultProvider: NoOpStreamPusher? = null

        init {
            setPusher(DefaultStreamPusher())
        }

        // 未设置推流实现时返回空实现
        @JvmStatic
        fun getPusher():StreamPusher{
            return provider ?: NoOpStreamPusher()
        }

        @JvmStatic
        fun setPusher(provider: StreamPusher) {
            this.provider = provider
        }
    }

}
