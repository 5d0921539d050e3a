package ru.garralia;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.util.Pair;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.garralia.fragments.IHtmlOutInterface;

public class HtmlOutInterface {

      public static final String NAME = "HtmlOutInterface";

      /**
       * Runs in the page. It joins every input of the first form except buttons as &name=value
       * pairs, each value URI-encoded, and passes the string to processFormData.
       */
      public static final String PARSE_FORM_FUNCTION =
        "function () {" +
        "    var data = '';" +
        "    var inputs = document.forms[0].getElementsByTagName('input');" +
        "    for (var i = 0; i < inputs.length; i++) { " +
        "        var field = inputs[i]; " +
        "        if (field.type != 'submit' && field.type != 'reset' && field.type != 'button') " +
        "            data += '&' + field.name + '=' + encodeURIComponent(field.value);" +
        "    }" +
        "    window." + HtmlOutInterface.NAME + ".processFormData(data);" +
        "}";

     /**
      * Held weakly so the JavaScript bridge does not keep the fragment alive. Once it is cleared,
      * get() returns null.
      */
     private WeakReference<IHtmlOutInterface> m_FragmentReference;

     public HtmlOutInterface(IHtmlOutInterface fragment){
          m_FragmentReference = new WeakReference<>(fragment);
     }

      /**
       * Called on a WebView background thread, so the work is posted to the UI thread.
       */
      @JavascriptInterface
     public void processFormData(final String htmlBody) {
          final IHtmlOutInterface fragment = m_FragmentReference.get();
          if (fragment == null || fragment.getActivity() == null) return;
          fragment.getActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                    try {
                         List<Pair<String, String>> formData = new ArrayList<>();
                         // Names must be word characters, and a value (URI-encoded by the page)
                         // stops at the next &.
                         // Example: "&login=ivan&pass=" yields only (login, ivan), since empty
                         // values are skipped.
                         Pattern pattern = Pattern.compile("&(\\w+)=([^&]*)", Pattern.CASE_INSENSITIVE);
                         Matcher matcher = pattern.matcher(htmlBody);

                         while(matcher.find()) {
                              if(matcher.group(2) != null && !TextUtils.isEmpty(matcher.group(2))) {
                                   // Each value is decoded, then URL-encoded as Windows-1251 before saving.
                                   formData.add(new Pair<>(matcher.group(1), URLEncoder.encode(URLDecoder.decode(matcher.group(2), "UTF-8"), "Windows-1251")));
                              }
                         }

                         // Nothing is saved when no field had a value.
                         if(formData.size() == 0)
                              return;

                         fragment.saveFormValues(formData);
                    } catch (Exception e) {
                         AppLog.e(fragment.getContext(), e);
                    }
               }
          });
     }
}
