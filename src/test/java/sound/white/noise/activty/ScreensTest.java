/*
 * Tests the smaller screens with ads blocked and the config server running: feedback checks, the
 * privacy page from the server or the bundled asset, the about page, and article loading. Some
 * tests replace the RxHttp client with an interceptor that fails or returns fixed JSON. The
 * article tests fetch from a loopback HttpServer on a free port, or from a closed port.
 */
package sound.white.noise.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;
import sound.white.noise.AppRunner;
import sound.white.noise.R;
import sound.white.noise.ad.AdConfig;
import sound.white.noise.entity.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.startConfigServer();
        AdConfig.adsBlocked = true;
    }

    private static String title(android.app.Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    @Test
    public void feedbackNeedsTextThenConfirmsAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.etContent);
        // Text of only spaces counts as empty, so submit shows a toast and the screen stays open.
        content.setText("   ");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        content.setText("夜里想听更多雨声");
        // Runs pending main-looper work before the second submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    private WebView privacy(int type) throws Exception {
        // Type 0 is the policy and 1 the agreement, as in the consent dialog's links.
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, new Intent().putExtra("type", type)).setup().get();
        WebView web = activity.webView;
        // The page may come through either loadUrl or loadDataWithBaseURL, so either one recorded
        // ends the wait.
        AppRunner.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null || shadowOf(web).getLastLoadDataWithBaseURL() != null, 10_000);
        return web;
    }

    @Test
    public void thePolicyComesFromTheServerAndThePageGetsTheNames() throws Exception {
        WebView web = privacy(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h2>隐私政策</h2>"));
        // The shadow loads no page, so onPageFinished is called by hand; the screen must then
        // evaluate a setNotice('...') call.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("setNotice('"));

        // The agreement always loads from the bundled asset.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(privacy(1)).getLastLoadedUrl());
    }

    /**
     * A negative code fails every request; any other code returns HTTP 200 with the given JSON
     * body, which carries its own code field.
     */
    private void answer(int code, String json) {
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (code < 0) {
                throw new IOException("network down");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
        }).build());
    }

    @Test
    public void thePolicyFallsBackToTheBundledPage() throws Exception {
        String bundled = "file:///android_asset/privacy_policy.html";
        // Each of three cases must fall back to the bundled page: a network failure, a reply with
        // code 0, and a reply with empty privContent.
        answer(-1, null);
        assertEquals(bundled, shadowOf(privacy(0)).getLastLoadedUrl());
        answer(200, "{\"code\":0,\"msg\":\"no\"}");
        assertEquals(bundled, shadowOf(privacy(0)).getLastLoadedUrl());
        answer(200, "{\"code\":200,\"obj\":{\"privContent\":\"\"}}");
        assertEquals(bundled, shadowOf(privacy(0)).getLastLoadedUrl());
    }

    @Test
    public void aFailedRequestAnswersFromTheLastGoodResponse() throws Exception {
        // The first load from the real server stores a good response, which the failing request
        // below is then answered from.
        privacy(0);
        answer(-1, null);
        assertTrue(shadowOf(privacy(0)).getLastLoadDataWithBaseURL().data.contains("<h2>隐私政策</h2>"));
    }

    @Test
    public void aboutShowsTheVersionAndBackCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(about));
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The top bar's right button closes the screen.
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }

    private ArticleDetailActivity article(String url) {
        Intent intent = new Intent().putExtra("model", new ArticleModel("助眠", null, url));
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anArticleKeepsItsContentFitted() throws Exception {
        // Port 0 takes any free port on loopback.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only the single-content div should be kept; the test expects hrefs, inline styles, the
        // reply block and the nav removed, and the image given width 100%.
        byte[] page = ("<html><body><div class='nav'>菜单</div><div class='single-content'><p>雨声<a href='/x'>链接</a></p>"
                + "<img src='/a.png' style='width:900px'><div class='reply-read'>回复</div></div></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            ArticleDetailActivity activity = article("http://127.0.0.1:" + server.getAddress().getPort() + "/a");
            AppRunner.waitFor(() -> shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null, 10_000);
            String html = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains("雨声"));
            assertTrue(html.contains("width=\"100%\""));
            assertFalse(html.contains("href") || html.contains("回复") || html.contains("菜单") || html.contains("style"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anArticleThatCannotLoadShowsTheTip() throws Exception {
        // Port 1 on loopback refuses the connection. The test waits until more than one dialog has
        // been shown, and the latest one holds the tip.
        ArticleDetailActivity activity = article("http://127.0.0.1:1/a");
        AppRunner.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().size() > 1, 10_000);
        TextView tip = findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("加载失败，请重试！", tip.getText().toString());
    }

    /**
     * Depth-first search that returns the first TextView in the tree, or null if there is none.
     */
    private static TextView findText(android.view.View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
