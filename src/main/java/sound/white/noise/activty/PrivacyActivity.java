/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int extra
 * "type" that start puts on the Intent: 0 gives the policy and any other value the agreement. The
 * policy is fetched from api/getPolicy and falls back to a bundled asset page on an error, a
 * non-200 code or empty content. The agreement always comes from the bundled asset. After every
 * page load, the WebViewClient calls JavaScript functions in the page to fill in the company name,
 * the app name and, on the vivo channel, an extra notice.
 */
package sound.white.noise.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import sound.white.noise.R;
import sound.white.noise.base.BaseActivity;
import sound.white.noise.entity.PolicyModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The loading toast is dismissed in every callback, so it closes whether the request succeeds,
     * fails or completes.
     */
    private void loadPrivacyPolicy() {
        showToast("加载中...");
        RxHttpFormParam req = RxHttp.postForm("api/getPolicy");
        req.add("umengid", "sound.white.noise");
        req.asClass(PolicyModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<PolicyModel>() {
            public void onNext(PolicyModel model) {
                dismissToast();
                if (model.code == PolicyModel.SUCCESSCODE) {
                    PolicyModel.Obj obj = model.obj;
                    if (obj != null) {
                        String privContent = obj.privContent;
                        if (!TextUtils.isEmpty(privContent)) {
                            // Html.fromHtml(...).toString() turns server text into plain
                            // characters. Escaped markup such as &lt;p&gt; becomes a real tag
                            // before the WebView renders it, while unescaped tags are dropped.
                            String content = Html.fromHtml(privContent).toString();
                            PrivacyActivity.this.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                            return;
                        }
                    }
                }
                // Reached whenever the response gives no usable content: a non-200 code, a null
                // obj or an empty privContent.
                PrivacyActivity.this.webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                dismissToast();
            }

            public void onError(Throwable e) {
                dismissToast();
                PrivacyActivity.this.webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * type 0 opens the privacy policy, and any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on for the evaluateJavascript calls below. Each value is placed
        // inside single quotes as it stands, so a string resource containing a quote would end the
        // literal early.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The calls run in onPageFinished so that the page's functions exist. Their return
                // values are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }

            }
        });
        // Only the policy goes over the network; the agreement is loaded straight from assets.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    }

}
