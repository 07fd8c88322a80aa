/*
 * Debug menu screen whose rows each open another screen from viewClick. Four rows open
 * DebugDetailInfoActivity with type 1 to 4, selecting its page: basic, device, push or location.
 * The rest open the X5 settings, a file explorer and the crash list.
 */
package com.braveren.forum.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.qianfanyun.base.base.BaseActivity
import com.braveren.forum.R
import com.braveren.forum.activity.Setting.help.X5SettingActivity
import com.braveren.forum.databinding.ActivityDebuginfoBinding
import com.braveren.forum.util.crash.CrashListActivity
import com.yc.monitorfilelib.FileExplorerActivity

class DebugInfoActivity : BaseActivity() {
    /**
     * Lazy inflation runs initExtraViews and setContentView on first access, which happens in
     * init.
     */
    val binding by lazy {
        ActivityDebuginfoBinding.inflate(layoutInflater).also { binding ->
            initExtraViews()
            setContentView(binding.root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0, 0)

    }

    override fun setAppTheme() {

    }

    /**
     * A view whose id matches no branch, or a null view, is ignored.
     */
    fun viewClick(v: View?) {
        when (v?.id) {
            R.id.rl_finish_debuginfo -> finish()
            R.id.rl_base_debuginfo -> {
                // The type number must match the cases in DebugDetailInfoActivity.init, or that
                // page shows an empty list.
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 1))
            }
            R.id.rl_device_debuginfo ->{
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 2))
            }
            R.id.rl_push_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 3))
            }
            R.id.rl_baidu_lbs_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 4))
            }
            R.id.rl_x5_setting -> {
                startActivity(Intent(this, X5SettingActivity::class.java))

            }
            R.id.rl_file_setting -> {
                startActivity(Intent(this, FileExplorerActivity::class.java))
            }
            R.id.rl_error_log -> {
                startActivity(Intent(this, CrashListActivity::class.java))
            }
        }

    }



}
