/*
 * Shows one article as stripped-down HTML. The ArticleModel passed in the intent supplies a URL,
 * and a background thread downloads and cleans the page with jsoup. The result goes back to the
 * main thread for the WebView. A toast is shown during the load and dismissed on success or
 * failure.
 */
package sound.white.noise.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import sound.white.noise.R;
import sound.white.noise.ad.BaseAdActivity;
import sound.white.noise.entity.ArticleModel;
import sound.white.noise.view.ProgressWebView;

public class ArticleDetailActivity extends BaseAdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The intent must carry a serializable ArticleModel under "model"; its url is read with no
        // null check.
        ArticleModel article = (ArticleModel) getIntent().getSerializableExtra("model");


        topBar.setTitle("详情");

        loadArticle(article.url);
    }

    private void loadArticle(String url) {
        showToast("加载中...");
        // Jsoup's get blocks on the network, which Android does not allow on the main thread, so
        // the fetch runs on a plain thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    Document doc = Jsoup.connect(url).get();
                    // Selected before the edits below. jsoup elements are live nodes, so the
                    // image, link and reply changes still show up in content.html().
                    Elements content = doc.getElementsByClass("single-content");
                    Elements imgChildren = doc.getElementsByTag("img");
                    for (Element item : imgChildren) {
                        item.removeAttr("style");
                        // Inline styles are dropped and the width is forced to 100% so images fit
                        // the width of the WebView.
                        item.attr("width", "100%").attr("height", "auto");
                    }
                    Elements aChildren = doc.getElementsByTag("a");
                    for (Element item : aChildren) {
                        item.removeAttr("href");
                    }

                    Elements reply = doc.getElementsByClass("reply-read");
                    if (reply != null) {
                        reply.remove();
                    }
                    // Inner HTML of every matching element, joined together; it is empty when the
                    // page has no single-content element.
                    String html = content.html();
                    // View.post runs the WebView update on the main thread.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissToast();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });

                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissToast();
                            showDelayedTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();


    }

}
