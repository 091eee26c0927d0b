/*
 * Opens the notice page whose address comes in the TonggaoURL extra, with JavaScript on, and
 * closes on the back button.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

//首页通告网页
public class WebViewActivity extends Activity implements OnClickListener
{
	private WebView mWebView;
	private Button mBackBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		mWebView = (WebView)this.findViewById(R.id.WebView);
		mBackBtn = (Button)this.findViewById(R.id.WebView_BackBtn);
		mBackBtn.setOnClickListener(this);
		//WebView加载web资源
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Links followed from the notice page open in this WebView too.
		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true marks the URL as handled here, so it is this loadUrl call that
				// loads it. Without the call the link would do nothing.
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.loadUrl(getIntent().getStringExtra("TonggaoURL"));
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.WebView_BackBtn){
			finish();
		}
	}
}
