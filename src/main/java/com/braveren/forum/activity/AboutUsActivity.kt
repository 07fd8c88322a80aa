package com.braveren.forum.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import http.BaseHttpCallback
import network.ApiClient
import com.binding.AboutUsViewModel
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.my.AboutUsEntity
import com.braveren.forum.R
import com.braveren.forum.databinding.ActivityAboutUsBinding
import retrofit2.Call
import service.AboutUsService

class AboutUsActivity : BaseActivity() {

    // Inflates the binding through its static inflate method, looked up by name, and sets it as content view
    val binding by lazy {
        with(ActivityAboutUsBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as ActivityAboutUsBinding) {
            initExtraViews()
            setContentView(root)
            this
        }
    }

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // The viewModels delegate ties the view model to this activity, so the observers and click
        // listeners below all share one instance.
        val viewModel: AboutUsViewModel by viewModels()
        // This is the first access of binding, so the lazy block inflates the layout and sets the
        // content view here; zero insets remove the toolbar's start and end padding.
        binding.toolbar.setContentInsetsAbsolute(0, 0);
        mLoadingView.showLoading(true)
        setListener(viewModel)
        viewModel.title.observe(this) {
            binding.titleText.text = it
        }
        viewModel.getHiddenInfo().observe(this) {
            binding.hiddenInfoText.text = it
        }
        viewModel.extraInfoText.observe(this) {
            binding.extraInfoText.text = it
        }
        viewModel.extraInfoVisible.observe(this) {
            if (it) {
                binding.extraInfoText.visibility = View.VISIBLE
                binding.extraItem.visibility = View.VISIBLE

            } else {
                binding.extraInfoText.visibility = View.GONE
                binding.extraItem.visibility = View.GONE
            }
        }
        viewModel.hiddenInfoVisible.observe(this) {
            if (it) {
                binding.hiddenInfoText.visibility = View.VISIBLE
                binding.hiddenDetailText.visibility = View.VISIBLE
                binding.hiddenItem.visibility = View.VISIBLE
                binding.hiddenInfoButton.visibility = View.VISIBLE
                binding.hiddenSwitchItem.visibility = View.VISIBLE
            } else {
                binding.hiddenInfoText.visibility = View.GONE
                binding.hiddenDetailText.visibility = View.GONE
                binding.hiddenItem.visibility = View.GONE
                binding.hiddenInfoButton.visibility = View.GONE
                binding.hiddenSwitchItem.visibility = View.GONE
            }
        }
        viewModel.getHiddenDetail().observe(this) {
            binding.hiddenDetailText.text = it
        }
        viewModel.getAboutUs().observe(this) {
            if (TextUtils.isEmpty(it.bottom_text)) {
                binding.copyrightText.setText(R.string.about_copyright)
            } else {
                binding.copyrightText.text = it.bottom_text
            }
        }
        // The response data may be null and is passed on as is; failures and other return codes
        // are ignored, leaving the texts as the view model already holds them.
        ApiClient.getInstance().create(AboutUsService::class.java).getAboutUs().enqueue(object : BaseHttpCallback<BaseEntity<AboutUsEntity?>>() {
            override fun onSuc(response: BaseEntity<AboutUsEntity?>?) {
                viewModel.setAboutUs(data = response?.data)
            }

            override fun onFail(call: Call<BaseEntity<AboutUsEntity?>>?, t: Throwable?, httpCode: Int) {
            }

            override fun onOtherRet(response: BaseEntity<AboutUsEntity?>?, ret: Int) {
            }

            // The loading view shown before the request is closed here rather than in onSuc.
            override fun onAfter() {
                mLoadingView.dismissLoadingView()
            }
        })
        // Both flags start false, so the observers above hide every hidden and extra row, button
        // and text until the view model sets them true.
        viewModel.hiddenInfoVisible.value = false
        viewModel.extraInfoVisible.value = false
    }

    /**
     * Each listener only forwards the tap; what each action opens or changes is decided by the
     * view model.
     */
    fun setListener(viewModel: AboutUsViewModel) {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.introItem.setOnClickListener {
            viewModel.openIntro()
        }
        binding.logo.setOnClickListener {
            // The logo tap reveals the extra info only when the view model allows it, so extra
            // taps after that do nothing here.
            if (viewModel.canShowExtraInfo()) {
                viewModel.showExtraInfo()
            }
        }
        binding.hiddenItem.setOnClickListener {
            viewModel.onHiddenItemClick()
        }
        binding.hiddenInfoButton.setOnClickListener {
            // The button view itself is passed so the view model can act on the view that was
            // tapped.
            viewModel.onHiddenInfoClick(binding.hiddenInfoButton)
        }
        binding.hiddenSwitchItem.setOnClickListener {
            viewModel.onHiddenSwitchClick()
        }
        binding.extraItem.setOnClickListener {
            viewModel.onExtraItemClick()
        }
        binding.privacyItem.setOnClickListener {
            viewModel.openPrivacy()
        }
        binding.agreementItem.setOnClickListener {
            viewModel.openAgreement()
        }
        binding.feedbackItem.setOnClickListener {
            viewModel.openFeedback()
        }
        binding.licenseItem.setOnClickListener {
            viewModel.openLicense()
        }
        binding.copyrightText.setOnClickListener {
            if (viewModel.canShowHiddenInfo()) {
                viewModel.showHiddenInfo()
            }
        }
    }

}
