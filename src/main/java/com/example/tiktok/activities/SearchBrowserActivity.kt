/*
 * Search screen whose web view loads links with a desktop-style user agent, driven by
 * TiktokSearchViewModel. Text confirmed with the keyboard's Done key goes to viewModel.setLink.
 * The view model's link LiveData feeds handleLink, which loads the URL and puts the query back in
 * the text field. Web view callbacks through SearchListener report loading state to the view model
 * and switch the progress and error layouts. A page change pushes a TiktokDetailFragment. Back
 * navigation walks web history only while the web view can go back and viewModel.isGoBack allows
 * it.
 */
package com.example.tiktok.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import app.ui.ClickBinder
import app.ui.common.ViewBindingAdapters
import com.example.tiktok.databinding.ActivityTiktokSearchBrowserBinding
import com.example.tiktok.screen.detailbrowser.TiktokDetailFragment
import com.example.tiktok.ui.browser.search.TikTokDesktopWebView
import com.videodownloaderfortiktok.snaptik.R
import app.util.focusAndShowKeyboard

class SearchBrowserActivity : AppCompatActivity(), TikTokDesktopWebView.SearchListener, View.OnClickListener {

    private lateinit var binding: ActivityTiktokSearchBrowserBinding
    /**
     * The three getter objects are called only when the view model is first accessed, so the
     * store, factory and extras are read from this activity after it exists.
     */
    val viewModel: TiktokSearchViewModel by ViewModelLazy(
        TiktokSearchViewModel::class,
        ViewModelStoreGetter(this),
        ViewModelFactoryGetter(this),
        CreationExtrasGetter(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initViews and observer, because both read it
        // immediately.
        binding = ActivityTiktokSearchBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        // Observation starts after initViews, so the user agent and listener are in place before
        // any emitted link is loaded.
        observer()
    }

    private fun observer() {
        viewModel.link.observe(this) { link ->
            handleLink(link)
        }

        // A null loading value is ignored. Progress is also toggled directly by tryAgain and
        // onWebViewLoadFinish.
        viewModel.loading.observe(this) { loading ->
            if (loading != null) {
                showHideGroupProgress(loading)
            }
        }
    }
    /**
     * The pair carries the URL first and the query text second. If the URL is null or empty, the
     * web view is hidden (but keeps its space), the empty layout is shown and nothing is loaded.
     */
    private fun handleLink(link: Pair<String?, String?>?) {
        val url = link?.first
        val query = link?.second
        val isInvalidLink = url.isNullOrEmpty()
        ViewBindingAdapters.bindInvisibleIf(binding.webView, isInvalidLink)
        ViewBindingAdapters.bindVisibleIf(binding.layoutEmpty.root, isInvalidLink)
        binding.edtTxt.setText(query)
        if (!url.isNullOrEmpty()) {
            binding.webView.loadUrl(url)
        }
    }

    private fun initViews() {
        ClickBinder.bind(
            this,
            binding.back,
            binding.clearText,
            binding.layoutError.tryAgainButton
        )
        binding.webView.apply {
            // Starts as the stock user agent, so it is kept unchanged if the parsing below throws.
            var mDesktopUserAgent: String? = settings.userAgentString
            try {
                val originalUserAgentString = settings.userAgentString
                // Takes the first "(" through the first ")"; for example, "Mozilla/5.0 (Linux;
                // Android 13) AppleWebKit" becomes "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit".
                // With no "(", indexOf gives -1, substring throws and the catch keeps the
                // original.
                val originalAgentInfo =
                    settings.userAgentString.substring(
                        originalUserAgentString.indexOf("("),
                        originalUserAgentString.indexOf(")") + 1
                    )

                mDesktopUserAgent = settings.userAgentString.replace(
                    originalAgentInfo,
                    "(X11; Linux x86_64)"
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }



            settings.userAgentString = mDesktopUserAgent
            setListener(this@SearchBrowserActivity)
        }
        listenerEventView()
    }

    private fun listenerEventView() {
        binding.edtTxt.apply {
            // Clear focus once the view has been attached
            post { clearFocus() }
            // Listen for text changes
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear button is visible only while the field holds text.
                    ViewBindingAdapters.bindVisibleIf(binding.clearText, s.toString().isNotEmpty())
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            // Handle "Done" action on soft keyboard
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val url = v.text.toString()
                    // Empty input shows a toast instead of searching. Either way the Done action
                    // is consumed by returning true below.
                    if (url.isNotEmpty()) {
                        viewModel.setLink(url)
                        clearFocus()
                        val imm =
                            context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        // Hides the soft keyboard once the search has been submitted.
                        imm.hideSoftInputFromWindow(windowToken, 0)
                    } else {
                        Toast.makeText(
                            this@SearchBrowserActivity,
                            context.getString(R.string.please_enter_text_search),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    true
                } else {
                    // Other editor actions return false so their default handling still runs.
                    false
                }
            }
        }
    }

    /**
     * Empties the field and puts focus back with the keyboard open, ready for a new search.
     */
    private fun resetInput() {
        binding.edtTxt.setText("")
        binding.edtTxt.focusAndShowKeyboard()
    }

    /**
     * The error layout and the web view swap visibility, so only one of them is shown at a time.
     */
    private fun showHideLayoutError(show: Boolean) {
        binding.layoutError.root.visibility = if (show) View.VISIBLE else View.GONE
        binding.webView.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun showHideGroupProgress(show: Boolean) {
        binding.groupProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Progress is shown before reloading and hidden again in onWebViewLoadFinish.
     */
    private fun tryAgain() {
        showHideGroupProgress(true)
        binding.webView.reload()
    }

    /**
     * Opens the detail screen over the activity content with the new URL as its "url" argument. It
     * is added to the back stack so back returns here, and it is skipped once the fragment manager
     * is destroyed.
     */
    override fun onWebChange(url: String) {
        val fragment = TiktokDetailFragment()
        fragment.arguments = bundleOf(Pair("url", url))

        if (!supportFragmentManager.isDestroyed) {
            supportFragmentManager.beginTransaction().apply {
                add(android.R.id.content, fragment)
                addToBackStack(TiktokDetailFragment::class.java.name);
                commit()
            }
        }
    }

    override fun onWebViewStart() {
        viewModel.loadingWeb();
    }

    /**
     * The error flag decides whether the error layout or the web view stays visible, and progress
     * is always hidden.
     */
    override fun onWebViewLoadFinish(isError: Boolean) {
        viewModel.loadWebComplete();
        showHideLayoutError(isError)
        showHideGroupProgress(false)


    }

    override fun onWebViewError() {
        showHideLayoutError(true)
    }


    override fun canGoBack(canGoBack: Boolean) {
        // Passes web history availability to the view model. Back handling reads
        // viewModel.isGoBack together with webView.canGoBack().
        viewModel.setCanGoBack(canGoBack)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.back.id -> handleBackPress()
            binding.clearText.id -> resetInput()
            binding.layoutError.tryAgainButton.id -> tryAgain()

        }

    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack() && viewModel.isGoBack) {
            binding.webView.goBack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The toolbar back button uses the same check, otherwise it falls through to onBackPressed,
     * which repeats the check before dispatching.
     */
    private fun handleBackPress() {
        if (binding.webView.canGoBack()&& viewModel.isGoBack) {
            binding.webView.goBack()
        } else {
            onBackPressed()
        }
    }
}
