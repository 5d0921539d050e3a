package ru.selvavio.browser

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.util.Pair
import ru.braretro.BaseFragment
import ru.garralia.BrowserWebViewClient
import ru.garralia.HtmlOutInterface
import ru.garralia.fragments.IHtmlOutInterface
import ru.selvavio.R

/**
 * Shows a page of the app's site in a WebView. BrowserWebViewClient routes the links (phone, mail
 * and outside hosts go to other apps); the first form of a page reports its fields through
 * HtmlOutInterface when it is submitted.
 */
class AppBrowserFragment : BaseFragment(), BrowserWebViewClient.IBrowserClientListener, IHtmlOutInterface {

    private var mWebView: WebView? = null
    private var mPopupWebView: WebView? = null
    private var mCurrentUrl: String? = null

    /**
     * Fields of the last submitted form, values encoded as HtmlOutInterface gives them.
     */
    var formValues: List<Pair<String, String>> = emptyList()
        private set

    override fun onResume() {
        super.onResume()
        setSupportActionBarText(arguments?.getString(TITLE_KEY))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_app_browser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWebView = view.findViewById<WebView>(R.id.webview)!!.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = BrowserWebViewClient(this@AppBrowserFragment)
            addJavascriptInterface(HtmlOutInterface(this@AppBrowserFragment), HtmlOutInterface.NAME)
        }
        // After a recreation the page the user had reached is shown again.
        loadUrl(savedInstanceState?.getString(URL_KEY) ?: arguments?.getString(URL_KEY))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(URL_KEY, mCurrentUrl)
    }

    override fun setLoading(loading: Boolean, url: String?) {
        view?.findViewById<View>(R.id.progress_view)?.visibility = if (loading) View.VISIBLE else View.GONE
        // Once a page is loaded, its first form reports its fields on submit.
        if (!loading)
            mWebView?.evaluateJavascript("if (document.forms[0]) document.forms[0].onsubmit = " + HtmlOutInterface.PARSE_FORM_FUNCTION, null)
    }

    override fun saveFormValues(formData: List<Pair<String, String>>) {
        formValues = formData
    }

    override fun setCurrentUrl(originalUrl: String?) {
        mCurrentUrl = originalUrl
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean = false

    override fun onRefresh() {
        mWebView?.reload()
    }

    override fun getPopupWebView(): WebView? = mPopupWebView

    override fun setPopupWebView(popupWebView: WebView?) {
        mPopupWebView = popupWebView
    }

    override fun getPopupWebViewContainer(): ViewGroup? = view as ViewGroup?

    override fun createPopupWebView(): WebView = WebView(requireContext())

    override fun getTargetUrlHost(): String = getString(R.string.selvavio_endpoint)

    override fun loadUrl(url: String?) {
        setLoading(true, url)
        mWebView?.loadUrl(url ?: "about:blank")
    }

    override fun loadEmptyPage() {
        mWebView?.loadUrl("about:blank")
    }

    companion object {
        const val URL_KEY = "URL_KEY"

        fun newInstance(title: String, url: String): AppBrowserFragment = AppBrowserFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE_KEY, title)
                putString(URL_KEY, url)
            }
        }
    }
}
