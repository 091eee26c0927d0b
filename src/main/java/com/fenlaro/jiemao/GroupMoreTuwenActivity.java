/*
 * Shows a group deal's detail page in a WebView, using the URL passed in the GroupBuy_MoreView
 * extra. The back button closes the screen, and the pay button opens Commit_OrderformActivity with
 * the deal's id, price and shop name.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class GroupMoreTuwenActivity extends Activity implements OnClickListener
{
	private WebView mWebView;
	private Button mBackBtn,MoreTuwen_PayOrderBtn;
	private String currentPrice,groupBuyShopName,groupBuyMoreView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moretuwen_webview);
		
		mWebView = (WebView)this.findViewById(R.id.MoreTuwen_WebView);

		mBackBtn = (Button)this.findViewById(R.id.MoreTuwen_BackBtn);
		MoreTuwen_PayOrderBtn = (Button)this.findViewById(R.id.MoreTuwen_PayOrderBtn);
		
		mBackBtn.setOnClickListener(this);
		MoreTuwen_PayOrderBtn.setOnClickListener(this);
		//WebView加载web资源
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Loading the URL here and returning true keeps followed links inside this WebView instead
		// of handing them to another app.
		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// These are read once in onCreate and are null if the extra was not supplied.
		currentPrice=this.getIntent().getStringExtra("currentPrice");
		groupBuyShopName=this.getIntent().getStringExtra("groupBuyShopName");
		groupBuyMoreView=this.getIntent().getStringExtra("GroupBuy_MoreView");
		mWebView.loadUrl(groupBuyMoreView);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.MoreTuwen_BackBtn:
			finish();
			break;
			
		case R.id.MoreTuwen_PayOrderBtn:
			// Deal id, price and shop name are forwarded exactly as this screen received them.
			Intent intent=new Intent(this,Commit_OrderformActivity.class);
			// The id is read from the starting intent at click time; it is not kept in a field
			// like the price and shop name.
			intent.putExtra("id", getIntent().getStringExtra("id"));
			intent.putExtra("currentPrice", currentPrice);
			intent.putExtra("groupBuyShopName", groupBuyShopName);
			startActivity(intent);
			break;
			
		default:
			break;
		}
	}
}
