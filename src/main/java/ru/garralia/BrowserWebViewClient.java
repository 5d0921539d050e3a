/*
 * Decides, for each navigation in a WebView, whether the page keeps it or another app takes it,
 * and reports loading and current-URL changes to a listener. shouldOverrideUrlLoading runs
 * checkUrlIntent, which tries the phone, mail and YouTube handlers, then other schemes, then the
 * host rule in checkUrl; the first match launches an intent and cancels the load. onPageStarted
 * and onPageFinished share lastPageStartedUrl so that only the latest page clears the loading
 * flag.
 */
package ru.garralia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrowserWebViewClient extends WebViewClient
{
    /**
     * Of these callbacks, this class uses getActivity, startActivity, setLoading and
     * setCurrentUrl; the rest serve other code.
     */
    public interface IBrowserClientListener {
        Activity getActivity();
        boolean isDetached();
        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
        void setLoading(boolean loading, String url);
        void setCurrentUrl(String originalUrl);
        void onRefresh();

        WebView getPopupWebView();
        void setPopupWebView(WebView popupWebView);
        ViewGroup getPopupWebViewContainer();
        WebView createPopupWebView();

        String getTargetUrlHost();

        void loadUrl(String url);
        void loadEmptyPage();

        void startActivity(Intent intent);
    }

    protected IBrowserClientListener mListener;
    /**
     * Starts empty, so no onPageFinished call clears loading before a page has started.
     */
    private String lastPageStartedUrl = "";

    public BrowserWebViewClient(IBrowserClientListener listener){
        mListener = listener;
    }


    /**
     * The request form reduces to its URL string so both callback variants share one decision
     * path.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return this.shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // A failure while handling the URL is logged and the WebView loads the URL itself.
        try {
            if (checkUrlIntent(view, url)) return true;
        } catch (Throwable tr){
            AppLog.e(mListener.getActivity(), tr);
        }

        return false;
    }

    /**
     * Returns true and opens the URL externally when its host is neither selvavio.ru (or one of its
     * subdomains) nor the configured endpoint's host. An empty endpoint only skips its own check.
     */
    protected Boolean checkUrl(String url){
        final String targetUrlHost = BROWSER.getApplication().getString(R.string.selvavio_endpoint);
        final String host = Uri.parse(url).getHost();
        if(!(host != null && (host.equalsIgnoreCase("selvavio.ru") || host.toLowerCase().endsWith(".selvavio.ru")
                || (!TextUtils.isEmpty(targetUrlHost) && host.equalsIgnoreCase(Uri.parse(targetUrlHost).getHost()))))){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mListener.getActivity().startActivity(intent);
            return true;
        }
        return false;
    }

    private Boolean checkUrlIntent(WebView view, String url){
        if (checkPhoneUrl(view, url)) return true;
        if (checkMailUrl(view, url)) return true;
        if (checkYoutubeUrl(view, url)) return true;
        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=") || url.startsWith("maps:")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mListener.getActivity().startActivity(intent);
            return true;
        }
        return checkUrl(url);
    }

    //посмотреть видео по прямой ссылке
    private Boolean checkYoutubeUrl(WebView view, String url) {
        // The pattern matches anywhere in the URL, ignoring case, and is compiled on each call.
        String expression = "youtu\\.be|youtube\\.com";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url));
            mListener.startActivity( intent);
            // After handing the link to another app, the current page reloads.
            view.reload();
            return true;
        } else {
            return false;
        }
    }

    //звонок
    private Boolean checkPhoneUrl(WebView view, String url){
        if (url.startsWith("tel:")) {
            // ACTION_DIAL opens the dialer with the number filled in but places no call.
            Intent intent = new Intent( Intent.ACTION_DIAL, Uri.parse(url));
            mListener.startActivity( intent);
            view.reload();
            return true;
        }

        return false;
    }

    //написать письмо на почту
    private Boolean checkMailUrl(WebView view, String url) {
        if (url.startsWith("mailto:")) {

            Activity activity = getActivity();
            // MailTo splits the address, subject, body and cc out of the mailto: URL.
            MailTo mt = MailTo.parse(url);
            // The address and cc become one-element arrays, as mail apps read them.
            Intent i = newEmailIntent(mt.getTo(), mt.getSubject(),
                    mt.getBody(), mt.getCc());
            activity.startActivity(i);
            view.reload();
            return true;
        }
        return false;
    }

    //поделиться на почту
    private Intent newEmailIntent(String address, String subject, String body, String cc)
    {
        // The message/rfc822 type restricts the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null cc is passed on as null rather than as an array holding null.
        intent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[] { cc });
        intent.setType("message/rfc822");
        return intent;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Remembers the newest started URL for the check in onPageFinished.
        lastPageStartedUrl = url;
    }

    @Override
    public void onPageFinished( WebView view, String url) { // Последнее что вызывается для вебВью
        super.onPageFinished(view, url);

         // Loading clears only when the finished URL matches the last started one, so an earlier
         // load that finishes after a redirect leaves the flag set.
         if (lastPageStartedUrl.equals(url)) //Последний стартовавший вебвью
             setLoading(false, url);
    }

    @Override
    public void onLoadResource( WebView view, String url) {
        super.onLoadResource(view, url);

    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // about:blank and data: URLs are never reported as the current URL.
        if ("about:blank".equals(url)) return;
        if(url != null && !url.startsWith("data:"))
            mListener.setCurrentUrl(url);
    }

    /**
     * Protected so subclasses can change how loading state reaches the listener.
     */
    protected void setLoading(boolean loading, String url) {
        mListener.setLoading(loading,url);
    }
    private boolean isDetached() {
        return mListener.isDetached();
    }

    private Activity getActivity() {
        return mListener.getActivity();
    }
}
